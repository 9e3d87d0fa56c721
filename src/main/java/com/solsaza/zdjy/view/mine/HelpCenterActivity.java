/*
 * Shows the help list: items from informationList with list type 1, in a vertical RecyclerView
 * with dividers, paged through pull-to-refresh and load-more. onCreate wires both gestures to
 * MyRefresh and loads page 1. initView(page) enqueues the request, and its callback decides from
 * the captured page number and from whether an adapter exists whether to replace the list or
 * append to it. The page field is shared: the listener moves it before each request, and the
 * callback moves it back when a request above page 1 fails.
 */
package com.solsaza.zdjy.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.mine.help.HelpAdapter;
import com.solsaza.zdjy.bean.InformationListBean;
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

public class HelpCenterActivity extends AppCompatActivity {

    @BindView(R.id.title_back)
    LinearLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.help_recycler)
    RecyclerView helpRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    // the first page is loaded in onCreate
    private int page = 1;
    /**
     * Null until a response with rows arrives; the callback builds a new adapter while it is null,
     * even for pages above 1.
     */
    private HelpAdapter adapter;
    /**
     * The list instance passed to the adapter. Later pages are appended to this same object before
     * notifyDataSetChanged.
     */
    private List<InformationListBean.ResultBean> moreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);

        smartRefreshLayout.setOnLoadMoreListener(new MyRefresh());
        smartRefreshLayout.setOnRefreshListener(new MyRefresh());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        helpRecycler.setLayoutManager(linearLayoutManager);
        // Draws a divider between vertical rows.
        helpRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        initView(1);
    }

    private void initView(final int page) {
        // List type 1 is sent together with the user token and the requested page number.
        Call<ResponseBody> call = RetrofitServer.requestSerives.informationList(UserInfo.getToken(this),1,page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(HelpCenterActivity.this, "请求失败，请稍后重试");
                    // The rollback uses the page this request was sent with, not the field's
                    // current value. A failed request for page 3 sets the field to 2; a failed
                    // page 1 leaves it at 1.
                    if (page > 1) HelpCenterActivity.this.page = page - 1;
                    return;
                }
                try {
                    // An IOException while reading the body is caught below, and nothing is
                    // changed.
                    InformationListBean bean = new Gson().fromJson(response.body().string(), InformationListBean.class);
                    if (bean.getStatus() == 1) {
                        // Even an empty page-1 answer replaces moreList here, before the empty
                        // check runs.
                        if (page ==1){
                            moreList = bean.getResult();
                        }

                        // With no rows only a toast appears; the counter keeps the advanced page.
                        if (bean.getResult()==null || bean.getResult().size() <=0){
                            ToastUtil.showToast(HelpCenterActivity.this,"--- 没有更多啦 ---");

                        }else {
                            // Page 1, or rows while no list is shown yet, get a fresh adapter built
                            // around the returned list. Later pages go into moreList, the list
                            // instance the adapter was given.
                            if (page == 1 || adapter == null || moreList == null) {
                                moreList = bean.getResult();
                                adapter = new HelpAdapter(HelpCenterActivity.this, moreList);
                                helpRecycler.setAdapter(adapter);
                            }
                            else {
                                moreList.addAll(bean.getResult());
                                adapter.notifyDataSetChanged();
                            }


                        }

                    }else if (bean.getStatus() == -99){
                        // For status -99 a toast is shown and LoginActivity is opened above this
                        // screen.
                        ToastUtil.showToast(HelpCenterActivity.this,"账号已在其他设备登录!");
                        Intent intent = new Intent(HelpCenterActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Any other status shows the msg text from the response.
                        ToastUtil.showToast(HelpCenterActivity.this,bean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(HelpCenterActivity.this, "请求失败，请稍后重试");
                // Same rollback as the missing-body case.
                if (page > 1) HelpCenterActivity.this.page = page - 1;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied each time the activity resumes.
        titleName.setText("帮助中心");


    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {

        finish();
    }

    /**
     * Both gestures use this class; it holds no fields and works only through the activity's page
     * field.
     */
    private class MyRefresh implements OnLoadMoreListener, OnRefreshListener {


        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            // The answer for page 1 replaces the list instead of appending to it.
            page = 1;
            initView(page);
            //这个是不是刷新完成，有了这个才会显示刷新完毕
            smartRefreshLayout.finishRefresh(1000);

        }




        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // No check is made for a list already on screen. If page 1 failed, this asks for page
            // 2, and because adapter is still null the callback builds a new adapter from those
            // rows.
            page = page + 1;
            initView(page);
            // The argument is a delay in milliseconds before the footer closes; it does not wait
            // for the response.
            smartRefreshLayout.finishLoadMore(1000);

        }
    }
}
