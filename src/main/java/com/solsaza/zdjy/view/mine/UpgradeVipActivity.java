/*
 * Shows the upgrade page. Its state text and go button depend on the isSheng extra, and a tap on
 * go either blocks the request with a toast or forwards to the company-data form.
 */
package com.solsaza.zdjy.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.utils.ActivityStackManager;
import com.solsaza.zdjy.utils.ToastUtil;

/**
 * 升级企业会员: explains the upgrade and opens PerfectInformationActivity (type 3) for the company
 * data. It registers itself with ActivityStackManager, so that screen closes it after saving.
 * The "isSheng" extra is the profile's is_sheng: "1" while an upgrade request is under review.
 */
public class UpgradeVipActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null when the intent carries no extras or no isSheng; only the exact string "1" counts as
     * under review.
     */
    private String isSheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_vip);
        ActivityStackManager.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSheng = bundle.getString("isSheng");
        }
        ((TextView) findViewById(R.id.title_name)).setText("升级企业会员");
        TextView state = findViewById(R.id.upgrade_state);
        // For isSheng "1" the line shows the under-review notice. For null, "0" or any other value
        // it invites the user to fill in company data.
        state.setText("1".equals(isSheng) ? "资料正在审核中，请稍后再试" : "填写企业资料，申请升级为企业会员");
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.upgrade_go).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.upgrade_go:
                // This is the same check as the state text, so while a review is pending the
                // button only repeats the notice and opens nothing.
                if ("1".equals(isSheng)) {
                    ToastUtil.showToast(this, "资料正在审核中，请稍后再试");
                    break;
                }
                Intent intent = new Intent(this, PerfectInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                // This page is not finished here; it stays open beneath the form.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so a page closed through the back view leaves the
        // stack manager as well.
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
