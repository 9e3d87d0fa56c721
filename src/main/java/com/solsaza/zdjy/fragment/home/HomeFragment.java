/*
 * Shows a home screen with a banner pager and three lists (time-limited items, industry hotspots
 * and zixun entries), all filled from one home-data request. onCreateView binds the views, gives
 * the lists non-scrolling layout managers, styles the pager through initView and issues the first
 * request through getHomeData. onResume and pull-to-refresh issue the request again. getHomeData
 * parses the response body with Gson into HomeBean, keeps the four result lists in fields and
 * builds a new adapter for each non-empty list, hiding the empty ones. A -99 status sends the user
 * to the login screen, and onViewClicked maps section buttons and "more" links to other
 * activities.
 */
package com.solsaza.zdjy.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.home.IndustryHotspotAdapter;
import com.solsaza.zdjy.adapter.home.LoopAdapter;
import com.solsaza.zdjy.adapter.home.TimeLimitAdapter;
import com.solsaza.zdjy.adapter.home.ZixunAdapter;
import com.solsaza.zdjy.bean.home.HomeBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.GridSpacingItemDecoration;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.utils.fragment.BaseFragment;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.home.MoreAdvisoryActivity;
import com.solsaza.zdjy.view.home.MoreListActivity;
import com.solsaza.zdjy.view.home.MoreZiXunActivity;
import com.solsaza.zdjy.view.mine.AboutUsActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.worktype.SelectWorkTypeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    private RecyclerView timeLimitRecycler;
    private RecyclerView industryHotspotRecycler;
    private RecyclerView zixunRecycler;
    private RollPagerView rollPagerView;
    private TimeLimitAdapter limitAdapter;
    private Unbinder unbinder;
    private LoopAdapter loopAdapter;
    private IndustryHotspotAdapter indusAdapter;
    private ZixunAdapter adapter;
    /**
     * Lists from the latest status-1 response; each one is reassigned on every such load, even
     * when the server returns null or an empty list.
     */
    private List<HomeBean.ResultBean.XianmianBean> xianmian;
    private List<HomeBean.ResultBean.ZixunBean> zixun;
    private List<HomeBean.ResultBean.RedianBean> redian;
    private List<HomeBean.ResultBean.BannerBean> banner;
    /**
     * Work name captured when the view is created; onResume compares the stored name against it to
     * decide whether to refetch.
     */
    private String className;

    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    @BindView(R.id.msg_zixun_more)
    RelativeLayout msgZixunMore;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getOptionMenu() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // ButterKnife fills the @BindView fields here, so toolbarName and smartRefreshLayout
        // cannot be used before this line; the other views are looked up by hand just below.
        unbinder = ButterKnife.bind(this, view);
        timeLimitRecycler = view.findViewById(R.id.time_limit_recycler);
        rollPagerView = view.findViewById(R.id.rollPagerView);
        industryHotspotRecycler = view.findViewById(R.id.industry_hotspot_recycler);
        zixunRecycler = view.findViewById(R.id.zixun_recycler);
        className = UserInfo.getWorkName(getActivity());
        toolbarName.setText(UserInfo.getWorkName(getActivity()));
        // Two-column grid for the time-limited items; the spacing decoration added in initView
        // uses the same span count of 2.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeLimitRecycler.setLayoutManager(mGridLayoutManager);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        industryHotspotRecycler.setLayoutManager(mLinearLayoutManager);

        LinearLayoutManager zixunLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        zixunLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zixunRecycler.setLayoutManager(zixunLayoutManager);
        // Must run before getHomeData, which reads the static RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        // Only pull-to-refresh is active; MyRefresh is registered here only as the refresh
        // listener, so its onLoadMore is not wired up.
        smartRefreshLayout.setEnableLoadMore(false);
        // initView needs rollPagerView and timeLimitRecycler, which are already found above.
        initView();

        getHomeData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the work name read now differs from className, the toolbar title is updated and the
        // home data is fetched again.
        if (!UserInfo.getWorkName(getActivity()).equals(className) || UserInfo.getWorkName(getActivity()) != className) {
            toolbarName.setText(UserInfo.getWorkName(getActivity()));
            getHomeData();
        }

    }

    private void getHomeData() {
        // The stored user token goes with the request; the reply arrives as a raw body and is
        // parsed by hand below.
        Call<ResponseBody> call = RetrofitServer.requestSerives.homeData(UserInfo.getToken(getActivity()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The callback can arrive after the fragment has left its activity; returning
                // early avoids building adapters and toasts with a null context.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
                    return;
                }
                try {
                    // string() consumes the body and can throw IOException, which is only logged;
                    // in that case the UI keeps whatever it showed before.
                    String s = response.body().string();
                    HomeBean bean = new Gson().fromJson(s, HomeBean.class);
                    // Status 1 means success: each section gets a fresh adapter when its list has
                    // items and is hidden otherwise. For example, an empty redian list hides
                    // industryHotspotRecycler while the other sections still render.
                    if (bean.getStatus() == 1) {
                        xianmian = bean.getResult().getXianmian();
                        zixun = bean.getResult().getZixun();
                        redian = bean.getResult().getRedian();
                        banner = bean.getResult().getBanner();
                        if (xianmian != null && xianmian.size() > 0) {
                            timeLimitRecycler.setVisibility(View.VISIBLE);
                            limitAdapter = new TimeLimitAdapter(getActivity(), xianmian);
                            timeLimitRecycler.setAdapter(limitAdapter);
                        } else {
                            timeLimitRecycler.setVisibility(View.GONE);
                        }
                        if (zixun != null && zixun.size() > 0) {
                            zixunRecycler.setVisibility(View.VISIBLE);
                            adapter = new ZixunAdapter(getActivity(), zixun);
                            zixunRecycler.setAdapter(adapter);
                        } else {
                            zixunRecycler.setVisibility(View.GONE);
                        }
                        if (redian != null && redian.size() > 0) {
                            industryHotspotRecycler.setVisibility(View.VISIBLE);
                            indusAdapter = new IndustryHotspotAdapter(getActivity(), redian);
                            industryHotspotRecycler.setAdapter(indusAdapter);
                        } else {
                            industryHotspotRecycler.setVisibility(View.GONE);
                        }
                        // Unlike the other sections, a null or empty banner list has no else
                        // branch, so the pager keeps its current visibility and adapter.
                        if (banner != null && banner.size() > 0) {
                            rollPagerView.setVisibility(View.VISIBLE);
                            loopAdapter = new LoopAdapter(rollPagerView, getActivity(), banner);
                            rollPagerView.setAdapter(loopAdapter);
                            loopAdapter.notifyDataSetChanged();
                        }
                    } else if (bean.getStatus() == -99) { //别处登录
                        ToastUtil.showToast(getContext(), "账号已在其他设备登录!");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Any status other than 1 or -99 shows the server's msg text as a toast.
                        ToastUtil.showToast(getActivity(), bean.getMsg());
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

    private void initView() {
        // Pager styling is set once per view creation, before getHomeData attaches any banner
        // adapter.
        rollPagerView.setAnimationDurtion(2000);


        // Page indicator dots are drawn in the parsed blue and in white.
        rollPagerView.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#0c7bd3"), Color.WHITE));
        // Span count 2 matches the grid layout manager set on this list in onCreateView.
        timeLimitRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 50, false));
    }

    @Override
    protected void lazyData() {

    }

    /**
     * Clicks on any listed id land here; each case only builds an Intent, and the single
     * startActivity call at the end launches it.
     */
    @OnClick({R.id.ll_policy, R.id.ll_free_course, R.id.ll_sign_up, R.id.ll_recruitment,
            R.id.zixun_recycler, R.id.time_limit_more, R.id.industry_hotspot_more, R.id.msg_zixun_more,
            R.id.toolbar_menu})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // ll_policy and ll_recruitment both open MoreListActivity and differ only in the "tid"
            // extra (15 versus 16).
            case R.id.ll_policy:
                intent = new Intent(getActivity(), MoreListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tid", 15);
                intent.putExtras(bundle);
                break;
            // ll_free_course and ll_sign_up both open AboutUsActivity and differ only in the "id"
            // extra (2 versus 17).
            case R.id.ll_free_course:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", 2);
                intent.putExtras(bundle1);
                break;
            case R.id.ll_sign_up:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", 17);
                intent.putExtras(bundle2);
                break;
            case R.id.ll_recruitment:
                intent = new Intent(getActivity(), MoreListActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("tid", 16);
                intent.putExtras(bundle3);
                break;

            // The "more" link and a tap on the zixun list itself lead to the same screen.
            case R.id.msg_zixun_more:
            case R.id.zixun_recycler:
                intent = new Intent(getActivity(), MoreZiXunActivity.class);
                break;
            case R.id.time_limit_more:
                intent = new Intent(getActivity(), MainActivity.class);
                // Besides starting MainActivity, this case sends the string event "1" to
                // subscribers of the default EventBus; the post happens before startActivity runs.
                EventBus.getDefault().post("1");
                break;
            case R.id.industry_hotspot_more:
                intent = new Intent(getActivity(), MoreAdvisoryActivity.class);
                break;
            case R.id.toolbar_menu:
                intent = new Intent(getActivity(), SelectWorkTypeActivity.class);
                break;
            // Unmatched ids leave intent null, so the check below starts nothing.
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a new Unbinder is created the
        // next time the view is built.
        unbinder.unbind();
    }

    /**
     * Set on smartRefreshLayout only as its OnRefreshListener.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            getHomeData();
            // The refresh indicator closes after a fixed 1000 ms delay, whether or not the request
            // has returned by then.
            smartRefreshLayout.finishRefresh(1000);
        }
    }
}
