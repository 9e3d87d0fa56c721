/*
 * Shows one exam question loaded from the server and keeps the user's answer in a static map keyed
 * by question id. onCreateView binds the views, seeds the multi-choice slots and calls getShiti,
 * whose callback picks a layout from the question type and restores an earlier answer, either from
 * the progress bean (copying it into the map) or from the map itself. Option clicks go through
 * onViewClicked, which recolours rows with selectView, nolSelectView, initView and initPanduan and
 * writes the answer string back to the map. Typed answers reach the map through a TextWatcher on
 * each edit.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.question.DanXuanBean;
import com.solsaza.zdjy.bean.question.JinDuBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 做题页面
 */

public class ZuoTiFragment extends Fragment {


    @BindView(R.id.ti_title)
    TextView tiTitle;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_a_title)
    TextView tvATitle;
    @BindView(R.id.xuanxiang_a)
    RelativeLayout xuanxiangA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_b_title)
    TextView tvBTitle;
    @BindView(R.id.xuanxiang_b)
    RelativeLayout xuanxiangB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_c_title)
    TextView tvCTitle;
    @BindView(R.id.xuanxiang_c)
    RelativeLayout xuanxiangC;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_d_title)
    TextView tvDTitle;
    @BindView(R.id.xuanxiang_d)
    RelativeLayout xuanxiangD;
    @BindView(R.id.tv_e)
    TextView tvE;
    @BindView(R.id.tv_e_title)
    TextView tvETitle;
    @BindView(R.id.xuanxiang_e)
    RelativeLayout xuanxiangE;
    /**
     * Container of the five option rows, shown only for types 0 and 1.
     */
    @BindView(R.id.allxuanxiang)
    LinearLayout allxuanxiang;
    @BindView(R.id.jianda)
    TextView jianda;
    @BindView(R.id.tv_zhengque)
    TextView tvZhengque;
    @BindView(R.id.tv_zhengque_title)
    TextView tvZhengqueTitle;
    @BindView(R.id.zhengque_a)
    RelativeLayout zhengqueA;
    @BindView(R.id.tv_cuowu)
    TextView tvCuowu;
    @BindView(R.id.tv_cuowu_title)
    TextView tvCuowuTitle;
    @BindView(R.id.cuowu_b)
    RelativeLayout cuowuB;
    /**
     * Holds the two judgment rows, shown only for type 3.
     */
    @BindView(R.id.panduan)
    LinearLayout panduan;
    @BindView(R.id.tixing)
    TextView tixing;
    /**
     * Each of these views has its background colour switched between the selected and unselected
     * colours along with its option.
     */
    @BindView(R.id.view_a)
    View viewA;
    @BindView(R.id.view_b)
    View viewB;
    @BindView(R.id.view_c)
    View viewC;
    @BindView(R.id.view_d)
    View viewD;
    @BindView(R.id.view_e)
    View viewE;
    @BindView(R.id.view_zhengque)
    View viewZhengque;
    @BindView(R.id.view_cuowu)
    View viewCuowu;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.timu)
    LinearLayout timu;
    @BindView(R.id.timu_pic)
    ImageView timu_pic;
    /**
     * Answer input area, shown only for type 2.
     */
    @BindView(R.id.huida)
    LinearLayout huida;
    @BindView(R.id.jianda_title)
    TextView jiandaTitle;
    @BindView(R.id.et_daan)
    EditText etDaan;

    /**
     * The single letter picked for type 0, written to the map after each click.
     */
    private String danxuan = "";
    /**
     * For type 1, the five daan slots joined in order A to E.
     */
    private String duoxuan = "";
    /**
     * "1" or "2" for the two judgment rows of type 3.
     */
    private String zcPanduan = "";
    /**
     * Multi-choice selection flags, one per option row, toggled on each click and seeded when a
     * saved answer is restored.
     */
    private boolean isA, isB, isC, isD, isE;
    /**
     * Question type from the server. It stays 0 until the response arrives and decides both the
     * layout and how clicks are recorded.
     */
    private int type;
    private int tid;
    private String id;
    private String kid;
    private String rid;
    /**
     * Each successful load appends the question here.
     */
    private List<DanXuanBean.ResultBean.TinfoBean> allDxList = new ArrayList<>();
    /**
     * Stays null until a question loads, and option clicks for types 0 and 1 do nothing until
     * then.
     */
    private DanXuanBean.ResultBean.TinfoBean tfbean;
    private Unbinder unbinder;
    /**
     * Saved progress passed to the constructor. When non-null it is the source of the restored
     * answer, otherwise the static map is.
     */
    private JinDuBean jinDuBean = new JinDuBean();

    /**
     * Static, so answers outlive this fragment instance and are shared by every instance in the
     * process. Key is the question id, value is the answer string of the current type.
     */
    public static Map<String, String> map = new HashMap<>();
    /**
     * Multi-choice slots "1" to "5" for options A to E, each holding its letter when selected or
     * "" when not.
     */
    private Map<String, String> daan = new HashMap<>();

    /**
     * The ids and saved progress are kept in fields, the ids also in the arguments bundle. A null
     * bean means the answer is restored from the static map instead.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public ZuoTiFragment(String rid, String kid, String id, JinDuBean bean) {
        // Setting the fields directly lets onCreateView skip reading the arguments on a normal
        // start.
        this.rid = rid;
        this.kid = kid;
        this.id = id;
        jinDuBean = bean;
        // The arguments bundle is kept by the framework across recreation while fields are not.
        // The progress bean is not stored here, so it cannot come back that way.
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putString("kid", kid);
        args.putString("id", id);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment (after a rotation or a process restore):
     * onCreateView takes the ids back from the arguments and the answer from the static map.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public ZuoTiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zuo_ti, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A null id means the no-arg constructor ran. The ids come back from the arguments, and
        // jinDuBean is cleared so the empty bean made by the field initializer is not used as the
        // answer source instead of the map.
        if (id == null && getArguments() != null) {
            rid = getArguments().getString("rid");
            kid = getArguments().getString("kid");
            id = getArguments().getString("id");
            jinDuBean = null;
        }
        // Seeding all five slots with "" keeps the later concatenation free of missing keys; an
        // unseeded slot would add the text "null" to the answer.
        daan.put("1", "");
        daan.put("2", "");
        daan.put("3", "");
        daan.put("4", "");
        daan.put("5", "");
        // The request is sent only after ButterKnife has bound the views, because the callback
        // writes to them.
        getShiti();
        return view;
    }

    /**
     * Requests the question given by rid, kid and id with the user's token, then fills the layout
     * in the asynchronous callback.
     */
    private void getShiti() {
        // id must hold a decimal integer, or parseInt throws before any request is made.
        tid = Integer.parseInt(id);
        Call<ResponseBody> call = RetrofitServer.requestSerives.shitiData(UserInfo.getToken(getActivity()), rid, kid, tid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body, such as on an HTTP error status, only shows a toast and leaves
                // the layout as inflated.
                if (response.body() == null) {
                    ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
                    return;
                }
                try {
                    // The body is read once into a string, because an OkHttp body can be consumed
                    // only once. The string then feeds both JSONObject and Gson.
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    // Only status 1 carries a question. -99 and any other status are handled
                    // below.
                    if (object.getInt("status") == 1) {
                        JSONObject result = object.getJSONObject("result");
                        JSONObject tinfo = result.getJSONObject("tinfo");
                        // type comes back as a string and is parsed to an int; a non-numeric value
                        // throws and is caught below.
                        type = Integer.parseInt(tinfo.getString("type"));
                        DanXuanBean bean = new Gson().fromJson(s, DanXuanBean.class);
                        tfbean = bean.getResult().getTinfo();
                        allDxList.add(bean.getResult().getTinfo());
                        // The image view is shown only when pic_path is non-empty, and is hidden
                        // otherwise so an earlier image cannot linger.
                        if (tinfo.getString("pic_path") != null && !tinfo.getString("pic_path").equals("")) {
                            timu_pic.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(tinfo.getString("pic_path")).into(timu_pic);
                        } else {
                            timu_pic.setVisibility(View.GONE);
                        }

                        // Types 2 and 3 have their own layouts. Types 0 and 1 share the option
                        // layout in the else branch, and any other number leaves the layout
                        // unchanged.
                        if (type != 0 && type != 1) {
                            if (type == 2) {
                                //案例分析题：隐藏选项和判断，显示作答输入框
                                tiTitle.setText(bean.getResult().getTinfo().getTitle());
                                panduan.setVisibility(View.GONE);
                                allxuanxiang.setVisibility(View.GONE);
                                tixing.setText("案例分析题");
                                jiandaTitle.setText(bean.getResult().getTinfo().getTitle2());
                                jianda.setVisibility(View.VISIBLE);
                                jiandaTitle.setVisibility(View.VISIBLE);
                                huida.setVisibility(View.VISIBLE);
                                String xuanxiang = "";
                                // If several progress entries share this id, the last match wins.
                                // Each match is also put into the map, so a later recreation of
                                // the fragment can restore from the map alone.
                                if (jinDuBean != null) {
                                    /*
                                    取回答记录
                                    * */
                                    for (int i = 0; i < jinDuBean.getJindu().size(); i++) {
                                        if (jinDuBean.getJindu().get(i).getId() == id || jinDuBean.getJindu().get(i).getId().equals(id)) {
                                            xuanxiang = jinDuBean.getJindu().get(i).getContent();
                                            map.put(id, xuanxiang);
                                        }
                                    }
                                } else {
                                    xuanxiang = map.get(id);
                                }
                                // The map has no entry for a question never answered, so a null
                                // restore leaves the input box empty.
                                if (xuanxiang != null) {
                                    etDaan.setText(xuanxiang);
                                }
                                // The watcher is added after the restoring setText, so restoring
                                // does not write back. From then on every edit stores the full
                                // current text, the only way a type 2 answer reaches the map.
                                etDaan.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        map.put(id, s.toString());
                                    }
                                });
                            } else if (type == 3) {
                                //判断题：隐藏作答输入框，显示判断选项
                                tiTitle.setText(bean.getResult().getTinfo().getTitle());
                                huida.setVisibility(View.GONE);
                                panduan.setVisibility(View.VISIBLE);
                                jiandaTitle.setVisibility(View.GONE);
                                tixing.setText("判断题");
                                tiTitle.setText(bean.getResult().getTinfo().getTitle());
                                String xuanxiang = "";
                                if (jinDuBean != null) {
                                    /*
                                    取回答记录
                                    * */
                                    for (int i = 0; i < jinDuBean.getJindu().size(); i++) {
                                        if (jinDuBean.getJindu().get(i).getId() == id || jinDuBean.getJindu().get(i).getId().equals(id)) {
                                            xuanxiang = jinDuBean.getJindu().get(i).getContent();
                                            map.put(id, xuanxiang);
                                        }
                                    }
                                } else {
                                    xuanxiang = map.get(id);
                                }
                                // A restored "1" highlights the correct row and "2" the wrong row.
                                // Any other value highlights neither.
                                if (!xuanxiang.equals("1") && xuanxiang != "1") {
                                    if (xuanxiang.equals("2") || xuanxiang == "2") {
                                        selectView(tvCuowu, tvCuowuTitle, viewCuowu);
                                    }
                                } else {
                                    selectView(tvZhengque, tvZhengqueTitle, viewZhengque);
                                }
                            }
                        } else {
                            //选择题：显示选项，隐藏简答和判断
                            jianda.setVisibility(View.GONE);
                            jiandaTitle.setVisibility(View.GONE);
                            panduan.setVisibility(View.GONE);
                            allxuanxiang.setVisibility(View.VISIBLE);
                            huida.setVisibility(View.GONE);

                            //试题标题和选项的赋值
                            tiTitle.setText(bean.getResult().getTinfo().getTitle());
                            tvATitle.setText(bean.getResult().getTinfo().getXuanxiang1());
                            tvBTitle.setText(bean.getResult().getTinfo().getXuanxiang2());
                            tvCTitle.setText(bean.getResult().getTinfo().getXuanxiang3());
                            tvDTitle.setText(bean.getResult().getTinfo().getXuanxiang4());
                            // The fifth row appears only when its option text is non-empty, so
                            // four-option questions show four rows.
                            if (bean.getResult().getTinfo().getXuanxiang5() != null && !bean.getResult().getTinfo().getXuanxiang5().equals("")) {
                                xuanxiangE.setVisibility(View.VISIBLE);
                                tvETitle.setText(bean.getResult().getTinfo().getXuanxiang5());

                            } else {
                                xuanxiangE.setVisibility(View.GONE);
                            }
                            if (type == 0) {
                                tixing.setText("单项选择题");
                                String xuanxiang = "";
                                if (jinDuBean != null) {
                                    /*
                                    取回答记录
                                    * */
                                    for (int i = 0; i < jinDuBean.getJindu().size(); i++) {
                                        if (jinDuBean.getJindu().get(i).getId() == id || jinDuBean.getJindu().get(i).getId().equals(id)) {
                                            xuanxiang = jinDuBean.getJindu().get(i).getContent();
                                            map.put(id, xuanxiang);
                                        }
                                    }
                                } else {
                                    xuanxiang = map.get(id);
                                }
                                // The restored letter selects one row. Any other value, such as
                                // "", highlights nothing.
                                switch (xuanxiang) {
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
                            if (type == 1) {
                                tiTitle.setText(bean.getResult().getTinfo().getTitle());
                                tixing.setText("多项选择题");
                                String xuanxiang = "";
                                if (jinDuBean != null) {
                                    /*
                                    取回答记录
                                    * */
                                    for (int i = 0; i < jinDuBean.getJindu().size(); i++) {
                                        if (jinDuBean.getJindu().get(i).getId() == id || jinDuBean.getJindu().get(i).getId().equals(id)) {
                                            xuanxiang = jinDuBean.getJindu().get(i).getContent();
                                            map.put(id, xuanxiang);
                                        }
                                    }
                                } else {
                                    xuanxiang = map.get(id);
                                }
                                //恢复已选项，使后续点击在原答案基础上增减
                                if (xuanxiang.indexOf("A") != -1) {
                                    isA = true;
                                    daan.put("1", "A");
                                    selectView(tvA, tvATitle, viewA);
                                }
                                if (xuanxiang.indexOf("B") != -1) {
                                    isB = true;
                                    daan.put("2", "B");
                                    selectView(tvB, tvBTitle, viewB);
                                }
                                if (xuanxiang.indexOf("C") != -1) {
                                    isC = true;
                                    daan.put("3", "C");
                                    selectView(tvC, tvCTitle, viewC);
                                }
                                if (xuanxiang.indexOf("D") != -1) {
                                    isD = true;
                                    daan.put("4", "D");
                                    selectView(tvD, tvDTitle, viewD);
                                }
                                if (xuanxiang.indexOf("E") != -1) {
                                    isE = true;
                                    daan.put("5", "E");
                                    selectView(tvE, tvETitle, viewE);
                                }
                            }
                        }


                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(getContext(), "账号已在其他设备登录!");

                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {

                        // Any other status shows the server's msg text.
                        ToastUtil.showToast(getContext(), object.getString("msg"));
                    }

                } catch (Exception e) {
                    // Any parse or lookup failure is only logged, leaving the layout partly filled
                    // or as inflated.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Releases the bindings made in onCreateView when the view hierarchy is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles all seven answer rows. The highlight is updated by type, then the current answer for
     * that type is written to the static map.
     */
    @OnClick({R.id.xuanxiang_a, R.id.xuanxiang_b, R.id.xuanxiang_c, R.id.xuanxiang_d, R.id.xuanxiang_e,
            R.id.zhengque_a, R.id.cuowu_b})
    public void onViewClicked(View view) {
        // Single choice clears all five rows first, so only the clicked row stays highlighted.
        if (type == 0) {
            initView();
        }
        // Judgment clears both rows first for the same reason.
        if (type == 3) {
            initPanduan();
        }

        switch (view.getId()) {
            case R.id.zhengque_a:
                zcPanduan = "1";
                selectView(tvZhengque, tvZhengqueTitle, viewZhengque);
                break;
            case R.id.cuowu_b:
                zcPanduan = "2";
                selectView(tvCuowu, tvCuowuTitle, viewCuowu);

                break;
            case R.id.xuanxiang_a:
                // Multi choice toggles the row. Deselecting empties its slot and recolours the row
                // as unselected, selecting stores its letter.
                if (type == 1 && tfbean != null) {
                    if (isA) {
                        isA = false;
                        if (daan.get("1") != null) {
                            daan.put("1", "");
                        }
                        nolSelectView(tvA, tvATitle, viewA);
                    } else {
                        isA = true;
                        daan.put("1", "A");
                        selectView(tvA, tvATitle, viewA);
                    }
                } else if (type == 0 && tfbean != null) {
                    selectView(tvA, tvATitle, viewA);
                    danxuan = "A";

                }
                break;
            case R.id.xuanxiang_b:
                if (type == 1 && tfbean != null) {
                    if (isB) {
                        isB = false;
                        if (daan.get("2") != null && !daan.get("2").equals("")) {
                            daan.put("2", "");
                        }
                        nolSelectView(tvB, tvBTitle, viewB);
                    } else {
                        isB = true;
                        daan.put("2", "B");
                        selectView(tvB, tvBTitle, viewB);
                    }
                } else if (type == 0 && tfbean != null) {
                    selectView(tvB, tvBTitle, viewB);
                    danxuan = "B";
                }
                break;
            case R.id.xuanxiang_c:
                if (type == 1 && tfbean != null) {
                    if (isC) {
                        isC = false;
                        if (daan.get("3") != null && !daan.get("3").equals("")) {
                            daan.put("3", "");
                        }
                        nolSelectView(tvC, tvCTitle, viewC);
                    } else {
                        isC = true;
                        daan.put("3", "C");
                        selectView(tvC, tvCTitle, viewC);
                    }
                } else if (type == 0 && tfbean != null) {
                    selectView(tvC, tvCTitle, viewC);
                    danxuan = "C";
                }
                break;
            case R.id.xuanxiang_d:
                if (type == 1 && tfbean != null) {
                    if (isD) {
                        isD = false;
                        if (daan.get("4") != null && !daan.get("4").equals("")) {
                            daan.put("4", "");
                        }
                        nolSelectView(tvD, tvDTitle, viewD);
                    } else {
                        isD = true;
                        daan.put("4", "D");
                        selectView(tvD, tvDTitle, viewD);
                    }
                } else if (type == 0 && tfbean != null) {
                    selectView(tvD, tvDTitle, viewD);
                    danxuan = "D";
                }
                break;
            case R.id.xuanxiang_e:
                if (type == 1 && tfbean != null) {
                    if (isE) {
                        isE = false;
                        if (daan.get("5") != null && !daan.get("5").equals("")) {
                            daan.put("5", "");
                        }
                        nolSelectView(tvE, tvETitle, viewE);
                    } else {
                        isE = true;
                        daan.put("5", "E");
                        selectView(tvE, tvETitle, viewE);
                    }
                } else if (type == 0 && tfbean != null) {
                    selectView(tvE, tvETitle, viewE);
                    danxuan = "E";
                }
                break;
            default:
                break;
        }

        // Type 2 has no branch here, since its text is written by the TextWatcher.
        if (type == 0) {
            map.put(id, danxuan);
        } else if (type == 1) {
            // Slots join in fixed order A to E. With A and C selected, "A" + "" + "C" + "" + ""
            // gives "AC", the same form the restore code reads back.
            duoxuan = daan.get("1") + daan.get("2") + daan.get("3") + daan.get("4") + daan.get("5");
            map.put(id, duoxuan);
        } else if (type == 3) {
            map.put(id, zcPanduan);
        }


    }

    /**
     * Resets both judgment rows to the unselected colours and background.
     */
    private void initPanduan() {
        tvZhengque.setTextColor(Color.parseColor("#666666"));
        tvZhengqueTitle.setTextColor(Color.parseColor("#666666"));
        viewZhengque.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvZhengque.setBackgroundResource(R.drawable.no_xuanze_bg);
        tvCuowu.setTextColor(Color.parseColor("#666666"));
        tvCuowuTitle.setTextColor(Color.parseColor("#666666"));
        viewCuowu.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvCuowu.setBackgroundResource(R.drawable.no_xuanze_bg);

    }

    /**
     * Marks one row as selected: the letter turns white on the selected background, and the title
     * and colour view turn blue.
     */
    private void selectView(TextView tv, TextView tvTitle, View view) {

        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setBackgroundResource(R.drawable.xuanxiang_bg);
        tvTitle.setTextColor(Color.parseColor("#0c7bd3"));
        view.setBackgroundColor(Color.parseColor("#0c7bd3"));

    }

    /**
     * Reverses selectView for one row, restoring the grey text, the unselected background and the
     * light bar colour.
     */
    private void nolSelectView(TextView tv, TextView tvTitle, View view) {
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setBackgroundResource(R.drawable.no_xuanze_bg);
        tvTitle.setTextColor(Color.parseColor("#666666"));
        view.setBackgroundColor(Color.parseColor("#e9e9e9"));
    }

    /**
     * Resets all five option rows to the unselected look, the same as calling nolSelectView on
     * each.
     */
    private void initView() {
        tvA.setTextColor(Color.parseColor("#666666"));
        tvATitle.setTextColor(Color.parseColor("#666666"));
        viewA.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvA.setBackgroundResource(R.drawable.no_xuanze_bg);

        tvB.setTextColor(Color.parseColor("#666666"));
        tvBTitle.setTextColor(Color.parseColor("#666666"));
        viewB.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvB.setBackgroundResource(R.drawable.no_xuanze_bg);

        tvC.setTextColor(Color.parseColor("#666666"));
        tvCTitle.setTextColor(Color.parseColor("#666666"));
        viewC.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvC.setBackgroundResource(R.drawable.no_xuanze_bg);

        tvD.setTextColor(Color.parseColor("#666666"));
        tvDTitle.setTextColor(Color.parseColor("#666666"));
        viewD.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvD.setBackgroundResource(R.drawable.no_xuanze_bg);


        tvE.setTextColor(Color.parseColor("#666666"));
        tvETitle.setTextColor(Color.parseColor("#666666"));
        viewE.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvE.setBackgroundResource(R.drawable.no_xuanze_bg);
    }

}
