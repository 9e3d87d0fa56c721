/*
 * Shows three recommended-course lists (free, experience and package) for the user's stored work
 * type, all filled from one tuijianKecheng request. onCreateView binds the views, sets up the
 * non-scrolling lists, titles the toolbar and starts the first load. Pull-to-refresh and onResume,
 * when the stored work name no longer matches the one captured at creation, load again. The
 * toolbar menu opens work-type selection, and each "more" button opens CoursesActivity with a gid
 * of 1, 2 or 3.
 */
package com.solsaza.zdjy.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.coures.ExperienceCouresAdapter;
import com.solsaza.zdjy.adapter.coures.FreeCouresAdapter;
import com.solsaza.zdjy.adapter.coures.ReportClassCouresAdapter;
import com.solsaza.zdjy.bean.course.TuiJianCourseBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.LogUtils;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.course.CoursesActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.worktype.SelectWorkTypeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseFragment extends Fragment  {
    private Unbinder unbinder;
    private RecyclerView freeCouresRecycler;
    private RecyclerView experienceCouresRecycler;
    private RecyclerView reportCouresRecycler;
    private FreeCouresAdapter fcAdapter;  //免费课程
    private ExperienceCouresAdapter ecAdapter; //体验课程
    private ReportClassCouresAdapter rccAcapter; //报版课程
    /**
     * Sections of the latest successful response; each load replaces all three.
     */
    private List<TuiJianCourseBean.ResultBean.XianmianBean> xianmian;
    private List<TuiJianCourseBean.ResultBean.TiyanBean>tiyan;
    private List<TuiJianCourseBean.ResultBean.BaobanBean>baoban;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Work name captured once in onCreateView; onResume compares the current stored name against
     * it.
     */
    private String className;
    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    @BindView(R.id.toolbar_menu)
    ImageView toolbarMenu;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binds the @BindView fields and @OnClick handler. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        freeCouresRecycler=view.findViewById(R.id.free_coures_recycler);
        experienceCouresRecycler=view.findViewById(R.id.experience_coures_recycler);
        reportCouresRecycler=view.findViewById(R.id.report_coures_recycler);
        className= UserInfo.getWorkName(getActivity());
        toolbarName.setText(UserInfo.getWorkName(getActivity())+"课程");
        // Runs before getKeCheng, which calls RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        // Load-more stays off because MyRefresh.onLoadMore does nothing.
        smartRefreshLayout.setEnableLoadMore(false);
        initView();
        getKeCheng();
        return view;
    }
    /**
     * All three lists get a vertical LinearLayoutManager that refuses vertical scrolling and have
     * nested scrolling off. Each list therefore lays out its items in full inside the refresh
     * layout instead of scrolling on its own.
     */
    private void initView(){
        LinearLayoutManager freeLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        freeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        freeCouresRecycler.setLayoutManager(freeLayoutManager);
        freeCouresRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager experienceLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        experienceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        experienceCouresRecycler.setLayoutManager(experienceLayoutManager);
        experienceCouresRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager reportLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        reportLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportCouresRecycler.setLayoutManager(reportLayoutManager);
        reportCouresRecycler.setNestedScrollingEnabled(false);

    }
    /**
     * One request returns all three sections; each section is shown with a new adapter when it has
     * items, or hidden otherwise.
     */
    private void getKeCheng() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.tuijianKecheng(UserInfo.getToken(getActivity()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The callback can arrive after the fragment has left its activity; returning here
                // keeps it from touching views or showing toasts then.
                if (getActivity() == null) {
                    return;
                }
                // An error response can have no body, so that case gets a generic retry toast
                // instead of parsing.
                if (response.body() == null) {
                    ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
                    return;
                }
                try {
                    // The body can be read only once, so it is kept in s for both logging and
                    // parsing.
                    String s = response.body().string();
                    LogUtils.showLargeLog(s,3900,"推荐课程");
                    // Only IOException from reading the body is caught below; exceptions from Gson
                    // or from a null result are not handled here.
                    TuiJianCourseBean bean = new Gson().fromJson(s,TuiJianCourseBean.class);
                    if (bean.getStatus() == 1){
                        xianmian = bean.getResult().getXianmian();
                        tiyan = bean.getResult().getTiyan();
                        baoban = bean.getResult().getBaoban();
                        // A section that comes back null or empty is set to GONE. It is made
                        // VISIBLE again on a later load that returns items.
                        if (xianmian != null && xianmian.size() > 0) {
                            freeCouresRecycler.setVisibility(View.VISIBLE);
                            fcAdapter = new FreeCouresAdapter(getActivity(),xianmian);
                            freeCouresRecycler.setAdapter(fcAdapter);
                        }else {
                            freeCouresRecycler.setVisibility(View.GONE);
                        }
                        if (tiyan != null && tiyan.size() > 0) {
                            experienceCouresRecycler.setVisibility(View.VISIBLE);
                            ecAdapter = new ExperienceCouresAdapter(getActivity(),tiyan);
                            experienceCouresRecycler.setAdapter(ecAdapter);
                        }else {
                            experienceCouresRecycler.setVisibility(View.GONE);
                        }
                        if (baoban != null && baoban.size() > 0) {
                            reportCouresRecycler.setVisibility(View.VISIBLE);
                            rccAcapter = new ReportClassCouresAdapter(getActivity(),baoban);
                            reportCouresRecycler.setAdapter(rccAcapter);
                        }else {
                            reportCouresRecycler.setVisibility(View.GONE);
                        }
                    }else if (bean.getStatus() == -99) {
                        // On status -99 the login screen is opened on top; unlike
                        // SelectWorkTypeAdapter, this fragment's activity is not finished.
                        ToastUtil.showToast(getContext(), "账号已在其他设备登录!");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getContext(), bean.getMsg());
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

    @Override
    public void onResume() {
        super.onResume();
        // When the check passes, the toolbar is retitled from the current stored name and the
        // courses are fetched again; className itself is not updated here.
        if (UserInfo.getWorkName(getActivity())!=className||!UserInfo.getWorkName(getActivity()).equals(className)){
            toolbarName.setText(UserInfo.getWorkName(getActivity())+"课程");
            getKeCheng();
        }
    }

    /**
     * The "more" buttons map to sections by gid: free is 1, experience is 2 and package is 3. For
     * example, tapping experience_coures_more starts CoursesActivity with gid 2.
     */
    @OnClick({R.id.toolbar_menu,R.id.free_coures_more,R.id.experience_coures_more,R.id.report_coures_more})
    public void onViewClicked(View view) {
        Intent intent=null;
        switch (view.getId()){
            case R.id.toolbar_menu:
                intent =  new Intent(getActivity(), SelectWorkTypeActivity.class);
                break;
            case R.id.free_coures_more:
                intent =  new Intent(getActivity(), CoursesActivity.class);
                Bundle freeBundle =  new Bundle();
                freeBundle.putInt("gid",1);
                intent.putExtras(freeBundle);
                break;
            case R.id.experience_coures_more:
                intent =  new Intent(getActivity(), CoursesActivity.class);
                Bundle experienceBundle =  new Bundle();
                experienceBundle.putInt("gid",2);
                intent.putExtras(experienceBundle);
                break;
            case R.id.report_coures_more:
                intent =  new Intent(getActivity(), CoursesActivity.class);
                Bundle reportBundle =  new Bundle();
                reportBundle.putInt("gid",3);
                intent.putExtras(reportBundle);
                break;
        }
        // intent stays null only for a view id not listed in the switch, and then nothing is
        // started.
        if (intent!=null){
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by ButterKnife in onCreateView.
        unbinder.unbind();
    }

    /**
     * 刷新
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        /**
         * A pull reloads through getKeCheng.
         */
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            getKeCheng();
            // The spinner closes on a fixed 1000 ms delay, whether or not the request has answered
            // by then.
            smartRefreshLayout.finishRefresh(1000);
        }

        /**
         * Never triggered, since load-more is disabled in onCreateView.
         */
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        }
    }
}
