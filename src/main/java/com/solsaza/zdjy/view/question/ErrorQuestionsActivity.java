/*
 * Shows the user's wrong-answer book, split into single-choice, multiple-choice and true/false
 * counts, and lets them redo or review each kind. Each resume, and each pull-to-refresh,
 * re-requests the book with the chosen subject id, and each resume also reloads the subject list.
 * A subject picked in the drop-down popup sets that id and requests the book again. Each book
 * response refreshes the three counts and beans. The click handlers then read these to build the
 * id lists passed to the answer or explanation screen.
 */
package com.solsaza.zdjy.view.question;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.question.QuestionKemuAdapter;
import com.solsaza.zdjy.bean.question.CuoTiBenBean;
import com.solsaza.zdjy.bean.question.KemuFenLeibean;
import com.solsaza.zdjy.network.InterKemu;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wrong-answer book screen; all network replies arrive through Retrofit callbacks and write
 * straight into the fields below, which the click handlers later read.
 */
public class ErrorQuestionsActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.kemu_menu_name)
    TextView kemuMenuName;
    @BindView(R.id.kemu_pic)
    ImageView kemuPic;
    @BindView(R.id.all_kemu)
    RelativeLayout allKemu;
    @BindView(R.id.danxuan_num)
    TextView danxuanNum;
    @BindView(R.id.duoxuan_num)
    TextView duoxuanNum;
    @BindView(R.id.panduan_num)
    TextView panduanNum;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Recreated on every tap of the subject bar; the subject-item callback dismisses whichever
     * instance is current.
     */
    private BackgroundDarkPopupWindow mPopupWindow;
    /**
     * Read when the subject bar is tapped; only the dismiss listener writes it, setting it back to
     * false.
     */
    private boolean kemuShown;
    /**
     * Subject list from the last successful classification reply, handed to the popup adapter and
     * indexed by the selected position.
     */
    private List<KemuFenLeibean.ResultBean> result;
    /**
     * Selected subject id; 0 means none chosen, and then the book request is sent with an empty
     * map and no cid key.
     */
    private int cid;
    private CuoTiBenBean.ResultBean cuotiresult;
    /**
     * Per-kind counts; a value of 0 makes that kind's redo and review buttons show a toast instead
     * of opening a screen.
     */
    private int dannum;
    private int duonum;
    private int pannum;
    /**
     * Per-kind beans; when the matching count is non-zero they hold the list taken from the
     * response, so their getIds() can be iterated.
     */
    private CuoTiBenBean.ResultBean.DanxuanBean danxuan;
    private CuoTiBenBean.ResultBean.DuoxuanBean duoxuan;
    private CuoTiBenBean.ResultBean.PanduanBean panduan;
    /**
     * Parallel lists reused across clicks: entry i of ids, rids and kids all come from the same
     * getIds() item. Each is an ArrayList, which the casts to ArrayList in the click handlers
     * depend on.
     */
    private List<String> ids = new ArrayList<>();
    private List<String> rids = new ArrayList<>();
    private List<String> kids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_questions);
        ButterKnife.bind(this);
        // Bind must run first so smartRefreshLayout is set; load-more is switched off, so only the
        // refresh gesture reaches MyRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        // Only the refresh listener is registered, so onLoadMore is reached only if load-more is
        // turned back on and the same object is also set as its listener.
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
    }

    /**
     * Handles the pull gestures of smartRefreshLayout.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Builds the same request as onResume, so a pull keeps the currently selected subject.
            Map<String, Integer> map = new HashMap<>();
            if (cid != 0) {
                map.put("cid", cid);
            }
            getCuoti(map);
            // Closes the refresh animation after a fixed delay of 1000 ms, whether or not the
            // request has answered by then.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Only ends the load-more animation; no data is fetched.
            smartRefreshLayout.finishLoadMore(500);
        }
    }

    /**
     * * 错题本
     */
    private void getCuoti(Map<String, Integer> map) {

        // Sends the user's token plus the optional cid map; the reply is handled on the callback,
        // not returned.
        Call<ResponseBody> call = RetrofitServer.requestSerives.cuoti(UserInfo.getToken(ErrorQuestionsActivity.this), map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body makes this line throw, which the catch below turns into the
                    // retry toast.
                    String s = response.body().string();
                    Log.d("hao", "错题本===" + s);
                    CuoTiBenBean bean = new Gson().fromJson(s, CuoTiBenBean.class);
                    // Status 1 is success, -99 means the account signed in elsewhere, and any
                    // other status shows the server's msg text.
                    if (bean.getStatus() == 1) {
                        cuotiresult = bean.getResult();
                        if (cuotiresult != null) {
                            dannum = bean.getResult().getDannum();
                            duonum = bean.getResult().getDuonum();
                            pannum = bean.getResult().getPannum();
                            // A kind's list is taken only when both the top-level count and the
                            // kind's own num are positive. Otherwise the kind counts as empty.
                            if (dannum != 0 && cuotiresult.getDanxuan().getNum() > 0) {
                                // Example: dannum 3 and danxuan num 3 show "3" and keep the
                                // response bean; with dannum 3 but num 0 the else branch resets
                                // dannum to 0 and the label shows "0".
                                danxuanNum.setText(dannum + "");
                                danxuan = cuotiresult.getDanxuan();
                            } else {
                                // An empty kind still gets a non-null bean, so the field is set and
                                // the label shows 0.
                                dannum = 0;
                                // getIds() on this bean is not iterated, since dannum is now 0 and
                                // the click handlers check it first.
                                danxuan = new CuoTiBenBean.ResultBean.DanxuanBean();
                                danxuanNum.setText(dannum + "");
                            }
                            if (duonum != 0 && cuotiresult.getDuoxuan().getNum() > 0) {
                                duoxuanNum.setText(duonum + "");
                                duoxuan = cuotiresult.getDuoxuan();
                            } else {
                                duonum = 0;
                                duoxuan = new CuoTiBenBean.ResultBean.DuoxuanBean();
                                duoxuanNum.setText(duonum + "");
                            }
                            if (pannum != 0 && cuotiresult.getPanduan().getNum() > 0) {
                                panduanNum.setText(pannum + "");
                                panduan = cuotiresult.getPanduan();
                            } else {
                                pannum = 0;
                                panduan = new CuoTiBenBean.ResultBean.PanduanBean();
                                panduanNum.setText(pannum + "");
                            }
                        }
                    } else if (bean.getStatus() == -99) {
                        // Opens the login screen without finishing this one, so backing out of
                        // login returns here.
                        ToastUtil.showToast(ErrorQuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ErrorQuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(ErrorQuestionsActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or null error in the success path ends here; the fields keep their
                    // earlier values.
                    ToastUtil.showToast(ErrorQuestionsActivity.this, "请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume rather than once in onCreate.
        titleName.setText("我的错题本");

        // Uses the remembered cid, so returning from the answer screen reloads the book for the
        // same subject.
        Map<String, Integer> map = new HashMap<>();
        if (cid != 0) {
            map.put("cid", cid);
        }
        getCuoti(map);
        // Both requests run in parallel; result stays null until this reply succeeds.
        getFenlei();
    }

    @OnClick({R.id.title_back, R.id.all_kemu, R.id.danxuan_renew_zuoti, R.id.danxuan_look_jiexi,
            R.id.duoxuan_renew_zuoti, R.id.duoxuan_look_jiexi, R.id.panduan_renew_zuoti, R.id.panduan_look_jiexi})
    public void onViewClicked(View view) {
        // Stays null for title_back, all_kemu and the empty-count toasts, so the check at the end
        // starts nothing in those cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.all_kemu:
                // Flips the arrow up on open; the popup's dismiss listener flips it back down.
                if (!kemuShown) {
                    kemuPic.setImageResource(R.drawable.shaixuan_up);
                }
                //显示pop
                View view1 = LayoutInflater.from(this).inflate(R.layout.kemu_pop, null);
                // The adapter is attached to the inflated view before moreKemu wraps it in a popup
                // and shows it.
                setPopuKemu(view1);
                moreKemu(view1);
                break;
            case R.id.danxuan_renew_zuoti:
                // Redo path: clears all three lists, since every one of them is sent to
                // AnswerActivity.
                if (dannum != 0) {
                    ids.clear();
                    rids.clear();
                    kids.clear();
                    intent = new Intent(ErrorQuestionsActivity.this, AnswerActivity.class);
                    // Example: two entries with tids "a" and "b" give ids ["a","b"], with rids and
                    // kids in the same order.
                    for (int i = 0; i < danxuan.getIds().size(); i++) {
                        ids.add(danxuan.getIds().get(i).getId().getTid());
                        rids.add(danxuan.getIds().get(i).getRid());
                        kids.add(danxuan.getIds().get(i).getId().getKid());
                    }
                    Bundle bundle = new Bundle();
                    // The field lists go in the bundle, and the next click clears and refills
                    // these same objects.
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                    bundle.putStringArrayList("kids", (ArrayList<String>) kids);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                    // Type 5 is sent by all three redo buttons; the review buttons send 2, 3 or 4
                    // instead, one per kind.
                    bundle.putInt("type", 5);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(ErrorQuestionsActivity.this, "暂无错题");
                }
                break;
            case R.id.danxuan_look_jiexi:
                // Review path: kids is neither cleared nor sent here, as ChaKanJieXiActivity gets
                // only ids, rids and type.
                if (dannum != 0) {
                    intent = new Intent(ErrorQuestionsActivity.this, ChaKanJieXiActivity.class);
                    ids.clear();
                    rids.clear();
                    for (int i = 0; i < danxuan.getIds().size(); i++) {
                        ids.add(danxuan.getIds().get(i).getId().getTid());
                        rids.add(danxuan.getIds().get(i).getRid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                    // Type 2 is the value sent for the single-choice review.
                    bundle.putInt("type", 2);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(ErrorQuestionsActivity.this, "暂无错题");
                }
                break;
            case R.id.duoxuan_renew_zuoti:
                if (duonum != 0) {
                    ids.clear();
                    rids.clear();
                    kids.clear();
                    intent = new Intent(ErrorQuestionsActivity.this, AnswerActivity.class);
                    for (int i = 0; i < duoxuan.getIds().size(); i++) {
                        ids.add(duoxuan.getIds().get(i).getId().getTid());
                        rids.add(duoxuan.getIds().get(i).getRid());
                        kids.add(duoxuan.getIds().get(i).getId().getKid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                    bundle.putStringArrayList("kids", (ArrayList<String>) kids);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                    bundle.putInt("type", 5);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(ErrorQuestionsActivity.this, "暂无错题");
                }
                break;
            case R.id.duoxuan_look_jiexi:
                if (duonum != 0) {
                    intent = new Intent(ErrorQuestionsActivity.this, ChaKanJieXiActivity.class);
                    ids.clear();
                    rids.clear();
                    for (int i = 0; i < duoxuan.getIds().size(); i++) {
                        ids.add(duoxuan.getIds().get(i).getId().getTid());
                        rids.add(duoxuan.getIds().get(i).getRid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                    // Type 3 is sent for the multiple-choice review.
                    bundle.putInt("type", 3);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(ErrorQuestionsActivity.this, "暂无错题");
                }
                break;
            case R.id.panduan_renew_zuoti:
                if (pannum != 0) {
                    ids.clear();
                    rids.clear();
                    kids.clear();
                    intent = new Intent(ErrorQuestionsActivity.this, AnswerActivity.class);
                    for (int i = 0; i < panduan.getIds().size(); i++) {
                        ids.add(panduan.getIds().get(i).getId().getTid());
                        rids.add(panduan.getIds().get(i).getRid());
                        kids.add(panduan.getIds().get(i).getId().getKid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                    bundle.putStringArrayList("kids", (ArrayList<String>) kids);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                    bundle.putInt("type", 5);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(ErrorQuestionsActivity.this, "暂无错题");
                }
                break;
            case R.id.panduan_look_jiexi:
                if (pannum != 0) {
                    intent = new Intent(ErrorQuestionsActivity.this, ChaKanJieXiActivity.class);
                    ids.clear();
                    rids.clear();
                    for (int i = 0; i < panduan.getIds().size(); i++) {
                        ids.add(panduan.getIds().get(i).getId().getTid());
                        rids.add(panduan.getIds().get(i).getRid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                    // Type 4 is sent for the true/false review.
                    bundle.putInt("type", 4);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(ErrorQuestionsActivity.this, "暂无错题");
                }
                break;
            default:
                break;
        }
        // One start point for every case that built an intent.
        if (intent != null) {
            startActivity(intent);
        }
    }

    //弹出科目列表
    private void moreKemu(View pupView) {
        // Full width, height wrapping the subject list.
        mPopupWindow = new BackgroundDarkPopupWindow(pupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with a background drawable lets a touch outside or the back key close the
        // popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setDarkStyle(-1);
        // The dark overlay colour has zero alpha, so the area is not visibly darkened.
        mPopupWindow.setDarkColor(Color.parseColor("#00000000"));
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkBelow(allKemu);
        // Anchored below the subject bar with a 4-pixel vertical offset.
        mPopupWindow.showAsDropDown(allKemu, 0, 4);
        // Runs on any dismissal, including after a subject is picked, so the arrow always returns
        // to the down state.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                kemuShown = false;
                kemuPic.setImageResource(R.drawable.shaixuan_down);
            }
        });
    }

    //科目列表
    private void setPopuKemu(View pupView) {
        // Looks up the list inside the inflated popup view, not in the activity layout.
        RecyclerView kemuRecycler = pupView.findViewById(R.id.kemu_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        kemuRecycler.setLayoutManager(linearLayoutManager);
        // Gets the current result list, which is still null if the classification reply has not
        // arrived.
        QuestionKemuAdapter adapter = new QuestionKemuAdapter(this, result);
        kemuRecycler.setAdapter(adapter);
        adapter.selectkemu(new InterKemu() {
            @Override
            public void onSelectKemuItem(int position) {
                kemuMenuName.setText(result.get(position).getClass_name());
                // Example: an item with id "7" sets cid to 7 and requests with {cid=7}; an id that
                // is not a number makes parseInt throw here.
                cid = Integer.parseInt(result.get(position).getId());
                Map<String, Integer> map = new HashMap<>();
                map.put("cid", cid);
                // Refreshes the counts for the new subject; later resumes and pulls reuse this
                // cid.
                getCuoti(map);
                // Closes the popup that setPopuKemu's caller created; this triggers the dismiss
                // listener.
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * * 科目分类接口
     */
    private void getFenlei() {

        // Only the token is sent; the reply fills result for the subject popup.
        Call<ResponseBody> call = RetrofitServer.requestSerives.kemuFenlei(UserInfo.getToken(ErrorQuestionsActivity.this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    KemuFenLeibean bean = new Gson().fromJson(s, KemuFenLeibean.class);
                    if (bean.getStatus() == 1) {
                        // Replaces the whole list, so a popup opened after this shows the new
                        // subjects.
                        result = bean.getResult();
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(ErrorQuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ErrorQuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(ErrorQuestionsActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    // Unlike getCuoti, a failure here shows no toast and leaves result unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
