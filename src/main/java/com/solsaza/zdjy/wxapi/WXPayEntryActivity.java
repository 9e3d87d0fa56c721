/*
 * Receives WeChat SDK callbacks through the intent WeChat starts it with and reacts to pay results
 * with a toast and navigation. onCreate and onNewIntent both pass the intent to handleIntent,
 * which calls onResp on this handler. Every response ends the activity.
 */
package com.solsaza.zdjy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.view.order.PayOkActivity;
import com.solsaza.zdjy.view.order.ZhiFuActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands its pay result to this activity. Success opens the result page and closes the
 * payment screen; the order number was stored by ZhiFuActivity when it sent the request.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        // handleIntent returns false for an intent the SDK cannot parse; finishing here keeps an
        // empty screen from staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent when the running activity receives
        // another one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses produce a toast; any other type falls through to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showToast(this, "支付成功");
                Intent intent = new Intent(this, PayOkActivity.class);
                startActivity(intent);
                // instance is a static that may already be null. Closing it means back from
                // PayOkActivity does not return to the payment screen.
                if (ZhiFuActivity.instance != null) {
                    ZhiFuActivity.instance.finish();
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showToast(this, "取消支付");
            } else {
                ToastUtil.showToast(this, "支付失败");
            }
        }
        // Runs for every response, so this screen never stays open after WeChat answers.
        finish();
    }
}
