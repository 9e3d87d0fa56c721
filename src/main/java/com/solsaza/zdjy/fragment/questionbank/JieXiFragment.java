/*
 * Shows the worked solution of one question. On view creation it binds the layout, takes rid and
 * id back from the arguments if needed, and asks the server for that question's explanation. The
 * JSON reply becomes a JieXiBean, and its type field selects one of three layouts: the choice
 * layout with each correct letter marked green, the case-analysis layout with the user's written
 * answer, or the true/false layout. Status -99 sends the user to the login screen, and any other
 * status other than 1 shows the server's message.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.question.JieXiBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.io.IOException;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JieXiFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.tixing)
    TextView tixing;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_a_title)
    TextView tvATitle;
    @BindView(R.id.view_a)
    View viewA;
    @BindView(R.id.xuanxiang_a)
    RelativeLayout xuanxiangA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_b_title)
    TextView tvBTitle;
    @BindView(R.id.view_b)
    View viewB;
    @BindView(R.id.xuanxiang_b)
    RelativeLayout xuanxiangB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_c_title)
    TextView tvCTitle;
    @BindView(R.id.view_c)
    View viewC;
    @BindView(R.id.xuanxiang_c)
    RelativeLayout xuanxiangC;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_d_title)
    TextView tvDTitle;
    @BindView(R.id.view_d)
    View viewD;
    @BindView(R.id.xuanxiang_d)
    RelativeLayout xuanxiangD;
    @BindView(R.id.view_e)
    View viewE;
    @BindView(R.id.jianda)
    TextView jianda;
    @BindView(R.id.user_huida)
    TextView userHuida;
    @BindView(R.id.jianda_title)
    TextView jiandaTitle;
    @BindView(R.id.timu)
    LinearLayout timu;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.et_daan)
    TextView tvDaan;
    @BindView(R.id.huida)
    LinearLayout huida;
    @BindView(R.id.tv_zhengque)
    TextView tvZhengque;
    @BindView(R.id.tv_zhengque_title)
    TextView tvZhengqueTitle;
    @BindView(R.id.view_zhengque)
    View viewZhengque;
    @BindView(R.id.zhengque_a)
    RelativeLayout zhengqueA;
    @BindView(R.id.tv_cuowu)
    TextView tvCuowu;
    @BindView(R.id.tv_cuowu_title)
    TextView tvCuowuTitle;
    @BindView(R.id.view_cuowu)
    View viewCuowu;
    @BindView(R.id.cuowu_b)
    RelativeLayout cuowuB;
    @BindView(R.id.panduan)
    LinearLayout panduan;
    @BindView(R.id.tv_e)
    TextView tvE;
    @BindView(R.id.tv_e_title)
    TextView tvETitle;
    @BindView(R.id.xuanxiang_e)
    RelativeLayout xuanxiangE;
    @BindView(R.id.allxuanxiang)
    LinearLayout allxuanxiang;
    @BindView(R.id.user_daan)
    TextView userDaan;
    @BindView(R.id.zhengque_daan)
    TextView zhengqueDaan;
    @BindView(R.id.rl_daan)
    RelativeLayout rl_daan;


    private PromptDialog promptDialog;
    /**
     * Correct choice letters from the server, trimmed; while empty it matches no letter below, so
     * no option is marked.
     */
    private String xuan = "";
    /**
     * Trimmed true/false key from the server; "1" marks true, and any other value, including the
     * initial empty string, marks false.
     */
    private String duicuo = "";
    /**
     * Request keys, set by the two-argument constructor or taken back from the arguments in
     * onCreateView.
     */
    private String rid;
    private int id;

    /**
     * Looked up with findViewById in onCreateView rather than through ButterKnife, so the binding
     * class neither sets nor clears them.
     */
    TextView tiTitle;
    ImageView imageJiexi;
    TextView tvJiexi;
    ImageView timu_pic;

    /**
     * Question kind parsed from the response: 0 single choice, 1 multiple choice, 2 case analysis,
     * 3 true/false; any other value leaves every section as inflated.
     */
    private int type;

    /**
     * Used when the framework recreates the fragment; rid stays null, which is the signal
     * onCreateView uses to read the arguments.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public JieXiFragment() {
    }

    /**
     * id is parsed here, so a non-numeric string throws NumberFormatException. Both are kept in
     * the arguments too, from which a fragment recreated through the no-arg constructor (after a
     * rotation or a process restore) takes them back in onCreateView.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public JieXiFragment(String rid, String id) {
        this.rid = rid;
        this.id = Integer.parseInt(id);
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putInt("id", this.id);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jie_xi, container, false);
        // Binding must come before lookJiexi, because the response callback writes to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        promptDialog = new PromptDialog(getActivity());
        // Bundle.getInt returns 0 when the "id" key is absent.
        if (rid == null && getArguments() != null) {
            rid = getArguments().getString("rid");
            id = getArguments().getInt("id");
        }

        timu_pic = view.findViewById(R.id.timu_pic);
        tvJiexi = view.findViewById(R.id.tv_jiexi);
        tiTitle = view.findViewById(R.id.ti_title);
        imageJiexi = view.findViewById(R.id.image_jiexi);
        // The request starts last, after every view field is assigned, since its callback fills
        // them.
        lookJiexi();

        return view;
    }

    // 查看解析
    private void lookJiexi() {
        Log.d("hao", "rid===" + rid);
        Log.d("hao", "id===" + id);
        // The token comes from UserInfo for the current activity; enqueue runs the call off the
        // main thread, and on Android Retrofit delivers the callbacks on the main thread.
        Call<ResponseBody> call = RetrofitServer.requestSerives.jiexi(UserInfo.getToken(getActivity()), rid, id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps toasts, Glide and view updates from running without a context.
                if (getActivity() == null) {
                    return;
                }
                // Retrofit leaves body() null for unsuccessful responses, whose content goes to
                // errorBody instead.
                if (response.body() == null) {
                    ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
                    return;
                }
                try {
                    // string() reads the whole body in one go; only an IOException from this read
                    // is caught below.
                    String result = response.body().string();
                    Log.d("hao", "解析==" + result);
                    JieXiBean bean = new Gson().fromJson(result, JieXiBean.class);
                    // Status 1 means success; -99 and every other status are handled in the last
                    // two branches.
                    if (bean.getStatus() == 1) {
                        if (bean.getResult().getDaan() != null) {
                            xuan = bean.getResult().getDaan().trim();
                        }

                        if (bean.getResult().getDuicuo() != null) {
                            duicuo = bean.getResult().getDuicuo().trim();
                        }


                        // 加载小题图片
                        if (bean.getResult().getPic_path() != null && !bean.getResult().getPic_path().equals("")) {
                            // The picture view is shown only for a non-empty path and is hidden
                            // otherwise.
                            timu_pic.setVisibility(View.VISIBLE);
                            if (getActivity() != null) {
                                Glide.with(getActivity()).load(bean.getResult().getPic_path()).into(timu_pic);
                            }
                        } else {
                            timu_pic.setVisibility(View.GONE);
                        }

                        tvJiexi.setText(bean.getResult().getContent());
                        tiTitle.setText(bean.getResult().getTitle());
                        // A null type skips all layout switching; a non-null type must be numeric
                        // for parseInt.
                        if (bean.getResult().getType() != null) {
                            type = Integer.parseInt(bean.getResult().getType());
                            // Both choice kinds share one layout: the free-text and true/false
                            // sections are hidden and the option list is shown.
                            if (type == 0 || type == 1) { // 选择题
                                jianda.setVisibility(View.GONE); // 简答
                                jiandaTitle.setVisibility(View.GONE); // 简答题框

                                panduan.setVisibility(View.GONE); // 判断
                                allxuanxiang.setVisibility(View.VISIBLE);
                                huida.setVisibility(View.GONE);

                                tvATitle.setText(bean.getResult().getXuanxiang1());
                                tvBTitle.setText(bean.getResult().getXuanxiang2());
                                tvCTitle.setText(bean.getResult().getXuanxiang3());
                                tvDTitle.setText(bean.getResult().getXuanxiang4());

                                // Option E appears only when the fifth option text is non-empty;
                                // for example, an empty xuanxiang5 leaves a four-option question
                                // showing A to D.
                                if (bean.getResult().getXuanxiang5() != null && !bean.getResult().getXuanxiang5().equals("")) {
                                    xuanxiangE.setVisibility(View.VISIBLE);
                                    tvETitle.setText(bean.getResult().getXuanxiang5());
                                } else {
                                    xuanxiangE.setVisibility(View.GONE);
                                }

                                // 显示正确答案
                                zhengqueDaan.setText(bean.getResult().getDaan());

                                // 显示用户答案
                                if (bean.getResult().getAnswer() == null || bean.getResult().getAnswer().equals("noanswer") || bean.getResult().getAnswer().equals("null")) {
                                    // The server reports an unanswered question as null,
                                    // "noanswer" or the text "null", and each of these shows as an
                                    // empty answer.
                                    userDaan.setText("");
                                } else {
                                    userDaan.setText(bean.getResult().getAnswer());
                                }

                                // 是否显示E选项
                                if (bean.getResult().getXuanxiang5() != null && !bean.getResult().getXuanxiang5().equals("")) {
                                    xuanxiangE.setVisibility(View.VISIBLE);
                                } else {
                                    xuanxiangE.setVisibility(View.GONE);
                                }

                                if (type == 0) { // 单选题
                                    tixing.setText("单项选择题");
                                    // Single choice expects exactly one letter; a value such as
                                    // "AB" matches no case, so every option stays unmarked.
                                    switch (xuan) {
                                        case "A":
                                            selectView(tvA, tvATitle, viewA);
                                            break;
                                        case "B":
                                            selectView(tvB, tvBTitle, viewB);
                                            break;
                                        case "C":
                                            selectView(tvC, tvCTitle, viewC);
                                            break;
                                        case "D":
                                            selectView(tvD, tvDTitle, viewD);
                                            break;
                                        case "E":
                                            selectView(tvE, tvETitle, viewE);
                                            break;
                                    }
                                }

                                if (type == 1) { // 多选题
                                    tixing.setText("多项选择题");
                                    // Each letter is found by substring search, so "ACD" marks A,
                                    // C and D and leaves B and E; order and separators do not
                                    // matter, but case does.
                                    if (xuan.indexOf("A") != -1) {
                                        selectView(tvA, tvATitle, viewA);
                                    }
                                    if (xuan.indexOf("B") != -1) {
                                        selectView(tvB, tvBTitle, viewB);
                                    }
                                    if (xuan.indexOf("C") != -1) {
                                        selectView(tvC, tvCTitle, viewC);
                                    }
                                    if (xuan.indexOf("D") != -1) {
                                        selectView(tvD, tvDTitle, viewD);
                                    }
                                    if (xuan.indexOf("E") != -1) {
                                        selectView(tvE, tvETitle, viewE);
                                    }
                                }


                            } else if (type == 2) {// 案例分析题
                                // Case analysis shows the second title, the written answer area
                                // and the optional second picture, and hides the rl_daan answer
                                // row used by choice questions.
                                tixing.setText("案例分析题");
                                userHuida.setText("您的回答");

                                jiandaTitle.setText(bean.getResult().getTitle2());
                                huida.setVisibility(View.VISIBLE);
                                jianda.setVisibility(View.VISIBLE);
                                jiandaTitle.setVisibility(View.VISIBLE);
                                rl_daan.setVisibility(View.GONE);

                                if (bean.getResult().getPic2_path() != null && !bean.getResult().getPic2_path().equals("")) {
                                    // getActivity was already checked at the top of onResponse,
                                    // which is why this call has no check of its own.
                                    Glide.with(getActivity()).load(bean.getResult().getPic2_path()).into(imageJiexi);
                                }

                                // A null answer leaves the answer text as inflated, while
                                // "noanswer" clears it.
                                if (bean.getResult().getAnswer() != null) {
                                    if (bean.getResult().getAnswer().equals("noanswer") || bean.getResult().getAnswer() == "noanswer") {
                                        tvDaan.setText("");
                                    } else {
                                        tvDaan.setText(bean.getResult().getAnswer());
                                    }
                                }

                            } else if (type == 3) {// 判断题
                                // Only the free-text view is hidden here; the option list keeps
                                // its inflated visibility.
                                jianda.setVisibility(View.GONE);
                                panduan.setVisibility(View.VISIBLE);
                                tixing.setText("判断题");

                                if (bean.getResult().getAnswer() == null || bean.getResult().getAnswer().equals("noanswer") || bean.getResult().getAnswer().equals("null")) {
                                    userDaan.setText("");
                                } else {
                                    userDaan.setText(bean.getResult().getAnswer());
                                }

                                // Only "1" marks the true option; "0", "" or any other value marks
                                // false and sets the correct-answer text to 错误.
                                if (duicuo.equals("1") || duicuo == "1") { // 正确
                                    selectView(tvZhengque, tvZhengqueTitle, viewZhengque);
                                    zhengqueDaan.setText("正确"); // 正确答案
                                } else { // 错误
                                    selectView(tvCuowu, tvCuowuTitle, viewCuowu);
                                    zhengqueDaan.setText("错误");
                                }
                            }
                        }
                    } else if (bean.getStatus() == -99) {
                        // Status -99 means the account signed in on another device: a toast is
                        // shown and the login screen started, while this fragment stays in place.
                        ToastUtil.showToast(getContext(), "账号已在其他设备登录!");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getContext(), bean.getMsg());
                    }
                } catch (IOException e) {
                    // A failed read is only logged, so the views keep their inflated state.
                    e.printStackTrace();
                }
            }

            // 标识正确选项
            private void selectView(TextView tv, TextView tvTitle, View view) {
                // Marks one option as correct with a white letter on the answer badge, a green
                // title and a green indicator; nothing here clears an earlier mark.
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundResource(R.drawable.xuanxiang_daan_bg);
                tvTitle.setTextColor(Color.parseColor("#0cd336"));
                view.setBackgroundColor(Color.parseColor("#0cd336"));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
