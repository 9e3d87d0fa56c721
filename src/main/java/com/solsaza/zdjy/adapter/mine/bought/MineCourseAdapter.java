/*
 * Shows the user's bought courses in a RecyclerView, one mine_videos_adapter row per entry of
 * list, and turns taps into either a video detail screen or a delete request. The isfree value,
 * fixed at construction for the whole list, decides whether rows show a price or the free label
 * and which type is passed to VideoDataActivity. A delete runs through delVedio, which on success
 * posts the string "delVedioOk" on the default EventBus. The adapter never changes list itself, so
 * removing the row has to happen elsewhere.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.mine.MineCourseBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.home.VideoDataActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已购课程列表
 */
public class MineCourseAdapter extends RecyclerView.Adapter<MineCourseAdapter.Viewholder>{

    private Context mContext;
    /**
     * Kept by reference, not copied; getItemCount and every bind read it, so a caller that changes
     * the list must notify the adapter.
     */
    private List<MineCourseBean.ResultBean> list;
    /**
     * Only 0 and 1 are handled: 0 shows the price and sends type 2, 1 shows the free label and
     * sends type 1. Any other value touches neither view and puts no type into the bundle.
     */
    private int isfree;

    public MineCourseAdapter(Context mContext, List<MineCourseBean.ResultBean> list, int isfree) {
        this.mContext = mContext;
        this.list = list;
        this.isfree = isfree;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_videos_adapter,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        holder.videoTitle.setText(list.get(position).getTitle());
        // The error drawable is shown whenever Glide cannot load pic_path, for example when it is
        // null or unreachable.
        Glide.with(mContext).load(list.get(position).getPic_path()).error(R.drawable.xiangqing_moren).into(holder.videoPic);
        // Both visibilities are set on every bind because holders are recycled and may still carry
        // the other mode's state.
        if(isfree == 0){
            holder.videoFree.setVisibility(View.GONE);
            holder.videoPrice.setVisibility(View.VISIBLE);
            // The price is written when it is non-null, for example "12.5" as "¥12.5", and
            // left empty otherwise.
            if (list.get(position).getPrice() != null){
                holder.videoPrice.setText("¥"+list.get(position).getPrice());
            }else{
                holder.videoPrice.setText("");
            }
        }else if(isfree == 1){
            holder.videoFree.setVisibility(View.VISIBLE);
            holder.videoPrice.setVisibility(View.GONE);
        }

        // The listener captures the bind-time position, so a tap uses the fid of the entry bound
        // at that position.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delVedio(isfree,list.get(position).getFid());
            }
        });

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoDataActivity.class);
                Bundle bundle = new Bundle();
                // type: 1 免费 2 付费
                if (isfree == 0){
                    bundle.putInt("type", 2);
                }else if (isfree == 1){
                    bundle.putInt("type", 1);
                }
                // The id string must be a plain decimal integer such as "57"; anything else makes
                // parseInt throw inside the click handler.
                bundle.putInt("kid", Integer.parseInt(list.get(position).getId()));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * Sends the token, the list's isfree value as isVip, and the entry's fid; enqueue returns at
     * once and the callback runs when the reply arrives.
     */
    private void delVedio(int isVip,final String fid){
        Call<ResponseBody> call = RetrofitServer.requestSerives.delVedio(UserInfo.getToken(mContext),isVip,fid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or a reply that is not JSON throws here and lands in the catch,
                    // which only prints the stack trace, so the user sees no message.
                    String result = response.body().string();
                    JSONObject object = new JSONObject(result);
                    // Status 1 is success, -99 means the session was taken by another device and
                    // opens the login screen, and any other status just shows the server's msg.
                    if(object.getInt("status") == 1 ){
                        EventBus.getDefault().post("delVedioOk");
                        ToastUtil.showToast(mContext,object.getString("msg"));
                    }else  if (object.getInt("status") == -99){
                        ToastUtil.showToast(mContext, "账号已在其他设备登录!");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }else {
                        ToastUtil.showToast(mContext,object.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // A transport failure ends here with no toast and no event.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // list must be non-null; an empty list simply shows no rows.
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row so that binds only set values.
     */
    public class Viewholder extends RecyclerView.ViewHolder{

        ImageView videoPic;
        TextView videoTitle;
        TextView videoPrice;
        TextView videoFree;
        TextView jiXuXueXi;
        RelativeLayout item;
        ImageView imgClose;

        public Viewholder(View itemView) {
            super(itemView);
            videoPic = itemView.findViewById(R.id.video_pic);
            imgClose = itemView.findViewById(R.id.img_close);
            videoTitle = itemView.findViewById(R.id.video_title);
            videoPrice = itemView.findViewById(R.id.video_price);
            jiXuXueXi = itemView.findViewById(R.id.jixu_xuexi);
            videoFree = itemView.findViewById(R.id.video_free);
            item = itemView.findViewById(R.id.item);
        }
    }
}
