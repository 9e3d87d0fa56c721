/*
 * Shows work-type categories fetched from the backend and closes when the string "shuaxin" arrives
 * on the default EventBus. onCreate binds the views, prepares Retrofit, sets a vertical list,
 * registers for events and starts the request. The answer either fills the RecyclerView with a
 * FenleiAdapter or shows the server's message.
 */
package com.solsaza.zdjy.view.worktype;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.worktype.FenleiAdapter;
import com.solsaza.zdjy.bean.work.ClassFiCationBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：选择工种，点选后由 SelectWorkTypeAdapter 绑定并进入主页
 */
public class SelectWorkTypeActivity extends AppCompatActivity {

    @BindView(R.id.fenlei_recycler)
    RecyclerView fenleiRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_work_type);
        // Must follow setContentView, because the binding looks fenleiRecycler up in the window.
        ButterKnife.bind(this);
        // Runs before getFenlei, which reads RetrofitServer.requestSerives.
        RetrofitServer.initRetrofit();
        fenleiRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Paired with unregister in onDestroy; registering the same instance twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        getFenlei();
    }

    //获取分类
    private void getFenlei() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getFenlei();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An HTTP error leaves body() null, and unparsable JSON throws. The catch only
                    // prints the trace, so the list stays empty.
                    ClassFiCationBean bean = new Gson().fromJson(response.body().string(), ClassFiCationBean.class);
                    // Only status 1 with a non-null result fills the list; any other answer shows
                    // msg as a toast.
                    if (bean.getStatus() == 1 && bean.getResult() != null) {
                        fenleiRecycler.setAdapter(new FenleiAdapter(SelectWorkTypeActivity.this, bean.getResult()));
                    } else {
                        ToastUtil.showToast(SelectWorkTypeActivity.this, bean.getMsg());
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

    /** 绑定成功后 SelectWorkTypeAdapter 发出 "shuaxin"，主页已打开，本页关闭 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkTypeBound(String event) {
        // Every String posted to the bus reaches this method, and only the exact "shuaxin" closes
        // the screen.
        if ("shuaxin".equals(event)) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
