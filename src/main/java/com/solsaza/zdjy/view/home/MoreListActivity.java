/*
 * Shows a paged list of either policy and regulation items (tid 15) or job postings (tid 16),
 * chosen by the tid extra. onCreate sets the title and loads page 1 for those two tids only.
 * MyRefresh handles pull-to-refresh and load-more with that same tid through the shared page and
 * isLoad fields. The callback in getMoreList uses isLoad to choose between building a new
 * MoreListAdapter and appending to moreList, and it lowers page again when a load-more request
 * fails.
 */
package com.solsaza.zdjy.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.home.MoreListAdapter;
import com.solsaza.zdjy.bean.home.MoreListBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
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

//查看更多更多法规政策或者人才招聘列表 传入不同的id查询列表
public class MoreListActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.zhengce_recycler)
    RecyclerView zhengceRecycler;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Stays 0 when the activity is started without extras. It is sent with every request and is
     * also handed to the adapter.
     */
    private int tid = 0;
    private MoreListAdapter adapter;
    /**
     * One-based page number; load-more raises it before its request and a failed load-more lowers
     * it again.
     */
    private int page = 1;
    /**
     * True while the pending response should be appended to moreList rather than replacing it with
     * a new adapter.
     */
    private boolean isLoad = false;
    /**
     * The list instance held by the adapter; load-more appends into it in place.
     */
    List<MoreListBean.ResultBean> moreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mor_zheng_ce);
        ButterKnife.bind(this);
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zhengceRecycler.setLayoutManager(linearLayoutManager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tid = bundle.getInt("tid");
        }

        // Any other tid sets no title and starts no first load, but refresh and load-more still
        // send that tid.
        if (tid == 15) {//传入不同tid 查询法规政策或者人才招聘列表
            titleName.setText("政策法规");
            getMoreList(tid, 1);
        } else if (tid == 16) {
            titleName.setText("人才招聘");
            getMoreList(tid, 1);
        }

    }

    /**
     * The parameters shadow the fields: the page == 1 check and the adapter read the requested
     * values, while the rollbacks name the field through MoreListActivity.this.
     */
    private void getMoreList(final int tid, final int page) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.informationList(UserInfo.getToken(MoreListActivity.this), tid, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(MoreListActivity.this, "请求失败，请稍后重试");
                    if (isLoad) MoreListActivity.this.page--;
                    return;
                }
                try {
                    String s = response.body().string();
                    Log.d("hao", "list===" + s);
                    MoreListBean bean = new Gson().fromJson(s, MoreListBean.class);
                    // Status 1 is success, -99 means the account was logged in on another device
                    // and opens LoginActivity, and any other status shows the server's msg.
                    if (bean.getStatus() == 1) {
                        // On page 1 moreList is replaced even when the result is null or empty.
                        if (page == 1) {
                            moreList = bean.getResult();
                        }
                        // An empty or null result always gives the "no more" toast, on a first
                        // load or refresh too; the list on screen is left unchanged.
                        if (bean.getResult() != null && bean.getResult().size() > 0) {
                            if (!isLoad) {
                                moreList = bean.getResult();
                                // A fresh load builds a new adapter, so refreshed rows replace the
                                // appended ones instead of being added to them.
                                adapter = new MoreListAdapter(MoreListActivity.this, moreList, tid);
                                zhengceRecycler.setAdapter(adapter);
                            } else {
                                // Example: 10 rows already shown plus 10 from the next page leave
                                // 20 rows in the same list.
                                moreList.addAll(bean.getResult());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToast(MoreListActivity.this, "--- 没有更多啦 ---");
                        }
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(MoreListActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(MoreListActivity.this, LoginActivity.class);
                        MoreListActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(MoreListActivity.this, bean.getMsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(MoreListActivity.this, "请求失败，请稍后重试");
                if (isLoad) MoreListActivity.this.page--;
            }
        });

    }

    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {//刷新
            // Refresh goes back to page 1 with the same tid.
            isLoad = false;
            page = 1;
            getMoreList(tid, page);
            // The header closes after a fixed 1000 ms delay, not when the response arrives.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载
            // With nothing shown yet (the first page failed) a load-more asks for page 1 again.
            isLoad = adapter != null;
            // The page moves before the request, and back when it fails. For example, the first
            // load-more asks for page 2.
            page = isLoad ? page + 1 : 1;
            getMoreList(tid, page);
            // The footer closes after a fixed 1000 ms delay, whether or not the request has
            // finished.
            smartRefreshLayout.finishLoadMore(1000);

        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
