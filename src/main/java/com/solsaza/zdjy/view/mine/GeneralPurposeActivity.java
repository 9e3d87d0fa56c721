/*
 * Shows one of three personal list screens chosen by the launching intent's "type" extra: question
 * banks (1), courses (2) or orders (3), each with its own tabs, and the "select" extra picks the
 * start tab. Each list fetch sends the stored token and a page number through Retrofit and parses
 * the JSON body with Gson. It then either gives the RecyclerView a new adapter or appends to the
 * adapter's backing list, steered by the shared fields page, isLoad, select and isfree. Tab
 * listeners, the refresh/load-more handler and EventBus messages set or move those fields before
 * calling the same fetch methods. The third question-bank tab swaps the list for counts of wrong
 * questions in three kinds, filtered by a subject picked from a drop-down popup. Its buttons open
 * the answer or explanation screen with the matching id lists.
 */
package com.solsaza.zdjy.view.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.mine.bought.MineCourseAdapter;
import com.solsaza.zdjy.adapter.mine.bought.MineTikuAdapter;
import com.solsaza.zdjy.adapter.mine.bought.OrderQuestionAdapter;
import com.solsaza.zdjy.adapter.mine.bought.OrderUnpaidAdapter;
import com.solsaza.zdjy.adapter.mine.bought.OrderVideoAdapter;
import com.solsaza.zdjy.adapter.question.QuestionKemuAdapter;
import com.solsaza.zdjy.bean.mine.BoughtTiKuBean;
import com.solsaza.zdjy.bean.mine.BoughtVideoBean;
import com.solsaza.zdjy.bean.mine.MineCourseBean;
import com.solsaza.zdjy.bean.mine.MyQuestionBean;
import com.solsaza.zdjy.bean.mine.WeiFuKuanBean;
import com.solsaza.zdjy.bean.question.CuoTiBenBean;
import com.solsaza.zdjy.bean.question.KemuFenLeibean;
import com.solsaza.zdjy.network.InterKemu;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.question.AnswerActivity;
import com.solsaza.zdjy.view.question.ChaKanJieXiActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通用的 我的页面
 */


public class GeneralPurposeActivity extends AppCompatActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Header row that opens the subject popup; it is also the anchor the popup drops down from.
     */
    @BindView(R.id.all_kemu)
    RelativeLayout allKemu;
    /**
     * Shows the class_name of the subject last picked in the popup.
     */
    @BindView(R.id.kemu_menu_name)
    TextView kemuMenuName;
    /**
     * Arrow icon: set to shaixuan_up when the popup opens and back to shaixuan_down by the popup's
     * dismiss listener.
     */
    @BindView(R.id.kemu_pic)
    ImageView kemuPic;
    /**
     * Filter row shown only on the third question-bank tab and hidden again when either of the
     * first two tabs is chosen.
     */
    @BindView(R.id.shaixuan)
    RelativeLayout shaixuan;
    /**
     * Panel with the three wrong-question counts and their buttons; on the third question-bank tab
     * it replaces the RecyclerView.
     */
    @BindView(R.id.mine_error_question)
    LinearLayout mineErrorQuestion;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.general_recycler)
    RecyclerView generalRecycler;
    /**
     * Wraps the list; onCreate attaches MyRefresh to it for both pull-down refresh and pull-up
     * load-more.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //tab
    String[] tikuTabs = {"购买的题库", "免费的题库", "我的错题"};
    /**
     * Course tab titles; tab 0 requests with isfree 1 and tab 1 with isfree 0.
     */
    String[] keChengTabs = {"免费视频", "收费视频"};
    /**
     * Order tab titles; positions 0, 1 and 2 map to getBuyVideo, getBuyTiku and getWeiFukuanOrder.
     */
    String[] orderTabs = {"购买过的视频", "购买过的题库", "未付款订单"};


    /**
     * Read once from the intent extras; without extras it stays 0, so no tabs are added and both
     * refresh handlers match no case.
     */
    int type;//1--我的题库  2--我的课程 3--我的订单
    /**
     * Index of the current tab, starting from the "select" extra and rewritten by each tab
     * listener; onRefresh, onLoadMore and onResume branch on it together with type.
     */
    int select;//tablayout选择
    private MineTikuAdapter mineTikuAdapter;
    /**
     * Backing lists of the current adapters. A first-page response replaces the list and a
     * load-more appends into it, so the adapter built over it shows the new rows after
     * notifyDataSetChanged.
     */
    private List<MyQuestionBean.ResultBean> moreQuestion;
    private List<MineCourseBean.ResultBean> moreCourse;
    /**
     * Page counter used only by MyRefresh. It starts at 1, is reset to 1 on refresh, on tab switch and
     * when a deletion reloads the list, and raised before each load-more request. The fetch methods
     * take the page as a parameter and set this field back only when that load-more fails.
     */
    int page = 1;
    /**
     * Flag sent with question-bank and course requests. Course tab 0 sets 1 and tab 1 sets 0;
     * question-bank tab 0 sets 0 and tab 1 sets 1. urlEventBus reuses the last value set.
     */
    int isfree;
    /**
     * Subject list from getFenlei; setPopuKemu builds its adapter over it, and it stays null until
     * that request succeeds with status 1.
     */
    private List<KemuFenLeibean.ResultBean> result;
    private MineCourseAdapter mineCourseAdapter;
    private OrderVideoAdapter videoAdapter;
    private List<BoughtVideoBean.ResultBean> moreVideo;
    private List<BoughtTiKuBean.ResultBean> moreTiku;
    private OrderQuestionAdapter questionAdapter;
    private List<WeiFuKuanBean.ResultBean> moreWeiFu;
    private OrderUnpaidAdapter orderUnpaidAdapter;
    /**
     * True after a load-more, false after a refresh, tab switch or deletion reload. The callbacks
     * read it when the response arrives, choosing between a new adapter and appending, and between
     * hiding an empty list and a no-more toast.
     */
    boolean isLoad;

    //我的题库页面--------
    private BackgroundDarkPopupWindow mPopupWindow;
    /**
     * Selected subject id, 0 until a subject is picked in the popup. onResume and onRefresh send
     * it as "cid" only when non-zero; switching to the third tab queries without it.
     */
    int cid;
    /**
     * Read before the popup opens to decide whether to flip the arrow up; the dismiss listener
     * sets it back to false.
     */
    boolean kemuShown;
    //各种题型
    private CuoTiBenBean.ResultBean cuotiresult;
    /**
     * Per-kind beans stored by getCuoti; their getIds lists feed the id lists that onViewClicked
     * passes on. They are null until getCuoti first stores them.
     */
    private CuoTiBenBean.ResultBean.DanxuanBean danxuan;
    private CuoTiBenBean.ResultBean.DuoxuanBean duoxuan;
    private CuoTiBenBean.ResultBean.PanduanBean panduan;
    /**
     * Counts from the last successful getCuoti; while a count is 0, its two buttons show a toast
     * instead of opening a screen.
     */
    int dannum;
    int duonum;
    int pannum;
    /**
     * Labels for the three counts, rewritten by getCuoti.
     */
    @BindView(R.id.danxuan_num)
    TextView danxuanNum;
    @BindView(R.id.duoxuan_num)
    TextView duoxuanNum;
    @BindView(R.id.panduan_num)
    TextView panduanNum;


    /**
     * Scratch list of question ids refilled on each button press; it is created as an ArrayList,
     * which the casts for putStringArrayList in onViewClicked rely on.
     */
    private List<String> ids = new ArrayList<>();

    /**
     * Views must be bound before the title and tabs are set, and EventBus is registered here so
     * that urlEventBus can receive messages while the activity lives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_purpose);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Sets up RetrofitServer.requestSerives, which every fetch method reads; the tab builders
        // below start requests at once, so this has to run before them.
        RetrofitServer.initRetrofit();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        generalRecycler.setLayoutManager(mLinearLayoutManager);


        // Missing extras leave type and select at 0; a missing key inside a present bundle also
        // reads as 0 through getInt.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            select = bundle.getInt("select");
        }
        // Each branch sets the title and builds the tabs; building the tabs also sends the first
        // page request for the start tab.
        if (type == 1) {
            titleName.setText("我的题库");
            addTiKuTablayout();
        } else if (type == 2) {
            titleName.setText("我的课程");
            addKeChengTablayout();
        } else if (type == 3) {
            titleName.setText("我的订单");
            addOrderTablayout();
        }
        // Two MyRefresh objects are attached, but the class holds no state of its own: both read
        // and write the activity's page, isLoad, select and isfree.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());

    }

    /**
     * Runs on the main thread. 'delOk' reloads the first page of unpaid orders and 'delVedioOk'
     * the first course page for the current isfree, each with isLoad cleared and page back at 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void urlEventBus(String msg) {
        if (msg.equals("delOk")) {
            isLoad = false;
            page = 1;
            getWeiFukuanOrder(1);
        } else if (msg.equals("delVedioOk")) {
            isLoad = false;
            page = 1;
            // Both branches make the same call, so the course list reloads with whatever isfree
            // the current course tab last set.
            if (isfree == 1) {
                getMyCourse(isfree, 1);
            } else if (isfree == 0) {
                getMyCourse(isfree, 1);
            }
        }
    }


    /**
     * 我的订单addOrderTablayout
     */
    private void addOrderTablayout() {
        // Adds one tab per title, inflates the shared tab_item layout into it and writes the title
        // into its tv_txt view.
        for (int i = 0; i < orderTabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_txt);
                textView.setText(orderTabs[i]);
            }
        }
        // The start tab is selected before the listener below is added, so this selection triggers
        // no callback; that is why the first request is made directly.
        tabLayout.getTabAt(select).select();

        // The first page requested is the start tab's: bought videos, bought question banks or
        // unpaid orders.
        if (select == 0) {
            getBuyVideo(1);
        } else if (select == 1) {
            getBuyTiku(1);
        } else {
            getWeiFukuanOrder(1);
        }
        // Each switch resets page to 1 and clears isLoad, so the chosen fetch replaces the list
        // with a fresh adapter instead of appending.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int postion = tab.getPosition();
                page = 1;
                isLoad = false;
                switch (postion) {
                    case 0:
                        select = 0;
                        getBuyVideo(1);
                        break;
                    case 1:
                        select = 1;
                        getBuyTiku(1);
                        break;
                    case 2:
                        select = 2;
                        getWeiFukuanOrder(1);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    //未付款订单
    private void getWeiFukuanOrder(final int page) {
        String token = UserInfo.getToken(this);
        // The parameter page shadows the field of the same name; inside the callbacks the field is
        // reached as GeneralPurposeActivity.this.page.
        Call<ResponseBody> call = RetrofitServer.requestSerives.weifukuanOrder(token, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response without a body, which Retrofit gives for a non-2xx status, counts as
                // a failure. For a load-more (page > 1) the field steps back one: a failed request
                // for page 3 sets it to 2, so the next pull asks for 3 again.
                if (response.body() == null) {
                    if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                    ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    // string() reads the whole body once; the text is logged and then parsed by
                    // Gson.
                    String string = response.body().string();
                    Log.d("hao", "未付款订单==" + string);
                    WeiFuKuanBean weiFuKuanBean = new Gson().fromJson(string, WeiFuKuanBean.class);


                    // Status 1 is success, -99 sends the user to LoginActivity, and any other
                    // status shows the server's msg in a toast.
                    if (weiFuKuanBean.getStatus() == 1) {
                        //缓存数据
                        if (page == 1) {
                            // On the first page the backing list is replaced even when the result
                            // is empty or null, so rows from an earlier load are dropped.
                            moreWeiFu = weiFuKuanBean.getResult();
                        }

                        // Non-empty page: without isLoad the rows get a new adapter (first page of
                        // 10 rows shows 10); with isLoad they are appended to the list the current
                        // adapter holds and it is told to redraw (10 + 10 shows 20).
                        if (weiFuKuanBean.getResult() != null && weiFuKuanBean.getResult().size() > 0) {
                            generalRecycler.setVisibility(View.VISIBLE);
                            if (!isLoad) {
                                moreWeiFu = weiFuKuanBean.getResult();
                                orderUnpaidAdapter = new OrderUnpaidAdapter(GeneralPurposeActivity.this, moreWeiFu);
                                generalRecycler.setAdapter(orderUnpaidAdapter);
                            } else {
                                moreWeiFu.addAll(weiFuKuanBean.getResult());
                                orderUnpaidAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Empty page: during a load-more it only means the end was reached, so
                            // the rows stay and a toast says so; otherwise the empty list is
                            // hidden.
                            if (isLoad) {
                                ToastUtil.showToast(GeneralPurposeActivity.this, "--- 没有更多啦 ---");
                            } else {
                                generalRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (weiFuKuanBean.getStatus() == -99) {
                        ToastUtil.showToast(GeneralPurposeActivity.this, "账号已在其他设备登录!");
                        // LoginActivity opens on top of this screen; this activity is not
                        // finished.
                        Intent intent = new Intent(GeneralPurposeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GeneralPurposeActivity.this, weiFuKuanBean.getMsg());
                    }
                } catch (IOException e) {
                    // An IOException while reading the body is only printed; the list and the page
                    // field stay as they were.
                    e.printStackTrace();
                }
            }

            // A transport failure leaves the list and the flags untouched, sets a failed load-more's
            // page back and says so.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    //订单 购买过的题库
    private void getBuyTiku(final int page) {
        // Same flow as getWeiFukuanOrder for bought question banks, with OrderQuestionAdapter over
        // moreTiku, including the step-back of page after a failed load-more.
        String token = UserInfo.getToken(this);
        Call<ResponseBody> call = RetrofitServer.requestSerives.boughtTiku(token, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                    ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    String string = response.body().string();
                    Log.d("hao", "购买过的题库==" + string);
                    BoughtTiKuBean boughtTiKuBean = new Gson().fromJson(string, BoughtTiKuBean.class);

                    if (boughtTiKuBean.getStatus() == 1) {
                        //缓存数据
                        if (page == 1) {
                            moreTiku = boughtTiKuBean.getResult();
                        }

                        if (boughtTiKuBean.getResult() != null && boughtTiKuBean.getResult().size() > 0) {
                            generalRecycler.setVisibility(View.VISIBLE);
                            if (!isLoad) {
                                moreTiku = boughtTiKuBean.getResult();
                                questionAdapter = new OrderQuestionAdapter(GeneralPurposeActivity.this, moreTiku);
                                generalRecycler.setAdapter(questionAdapter);
                            } else {
                                moreTiku.addAll(boughtTiKuBean.getResult());
                                questionAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (isLoad) {
                                ToastUtil.showToast(GeneralPurposeActivity.this, "--- 没有更多啦 ---");
                            } else {
                                generalRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (boughtTiKuBean.getStatus() == -99) {
                        ToastUtil.showToast(GeneralPurposeActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(GeneralPurposeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GeneralPurposeActivity.this, boughtTiKuBean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Same step-back as for a body-less response; the list and isLoad are left as they
                // were.
                if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    //订单 购买过的视频
    private void getBuyVideo(final int page) {
        // Same flow again for bought videos over moreVideo with OrderVideoAdapter; this one parses
        // the body without logging it.
        String token = UserInfo.getToken(this);
        Call<ResponseBody> call = RetrofitServer.requestSerives.boughtVideo(token, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                    ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    BoughtVideoBean boughtVideoBean = new Gson().fromJson(response.body().string(), BoughtVideoBean.class);

                    if (boughtVideoBean.getStatus() == 1) {
                        //缓存数据
                        if (page == 1) {
                            moreVideo = boughtVideoBean.getResult();
                        }

                        if (boughtVideoBean.getResult() != null && boughtVideoBean.getResult().size() > 0) {
                            generalRecycler.setVisibility(View.VISIBLE);
                            if (!isLoad) {
                                moreVideo = boughtVideoBean.getResult();
                                videoAdapter = new OrderVideoAdapter(GeneralPurposeActivity.this, moreVideo);
                                generalRecycler.setAdapter(videoAdapter);
                            } else {
                                moreVideo.addAll(boughtVideoBean.getResult());
                                videoAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (isLoad) {
                                ToastUtil.showToast(GeneralPurposeActivity.this, "--- 没有更多啦 ---");
                            } else {
                                generalRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (boughtVideoBean.getStatus() == -99) {
                        ToastUtil.showToast(GeneralPurposeActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(GeneralPurposeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GeneralPurposeActivity.this, boughtVideoBean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * 我的课程addKeChengTablayout
     */
    private void addKeChengTablayout() {
        // Tabs are built as in addOrderTablayout, but no tab is selected from select here; the
        // request below follows select alone.
        for (int i = 0; i < keChengTabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_txt);
                textView.setText(keChengTabs[i]);
            }
        }
        // select 0 maps to isfree 1 and select 1 to isfree 0; any other start value sends no
        // request and leaves isfree at its previous value.
        if (select == 0) {
            isfree = 1;
            getMyCourse(isfree, 1);
        } else if (select == 1) {
            isfree = 0;
            getMyCourse(isfree, 1);
        }
        // The listener is added after the first request, so only later switches go through it;
        // each one resets page and isLoad and sets isfree with the same mapping as above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                page = 1;
                isLoad = false;
                if (position == 0) {
                    select = 0;
                    isfree = 1;
                    getMyCourse(isfree, 1);
                } else if (position == 1) {
                    select = 1;
                    isfree = 0;
                    getMyCourse(isfree, 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //我的课程
    private void getMyCourse(final int isfree, final int page) {
        // isfree and page are parameters that shadow the fields; the isfree passed in also goes to
        // MineCourseAdapter, so the adapter keeps the flag of the request that built it.
        String token = UserInfo.getToken(this);
        Call<ResponseBody> call = RetrofitServer.requestSerives.myCourse(token, isfree, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                    ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    // Same status handling and replace-or-append rules as the order fetches, over
                    // moreCourse.
                    MineCourseBean mineCourseBean = new Gson().fromJson(response.body().string(), MineCourseBean.class);
                    if (mineCourseBean.getStatus() == 1) {
                        //缓存数据
                        if (page == 1) {
                            moreCourse = mineCourseBean.getResult();
                        }

                        if (mineCourseBean.getResult() != null && mineCourseBean.getResult().size() > 0) {
                            generalRecycler.setVisibility(View.VISIBLE);
                            if (!isLoad) {
                                moreCourse = mineCourseBean.getResult();
                                mineCourseAdapter = new MineCourseAdapter(GeneralPurposeActivity.this, moreCourse, isfree);
                                generalRecycler.setAdapter(mineCourseAdapter);
                            } else {
                                moreCourse.addAll(mineCourseBean.getResult());
                                mineCourseAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (isLoad) {
                                ToastUtil.showToast(GeneralPurposeActivity.this, "--- 没有更多啦 ---");
                            } else {
                                generalRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (mineCourseBean.getStatus() == -99) {
                        ToastUtil.showToast(GeneralPurposeActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(GeneralPurposeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GeneralPurposeActivity.this, mineCourseBean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * 我的題庫addTiKuTablayout
     */
    private void addTiKuTablayout() {
        // The first page is requested before the tabs exist, with isfree 0 and page 1 whatever
        // select is; the isfree field is not set here and keeps its initial 0.
        getMyQuestion(0, 1);
        for (int i = 0; i < tikuTabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_txt);
                textView.setText(tikuTabs[i]);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int positon = tab.getPosition();
                page = 1;
                isLoad = false;
                switch (positon) {
                    // The first two tabs hide the filter row and the wrong-question panel and show
                    // the list again before requesting their first page.
                    case 0:
                        shaixuan.setVisibility(View.GONE);
                        mineErrorQuestion.setVisibility(View.GONE);
                        generalRecycler.setVisibility(View.VISIBLE);
                        select = 0;
                        isfree = 0;
                        getMyQuestion(isfree, 1);
                        break;
                    case 1:
                        shaixuan.setVisibility(View.GONE);
                        mineErrorQuestion.setVisibility(View.GONE);
                        generalRecycler.setVisibility(View.VISIBLE);
                        select = 1;
                        isfree = 1;
                        getMyQuestion(isfree, 1);
                        break;
                    // The third tab shows the panel instead of the list, requests counts with an
                    // empty map (no subject filter) and reloads the subject list for the popup.
                    // page and isLoad were reset above, but this tab has no pages.
                    case 2:
                        select = 2;
                        shaixuan.setVisibility(View.VISIBLE);
                        mineErrorQuestion.setVisibility(View.VISIBLE);
                        generalRecycler.setVisibility(View.GONE);
                        Map<String, Integer> map = new HashMap<>();
                        getCuoti(map);
                        getFenlei();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //我的题库
    private void getMyQuestion(final int isfree, final int page) {
        // Same flow as getMyCourse over moreQuestion with MineTikuAdapter, which also receives the
        // isfree of the request.
        String token = UserInfo.getToken(this);
        Call<ResponseBody> call = RetrofitServer.requestSerives.myQuestion(token, isfree, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                    ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    String string = response.body().string();
                    Log.d("hao", "我的题库==" + string);
                    MyQuestionBean myQuestionBean = new Gson().fromJson(string, MyQuestionBean.class);
                    if (myQuestionBean.getStatus() == 1) {
                        //缓存数据
                        if (page == 1) {
                            moreQuestion = myQuestionBean.getResult();
                        }

                        if (myQuestionBean.getResult() != null && myQuestionBean.getResult().size() > 0) {
                            generalRecycler.setVisibility(View.VISIBLE);
                            if (!isLoad) {
                                moreQuestion = myQuestionBean.getResult();
                                mineTikuAdapter = new MineTikuAdapter(GeneralPurposeActivity.this, moreQuestion, isfree);
                                generalRecycler.setAdapter(mineTikuAdapter);
                            } else {
                                moreQuestion.addAll(myQuestionBean.getResult());
                                mineTikuAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (isLoad){
                                ToastUtil.showToast(GeneralPurposeActivity.this, "--- 没有更多啦 ---");
                            }else {
                                generalRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (myQuestionBean.getStatus() == -99) {
                        ToastUtil.showToast(GeneralPurposeActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(GeneralPurposeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GeneralPurposeActivity.this, myQuestionBean.getMsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (page > 1) GeneralPurposeActivity.this.page = page - 1;
                ToastUtil.showToast(GeneralPurposeActivity.this, "请求失败，请稍后重试");
            }
        });
    }


    /**
     * One handler for back, the subject popup and six buttons: for each of the three question
     * kinds, one button answers the wrong questions again and one shows their explanations. A case
     * that builds intent has it started once after the switch.
     */
    @OnClick({R.id.title_back, R.id.all_kemu, R.id.danxuan_renew_zuoti, R.id.danxuan_look_jiexi,
            R.id.duoxuan_renew_zuoti, R.id.duoxuan_look_jiexi, R.id.panduan_renew_zuoti, R.id.panduan_look_jiexi})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.all_kemu:
                //点击切換科目
                if (!kemuShown) {
                    kemuPic.setImageResource(R.drawable.shaixuan_up);
                }
                // A new popup view and window are built on every click. setPopuKemu runs first,
                // but its selection callback dismisses mPopupWindow only later, on a tap, by which
                // time moreKemu below has assigned it.
                View popupView = LayoutInflater.from(this).inflate(R.layout.kemu_pop, null);
                setPopuKemu(popupView);
                moreKemu(popupView);
                break;

            //单选 重新做题
            case R.id.danxuan_renew_zuoti:
                // The re-answer buttons refill ids, rids and kids from the same entries, index by
                // index, so the lists line up: entry i gives one tid, rid and kid. They are
                // cleared first because the fields are reused between clicks.
                if (dannum != 0) {
                    ids.clear();
                    rids.clear();
                    kids.clear();
                    intent = new Intent(GeneralPurposeActivity.this, AnswerActivity.class);
                    for (int i = 0; i < danxuan.getIds().size(); i++) {
                        ids.add(danxuan.getIds().get(i).getId().getTid());
                        rids.add(danxuan.getIds().get(i).getRid());
                        kids.add(danxuan.getIds().get(i).getId().getKid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);//错题用的rids
                    bundle.putStringArrayList("kids", (ArrayList<String>) kids);//错题用的kids
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);//传到答题,装载所需数量的题
                    // type tells the next screen the question kind: 2 for danxuan here, 3 for
                    // duoxuan and 4 for panduan below, the same on the answer and explanation
                    // paths.
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(this, "暂无错题");
                }
                break;
            //单选 查看解析
            case R.id.danxuan_look_jiexi:
                // The explanation path fills only ids and rids; kids is neither cleared nor sent,
                // so ChaKanJieXiActivity gets no "kids" key.
                if (dannum != 0) {
                    intent = new Intent(GeneralPurposeActivity.this, ChaKanJieXiActivity.class);
                    ids.clear();
                    rids.clear();
                    for (int i = 0; i < danxuan.getIds().size(); i++) {
                        ids.add(danxuan.getIds().get(i).getId().getTid());
                        rids.add(danxuan.getIds().get(i).getRid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);//错题用的rids
                    bundle.putInt("type", 2);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);//传到解析,装载所需数量的题
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(this, "暂无错题");
                }
                break;
            //多选 重新做题
            case R.id.duoxuan_renew_zuoti:
                // Same as the danxuan re-answer case, over the duoxuan bean and with type 3.
                if (duonum != 0) {
                    ids.clear();
                    rids.clear();
                    kids.clear();
                    intent = new Intent(GeneralPurposeActivity.this, AnswerActivity.class);
                    for (int i = 0; i < duoxuan.getIds().size(); i++) {
                        ids.add(duoxuan.getIds().get(i).getId().getTid());
                        rids.add(duoxuan.getIds().get(i).getRid());
                        kids.add(duoxuan.getIds().get(i).getId().getKid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);//错题用的rids
                    bundle.putStringArrayList("kids", (ArrayList<String>) kids);//错题用的kids
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);//传到答题,装载所需数量的题
                    bundle.putInt("type", 3);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(this, "暂无错题");
                }
                break;
            //多选 查看解析
            case R.id.duoxuan_look_jiexi:
                // Explanation path for duoxuan: ids and rids only, type 3.
                if (duonum != 0) {
                    intent = new Intent(GeneralPurposeActivity.this, ChaKanJieXiActivity.class);
                    ids.clear();
                    rids.clear();
                    for (int i = 0; i < duoxuan.getIds().size(); i++) {
                        ids.add(duoxuan.getIds().get(i).getId().getTid());
                        rids.add(duoxuan.getIds().get(i).getRid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);//错题用的rids
                    bundle.putInt("type", 3);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);//传到解析,装载所需数量的题
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(this, "暂无错题");
                }
                break;
            //判断 重新做题
            case R.id.panduan_renew_zuoti:
                // Re-answer path for panduan with all three id lists and type 4.
                if (pannum != 0) {
                    ids.clear();
                    rids.clear();
                    kids.clear();
                    intent = new Intent(GeneralPurposeActivity.this, AnswerActivity.class);
                    for (int i = 0; i < panduan.getIds().size(); i++) {
                        ids.add(panduan.getIds().get(i).getId().getTid());
                        rids.add(panduan.getIds().get(i).getRid());
                        kids.add(panduan.getIds().get(i).getId().getKid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);//错题用的rids
                    bundle.putStringArrayList("kids", (ArrayList<String>) kids);//错题用的kids
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);//传到答题,装载所需数量的题
                    bundle.putInt("type", 4);
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(this, "暂无错题");
                }
                break;
            //判断 查看解析
            case R.id.panduan_look_jiexi:
                // Explanation path for panduan: ids and rids only, type 4.
                if (pannum != 0) {
                    intent = new Intent(GeneralPurposeActivity.this, ChaKanJieXiActivity.class);
                    ids.clear();
                    rids.clear();
                    for (int i = 0; i < panduan.getIds().size(); i++) {
                        ids.add(panduan.getIds().get(i).getId().getTid());
                        rids.add(panduan.getIds().get(i).getRid());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("rids", (ArrayList<String>) rids);//错题用的rids
                    bundle.putInt("type", 4);
                    bundle.putStringArrayList("ids", (ArrayList<String>) ids);//传到解析,装载所需数量的题
                    intent.putExtras(bundle);
                } else {
                    ToastUtil.showToast(this, "暂无错题");
                }
                break;
        }
        // Back, the subject row and presses with a zero count leave intent null, so nothing is
        // started for them.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Scratch lists filled alongside ids in onViewClicked; they are created as ArrayList, which
     * the casts to ArrayList<String> there rely on.
     */
    List<String> rids = new ArrayList<>();
    List<String> kids = new ArrayList<>();

    /**
     * Fills the popup's list with the subject list from getFenlei. Picking a row shows its
     * class_name, parses its id into cid (a non-numeric id would throw NumberFormatException),
     * requests counts filtered by that cid and closes the popup, which resets the arrow through
     * the dismiss listener.
     */
    private void setPopuKemu(View pupView) {
        RecyclerView kemuRecycler = pupView.findViewById(R.id.kemu_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        kemuRecycler.setLayoutManager(linearLayoutManager);
        QuestionKemuAdapter adapter = new QuestionKemuAdapter(this, result);
        kemuRecycler.setAdapter(adapter);
        adapter.selectkemu(new InterKemu() {
            @Override
            public void onSelectKemuItem(int position) {
                kemuMenuName.setText(result.get(position).getClass_name());
                cid = Integer.parseInt(result.get(position).getId());
                Map<String, Integer> map = new HashMap<>();
                map.put("cid", cid);
                getCuoti(map);
                mPopupWindow.dismiss();
            }
        });
    }

    //弹出科目
    private void moreKemu(View pupView) {
        // The window spans the full width and wraps its content height; it is made focusable so it
        // takes input focus while it is shown.
        mPopupWindow = new BackgroundDarkPopupWindow(pupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setDarkStyle(-1);
        mPopupWindow.setDarkColor(Color.parseColor("#00000000"));  //背景不变暗,完全透明
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkBelow(allKemu);
        // The popup appears directly under allKemu, 4 pixels down and with no horizontal shift.
        mPopupWindow.showAsDropDown(allKemu, 0, 4);

        // However the popup closes, the arrow and kemuShown are reset.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                kemuShown = false;
                kemuPic.setImageResource(R.drawable.shaixuan_down);

            }
        });
    }

    //错题本
    private void getCuoti(Map<String, Integer> map) {
        // Sends the token with the optional "cid" filter; an empty map asks without a subject. On
        // status 1, for each kind, it either stores the bean and shows its count or stores an
        // empty bean and shows 0.
        String token = UserInfo.getToken(this);
        Call<ResponseBody> call = RetrofitServer.requestSerives.cuoti(token, map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Reading and parsing sit in one try that catches every Exception, so a
                    // missing body (a NullPointerException here) is only printed and the counts
                    // stay unchanged.
                    CuoTiBenBean cuoTiBenBean = new Gson().fromJson(response.body().string(), CuoTiBenBean.class);

                    if (cuoTiBenBean.getStatus() == 1) {
                        cuotiresult = cuoTiBenBean.getResult();
                        // A null result leaves the counts, beans and labels from the previous
                        // response in place.
                        if (cuotiresult != null) {
                            dannum = cuoTiBenBean.getResult().getDannum();
                            duonum = cuoTiBenBean.getResult().getDuonum();
                            pannum = cuoTiBenBean.getResult().getPannum();

                            // A non-zero count updates the label and bean only when the bean's own
                            // num is positive: dannum 5 with getDanxuan().getNum() 5 shows "5" and
                            // keeps that bean for the buttons.
                            if (dannum != 0) {
                                if (cuotiresult.getDanxuan().getNum() > 0) {
                                    danxuanNum.setText("" + dannum);
                                    danxuan = cuotiresult.getDanxuan();
                                }
                            } else {
                                // With a count of 0, an empty bean replaces the old one and the
                                // label shows 0; the buttons check the count before touching the
                                // bean.
                                danxuan = new CuoTiBenBean.ResultBean.DanxuanBean();
                                danxuanNum.setText("" + dannum);
                            }

                            if (duonum != 0) {
                                if (cuotiresult.getDuoxuan().getNum() > 0) {
                                    duoxuanNum.setText("" + duonum);
                                    duoxuan = cuotiresult.getDuoxuan();
                                }
                            } else {
                                duoxuan = new CuoTiBenBean.ResultBean.DuoxuanBean();
                                duoxuanNum.setText("" + duonum);
                            }

                            if (pannum != 0) {
                                if (cuotiresult.getPanduan().getNum() > 0) {
                                    panduanNum.setText("" + pannum);
                                    panduan = cuotiresult.getPanduan();
                                }
                            } else {
                                panduan = new CuoTiBenBean.ResultBean.PanduanBean();
                                panduanNum.setText("" + pannum);
                            }
                        }

                    } else if (cuoTiBenBean.getStatus() == -99) {
                        ToastUtil.showToast(GeneralPurposeActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(GeneralPurposeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GeneralPurposeActivity.this, cuoTiBenBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A transport failure is ignored: counts and labels keep their last values and no
            // toast is shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    //科目分类
    private void getFenlei() {
        // Loads the subject list for the popup. Only status 1 replaces result; other statuses and
        // failures leave the old list, which is null if none has arrived yet.
        String token = UserInfo.getToken(this);
        Call<ResponseBody> call = RetrofitServer.requestSerives.kemuFenlei(token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    KemuFenLeibean kemuFenLeibean = new Gson().fromJson(response.body().string(), KemuFenLeibean.class);

                    if (kemuFenLeibean.getStatus() == 1) {
                        result = kemuFenLeibean.getResult();
                    } else if (kemuFenLeibean.getStatus() == -99) {
                        ToastUtil.showToast(GeneralPurposeActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(GeneralPurposeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(GeneralPurposeActivity.this, kemuFenLeibean.getMsg());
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

    /**
     * Unregisters from EventBus, pairing the register in onCreate, so the default bus no longer
     * holds this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after onCreate and again on each return to this screen. On the question-bank screen
     * with select 2 it re-reads the counts, filtered by cid when one was picked, so each return
     * shows counts fresh from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type == 1 && select == 2) {
            Map<String, Integer> map = new HashMap<>();
            if (cid != 0) {
                map.put("cid", cid);//科目id 课程ID
            }
            getCuoti(map);
        }

    }

    /**
     * Handles pull-down refresh and pull-up load-more for every list, dispatching on type and
     * select to the fetch methods; it works only through the activity's fields.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        //刷新
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Refresh starts over: isLoad false and page 1, so the response replaces the list with
            // a new adapter.
            isLoad = false;
            page = 1;
            switch (type) {
                case 1://我的题库
                    if (select == 0) {
                        isfree = 0;
                        getMyQuestion(isfree, page);
                    } else if (select == 1) {
                        isfree = 1;
                        getMyQuestion(isfree, page);
                    } else if (select == 2) {
                        // The third question-bank tab has no pages; refresh re-reads the counts,
                        // filtered by cid when one was picked.
                        Map<String, Integer> map = new HashMap<>();
                        if (cid != 0) {
                            map.put("cid", cid);//科目id 课程ID
                        }
                        getCuoti(map);
                    }
                    break;
                case 2://我的课程
                    // Same tab-to-isfree mapping as addKeChengTablayout: tab 0 sends 1, tab 1
                    // sends 0.
                    if (select == 0) {
                        isfree = 1;
                        getMyCourse(isfree, page);
                    } else if (select == 1) {
                        isfree = 0;
                        getMyCourse(isfree, page);
                    }
                    break;
                case 3://订单 购买过的视频 购买过的题库 未付款订单
                    // select 0, 1 and 2 go to bought videos, bought question banks and unpaid
                    // orders, as in the order tab listener.
                    if (select == 0) {
                        getBuyVideo(page);
                    } else if (select == 1) {
                        getBuyTiku(page);
                    }else if (select== 2){
                        getWeiFukuanOrder(page);
                    }
                    break;
            }

            // finishRefresh(1000) ends the refresh animation after 1000 ms whether or not the
            // request has answered; the list is updated separately by the callback.
            smartRefreshLayout.finishRefresh(1000);

        }

        //加载
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // isLoad set to true makes the callback append to the list instead of replacing it.
            isLoad = true;
            // page moves up before the request is sent. A failed load steps it back, so the next
            // load-more asks for the same page again; an empty one does not.
            page++;
            switch (type) {
                case 1://我的题库
                    // The question-bank branch covers tabs 0 and 1 only; on the third tab no
                    // request is sent though page has already moved up, and the next tab switch or
                    // refresh sets it back to 1.
                    if (select == 0) {
                        isfree = 0;
                        getMyQuestion(isfree, page);
                    } else if (select == 1) {
                        isfree = 1;
                        getMyQuestion(isfree, page);
                    }
                    break;
                case 2://我的课程
                    if (select == 0) {
                        isfree = 1;
                        getMyCourse(isfree, page);
                    } else if (select == 1) {
                        isfree = 0;
                        getMyCourse(isfree, page);
                    }
                    break;
                case 3://订单 购买过的视频 购买过的题库 未付款订单
                    if (select == 0) {
                        getBuyVideo(page);
                    } else if (select == 1) {
                        getBuyTiku(page);
                    }else if (select== 2){
                        getWeiFukuanOrder(page);
                    }
                    break;
            }
            // The load-more animation also ends after a fixed 1000 ms, apart from the request.
            smartRefreshLayout.finishLoadMore(1000);
        }
    }
}
