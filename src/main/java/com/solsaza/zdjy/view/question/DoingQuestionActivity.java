/*
 * Shows the details of a paper before the user starts answering it. onCreate reads rid and kid
 * from the intent and, only when extras exist, requests the paper from the server. The
 * asynchronous callback fills the text views and stores the time limit. Starting an answer passes
 * rid, kid, that time and type 1 to AnswerActivity and closes this screen. As a result the time
 * sent is 0 if the response has not arrived or carried no duration.
 */
package com.solsaza.zdjy.view.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.question.ShiJuanBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//正在参与的试卷
public class DoingQuestionActivity extends AppCompatActivity {

    @BindView(R.id.test_type)
    TextView testType;
    @BindView(R.id.set_num)
    TextView setNum;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.question_num)
    TextView questionNum;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.dati_duration)
    TextView datiDuration;
    // 试题ID
    private int rid;
    // 课堂ID
    private int kid;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Answer duration parsed from the response's shichang string; it stays 0 until a successful
     * response provides one.
     */
    private int time;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    @BindView(R.id.tv_subject1)
    TextView tvSubject1;
    @BindView(R.id.tv_subject2)
    TextView tvSubject2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing_question);
        ButterKnife.bind(this);
        // Without extras no request is made and the screen keeps its layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rid = bundle.getInt("rid");
            kid = bundle.getInt("kid");
            getShijuan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_back, R.id.star_dati})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.star_dati:
                Intent intent = new Intent(DoingQuestionActivity.this,
                        AnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("rid", rid);
                bundle.putInt("kid", kid);
                bundle.putInt("time", time);
                bundle.putInt("type",1);//从去做试卷进入答题页面
                intent.putExtras(bundle);
                startActivity(intent);
                // finish removes this screen from the back stack, so leaving AnswerActivity does
                // not return here.
                finish();
                break;
        }
    }

    private void getShijuan() {
        // The user token from UserInfo is sent with rid and kid; the request runs off the main
        // thread and Retrofit on Android delivers callbacks back on it, so views are updated
        // directly.
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanData(UserInfo.getToken(DoingQuestionActivity.this), rid, kid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // body() is null for non-2xx responses, which are reported with a retry toast.
                if (response.body() == null) {
                    ToastUtil.showToast(DoingQuestionActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    // string() consumes the body stream, so it is read once and the same text is
                    // used for logging and parsing.
                    String str = response.body().string();
                    Log.d("hao", "试卷详情===" + str);
                    ShiJuanBean bean = new Gson().fromJson(str, ShiJuanBean.class);
                    // Status 1 is success; each field is set only when non-null, otherwise the
                    // view keeps its current text.
                    if (bean.getStatus() == 1) {
                        if (bean.getResult().getType() != null) {
                            testType.setText(bean.getResult().getType());
                        }
                        if (bean.getResult().getAddtime() != null) {
                            submitTime.setText(bean.getResult().getAddtime());
                        }
                        if (bean.getResult().getClass_name_one() != null) {
                            tvSubject1.setText(bean.getResult().getClass_name_one());
                        }
                        if (bean.getResult().getClass_name_two() != null) {
                            tvSubject2.setText(bean.getResult().getClass_name_two());
                        }
                        if (bean.getResult().getIntroduce() != null) {
                            tvJieshao.setText(bean.getResult().getIntroduce());
                        }
                        if (bean.getResult().getNums() != null) {
                            questionNum.setText(bean.getResult().getNums());
                        }
                        if (bean.getResult().getZongfen() != null) {
                            totalScore.setText(bean.getResult().getZongfen());
                        }
                        if (bean.getResult().getShichang() != null) {
                            datiDuration.setText(bean.getResult().getShichang());
                        }
                        if (bean.getResult().getTitle() != null) {
                            toolbarTitle.setText(bean.getResult().getTitle());
                        }
                        // Besides being shown, the duration is kept as an int for the answer
                        // screen; a numeric string such as "60" becomes 60.
                        if (bean.getResult().getShichang() != null) {
                            time = Integer.parseInt(bean.getResult().getShichang());
                        }
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(DoingQuestionActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(DoingQuestionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Any other status shows the server's own msg text.
                        ToastUtil.showToast(DoingQuestionActivity.this, bean.getMsg());
                    }
                } catch (IOException e) {
                    // IOException can only come from reading the body here, and it gets the same
                    // retry toast as a missing body.
                    e.printStackTrace();
                    ToastUtil.showToast(DoingQuestionActivity.this, "请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
