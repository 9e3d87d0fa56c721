/*
 * Shows a paged list of industry hot-topic items titled "行业热点". onCreate loads page 1, and
 * MyRefresh handles pull-to-refresh and load-more through the shared page and isLoad fields. The
 * callback in init uses isLoad to choose between building a new MoreHotspotAdapter and appending
 * to moreList. It lowers page again when a load-more request fails.
 */
package com.solsaza.zdjy.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.home.MoreHotspotAdapter;
import com.solsaza.zdjy.bean.home.HangyeReDianBean;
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

//更多热点咨询
public class MoreAdvisoryActivity extends AppCompatActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.zixun_recycler)
    RecyclerView zixunRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number; load-more raises it before its request and a failed load-more lowers
     * it again.
     */
    private int page = 1;
    private MoreHotspotAdapter indusAdapter;
    /**
     * True while the pending response should be appended to moreList rather than replacing it with
     * a new adapter.
     */
    private boolean isLoad;
    /**
     * The list instance held by the adapter; load-more appends into it in place.
     */
    private List<HangyeReDianBean.ResultBean> moreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_advisory);
        ButterKnife.bind(this);
        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zixunRecycler.setLayoutManager(mLinearLayoutManager);

        init(1);
    }

    /**
     * The page parameter shadows the field: the callback's page == 1 check reads the page that was
     * requested, while the rollbacks name the field through MoreAdvisoryActivity.this.
     */
    private void init(final int page) {
        // Uses the same informationList endpoint as MoreListActivity, with a fixed second argument
        // of 4 instead of a tid.
        Call<ResponseBody> call = RetrofitServer.requestSerives.informationList(UserInfo.getToken(MoreAdvisoryActivity.this), 4, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(MoreAdvisoryActivity.this, "请求失败，请稍后重试");
                    if (isLoad) MoreAdvisoryActivity.this.page--;
                    return;
                }
                try {
                    String s = response.body().string();
                    HangyeReDianBean hangyeReDianBean = new Gson().fromJson(s, HangyeReDianBean.class);
                    // Status 1 is success, -99 means the account was logged in on another device
                    // and opens LoginActivity, and any other status shows the server's msg.
                    if (hangyeReDianBean.getStatus() == 1) {

                        // On page 1 moreList is replaced even when the result is null or empty.
                        if (page == 1) {
                            moreList = hangyeReDianBean.getResult();
                        }
                        // An empty or null result always gives the "no more" toast, on a first
                        // load or refresh too; the recycler then keeps whatever adapter it already
                        // had.
                        if (hangyeReDianBean.getResult() != null && hangyeReDianBean.getResult().size() > 0) {
                            if (!isLoad) {
                                moreList = hangyeReDianBean.getResult();
                                indusAdapter = new MoreHotspotAdapter(MoreAdvisoryActivity.this, moreList);
                                zixunRecycler.setAdapter(indusAdapter);
                            } else {
                                // Example: 10 rows already shown plus 10 from the next page leave
                                // 20 rows in the same list.
                                moreList.addAll(hangyeReDianBean.getResult());
                                indusAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToast(MoreAdvisoryActivity.this, "--- 没有更多啦 ---");
                        }
                    } else if (hangyeReDianBean.getStatus() == -99) {
                        ToastUtil.showToast(MoreAdvisoryActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(MoreAdvisoryActivity.this, LoginActivity.class);
                        MoreAdvisoryActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(MoreAdvisoryActivity.this, hangyeReDianBean.getMsg());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(MoreAdvisoryActivity.this, "请求失败，请稍后重试");
                if (isLoad) MoreAdvisoryActivity.this.page--;
            }
        });

    }

    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {//刷新
            // Refresh goes back to page 1 and builds a new adapter in the callback, replacing the
            // appended rows.
            isLoad = false;
            page = 1;
            init(page);
            // The header closes after a fixed 1000 ms delay, not when the response arrives.
            smartRefreshLayout.finishRefresh(1000);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载
            // With nothing shown yet (the first page failed) a load-more asks for page 1 again.
            isLoad = indusAdapter != null;
            // The page moves before the request, and back when it fails. For example, the second
            // load-more asks for page 3.
            page = isLoad ? page + 1 : 1;
            init(page);
            smartRefreshLayout.finishLoadMore(1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again each time the activity comes back to the foreground.
        titleName.setText("行业热点");
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
