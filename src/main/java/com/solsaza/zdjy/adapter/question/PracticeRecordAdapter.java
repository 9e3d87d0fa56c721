/*
 * Lists past practice records, with two actions per row. "Continue" fetches the paper for the
 * row's rid and kid through RetrofitServer and, on success, opens AnswerActivity. "View analysis"
 * hands rid and kid straight to the LianXiJiLu listener set by onSelect. The list is read on each
 * bind and not changed here.
 */
package com.solsaza.zdjy.adapter.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.question.LianXiJiLuBean;
import com.solsaza.zdjy.bean.question.ShiJuanBean;
import com.solsaza.zdjy.network.LianXiJiLu;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.question.AnswerActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeRecordAdapter extends RecyclerView.Adapter<PracticeRecordAdapter.ViewHolder> {
    private Context mContext;
    private List<LianXiJiLuBean.ResultBean> list;
    LianXiJiLu lianXiJiLu;

    public PracticeRecordAdapter(Context mContext, List<LianXiJiLuBean.ResultBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.practice_record_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each getter's value goes straight into setText unformatted, so the record fields appear
        // exactly as the bean holds them.
        holder.adapter_title.setText(list.get(position).getTitle());
        holder.adapter_jindu.setText(list.get(position).getJindu());
        holder.adapter_time.setText(list.get(position).getYongshi());
        holder.adapter_defen.setText(list.get(position).getDefen());
        holder.dati_time.setText(list.get(position).getDate());
        holder.renew_zuoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入到继续做题的界面
                getShijuan(Integer.parseInt(list.get(position).getRid()), Integer.parseInt(list.get(position).getKid()));
            }
        });
        //查看解析
        holder.look_jiexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the continue button, this passes rid and kid unparsed. onSelect must have
                // been called first, because this handler calls lianXiJiLu without a null check.
                lianXiJiLu.onSelectItem(list.get(position).getRid(), list.get(position).getKid());
            }
        });
    }

    /**
     * 做试卷接口调用
     */
    private void getShijuan(final int rid, final int kid) {
        // The request carries the stored user token together with rid and kid. enqueue runs it
        // asynchronously, and on Android Retrofit delivers the callback on the main thread, so it
        // can show toasts and start activities directly.
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanData(UserInfo.getToken(mContext), rid, kid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx response Retrofit leaves body() null. This line then throws a
                    // NullPointerException, which the RuntimeException branch below turns into the
                    // generic failure toast.
                    String result = response.body().string();
                    ShiJuanBean shiJuanBean = new Gson().fromJson(result, ShiJuanBean.class);
                    // Status 1 means the paper can be opened, and -99 sends the user to log in
                    // again. Any other status shows the server's msg.
                    if (shiJuanBean.getStatus() == 1) {
                        Intent intent = new Intent(mContext, AnswerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("rid", rid);
                        bundle.putInt("kid", kid);
                        // shichang is parsed to an int for the time extra. A non-numeric value
                        // throws here, and the user sees the generic toast instead of the answer
                        // screen.
                        bundle.putInt("time", Integer.parseInt(shiJuanBean.getResult().getShichang()));
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        // mContext must be an Activity, since no FLAG_ACTIVITY_NEW_TASK is added
                        // to these intents.
                        mContext.startActivity(intent);
                    } else if (shiJuanBean.getStatus() == -99) {
                        ToastUtil.showToast(mContext, "账号已在其他设备登录!");
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(loginIntent);
                    } else {
                        ToastUtil.showToast(mContext, shiJuanBean.getMsg());
                    }
                } catch (IOException | RuntimeException e) {
                    // Read errors and parse failures such as malformed JSON, a null body or a null
                    // result all end here with the same retry message.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, "请求失败，请稍后重试");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 接口回调
     *
     * @param lianXiJiLu
     */
    public void onSelect(LianXiJiLu lianXiJiLu) {
        this.lianXiJiLu = lianXiJiLu;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_title, adapter_jindu, adapter_time, adapter_defen, dati_time, renew_zuoti, look_jiexi;

        public ViewHolder(View itemView) {
            super(itemView);
            adapter_title = itemView.findViewById(R.id.adapter_title);
            adapter_jindu = itemView.findViewById(R.id.adapter_jindu);
            adapter_time = itemView.findViewById(R.id.adapter_time);
            adapter_defen = itemView.findViewById(R.id.adapter_defen);
            dati_time = itemView.findViewById(R.id.dati_time);
            renew_zuoti = itemView.findViewById(R.id.renew_zuoti);
            look_jiexi = itemView.findViewById(R.id.look_jiexi);
        }
    }
}
