/*
 * Shows a paged, vertically scrolling list of items from the informationList request with list
 * type 2, with pull-to-refresh and load-more driven by a SmartRefreshLayout. onCreate binds the
 * views, attaches the gesture listeners and asks for page 1. init(page) enqueues the request, and
 * its callback either builds a new adapter around the returned rows or appends them to the list
 * the adapter already holds. The fields page and isLoad are shared by the listener and the
 * callback: the listener sets them before each request, and the callback reads isLoad to choose
 * replace or append and to step page back after a failed load-more.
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
import com.solsaza.zdjy.adapter.home.MoreZixunAdapter;
import com.solsaza.zdjy.bean.home.ZixunBean;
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

public class MoreZiXunActivity extends AppCompatActivity {

    // the first page is loaded in onCreate
    private int page = 1;
    /**
     * Stays null until a response with at least one row arrives; onLoadMore tests it to decide
     * between appending a page and starting again at page 1.
     */
    private MoreZixunAdapter zixunAdapter;
    @BindView(R.id.zixun_recycler)
    RecyclerView zixunRecycler;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * True while the pending request is a load-more onto a list already shown; onRefresh clears
     * it. It is read when the response arrives, not when the request is sent.
     */
    private boolean isLoad;
    /**
     * Also assigned from any page-1 answer, even an empty one, before the empty check below runs.
     */
    List<ZixunBean.ResultBean> moreList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_advisory);
        ButterKnife.bind(this);


        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        // Two separate MyRefresh instances are created, but they hold no state of their own; both
        // work on this activity's fields.
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zixunRecycler.setLayoutManager(mLinearLayoutManager);
        // isLoad is still false here, so the first response with rows builds the adapter.
        init(1);



    }

    private void init(final int page) {
        // The call runs asynchronously, so page and isLoad can change before the callback runs.
        // The callback's own page parameter keeps the number this request was sent with.
        Call<ResponseBody> call = RetrofitServer.requestSerives.informationList(UserInfo.getToken(this), 2, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Taken when there is no body, for example on a non-2xx HTTP status. During a
                // load-more the field is stepped back: if the request for page 3 fails, page
                // returns to 2 and the next load-more asks for page 3 again.
                if (response.body() == null) {
                    ToastUtil.showToast(MoreZiXunActivity.this, "请求失败，请稍后重试");
                    if (isLoad) MoreZiXunActivity.this.page--;
                    return;
                }
                try {
                    // string() reads the whole body. An IOException is caught below and leaves the
                    // list and the page counter unchanged.
                    String s = response.body().string();
                    ZixunBean bean = new Gson().fromJson(s, ZixunBean.class);
                    if (bean.getStatus() == 1) {
                        // This page is the captured parameter, not the field.
                        if (page ==1){
                            moreList = bean.getResult();
                        }

                        // An empty or missing result only shows a toast, and whatever list is
                        // already on screen stays as it is.
                        if (bean.getResult()==null || bean.getResult().size() <=0){
                            ToastUtil.showToast(MoreZiXunActivity.this,"--- 没有更多啦 ---");

                        }else {
                            // On a first load or refresh, a new adapter wraps the returned list.
                            // On load-more, rows are appended to that same list, so
                            // notifyDataSetChanged shows them. onLoadMore makes a load only once an
                            // earlier response has created zixunAdapter.
                            if (!isLoad) {
                                moreList = bean.getResult();
                                zixunAdapter = new MoreZixunAdapter(MoreZiXunActivity.this, moreList);
                                zixunRecycler.setAdapter(zixunAdapter);
                            }
                            else {
                                moreList.addAll(bean.getResult());
                                zixunAdapter.notifyDataSetChanged();
                            }


                        }

                    }else if (bean.getStatus() == -99){
                        // For status -99 a toast is shown and LoginActivity is started on top;
                        // this activity is not finished and stays on the back stack.
                        ToastUtil.showToast(MoreZiXunActivity.this,"账号已在其他设备登录!");
                        Intent intent = new Intent(MoreZiXunActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Any other status shows the server's msg text.
                        ToastUtil.showToast(MoreZiXunActivity.this,bean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(MoreZiXunActivity.this, "请求失败，请稍后重试");
                // Same step-back as the missing-body case, so a failed load-more can be retried
                // for the same page.
                if (isLoad) MoreZiXunActivity.this.page--;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set in onResume, so the title is applied again on every resume, not only at creation.
        titleName.setText("考试资讯");


    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {

        finish();
    }

    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            isLoad = false;
            page = 1;
            init(page);
            //这个是不是刷新完成，有了这个才会显示刷新完毕
            smartRefreshLayout.finishRefresh(1000);

        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // With nothing shown yet (the first page failed) a load-more asks for page 1 again.
            isLoad = zixunAdapter != null;
            // The page advances before the request, and back when it fails. If pages 1 and 2 are
            // loaded and page 3 comes back empty, the next load-more asks for page 4.
            page = isLoad ? page + 1 : 1;
            init(page);
            // In SmartRefreshLayout the argument is a delay in milliseconds, so the loading
            // indicator closes after 1000 ms whether or not the response has arrived.
            smartRefreshLayout.finishLoadMore(1000);

        }
    }
}
