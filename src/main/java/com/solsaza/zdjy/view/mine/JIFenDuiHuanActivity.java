/*
 * Shows the points-exchange items in a two-column grid, loaded from informationList with list type
 * 3 and paged through pull-to-refresh and load-more. onCreate sets up the grid and listeners and
 * requests page 1. initView(page) enqueues the request, and its callback builds a new
 * IntegralAdapter or appends to the list it holds, depending on the captured page and on whether
 * an adapter exists. The page field is shared between MyRefresh, which moves it before each
 * request, and the callback, which moves it back when a request above page 1 fails. A second click
 * target opens AdvisoryWebActivity with a fixed URL.
 */
package com.solsaza.zdjy.view.mine;

import com.solsaza.zdjy.network.Domain;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.mine.integral.IntegralAdapter;
import com.solsaza.zdjy.bean.InformationListBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.GridSpacingItemDecoration;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;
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

public class JIFenDuiHuanActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.jifen_recycler)
    RecyclerView jifenRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    // the first page is loaded in onCreate
    private int page = 1;
    /**
     * Null until the first response with rows; while it is null, any page's rows create a new
     * adapter.
     */
    private IntegralAdapter adapter;
    /**
     * The adapter holds this exact list, so appending here and calling notifyDataSetChanged
     * updates the grid.
     */
    private List<InformationListBean.ResultBean> moreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_dui_huan);
        ButterKnife.bind(this);

        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());

        // Two columns; each item fills one span.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        jifenRecycler.setLayoutManager(gridLayoutManager);
        // The span count passed here matches the two columns set on the grid manager.
        jifenRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
        // The field page already starts at 1, matching this first request.
        initView(1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        titleName.setText("积分兑换");


    }


    /**
     * One handler serves both ids and branches on the clicked view's id.
     */
    @OnClick({R.id.title_back, R.id.tv_guige})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_guige:
                // AdvisoryWebActivity receives type 5 and a URL made of Domain.HOST plus a fixed
                // path, both in one Bundle of extras.
                Intent intent = new Intent(this, AdvisoryWebActivity.class);
                Bundle b = new Bundle();
                b.putInt("type", 5);
                b.putString("url", Domain.HOST + "index.php/index/commona/id/18");
                intent.putExtras(b);
                startActivity(intent);
                break;
        }


    }

    private void initView(final int page) {
        // List type 3 is sent with the user token and the page number.
        Call<ResponseBody> call = RetrofitServer.requestSerives.informationList(UserInfo.getToken(this),3,page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(JIFenDuiHuanActivity.this, "请求失败，请稍后重试");
                    // The rollback is based on the page this request was sent with. A failed page
                    // 4 sets the field to 3, so the next load-more asks for page 4 again. Page 1
                    // is never rolled back.
                    if (page > 1) JIFenDuiHuanActivity.this.page = page - 1;
                    return;
                }
                try {
                    // An IOException while reading the body is caught below and leaves the list
                    // and the page counter as they were.
                    InformationListBean bean = new Gson().fromJson(response.body().string(), InformationListBean.class);
                    if (bean.getStatus() == 1) {
                        // moreList is replaced by any page-1 answer, even one without rows.
                        if (page ==1){
                            moreList = bean.getResult();
                        }

                        // With no rows only a toast is shown, and the grid keeps what it already
                        // shows.
                        if (bean.getResult()==null || bean.getResult().size() <=0){
                            ToastUtil.showToast(JIFenDuiHuanActivity.this,"--- 没有更多啦 ---");

                        }else {
                            // On a first load or refresh, or while no grid is shown yet, a new
                            // IntegralAdapter wraps the returned list. On load-more, rows are added
                            // to moreList, which the adapter already holds.
                            if (page == 1 || adapter == null || moreList == null) {
                                moreList = bean.getResult();
                                adapter = new IntegralAdapter(JIFenDuiHuanActivity.this, moreList);
                                jifenRecycler.setAdapter(adapter);
                            }
                            else {
                                moreList.addAll(bean.getResult());
                                adapter.notifyDataSetChanged();
                            }


                        }

                    }else if (bean.getStatus() == -99){
                        // For status -99 a toast is shown and LoginActivity is opened; this screen
                        // stays underneath.
                        ToastUtil.showToast(JIFenDuiHuanActivity.this,"账号已在其他设备登录!");
                        Intent intent = new Intent(JIFenDuiHuanActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Any other status shows the server's msg text.
                        ToastUtil.showToast(JIFenDuiHuanActivity.this,bean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(JIFenDuiHuanActivity.this, "请求失败，请稍后重试");
                // Mirrors the missing-body rollback.
                if (page > 1) JIFenDuiHuanActivity.this.page = page - 1;
            }
        });
    }

    /**
     * Both gestures share this one type; it has no state of its own and uses the activity's page
     * field.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            // The answer for page 1 rebuilds the adapter instead of appending.
            page = 1;
            initView(page);
            //这个是不是刷新完成，有了这个才会显示刷新完毕
            smartRefreshLayout.finishRefresh(1000);


        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page is incremented before the request and rolled back only if it fails. An
            // empty page 4 means the next load-more asks for page 5.
            page = page + 1;
            initView(page);
            // The footer closes after a 1000 ms delay, independent of the response.
            smartRefreshLayout.finishLoadMore(1000);

        }
    }
}
