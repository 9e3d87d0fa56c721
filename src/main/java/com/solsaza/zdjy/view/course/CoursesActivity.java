/*
 * Shows the paged course videos of one major (gid), optionally filtered by a subject (cid) picked
 * from a drop-down popup. onCreate reads gid and makes the first request, and MyRefresh handles
 * pull-to-refresh and load-more. The popup's selection callback also starts requests, and it
 * shares page, isLoad and cid with MyRefresh. The callback in getCourseList uses isLoad to choose
 * between building a new adapter and appending to moreList. Each successful response also stores
 * clist, so the subject popup has entries only after at least one successful response with a
 * non-empty subject list.
 */
package com.solsaza.zdjy.view.course;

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
import android.view.WindowManager;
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
import com.solsaza.zdjy.adapter.coures.CourseAdapter;
import com.solsaza.zdjy.adapter.coures.KemuAdapter;
import com.solsaza.zdjy.bean.course.CourseBean;
import com.solsaza.zdjy.network.InterKemu;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//查看某个专业的所有课程视频列表
public class CoursesActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.question_recycler)
    RecyclerView courseRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.all_kemu)
    RelativeLayout allKemu;
    @BindView(R.id.kemu_menu_name)
    TextView kemuMenuName;
    @BindView(R.id.kemu_pic)
    ImageView kemuPic;

    /**
     * cid stays 0 until a subject is chosen in the popup; refresh and load-more leave the cid key
     * out while it is 0.
     */
    private int gid,cid;//专业id、科目id
    /**
     * One-based page number. Load-more raises it before its request and the callback lowers it
     * again on failure, so it always names the last page asked for.
     */
    private int page = 1;
    private boolean kemuShown = false;//科目侧滑筛选是否已经弹出
    private CourseAdapter adapter;
    private KemuAdapter kemuAdapter;
    /**
     * True while the pending response should be appended to moreList; false when it should replace
     * the list with a new adapter. Set by onLoadMore, cleared by refresh and by subject selection.
     */
    private boolean isLoad;
    private BackgroundDarkPopupWindow mPopupWindow;
    /**
     * Subject list from the latest successful response; setPopuKemu builds the popup from it and
     * the selection callback reads the chosen id and name by position.
     */
    private List<CourseBean.ResultBean.ClistBean> clist;
    /**
     * The list instance handed to the adapter; load-more appends into this same instance, so
     * notifyDataSetChanged is enough to show the new rows.
     */
    private List<CourseBean.ResultBean.ListBean> moreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        ButterKnife.bind(this);
        RetrofitServer.initRetrofit();

        // Two separate MyRefresh instances; they keep no state of their own, as everything they
        // change lives in the activity's fields.
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseRecycler.setLayoutManager(linearLayoutManager);

        // Without extras no request is made and gid stays 0. The first request sends only gid,
        // with no p or cid key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gid = bundle.getInt("gid");//专业id
            Map<String, Integer> map = new HashMap<>();
            map.put("gid",gid);
            getCourseList(map);
        }

    }

    private void getCourseList(Map<String, Integer> map) {
        // The saved token goes with the parameter map. Retrofit delivers this callback on the main
        // thread, so the views can be updated directly.
        Call<ResponseBody> call = RetrofitServer.requestSerives.courseList(UserInfo.getToken(CoursesActivity.this), map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response has a null body: the screen stays as it was.
                if (response.body() == null) {
                    ToastUtil.showToast(CoursesActivity.this, "请求失败，请稍后重试");
                    // Only load-more moved the page forward, so only a load-more is rolled back;
                    // refresh and selection already set page to 1.
                    if (isLoad) page--;
                    return;
                }
                try {
                    String s = response.body().string();
                    Log.d("hao","获取课程=="+s);
                    CourseBean bean = new Gson().fromJson(s, CourseBean.class);
                    // Status 1 is success, -99 means the account was logged in on another device
                    // and opens LoginActivity, and any other status shows the server's msg.
                    if (bean.getStatus() == 1) {
                        titleName.setText(bean.getResult().getGname());
                        // Replaced on every success, so the next popup shows the subjects from the
                        // newest response.
                        clist = bean.getResult().getClist();
                        if (page == 1) {
                            moreList = bean.getResult().getList();
                        }
                        // Empty or null list: a load-more only shows a "no more" toast and keeps
                        // the rows already shown, while a fresh load hides the list.
                        if (bean.getResult().getList() != null && bean.getResult().getList().size() > 0) {
                            courseRecycler.setVisibility(View.VISIBLE);
                            // A fresh load (create, refresh or subject change) builds a new
                            // adapter, so the old rows are dropped rather than mixed with the new
                            // ones.
                            if (!isLoad) {
                                moreList = bean.getResult().getList();
                                adapter = new CourseAdapter(CoursesActivity.this, moreList);
                                courseRecycler.setAdapter(adapter);
                            } else {
                                // Example: 10 rows from page 1 plus 10 from page 2 leave 20 rows
                                // in the same list.
                                moreList.addAll(bean.getResult().getList());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (isLoad) {
                                ToastUtil.showToast(CoursesActivity.this, "--- 没有更多啦 ---");
                            } else {
                                courseRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(CoursesActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(CoursesActivity.this, LoginActivity.class);
                        CoursesActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(CoursesActivity.this, bean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(CoursesActivity.this, "请求失败，请稍后重试");
                if (isLoad) page--;
            }
        });
    }

    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {//刷新
            // Refresh keeps cid, so the chosen subject filter stays in effect after a
            // pull-to-refresh.
            isLoad = false;
            page = 1;
            Map<String, Integer> map = new HashMap<>();
            if (cid != 0){
                map.put("cid",cid);
            }
            map.put("p", page);
            map.put("gid",gid);
            getCourseList(map);
            // The header closes after a fixed 1000 ms delay, not when the response arrives.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载
            // With nothing shown yet (the first page failed) a load-more asks for page 1 again.
            isLoad = adapter != null;
            // The page counter moves before the request is made, and back when it fails. For
            // example, after page 1 this asks for p=2.
            page = isLoad ? page + 1 : 1;
            Map<String, Integer> map = new HashMap<>();
            if (cid != 0){
                map.put("cid",cid);
            }
            map.put("p", page);
            map.put("gid",gid);
            getCourseList(map);
            smartRefreshLayout.finishLoadMore(1000);
        }
    }

    @OnClick({R.id.title_back, R.id.all_kemu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Each click inflates a fresh popup view and creates a new popup window.
            case R.id.all_kemu://科目选择
                if (!kemuShown) {
                    kemuPic.setImageResource(R.drawable.shaixuan_up);
                }
                View inflate = LayoutInflater.from(CoursesActivity.this).inflate(R.layout.kemu_pop, null);
                // setPopuKemu runs before moreKemu creates mPopupWindow. Its dismiss call only
                // runs after a row is tapped, which happens once the popup is already shown and
                // mPopupWindow is set.
                setPopuKemu(inflate);

                moreKemu(inflate);//科目筛选
                break;
        }
    }

    private void moreKemu(View pupView) {
        mPopupWindow = new BackgroundDarkPopupWindow(pupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        mPopupWindow.setDarkStyle(-1);


        // A fully transparent dark colour, so the area below the anchor is not visibly darkened.
        mPopupWindow.setDarkColor(Color.parseColor("#00000000"));
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkBelow(allKemu);
        // Drops down from the subject bar with a 4 px vertical offset.
        mPopupWindow.showAsDropDown(allKemu, 0, 4);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup, whether by a selection or otherwise, turns the arrow icon
                // back down.
                kemuShown = false;
                kemuPic.setImageResource(R.drawable.shaixuan_down);
            }
        });
    }

    private void setPopuKemu(View pupView) {
        RecyclerView kemuRecycler = pupView.findViewById(R.id.kemu_recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        kemuRecycler.setLayoutManager(linearLayoutManager);
        // When clist is null or empty, kemuAdapter keeps its earlier value. It is null until the
        // first non-empty subject list arrives, which leaves the popup empty.
        if (clist != null && clist.size() > 0) {
            kemuAdapter = new KemuAdapter(this, clist);
        }
        kemuRecycler.setAdapter(kemuAdapter);
        if (kemuAdapter == null) {//科目列表尚未加载
            return;
        }
        kemuAdapter.selectkemu(new InterKemu() {
            @Override
            public void onSelectKemuItem(int position) {
                // A subject change starts over from page 1 with a new adapter, so the rows of the
                // previous subject are not mixed in.
                isLoad = false;
                page = 1;
                kemuMenuName.setText(clist.get(position).getClass_name());
                // Subject ids arrive as strings; a non-numeric id makes Integer.parseInt throw
                // NumberFormatException here.
                cid = Integer.parseInt(clist.get(position).getId());

                Map<String, Integer> map = new HashMap<>();
                map.put("cid", cid);
                map.put("p", 1);
                map.put("gid",gid);
                getCourseList(map);
                mPopupWindow.dismiss();//关闭科目选择popup
            }
        });

    }
}
