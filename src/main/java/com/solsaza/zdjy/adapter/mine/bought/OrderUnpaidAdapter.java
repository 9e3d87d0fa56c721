/*
 * Shows the user's unpaid orders as RecyclerView rows, filling each row from the bean at its
 * position in the caller's list. Every row fills both a video block and a question-bank block, and
 * the order type decides which one is visible. The pay button opens ZhiFuActivity for that order.
 * The delete button sends an asynchronous delete request with the stored user token. On success it
 * posts the string "delOk" on the default EventBus and leaves the list untouched, so any refresh
 * depends on whoever handles that event.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.mine.WeiFuKuanBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.order.ZhiFuActivity;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderUnpaidAdapter extends RecyclerView.Adapter<OrderUnpaidAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list by reference; every bind, click and count reads from it, so it must
     * not be null.
     */
    private List<WeiFuKuanBean.ResultBean> list;
    public OrderUnpaidAdapter(Context context, List<WeiFuKuanBean.ResultBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself once the holder
        // is returned.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_unpaid_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both the video fields and the question-bank fields are filled for every order; only the
        // visibility step further down decides which set the user sees.
        holder.order_number.setText(list.get(position).getOrder_no());
        holder.order_time.setText(list.get(position).getDate());
        // Amounts arrive as text and get a "¥" prefix, so a total of "99.00" shows as "¥99.00".
        holder.shifu_price.setText("¥"+list.get(position).getTotal());
        holder.order_video_title.setText(list.get(position).getTitle());
        holder.order_video_price.setText("¥"+list.get(position).getDanjia());
        // The buy count is shown as "x" plus the value, so 2 appears as "x2".
        holder.prder_video_num.setText("x"+list.get(position).getBuy_count());
        holder.tiku_title.setText(list.get(position).getTitle());
        holder.tiku_price.setText("¥"+list.get(position).getDanjia());
        // Concatenating with an empty string hands setText a CharSequence; if the getter returned
        // an int, passing it directly would pick setText(int), which treats the number as a string
        // resource id.
        holder.zong_tao_num.setText(""+list.get(position).getTao());
        holder.tiku_tishu_num.setText(""+list.get(position).getNums());
        holder.tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay screen receives the order number under "ordersn" and the total under
                // "money", both read from the list when the button is tapped.
                Intent intent = new Intent(mContext, ZhiFuActivity.class);
                Bundle bundle =new Bundle();
                bundle.putString("ordersn",list.get(position).getOrder_no());
                bundle.putString("money",list.get(position).getTotal());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        holder.tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request uses the order's id, not its order number shown in the row.
                delOrder(list.get(position).getId());
            }
        });
        // The type is compared as a string: "1" shows the video block and loads its picture, "2"
        // shows the question block. For any other value neither branch runs, so the blocks keep
        // whatever visibility the layout or this holder's previous row left.
        if(list.get(position).getOrder_type().equals("1")){
            // The picture is loaded only for video orders; DiskCacheStrategy.ALL keeps both the
            // downloaded and the resized image in Glide's disk cache.
            Glide.with(mContext).load(list.get(position).getPic_path()).diskCacheStrategy( DiskCacheStrategy.ALL ).into(holder.order_video_pic);
            holder.orderUnpaidVideo.setVisibility(View.VISIBLE);
            holder.orderUnpaidQuestion.setVisibility(View.GONE);
        }else if(list.get(position).getOrder_type().equals("2")){
            holder.orderUnpaidVideo.setVisibility(View.GONE);
            holder.orderUnpaidQuestion.setVisibility(View.VISIBLE);
        }
    }

    //删除订单
    private void delOrder(String id) {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the toasts and startActivity below can run there.
        Call<ResponseBody> call = RetrofitServer.requestSerives.delOrder( UserInfo.getToken( mContext ), id );
        call.enqueue( new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read once as a string and parsed as JSON; a null body, invalid
                    // JSON or a missing "status" or "msg" key throws and is only printed by the
                    // catch below.
                    String s = response.body().string();
                    JSONObject object = new JSONObject( s );
                    if (object.getInt( "status" )==1) {
                        // Status 1 means the delete succeeded; the event is posted before the
                        // server's message is shown.
                        EventBus.getDefault().post("delOk");
                        ToastUtil.showToast(mContext,object.getString("msg"));
                    }else if(object.getInt( "status" )==-99){
                        ToastUtil.showToast(mContext,"账号已在其他设备登录!");
                        Intent intent = new Intent(mContext,LoginActivity.class);
                        mContext.startActivity(intent);
                    }else {
                        ToastUtil.showToast( mContext, object.getString( "msg" ) );
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        } );
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_number;
        TextView order_time;
        TextView shifu_price;
        TextView tv_delect ;
        TextView tv_go_pay ;
        //视频
        TextView order_video_title;
        TextView order_video_price;
        TextView prder_video_num ;
        //题库
        TextView tiku_title    ;
        TextView tiku_price    ;
        TextView zong_tao_num ;
        TextView tiku_tishu_num  ;
        ImageView order_video_pic;
        /**
         * The question-bank and video blocks are alternated by order type in onBindViewHolder.
         */
        RelativeLayout orderUnpaidQuestion;
        RelativeLayout orderUnpaidVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            orderUnpaidQuestion = itemView.findViewById( R.id.order_unpaid_question );
            orderUnpaidVideo = itemView.findViewById( R.id.order_unpaid_video );
            order_number = itemView.findViewById( R.id.order_number );
            order_video_title = itemView.findViewById( R.id.order_video_title );
            order_video_price = itemView.findViewById( R.id.order_video_price );
            prder_video_num = itemView.findViewById( R.id.prder_video_num );
            tiku_title    = itemView.findViewById( R.id.tiku_title     );
            order_time = itemView.findViewById( R.id.order_time );
            tiku_price    = itemView.findViewById( R.id.tiku_price     );
            zong_tao_num  = itemView.findViewById( R.id.zong_tao_num  );
            tiku_tishu_num    = itemView.findViewById( R.id.tiku_tishu_num    );
            shifu_price = itemView.findViewById( R.id.shifu_price );
            tv_delect = itemView.findViewById( R.id.tv_delect );
            tv_go_pay = itemView.findViewById( R.id.tv_go_pay );

            order_video_pic = itemView.findViewById( R.id.order_video_pic );
        }
    }
}
