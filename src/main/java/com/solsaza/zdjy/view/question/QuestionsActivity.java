/*
 * Shows one of three paged lists, picked by the integer "type" extra (1, 2 or 3). Each list is
 * fetched from its own endpoint with UserInfo's token and drawn in one RecyclerView.
 * Pull-to-refresh, load-more and the pop-up filter list share the fields page, cid and isLoad:
 * they rebuild a parameter map from them and call the same loader. Each loader's callback either
 * installs a new adapter (fresh load) or appends to the kept list (load-more). Rows in mode 2 open
 * ChaKanJieXiActivity with parallel id lists, and paid rows in mode 1 pass an eligibility check
 * before a quantity dialog leads to ConfirmOrderActivity. Every handler that reads a status sends
 * -99 to LoginActivity.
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
import com.solsaza.zdjy.adapter.question.PracticeRecordAdapter;
import com.solsaza.zdjy.adapter.question.QuestionFreeAdapter;
import com.solsaza.zdjy.adapter.question.QuestionFufeiAdapter;
import com.solsaza.zdjy.adapter.question.QuestionKemuAdapter;
import com.solsaza.zdjy.adapter.question.ZhenTiAdapter;
import com.solsaza.zdjy.bean.question.KemuFenLeibean;
import com.solsaza.zdjy.bean.question.LianXiJiLuAllIdBean;
import com.solsaza.zdjy.bean.question.LianXiJiLuBean;
import com.solsaza.zdjy.bean.question.QuestionFreeBean;
import com.solsaza.zdjy.bean.question.QuestionFuFeiBean;
import com.solsaza.zdjy.bean.question.ShiJuanBean;
import com.solsaza.zdjy.bean.question.ZhenTiBean;
import com.solsaza.zdjy.network.InterKemu;
import com.solsaza.zdjy.network.LianXiJiLu;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.utils.dialog.BuyVideoDialog;
import com.solsaza.zdjy.utils.dialog.PerfectDataDialog;
import com.solsaza.zdjy.view.mine.PerfectInformationActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.order.ConfirmOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.kemu_menu_name)
    TextView kemuMenuName;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.question_recycler)
    RecyclerView questionRecycler;
    private QuestionFreeAdapter questionFreeAdapter;
    private BackgroundDarkPopupWindow mPopupWindow;
    /**
     * Mode taken from the extras: 1, 2 or 3. It stays 0 without extras, and then onCreate loads
     * nothing and the refresh switch matches no case.
     */
    private int type;
    /**
     * Page last requested. It is set to 1 by refresh and by a filter pick, raised by load-more,
     * and stepped back when that load-more fails.
     */
    private int page = 1;
    /**
     * Id chosen in the filter popup; 0 means none, and request maps then carry no cid key.
     */
    private int cid;
    /**
     * True while the latest request is a load-more. The callbacks then append to the kept list,
     * and on an empty page they show a toast instead of hiding the list.
     */
    private boolean isLoad;
    /**
     * Backing list for the mode-1 free adapter; load-more appends to this same list before
     * notifying the adapter.
     */
    private List<QuestionFreeBean.ResultBean.MoniBean> moreMoniFree;
    /**
     * Quantity shown in the buy dialog; reset to 1 each time the dialog opens.
     */
    private int num = 1;
    @BindView(R.id.kemu_pic)
    ImageView kemuPic;
    @BindView(R.id.all_kemu)
    RelativeLayout allKemu;
    /**
     * Null until getFenlei gets a status-1 response; read both by the popup adapter and by its
     * selection handler.
     */
    private List<KemuFenLeibean.ResultBean> result; //科目分类
    /**
     * Last result.is_fufei from the mode-1 response: 0 leads to the paged free list, 1 to the paid
     * list.
     */
    private int isFufei = 0;
    /**
     * Backing list for the mode-2 adapter, grown in place by load-more.
     */
    private List<LianXiJiLuBean.ResultBean> moreLianxi;
    private PracticeRecordAdapter recordAdapter;
    /**
     * Backing list for the mode-3 adapter, grown in place by load-more.
     */
    private List<ZhenTiBean.ResultBean.ZhentiBean> moreZhenti;
    private ZhenTiAdapter zhentiAdapter;
    private QuestionFufeiAdapter questionFuFeiAdapter;
    /**
     * Checked before the arrow image is swapped to its up state; the popup's dismiss listener sets
     * it back to false.
     */
    private boolean kemuShown = false;
    /**
     * Parallel to ids: entry i holds the record id for question id ids[i]. Both lists are declared
     * as ArrayList so the casts made when bundling them succeed.
     */
    private List<String> rids = new ArrayList<>();
    private List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        ButterKnife.bind(this);
        // Runs before getFenlei and the initial list load, which both go through
        // RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        // The filter list is fetched in every mode, since the popup reads result whatever type is.
        getFenlei();    //获取科目分类
        // promptDialog is static; it is reassigned on each creation and shown by getZhentiIds and
        // lookJieXi.
        promptDialog = new PromptDialog(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // The initial loads send an empty map, so neither cid nor p is sent; mode 2 passes page 1
        // as a separate argument.
        if (type == 1) {   //模拟试卷
            titleName.setText("模拟试卷");
            Map<String, Integer> map = new HashMap<>();
            getQuestions(map);

        } else if (type == 2) {   //练习记录
            titleName.setText("练习记录");
            Map<String, Integer> map = new HashMap<>();
            lianxiJilu(map, 1);
        } else if (type == 3) {   //往年真题
            titleName.setText("往年真题");
            Map<String, Integer> map = new HashMap<>();
            getZhenti(map);
        }
        // One listener class serves both gestures, so they share page and isLoad.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Both gestures rebuild the request from the fields. cid goes in only when it is nonzero. The
     * page goes in as the p key for modes 1 and 3, and as lianxiJilu's own argument for mode 2.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Cleared before the request so the callback replaces the adapter instead of
            // appending. Page 1 also makes the callback re-seed the kept list from this response.
            isLoad = false;
            page = 1;
            switch (type) {
                case 1:
                    Map<String, Integer> map = new HashMap<>();
                    if (cid != 0) {
                        map.put("cid", cid);
                    }
                    map.put("p", page);
                    getQuestions(map);
                    break;
                case 2:
                    Map<String, Integer> map1 = new HashMap<>();
                    if (cid != 0) {
                        map1.put("cid", cid);
                    }
                    lianxiJilu(map1, page);
                    break;
                case 3:
                    Map<String, Integer> maps = new HashMap<>();
                    if (cid != 0) {
                        maps.put("cid", cid);
                    }
                    maps.put("p", page);
                    getZhenti(maps);
                    break;
            }
            // Closes the refresh header after a fixed 1000 ms, whether or not the response has
            // arrived.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Example: with pages 1 and 2 shown, page becomes 3 and that page is asked for. An
            // empty page 3 keeps the rows and shows a toast; a failed one brings page back to 2.
            isLoad = true;
            page = page + 1;
            switch (type) {
                case 1:
                    Map<String, Integer> map = new HashMap<>();
                    if (cid != 0) {
                        map.put("cid", cid);
                    }
                    map.put("p", page);
                    getQuestions(map);
                    break;
                case 2:
                    Map<String, Integer> map1 = new HashMap<>();
                    if (cid != 0) {
                        map1.put("cid", cid);
                    }
                    lianxiJilu(map1, page);
                    break;
                case 3:
                    Map<String, Integer> maps = new HashMap<>();
                    if (cid != 0) {
                        maps.put("cid", cid);
                    }
                    maps.put("p", page);
                    getZhenti(maps);
                    break;
            }
            // Same fixed 1000 ms delay as refresh, not tied to the response.
            smartRefreshLayout.finishLoadMore(1000);
        }
    }

    //模拟试卷
    private void getQuestions(Map<String, Integer> map) {
        // The body is read once as text. JSONObject then checks status and result.is_fufei before
        // the same text is parsed by Gson into the bean that fits.
        Call<ResponseBody> call = RetrofitServer.requestSerives.getQuestions(UserInfo.getToken(this), map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == 1) {
                        JSONObject result = object.getJSONObject("result");
                        isFufei = result.getInt("is_fufei");
                        if (result.getInt("is_fufei") == 0) {  //免费类型
                            QuestionFreeBean bean = new Gson().fromJson(s, QuestionFreeBean.class);
                            // On page 1 the kept list is taken from this response before the empty
                            // check below.
                            if (page == 1) {
                                moreMoniFree = bean.getResult().getMoni();
                            }
                            if (bean.getResult().getMoni() != null && bean.getResult().getMoni().size() > 0) {
                                questionRecycler.setVisibility(View.VISIBLE);
                                // A fresh load builds a new adapter over the new list. A load-more
                                // appends to moreMoniFree, the list handed to the current adapter,
                                // and asks it to redraw.
                                if (!isLoad) {
                                    moreMoniFree = bean.getResult().getMoni();
                                    questionFreeAdapter = new QuestionFreeAdapter(QuestionsActivity.this, moreMoniFree);
                                    questionRecycler.setAdapter(questionFreeAdapter);
                                } else {
                                    moreMoniFree.addAll(bean.getResult().getMoni());
                                    questionFreeAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page hides the list on a fresh load. On load-more it
                                // keeps the rows already shown and shows a toast instead.
                                if (isLoad) {
                                    ToastUtil.showToast(QuestionsActivity.this, "--- 没有更多啦 ---");
                                } else {
                                    questionRecycler.setVisibility(View.GONE);
                                }
                            }
                        } else if (result.getInt("is_fufei") == 1) {  //收费
                            // Paid mode has no append path. Each non-empty response installs a new
                            // adapter over clist, and an empty clist leaves the previous adapter
                            // in place.
                            QuestionFuFeiBean bean = new Gson().fromJson(s, QuestionFuFeiBean.class);
                            if (bean.getResult().getClist() != null && bean.getResult().getClist().size() > 0) {
                                questionFuFeiAdapter = new QuestionFufeiAdapter(QuestionsActivity.this, bean.getResult().getClist());
                                questionRecycler.setAdapter(questionFuFeiAdapter);
                                // A tap on a row passes that row's id, parsed to int, together
                                // with its class_name and price to getData, which checks
                                // eligibility before any dialog opens.
                                questionFuFeiAdapter.onSelect(new InterKemu() {
                                    @Override
                                    public void onSelectKemuItem(int position) {
                                        getData(Integer.parseInt(bean.getResult().getClist().get(position).getId()), bean.getResult().getClist().get(position).getClass_name(), bean.getResult().getClist().get(position).getPrice());
                                    }
                                });
                            }
                        }
                    } else if (object.getInt("status") == -99) {
                        // Status -99 shows a toast and opens LoginActivity; this activity is not
                        // finished, so it stays in the back stack.
                        ToastUtil.showToast(QuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(QuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Any other status shows the server's msg text.
                        ToastUtil.showToast(QuestionsActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    // A parse error, a missing field or a null body (non-2xx response) ends here;
                    // the list stays as it was and a failed load-more asks the same page again.
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            // Network failures leave the list unchanged and a load-more asks the same page again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isLoad) page--;
                ToastUtil.showToast(QuestionsActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    //练习记录
    private void lianxiJilu(Map<String, Integer> map, int page) {
        // The page parameter shadows the field. The page == 1 check in the callback uses the value
        // passed in, while onFailure steps back the field through QuestionsActivity.this.page.
        Call<ResponseBody> call = RetrofitServer.requestSerives.lianxiJilu(UserInfo.getToken(this), map, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    // Parsed straight into LianXiJiLuBean; status, msg and the result list are all
                    // read from it.
                    LianXiJiLuBean bean = new Gson().fromJson(s, LianXiJiLuBean.class);
                    if (bean.getStatus() == 1) {
                        if (page == 1) {
                            moreLianxi = bean.getResult();
                        }
                        if (bean.getResult() != null && bean.getResult().size() > 0) {
                            questionRecycler.setVisibility(View.VISIBLE);
                            if (!isLoad) {
                                moreLianxi = bean.getResult();
                                recordAdapter = new PracticeRecordAdapter(QuestionsActivity.this, moreLianxi);
                                questionRecycler.setAdapter(recordAdapter);
                                // The row listener is attached only when a fresh adapter is built;
                                // a load-more keeps the existing adapter and its listener.
                                recordAdapter.onSelect(new LianXiJiLu() {
                                    @Override
                                    public void onSelectItem(String rid, String kid) {
                                        // rid "1" fetches the question ids grouped by category
                                        // through getZhentiIds. rid "2" fetches the full id set
                                        // through lookJieXi. Any other rid does nothing.
                                        if (rid.equals("1")) {   //模拟试卷
                                            getZhentiIds( rid,  kid);
                                        } else if (rid.equals("2")) {   //往年真题
                                            lookJieXi(rid, kid);
                                        }
                                    }
                                });
                            } else {
                                moreLianxi.addAll(bean.getResult());
                                recordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (isLoad) {
                                ToastUtil.showToast(QuestionsActivity.this, "--- 没有更多啦 ---");
                            } else {
                                questionRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(QuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(QuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(QuestionsActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            // A failed load-more asks the same page again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isLoad) QuestionsActivity.this.page--;
                ToastUtil.showToast(QuestionsActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    //查看试卷解析
    private void getZhentiIds(String rid, String kid) {
        // A loading prompt covers the screen until the response or failure dismisses it. rids and
        // ids are cleared first because they are fields reused by every call, so repeated taps do
        // not pile up ids.
        promptDialog.showLoading("努力加载中", false);
        rids.clear();
        ids.clear();
        // rid and kid arrive as strings and are parsed to int for this request.
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanData(UserInfo.getToken(this), Integer.parseInt(rid), Integer.parseInt(kid));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed first so the prompt closes on every path, including a parse error
                // handed to onFailure, which dismisses it again.
                promptDialog.dismissImmediately();
                try {
                    String s = response.body().string();
                    ShiJuanBean bean = new Gson().fromJson(s, ShiJuanBean.class); //模拟试卷bean
                    Intent intent = new Intent(QuestionsActivity.this, ChaKanJieXiActivity.class);
                    Bundle bundle = new Bundle();
                    if (bean.getStatus() == 1) {
                        // The four lists are appended in a fixed order (danxuan, duoxuan, panduan,
                        // jianda), with rid added once per id. Example: rid "1" with 2 danxuan, 1
                        // duoxuan, 0 panduan and 1 jianda gives 4 ids and rids ["1","1","1","1"].
                        if (bean.getResult().getDanxuan() != null && bean.getResult().getDanxuan().size() > 0) {
                            for (int i = 0; i < bean.getResult().getDanxuan().size(); i++) {
                                rids.add(rid);
                                ids.add(bean.getResult().getDanxuan().get(i));
                            }
                        }
                        if (bean.getResult().getDuoxuan() != null && bean.getResult().getDuoxuan().size() > 0) {
                            for (int i = 0; i < bean.getResult().getDuoxuan().size(); i++) {
                                rids.add(rid);
                                ids.add(bean.getResult().getDuoxuan().get(i));
                            }
                        }
                        if (bean.getResult().getPanduan() != null && bean.getResult().getPanduan().size() > 0) {
                            for (int i = 0; i < bean.getResult().getPanduan().size(); i++) {
                                rids.add(rid);
                                ids.add(bean.getResult().getPanduan().get(i));
                            }
                        }
                        if (bean.getResult().getJianda() != null && bean.getResult().getJianda().size() > 0) {
                            for (int i = 0; i < bean.getResult().getJianda().size(); i++) {
                                rids.add(rid);
                                ids.add(bean.getResult().getJianda().get(i));
                            }
                        }
                        // The casts hold because rids and ids are ArrayList fields and Gson fills
                        // List fields with ArrayList by default. A null category list is stored as
                        // null under its key.
                        bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                        bundle.putStringArrayList("danxuan", (ArrayList<String>) bean.getResult().getDanxuan());
                        bundle.putStringArrayList("duoxuan", (ArrayList<String>) bean.getResult().getDuoxuan());
                        bundle.putStringArrayList("panduan", (ArrayList<String>) bean.getResult().getPanduan());
                        bundle.putStringArrayList("jianda", (ArrayList<String>) bean.getResult().getJianda());
                        bundle.putStringArrayList("ids", (ArrayList<String>) ids);
                        // type 6 goes to ChaKanJieXiActivity together with the four category lists
                        // and the combined rids and ids.
                        bundle.putInt("type", 6);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(QuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent1 = new Intent(QuestionsActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        ToastUtil.showToast(QuestionsActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                promptDialog.dismissImmediately();
                ToastUtil.showToast(QuestionsActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * Here the server sends the combined ids list itself, so only rids is rebuilt, with one copy
     * of result.rid per id so both lists keep the same length. Example: 3 ids with rid 2 give rids
     * ["2","2","2"].
     */
    private void lookJieXi(String rid, String kid) {
        promptDialog.showLoading("努力加载中", false);
        Call<ResponseBody> call = RetrofitServer.requestSerives.jiexiAllId(UserInfo.getToken(this), rid, kid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing so the prompt closes whichever branch follows.
                promptDialog.dismissImmediately();
                try {
                    String s = response.body().string();
                    Log.d("hao", "练习记录-查看解析==" + s);
                    LianXiJiLuAllIdBean bean = new Gson().fromJson(s, LianXiJiLuAllIdBean.class);
                    if (bean.getStatus() == 1) {
                        Intent intent = new Intent(QuestionsActivity.this, ChaKanJieXiActivity.class);
                        Bundle bundle = new Bundle();
                        rids.clear();
                        for (int i = 0; i < bean.getResult().getIds().size(); i++) {
                            rids.add(bean.getResult().getRid() + "");
                        }
                        bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                        bundle.putStringArrayList("danxuan", (ArrayList<String>) bean.getResult().getDanxuan());
                        bundle.putStringArrayList("duoxuan", (ArrayList<String>) bean.getResult().getDuoxuan());
                        bundle.putStringArrayList("panduan", (ArrayList<String>) bean.getResult().getPanduan());
                        bundle.putStringArrayList("jianda", (ArrayList<String>) bean.getResult().getJianda());
                        bundle.putStringArrayList("ids", (ArrayList<String>) bean.getResult().getIds());
                        bundle.putInt("type", 6);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(QuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent1 = new Intent(QuestionsActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        ToastUtil.showToast(QuestionsActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                promptDialog.dismissImmediately();
                ToastUtil.showToast(QuestionsActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    //往年真题
    private void getZhenti(Map<String, Integer> map) {
        // Same flow as the mode-2 loader, but the page is sent as the map's p key and the page ==
        // 1 check reads the field.
        Call<ResponseBody> call = RetrofitServer.requestSerives.zhenti(UserInfo.getToken(this), map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    ZhenTiBean bean = new Gson().fromJson(s, ZhenTiBean.class);
                    if (bean.getStatus() == 1) {
                        // Page 1 replaces moreZhenti. A fresh load builds a new ZhenTiAdapter; a
                        // load-more appends to moreZhenti and notifies zhentiAdapter.
                        if (page == 1) {
                            moreZhenti = bean.getResult().getZhenti();
                        }
                        if (bean.getResult().getZhenti() != null && bean.getResult().getZhenti().size() > 0) {
                            questionRecycler.setVisibility(View.VISIBLE);
                            if (!isLoad) {
                                moreZhenti = bean.getResult().getZhenti();
                                zhentiAdapter = new ZhenTiAdapter(QuestionsActivity.this, moreZhenti);
                                questionRecycler.setAdapter(zhentiAdapter);
                            } else {
                                moreZhenti.addAll(bean.getResult().getZhenti());
                                zhentiAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (isLoad) {
                                ToastUtil.showToast(QuestionsActivity.this, "--- 没有更多啦 ---");
                            } else {
                                questionRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(QuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(QuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(QuestionsActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            // A failed load-more asks the same page again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isLoad) page--;
                ToastUtil.showToast(QuestionsActivity.this, "请求失败，请稍后重试");
            }
        });
    }


    //检查能否购买，可以则弹出购买框，否则提示完善或审核资料
    private void getData(int id, String class_name, String price) {
        // The check sends the token with 0 and 0; id, class_name and price are only carried
        // through to buyDialogToast.
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanDindan(UserInfo.getToken(this), 0, 0);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    // Status 1 lets the quantity dialog open with the tapped row's id, name and
                    // price.
                    if (object.getInt("status") == 1) {
                        buyDialogToast(id, class_name, price);
                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(QuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(QuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // For other statuses is_tian decides. 0 opens the dialog leading to
                        // PerfectInformationActivity and 1 shows the under-review toast. Any other
                        // value shows nothing, and a missing key throws into the catch below.
                        if (object.getInt("is_tian") == 0) {
                            perfectDataDialog();
                        } else if (object.getInt("is_tian") == 1) {
                            ToastUtil.showToast(QuestionsActivity.this, "资料正在审核中，请稍后再试");
                        }
                    }
                } catch (Exception e) {
                    // Errors here are only logged, and onFailure below does nothing, so neither
                    // case changes the screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Two-button dialog: cancel just closes it, and the other button opens
     * PerfectInformationActivity with type 2 and then closes it.
     */
    private void perfectDataDialog() {
        final PerfectDataDialog dialog = new PerfectDataDialog(this);
        dialog.show();

        dialog.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.tvPerfectData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionsActivity.this, PerfectInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }


    //获取科目分类
    private void getFenlei() {
        // Fills result for the popup. Until this succeeds, result stays null and setPopuKemu hands
        // null to the adapter.
        Call<ResponseBody> call = RetrofitServer.requestSerives.kemuFenlei(UserInfo.getToken(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    KemuFenLeibean bean = new Gson().fromJson(s, KemuFenLeibean.class);
                    if (bean.getStatus() == 1) {
                        result = bean.getResult();
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(QuestionsActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(QuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(QuestionsActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors and network failures leave result as it was and show the user
                    // nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * title_back closes the activity. all_kemu builds a new popup view and window on every tap.
     */
    @OnClick({R.id.title_back, R.id.all_kemu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.all_kemu:
                if (!kemuShown) {
                    // Swaps the arrow to its up image; the dismiss listener in moreKemu restores
                    // the down image.
                    kemuPic.setImageResource(R.drawable.shaixuan_up);
                }
                View view1 = LayoutInflater.from(this).inflate(R.layout.kemu_pop, null);
                // The list is bound by setPopuKemu before moreKemu creates and shows the window.
                setPopuKemu(view1);
                moreKemu(view1);
        }
    }

    private void moreKemu(View pupView) {
        // Kept in mPopupWindow so that a selection in setPopuKemu can dismiss it.
        mPopupWindow = new BackgroundDarkPopupWindow(pupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部，PopupWindow消失
        mPopupWindow.setFocusable(true);
        // A non-null background together with focusable lets a touch outside the window or the
        // back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setDarkStyle(-1);
        //透明背景类似背景颜色
        mPopupWindow.setDarkColor(Color.parseColor("#00000000"));
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkBelow(allKemu);
        // Drops down from allKemu, 1 px lower, at full width and content height.
        mPopupWindow.showAsDropDown(allKemu, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether it comes from a selection or an outside touch.
                kemuShown = false;
                kemuPic.setImageResource(R.drawable.shaixuan_down);
            }
        });
    }


    //科目选择popuwindow
    private void setPopuKemu(View pupView) {
        // Binds result to the popup's RecyclerView. A selection restarts the current mode from
        // page 1 with the chosen id as cid.
        RecyclerView kemuRecycler = pupView.findViewById(R.id.kemu_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        kemuRecycler.setLayoutManager(linearLayoutManager);
        final QuestionKemuAdapter adapter = new QuestionKemuAdapter(this, result);
        kemuRecycler.setAdapter(adapter);
        adapter.selectkemu(new InterKemu() {
            @Override
            public void onSelectKemuItem(int position) {
                isLoad = false;
                page = 1;
                kemuMenuName.setText(result.get(position).getClass_name());
                // Example: an entry with id "7" sets cid 7 and adds cid=7 to the map. An entry
                // with id "0" sets cid 0, so the key is left out and the request has no filter.
                cid = Integer.parseInt(result.get(position).getId());
                // Each request uses the literal page 1, which matches the field just reset, so a
                // later load-more continues from page 2.
                switch (type) {
                    case 1:
                        Map<String, Integer> map = new HashMap<>();
                        if (cid != 0) {
                            map.put("cid", cid);
                        }
                        map.put("p", 1);
                        getQuestions(map);
                        break;
                    case 2:
                        Map<String, Integer> map1 = new HashMap<>();
                        if (cid != 0) {
                            map1.put("cid", cid);
                        }
                        lianxiJilu(map1, 1);
                        break;
                    case 3:
                        Map<String, Integer> maps = new HashMap<>();
                        if (cid != 0) {
                            maps.put("cid", cid);
                        }
                        maps.put("p", 1);
                        getZhenti(maps);
                        break;
                }
                // Closing the window also fires its dismiss listener, which resets the arrow.
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The cid parameter shadows the field, so the order carries the tapped paid row's id, not the
     * filter id.
     */
    private void buyDialogToast(final int cid, String title, String price) {
        num = 1;
        final BuyVideoDialog dialog = new BuyVideoDialog(this);
        dialog.show();
        // Only dialogQiyePrice shows a price; the image, dialogGerenPrice and tvGeren are hidden.
        dialog.dialogPic.setVisibility(View.GONE);
        dialog.dialogTitle.setText(title);
        dialog.dialogQiyePrice.setText("¥" + price);

        dialog.dialogGerenPrice.setVisibility(View.GONE);
        dialog.tvGeren.setVisibility(View.GONE);
        dialog.dialogJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1, so pressing it at 1 leaves 1; plus has no upper bound.
                if (num > 1) {
                    num = num - 1;
                }
                dialog.dialogNum.setText(num + "");
            }
        });
        dialog.dialogJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = num + 1;
                dialog.dialogNum.setText(num + "");
            }
        });

        dialog.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.tvGotoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionsActivity.this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cid", cid);
                // The quantity is read back from dialogNum's text, which both buttons set from
                // num.
                bundle.putInt("num", Integer.valueOf(dialog.dialogNum.getText().toString()));
                // type 1 goes to ConfirmOrderActivity along with cid and num.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it with a
     * dialog bound to the newest one.
     */
    public static PromptDialog promptDialog;

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
