/*
 * Shows free mock papers and, when a row's answer icon or title is tapped, asks the server for
 * that paper and opens the matching screen. onBindViewHolder fills each row from the MoniBean list
 * and sends both taps to getShijuan with kind 2 and the row's id. getShijuan sends the user's
 * token with the request asynchronously. Its callback reads a status code from the JSON reply and
 * opens AnswerActivity to resume saved progress, DoingQuestionActivity for a fresh start, or
 * LoginActivity when the account is signed in elsewhere. The list is held by reference, so changes
 * to it appear only after the caller notifies the adapter.
 */
package com.solsaza.zdjy.adapter.question;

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
import com.solsaza.zdjy.bean.question.JinDuBean;
import com.solsaza.zdjy.bean.question.QuestionFreeBean;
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

public class QuestionFreeAdapter extends RecyclerView.Adapter<QuestionFreeAdapter.ViewHolder> {

    /**
     * Used to inflate rows, read the token, show toasts and start activities, including from
     * inside the network callback.
     */
    private Context mContext;

    /**
     * Rows in display order; each position indexes straight into this list, and its size is the
     * item count.
     */
    private List<QuestionFreeBean.ResultBean.MoniBean> list;

    public QuestionFreeAdapter(Context context, List<QuestionFreeBean.ResultBean.MoniBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.simulation_paper_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row layout is also used by the paid adapter, so every bind sets the free look
        // explicitly: the free label and answer icon are shown, and the price, buy icon and paid
        // block are hidden.
        holder.tvFree.setVisibility(View.VISIBLE);
        holder.tvPrice.setVisibility(View.GONE);
        holder.imageDati.setVisibility(View.VISIBLE);
        holder.imageBuy.setVisibility(View.GONE);
        holder.taoShuFufei.setVisibility(View.GONE);

        holder.paperTitle.setText(list.get(position).getTitle());
        // Concatenating with "" hands setText a String whatever type getNums returns, so a count
        // is never read as a string resource id.
        holder.tiNum.setText("" + list.get(position).getNums());

        // Icon and title do the same thing: request paper kind 2 for this row. The id must be a
        // decimal integer string, because parseInt throws before any request is made otherwise.
        holder.imageDati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShijuan(2, Integer.parseInt(list.get(position).getId()));
            }
        });
        holder.paperTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShijuan(2, Integer.parseInt(list.get(position).getId()));
            }
        });
    }

    /**
     * 获取试卷
     */
    private void getShijuan(final int type, final int id) {
        // The request carries the token, the paper kind and the paper id. enqueue runs it off the
        // main thread, and Retrofit on Android delivers the callbacks on the main thread, where
        // toasts and startActivity are allowed.
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanData(UserInfo.getToken(mContext),type,id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On a response without a body, or JSON Gson cannot read, the exception is
                    // caught below and the click shows a message.
                    String result = response.body().string();
                    ShiJuanBean bean = new Gson().fromJson(result, ShiJuanBean.class);
                    // Status 1 means the paper can be opened and -99 means the login is in use on
                    // another device. Any other status shows the server's msg.
                    if (bean.getStatus() == 1) {
                        // A continue value of 1 resumes saved progress: the parsed progress goes
                        // under "bean" with an extra type of 1 to AnswerActivity. Any other value
                        // opens DoingQuestionActivity with only rid and kid.
                        if (bean.getResult().getContinueX() == 1) {
                            // The content arrives with quotes escaped as &quot;, which must be
                            // restored before Gson can parse it. For example, {&quot;a&quot;:1}
                            // becomes {"a":1}.
                            String content = bean.getResult().getContent().replaceAll("&quot;", "\"");
                            Intent intent = new Intent(mContext, AnswerActivity.class);
                            Bundle bundle = new Bundle();
                            // rid carries the paper kind (2 for this list) and kid carries the
                            // paper id to the next screen.
                            bundle.putInt("rid", type);
                            bundle.putInt("kid", id);
                            bundle.putInt("type", 1);
                            // Parsed only after the quotes are restored. putSerializable accepts
                            // it because JinDuBean is Serializable.
                            JinDuBean jdBean = new Gson().fromJson(content, JinDuBean.class);
                            bundle.putSerializable("bean", jdBean);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, DoingQuestionActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("rid", type);
                            bundle.putInt("kid", id);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }else if(bean.getStatus()==-99){
                        // After the notice, LoginActivity is started on top of the current screen
                        // so the user can sign in again.
                        ToastUtil.showToast(mContext, "账号已在其他设备登录!");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        ToastUtil.showToast(mContext, bean.getMsg());
                    }
                } catch (Exception e) {
                    // Also reached when status is 1 but result or content is null.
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
        // Read from the list on each call, so it follows the list's current size.
        return list.size();
    }

    /**
     * Finds every view of the row once per inflated row, so binds skip findViewById. It uses the
     * same ids as the other adapters over simulation_paper_adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageDati;
        ImageView imageBuy;
        TextView paperTitle;
        TextView paperNum;
        TextView tiNum;
        TextView tvFree;
        TextView tvPrice;
        LinearLayout taoShuFufei;

        public ViewHolder(View itemView) {
            super(itemView);
            imageDati = itemView.findViewById(R.id.image_dati);
            imageBuy = itemView.findViewById(R.id.image_buy);
            paperTitle = itemView.findViewById(R.id.paper_title);
            paperNum = itemView.findViewById(R.id.paper_num);
            tiNum = itemView.findViewById(R.id.ti_num);
            tvFree = itemView.findViewById(R.id.tv_free);
            tvPrice = itemView.findViewById(R.id.tv_price);
            taoShuFufei = itemView.findViewById(R.id.taoshu_fufei);
        }
    }
}
