/*
 * Shows the result of a finished payment and leads the user back to the main screen. getData asks
 * payOk for the order number saved in UserInfo, not one passed in the Intent, and fills the order
 * number, amount and pay time from the result object. Status -99 sends the user to LoginActivity.
 * The back button posts "3" on the default EventBus before opening MainActivity and finishing.
 */
package com.solsaza.zdjy.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayOkActivity extends AppCompatActivity {

    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.pay_time)
    TextView payTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ok2);
        ButterKnife.bind(this);
        getData();

    }

    private void getData() {
        // The order number comes from UserInfo.getOrdersn, so it must be saved before this page
        // opens.
        Call<ResponseBody> call = RetrofitServer.requestSerives.payOk(UserInfo.getToken(this), UserInfo.getOrdersn(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == 1) {
                        JSONObject jsonobject = object.getJSONObject("result");
                        orderNumber.setText(jsonobject.getString("order_no"));
                        payPrice.setText(jsonobject.getString("money"));
                        payTime.setText(jsonobject.getString("paytime"));
                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(PayOkActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(PayOkActivity.this, LoginActivity.class);
                        PayOkActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(PayOkActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(PayOkActivity.this, "请求失败，请稍后重试");
                }
            }

            // A network failure shows nothing and leaves the three fields empty.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    @OnClick(R.id.comeback_order)
    public void onViewClicked() {
        // As a plain post rather than a sticky one, "3" reaches only the subscribers registered at
        // this moment.
        EventBus.getDefault().post("3");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
