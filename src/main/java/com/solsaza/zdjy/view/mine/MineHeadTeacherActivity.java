/*
 * Shows a contact card: the title is chosen from an optional level extra, then a banzhuren request
 * with the user token fills five text fields and loads an image. onCreate picks the title, then
 * calls getBanzhurenData, whose callback writes each value from getMinfo into its view. The
 * callback stops early once the activity is destroyed.
 */
package com.solsaza.zdjy.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.mine.BanZhuRenBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineHeadTeacherActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_qq)
    TextView teacherQq;
    @BindView(R.id.teacher_weixin)
    TextView teacherWeixin;
    @BindView(R.id.teacher_phone)
    TextView teacherPhone;
    @BindView(R.id.teacher_qita)
    TextView teacherQita;
    @BindView(R.id.mine_erweima)
    ImageView mineErweima;
    /**
     * Bundle.getInt returns 0 when the key is absent, so a bundle without level gets the second
     * title. When there are no extras at all, the title keeps its layout text.
     */
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_head_teacher);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            level = bundle.getInt("level");

            if (level == 1) {
                titleName.setText("我的班主任");
            } else {
                titleName.setText("我的客服专员");

            }

        }

        // Runs before getBanzhurenData, which reads RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        getBanzhurenData();

    }

    private void getBanzhurenData() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.banzhuren(UserInfo.getToken(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response can arrive after the activity is gone; returning here keeps the
                // callback away from the views and from Glide.with, which rejects a destroyed
                // activity.
                if (isDestroyed()) {
                    return;
                }
                if (response.body() == null) {
                    ToastUtil.showToast(MineHeadTeacherActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    // An IOException while reading the body is caught below, and the views are
                    // left as they are.
                    BanZhuRenBean bean = new Gson().fromJson(response.body().string(), BanZhuRenBean.class);
                    // On status 1, each text view takes its matching getMinfo value, and getCode
                    // is loaded into mineErweima.
                    if (bean.getStatus() == 1) {
                        teacherName.setText(bean.getMinfo().getName());
                        teacherQq.setText(bean.getMinfo().getQq());
                        teacherWeixin.setText(bean.getMinfo().getWeixin());
                        teacherPhone.setText(bean.getMinfo().getMobile());
                        teacherQita.setText(bean.getMinfo().getContent());
                        // Glide loads the image asynchronously and sets it on mineErweima when it
                        // is ready.
                        Glide.with(MineHeadTeacherActivity.this).load(bean.getMinfo().getCode()).into(mineErweima);

                    } else if (bean.getStatus() == -99){
                        // For status -99 a toast is shown and LoginActivity is started over this
                        // screen.
                        ToastUtil.showToast(MineHeadTeacherActivity.this,"账号已在其他设备登录!");
                        Intent intent = new Intent(MineHeadTeacherActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Any other status shows the server's msg text.
                        ToastUtil.showToast(MineHeadTeacherActivity.this,bean.getMsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {

        finish();
    }
}
