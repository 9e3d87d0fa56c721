/*
 * Lets the user pay an existing order. The order number, amount and an optional list of numbers
 * arrive as intent extras in onCreate. Tapping one of the two method rows sets payType and moves
 * the selected icon, and the pay button sends the order number and type to the server through
 * Retrofit. On status 1 the server's paystr goes either to the Alipay PayTask on a worker thread,
 * whose result returns to the main thread through mHandler, or to the WeChat SDK as a PayReq. The
 * order number is saved in the user_info preferences after a WeChat request is sent or after
 * Alipay reports 9000.
 */
package com.solsaza.zdjy.view.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.LogUtils;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ZhiFuActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.wx_xuanze)
    ImageView wxXuanze;
    @BindView(R.id.zfb_xuanze)
    ImageView zfbXuanze;

    /**
     * Tag for the Message posted from the Alipay worker thread; handleMessage acts only on this
     * value, so a message with any other what falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1001;

    String ordersn;       // 订单号

    String money;     // 订单金额

    /**
     * Holds "wxpay" or "alipay" once a method row is tapped and stays null until then, so the pay
     * button shows the choose-method toast instead of calling the server.
     */
    String payType;

    /**
     * Optional extra; only when it is non-null and non-empty is it inserted into the warning text,
     * otherwise the warning view keeps its layout text.
     */
    private String invalidNumbers;
    @BindView(R.id.wuxiao_number)
    TextView wuxiaoNumber;
    @BindView(R.id.shifu_price)
    TextView shifuPrice;

    // 微信的各种参数
    private IWXAPI msgApi;
    /**
     * Filled from the server's paystr only on the WeChat path and copied one to one into the
     * PayReq; they keep the values of the last successful parse.
     */
    private String appid;
    private String noncestr;
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String paySign;

    /**
     * Points at the most recently created screen, since onCreate assigns it every time, so other
     * code can reach the running screen statically.
     */
    public static ZhiFuActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu);
        ButterKnife.bind(this);
        instance = this;

        // With no extras only a toast is shown and ordersn stays null, which the pay button's
        // check then rejects.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ordersn = bundle.getString("ordersn");
            money = bundle.getString("money");
            invalidNumbers = bundle.getString("wuxiaoNumber");
            if (invalidNumbers != null && !invalidNumbers.equals("")) {
                wuxiaoNumber.setText("当前提供的" + invalidNumbers + "手机号未注册成本站的个人会员，请注册后再来购买");
            }

            shifuPrice.setText("¥" + money);
        } else {
            ToastUtil.showToast(this, "订单号有误，请重新下单!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the title in onResume reapplies it each time the screen returns to the
        // foreground.
        titleName.setText("支付方式");
    }

    /**
     * One handler for the four bound views; the two method rows behave like radio buttons, first
     * resetting both icons through initView and then marking the tapped one.
     */
    @OnClick({R.id.title_back, R.id.weixin_zhifu, R.id.zhifubao_zhifu, R.id.tv_zhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.weixin_zhifu:
                payType = "wxpay";
                initView();
                wxXuanze.setImageResource(R.drawable.xuanzhong);
                break;
            case R.id.zhifubao_zhifu:
                payType = "alipay";
                initView();
                zfbXuanze.setImageResource(R.drawable.xuanzhong);
                break;
            case R.id.tv_zhifu:
                // Sends only when both ordersn and payType are non-null and non-empty; otherwise
                // the single toast asks for a method even if the order number is what is missing.
                if (ordersn != null && !ordersn.isEmpty() && !ordersn.equals("") && payType != null && !payType.isEmpty() && !payType.equals("")) {
                    goZhiFu(ordersn, payType);
                } else {
                    ToastUtil.showToast(this, "请选择支付方式!");
                }
                break;
        }
    }

    // 支付
    private void goZhiFu(final String ordersn, final String payType) {
        // Sends the stored login token with the order number and chosen method; the reply body is
        // parsed by hand as JSON rather than through a converter.
        Call<ResponseBody> call = RetrofitServer.requestSerives.zhifu(
                UserInfo.getToken(this),
                ordersn,
                payType
        );
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the whole body once; the JSON is expected to carry status
                    // and, depending on the case, paystr or msg.
                    String s = response.body().string();
                    Log.d("hao", "支付===" + s);
                    JSONObject object = new JSONObject(s);
                    // Status 1 means the server has built the payment; paystr is a plain string
                    // for Alipay and a nested object for WeChat, so the two branches read it
                    // differently.
                    if (object.getString("status").equals("1")) {
                        if (payType != null && payType.equals("alipay")) {
                            final String paystr = object.getString("paystr");
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and passes its result map back through mHandler, letting the UI be
                            // touched on the main thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ZhiFuActivity.this);
                                    Map<String, String> result = alipay.payV2(paystr, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (payType != null && payType.equals("wxpay")) {

                            // WeChat's paystr is a JSON object whose fields are copied one to one
                            // into PayReq. A missing key throws JSONException, which the catch
                            // below takes and tells the user of, so no payment starts.
                            JSONObject wxresult = object.getJSONObject("paystr");
                            appid = wxresult.getString("appid");
                            noncestr = wxresult.getString("noncestr");
                            packageX = wxresult.getString("package");
                            partnerid = wxresult.getString("partnerid");
                            prepayid = wxresult.getString("prepayid");
                            timestamp = wxresult.getString("timestamp");
                            paySign = wxresult.getString("sign");
                            LogUtils.showLargeLog("微信的参数 :   appid : " + appid + " , noncestr : " + noncestr + " , packageX : " + packageX + " , partnerid : "
                                    + partnerid + " , prepayid : " + prepayid + " , timestamp : " + timestamp + " , paySign : " + paySign, 3900, "hu");
                            // A fresh API object is created and registered on each payment;
                            // sendReq hands the request to the WeChat app, and the outcome of the
                            // payment is not delivered back to this class.
                            msgApi = WXAPIFactory.createWXAPI(ZhiFuActivity.this, null);
                            msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                            PayReq request = new PayReq();
                            request.appId = appid;
                            request.partnerId = partnerid;
                            request.prepayId = prepayid;
                            request.packageValue = packageX;
                            request.nonceStr = noncestr;
                            request.timeStamp = timestamp;
                            request.sign = paySign;
                            msgApi.sendReq(request);

                            // Stores the order number under ordersn right after sending, without
                            // waiting for a payment result here; commit writes synchronously.
                            SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("ordersn", ordersn);
                            editor.commit();
                        }
                    } else if (object.getString("status").equals("-99")) {
                        ToastUtil.showToast(ZhiFuActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ZhiFuActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Any other status shows the server's msg text as is.
                        ToastUtil.showToast(ZhiFuActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ZhiFuActivity.this, "请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 支付宝支付业务
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    Log.i("Pay", "Pay:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(ZhiFuActivity.this, "支付成功");
                        // On success the order number goes under the same user_info key the WeChat
                        // path writes, then PayOkActivity is opened.
                        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("ordersn", ordersn);
                        editor.commit();
                        Intent intent = new Intent(ZhiFuActivity.this, PayOkActivity.class);
                        startActivity(intent);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为“支付结果确认中”
                            ToastUtil.showToast(ZhiFuActivity.this, "支付结果确认中");
                        } else if (resultStatus.equals("4000")) {
                            // 4000 shows a failure toast and 6001 a cancel toast; any other code
                            // falls to the generic error toast, and the screen stays open in all
                            // of these cases.
                            Toast.makeText(ZhiFuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        } else if (resultStatus.equals("6001")) {
                            Toast.makeText(ZhiFuActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ZhiFuActivity.this, "支付错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Resets both method icons to the unselected image; each caller then sets the chosen one, so
     * after a tap exactly one row looks selected.
     */
    private void initView() {
        wxXuanze.setImageResource(R.drawable.danxuankuang);
        zfbXuanze.setImageResource(R.drawable.danxuankuang);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
