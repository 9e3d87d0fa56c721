/*
 * Lists the user's bought question banks and lets a paid entry be reopened at the right point.
 * isfree, fixed for the whole adapter, chooses between the free label and the paid block with
 * price, progress button and answer icon. Both the continue button and the answer icon call
 * getShijuan with the entry's rid and kid. getShijuan asks the server for the paper's state and
 * opens AnswerActivity with the saved progress or DoingQuestionActivity for a fresh start. Status
 * -99 sends the user to the login screen instead.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.mine.MyQuestionBean;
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
 * 已购题库列表
 */
public class MineTikuAdapter extends RecyclerView.Adapter<MineTikuAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Kept by reference; the caller owns it and must notify the adapter after changing it.
     */
    private List<MyQuestionBean.ResultBean> list;
    /**
     * Checked only against 0: 0 shows the paid block, and every other value shows the free label
     * and hides the paid block.
     */
    private int isfree;

    public MineTikuAdapter(Context mContext, List<MyQuestionBean.ResultBean> list, int isfree) {
        this.mContext = mContext;
        this.list = list;
        this.isfree = isfree;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bought_tiku_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Visibilities are set on every bind because recycled holders keep whatever the previous
        // row left.
        if(isfree == 0){
            holder.tvFree.setVisibility(View.GONE);
            holder.ll_fufei.setVisibility(View.VISIBLE);
            // isend 0 means the paper is not finished, so "继续学习" reopens it through getShijuan.
            // isend 1 shows "试卷已做完", which opens nothing, and hides the answer icon.
            if(list.get(position).getIsend() == 0){    //  是否做完
                holder.imageDati.setVisibility(View.VISIBLE);
                holder.jiXuXueXi.setVisibility(View.VISIBLE);
                holder.jiXuXueXi.setText("继续学习");
                holder.jiXuXueXi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShijuan(list.get(position).getRid(),list.get(position).getKid());
                    }
                });
            }else if(list.get(position).getIsend() == 1){
                holder.jiXuXueXi.setVisibility(View.VISIBLE);
                holder.jiXuXueXi.setText("试卷已做完");
                // Clearing the listener drops one a recycled holder may still carry from an
                // unfinished entry.
                holder.jiXuXueXi.setOnClickListener(null);
                holder.imageDati.setVisibility(View.GONE);
            }
        }else{
            holder.tvFree.setVisibility(View.VISIBLE);
            holder.ll_fufei.setVisibility(View.GONE);
        }
        holder.boughtTitle.setText(list.get(position).getTitle());
        // The unit price is written when it is non-null, so for example "8" is shown as "¥8";
        // otherwise the price is left empty.
        if(list.get(position).getDanjia() != null){
            holder.tvPrice.setText("¥"+list.get(position).getDanjia());
        }else{
            holder.tvPrice.setText("");
        }
        // Concatenating with "" turns the count into a String, so for example 5 is displayed as
        // "5" through the CharSequence setText overload.
        holder.zongNumTao.setText(""+list.get(position).getTao());
        holder.tishuNum.setText(""+list.get(position).getNums());
        // The icon listener is set on every row whatever isfree or isend is; for finished papers
        // the icon is hidden, so it cannot be tapped there.
        holder.imageDati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShijuan(list.get(position).getRid(),list.get(position).getKid());
            }
        });
    }
    /**
     * rid and kid are final so the callback can pass them on to the next screen; the request is
     * queued and this method returns at once.
     */
    private void getShijuan(final int rid,final int kid){
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanData(UserInfo.getToken(mContext),rid,kid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    // A null body or unparseable text throws before this line finishes and is
                    // handled by the catch below.
                    ShiJuanBean bean = new Gson().fromJson(result,ShiJuanBean.class);
                    if(bean.getStatus() == 1){
                        // continue 1 means saved progress exists. The content arrives with its
                        // quotes HTML-escaped, so &quot; is turned back into " before Gson parses
                        // it: {&quot;n&quot;:3} becomes {"n":3}.
                        if(bean.getResult().getContinueX() == 1){
                            // This only holds if content is non-null when continue is 1; a null
                            // content throws and falls into the catch.
                            String content = bean.getResult().getContent().replaceAll("&quot;","\"");
                            JinDuBean jdBean = new Gson().fromJson(content,JinDuBean.class);
                            Intent intent = new Intent(mContext,AnswerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("rid",rid);
                            bundle.putInt("kid",kid);
                            // type 1 is set only on the resume path; the fresh start sends just
                            // rid and kid.
                            bundle.putInt("type",1);
                            // putSerializable requires JinDuBean to be Serializable; the parsed
                            // progress travels whole inside the Intent.
                            bundle.putSerializable("bean",jdBean);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext,DoingQuestionActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("rid",rid);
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
     * Holds the row's views, looked up once per inflated row; ll_fufei wraps the paid-only block
     * that isfree toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView boughtTitle;     // 题库名称
        TextView tvFree;        // 免费
        TextView tvPrice;   // 价格
        TextView zongNumTao;  // 总套数
        TextView tishuNum;    // 题数
        ImageView imageDati; //  答题

        LinearLayout ll_fufei;
        TextView jiXuXueXi;     //继续学习

        public ViewHolder(View itemView) {
            super(itemView);
            boughtTitle = itemView.findViewById(R.id.bought_title);
            tvFree = itemView.findViewById(R.id.tv_free);
            tvPrice = itemView.findViewById(R.id.tv_price);
            zongNumTao = itemView.findViewById(R.id.zong_num_tao);
            tishuNum = itemView.findViewById(R.id.tishu_num);
            imageDati = itemView.findViewById(R.id.image_dati);
            ll_fufei = itemView.findViewById(R.id.ll_fufei);
            jiXuXueXi = itemView.findViewById(R.id.jixu_xuexi);
        }
    }
}
