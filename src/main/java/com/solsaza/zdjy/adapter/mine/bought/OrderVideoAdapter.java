/*
 * Lists the user's bought video orders, showing order number, date, title, price, count and cover
 * picture in each row. Tapping a row opens VideoDataActivity for that video, passing a fixed type
 * of 2 and the row's kid as an int. The adapter reads the caller's list by reference and never
 * changes it.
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
import com.solsaza.zdjy.bean.mine.BoughtVideoBean;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import java.util.List;

public class OrderVideoAdapter extends RecyclerView.Adapter<OrderVideoAdapter.ViewHolder> {

    private Context mContext;
    private List<BoughtVideoBean.ResultBean> list;
    public OrderVideoAdapter(Context context, List<BoughtVideoBean.ResultBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated row to the parent
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_vedio_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.order_number.setText(list.get(position).getOrder_no());
        holder.order_time.setText(list.get(position).getDate());
        holder.order_video_title.setText(list.get(position).getTitle());
        // The price gets a "¥" prefix and the count an "x" prefix, so a count of 3 shows as "x3".
        holder.order_video_price.setText("¥"+list.get(position).getDanjia());
        holder.prder_video_num.setText("x"+list.get(position).getBuy_count());
        // When the picture cannot be loaded, Glide shows the xiangqing_moren drawable instead;
        // loaded images are kept in the disk cache both as downloaded and as resized.
        Glide.with(mContext)
                .load(list.get(position).getPic_path())
                .error(R.drawable.xiangqing_moren)
                .diskCacheStrategy(DiskCacheStrategy.ALL ).into(holder.order_video_pic);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,VideoDataActivity.class);
                Bundle bundle = new Bundle();
                // Every row sends type 2 to the video screen; only kid differs between rows.
                bundle.putInt("type",2);
                // kid comes from the bean as text and is parsed when the row is tapped, so a
                // non-numeric kid throws NumberFormatException at that moment.
                bundle.putInt("kid",Integer.parseInt(list.get(position).getKid()));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the list must not be null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_number;
        ImageView order_video_pic;
        TextView order_video_title;
        TextView order_video_price;
        TextView prder_video_num;
        TextView order_time;
        RelativeLayout item;
        public ViewHolder(View itemView) {
            super(itemView);
            order_number = itemView.findViewById( R.id.order_number );
            order_time = itemView.findViewById( R.id.order_time );
            order_video_title = itemView.findViewById( R.id.order_video_title );
            order_video_price = itemView.findViewById( R.id.order_video_price );
            prder_video_num = itemView.findViewById( R.id.prder_video_num );
            order_video_pic = itemView.findViewById( R.id.order_video_pic );
            item = itemView.findViewById( R.id.item );
        }
    }
}
