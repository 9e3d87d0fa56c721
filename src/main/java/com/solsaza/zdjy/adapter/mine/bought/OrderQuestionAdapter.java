/*
 * Lists the user's question-bank orders, one order_question_adapter row per entry, showing order
 * number, date, price, set and question counts and a progress button. Both the continue button and
 * the answer icon call getShijuan with rid fixed at 2 and kid parsed from the entry's id.
 * getShijuan fetches the paper state, then opens AnswerActivity with the saved progress or
 * DoingQuestionActivity to start fresh. Status -99 sends the user to the login screen.
 */
package com.solsaza.zdjy.adapter.mine.bought;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.mine.BoughtTiKuBean;
import com.solsaza.zdjy.bean.question.JinDuBean;
import com.solsaza.zdjy.bean.question.ShiJuanBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.question.AnswerActivity;
import com.solsaza.zdjy.view.question.DoingQuestionActivity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单列表
 */
public class OrderQuestionAdapter extends RecyclerView.Adapter<OrderQuestionAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Kept by reference; the caller owns it and must notify the adapter after changing it.
     */
    private List<BoughtTiKuBean.ResultBean> list;

    public OrderQuestionAdapter(Context mContext, List<BoughtTiKuBean.ResultBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_question_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // isend 0 shows "继续学习" and wires it to the paper. isend 1 shows "试卷已做完", which opens
        // nothing, and hides the answer icon.
        if(list.get(position).getIsend() == 0){    //  是否做完
            holder.image_dati.setVisibility(View.VISIBLE);
            holder.jiXuXueXi.setVisibility(View.VISIBLE);
            holder.jiXuXueXi.setText("继续学习");
            holder.jiXuXueXi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rid is always 2 here, and kid is the order entry's id, which must be a plain
                    // decimal string such as "31" or parseInt throws in the click handler.
                    getShijuan(2,Integer.parseInt((list.get(position).getId())));
                }
            });
        }else if(list.get(position).getIsend() == 1){
            holder.jiXuXueXi.setVisibility(View.VISIBLE);
            holder.jiXuXueXi.setText("试卷已做完");
            holder.jiXuXueXi.setOnClickListener(null);
            holder.image_dati.setVisibility(View.GONE);
        }
        holder.order_number.setText(list.get(position).getOrder_no());
        holder.order_time.setText(list.get(position).getDate());
        holder.ti_price.setText("¥"+list.get(position).getDanjia());
        // Concatenating with "" turns the count into a String, so for example 4 is displayed as
        // "4".
        holder.zong_num_tao.setText(""+list.get(position).getTao());
        holder.tishu_num.setText(""+list.get(position).getNums());
        holder.ti_title.setText(list.get(position).getTitle());
        // The icon is wired on every row; for finished papers it is hidden, so it cannot be
        // tapped.
        holder.image_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShijuan(2,Integer.parseInt((list.get(position).getId())));
            }
        });
    }

    /**
     * Every caller in this adapter passes 2 as rid; the request is queued and the callback runs
     * when the reply arrives.
     */
    private void getShijuan(final int rid, final int kid){
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanData(UserInfo.getToken(mContext),rid,kid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    // A null body or unparseable text throws before this line finishes and is
                    // handled by the catch below.
                    ShiJuanBean bean = new Gson().fromJson(data,ShiJuanBean.class);
                    if(bean.getStatus() == 1){
                        if(bean.getResult().getContinueX() == 1){   //  是否已有进度
                            // The saved progress JSON comes with HTML-escaped quotes. Restoring
                            // them makes {&quot;n&quot;:3} into {"n":3} so Gson can read it.
                            String content = bean.getResult().getContent().replaceAll("&quot;","\"");
                            JinDuBean jindubean = new Gson().fromJson(content,JinDuBean.class);
                            Intent intent = new Intent(mContext, AnswerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("rid",rid);
                            bundle.putInt("kid",kid);
                            // type 1 goes only with the resume path, together with the restored
                            // progress bean.
                            bundle.putInt("type",1);
                            bundle.putSerializable("bean",jindubean);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, DoingQuestionActivity.class);
                            Bundle bundle = new Bundle();
                            // The literal 2 matches the rid every caller passes, so the fresh
                            // start gets the same value the resume path forwards from rid.
                            bundle.putInt("rid",2);
                            bundle.putInt("kid",kid);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }

                    }else if (bean.getStatus() == -99){
                        ToastUtil.showToast(mContext, "账号已在其他设备登录!");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        ToastUtil.showToast(mContext,bean.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, "请求失败，请稍后重试");
                }
            }

            // A transport failure ends here with no toast and no navigation.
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
     * Holds the row's views, looked up once per inflated row so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView order_number;
        TextView order_time;
        TextView ti_price;
        TextView zong_num_tao;
        TextView tishu_num;
        ImageView image_dati;
        TextView ti_title;
        TextView jiXuXueXi;

        public ViewHolder(View itemView) {
            super(itemView);
            order_number = itemView.findViewById(R.id.order_number);
            order_time = itemView.findViewById(R.id.order_time);
            ti_price = itemView.findViewById(R.id.ti_price);
            zong_num_tao = itemView.findViewById(R.id.zong_num_tao);
            tishu_num = itemView.findViewById(R.id.tishu_num);
            image_dati = itemView.findViewById(R.id.image_dati);
            ti_title = itemView.findViewById(R.id.ti_title);
            jiXuXueXi = itemView.findViewById(R.id.jixu_xuexi);
        }
    }
}
