/*
 * Handles phone-number login and sign-up by SMS code. Three buttons share onClick, which checks
 * the input and then asks the server for a code, logs in, or registers. Login and registration
 * replies go through request, which stores the returned account data in the user_info preferences
 * and moves on to work-type selection or the main screen. Every request runs asynchronously
 * through Retrofit's enqueue, and the callbacks show toasts or start the next screen.
 */
package com.solsaza.zdjy.view.mine.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.PhoneNumberIsOk;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.worktype.SelectWorkTypeActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：手机号 + 短信验证码登录；新用户选择会员类型（1 个人，2 企业）后注册
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText loginMobile;
    private EditText loginCode;
    private RadioGroup loginLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Called here, before any click handler below reaches RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        loginMobile = findViewById(R.id.login_mobile);
        loginCode = findViewById(R.id.login_code);
        loginLevel = findViewById(R.id.login_level);
        findViewById(R.id.login_send_code).setOnClickListener(this);
        findViewById(R.id.login_submit).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, but the code only matters for submit and register.
        String mobile = loginMobile.getText().toString().trim();
        String code = loginCode.getText().toString().trim();
        // The phone check runs first for all three buttons, so even sending a code needs a valid
        // number.
        if (!PhoneNumberIsOk.isMobileNO(mobile)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.login_send_code) {
            sendCode(mobile);
            return;
        }
        // Reached only for submit and register; an empty code stops them before any request.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        if (v.getId() == R.id.login_submit) {
            request(RetrofitServer.requestSerives.login(mobile, code));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("username", mobile);
            map.put("phonval", code);
            // Example: with the enterprise button checked, level is 2; with the other button or
            // none checked (id -1), it is 1.
            int level = loginLevel.getCheckedRadioButtonId() == R.id.login_level_enterprise ? 2 : 1;
            request(RetrofitServer.requestSerives.registered(map, level));
        }
    }

    //获取验证码
    private void sendCode(String mobile) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.sendMessages(mobile);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx reply, body() is null. The resulting exception, like a reply
                    // that is not JSON, ends in the catch with no toast.
                    JSONObject object = new JSONObject(response.body().string());
                    // Status 1 shows a fixed confirmation; any other status shows the server's
                    // msg.
                    ToastUtil.showToast(LoginActivity.this, object.getInt("status") == 1 ? "验证码已发送" : object.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    //登录或注册：成功后保存 token、level 和该账号的工种（无工种时先选工种）
    private void request(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("status") == 1) {
                        JSONObject result = object.getJSONObject("result");
                        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        // All four values are read from result before commit, so a missing key
                        // throws and nothing is saved. commit writes synchronously before
                        // returning.
                        sp.edit().putString("token", result.getString("token"))
                                .putInt("level", result.getInt("level"))
                                .putString("workName", result.getString("class_name"))
                                .putString("cid", result.getString("cid")).commit();
                        // A null or empty work name sends the user to choose a work type first;
                        // otherwise the user goes straight to the main screen.
                        if (TextUtils.isEmpty(UserInfo.getWorkName(LoginActivity.this))) {
                            startActivity(new Intent(LoginActivity.this, SelectWorkTypeActivity.class));
                        } else {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // Clearing the task removes login and any earlier screens, so the main
                            // screen becomes the root of a fresh task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        // Login is closed on both paths once an account is stored.
                        finish();
                    } else {
                        // A status other than 1 leaves the stored preferences untouched.
                        ToastUtil.showToast(LoginActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
