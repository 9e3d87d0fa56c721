/*
 * Shows a list of course cards with cover image, title, count and price, where the price layout
 * depends on the user level read from UserInfo. A course's price string, parsed as a double,
 * decides whether the paid price block or the free label is shown. Clicking a card opens
 * VideoDataActivity with type, kid and, for some courses, an isti flag in the extras.
 */
package com.solsaza.zdjy.adapter.coures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.course.CourseBean;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import java.util.List;

/**
 * 课程列表
 */

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    private Context mContext;
    private List<CourseBean.ResultBean.ListBean> list;
    /**
     * Read again from UserInfo on every bind, so a level change shows up as rows are rebound.
     */
    private int level;

    public CourseAdapter(Context context, List<CourseBean.ResultBean.ListBean> list) {
        this.mContext = context;
        this.list = list;

    }

    @Override
    public CourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        level = UserInfo.getLevel(mContext);
        // Level 1 hides the second price row and shows getPrice in the main field. Level 2 shows
        // getYuanjia in the main field and getPrice in the second row. Any other level leaves both
        // price fields as they are.
        if (level == 1) {
            holder.llGerenPrice.setVisibility(View.GONE);
            holder.adapterQiyePrice.setText("\u00A5" + list.get(position).getPrice());
        } else if (level == 2) {
            holder.llGerenPrice.setVisibility(View.VISIBLE);
            holder.adapterQiyePrice.setText("\u00A5" + list.get(position).getYuanjia());
            holder.adapterGerenPrice.setText("\u00A5" + list.get(position).getPrice());
        }

        // Double.parseDouble throws on a null or non-numeric price; "0" or "0.00" counts as free,
        // and "9.9" counts as paid.
        if (Double.parseDouble(list.get(position).getPrice()) > 0.0) {
            /*价格大于0是收费的*/
            holder.adapterPrice.setVisibility(View.VISIBLE);
            holder.adapterFree.setVisibility(View.GONE);
        } else {
            holder.adapterPrice.setVisibility(View.GONE);
            holder.adapterFree.setVisibility(View.VISIBLE);
        }

        holder.adapterTitle.setText(list.get(position).getTitle());
        holder.adapterNum.setText(list.get(position).getNums());

        // The same drawable is shown while loading and if the load fails; DiskCacheStrategy.ALL
        // keeps the image in Glide's disk cache.
        Glide.with(mContext).load(list.get(position).getPic_path())
                .placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren)
                .diskCacheStrategy (DiskCacheStrategy.ALL).into(holder.adapterPic);

        holder.adapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built at click time from the clicked position's bean.
                Intent intent = new Intent(mContext, VideoDataActivity.class);
                Bundle bundle = new Bundle();
                // Uses the same price test as the display, so the type sent always matches the
                // paid or free label the user saw.
                if (Double.parseDouble(list.get(position).getPrice()) > 0.0) {
                    /*价格大于0是收费课程传2，否则是免费课程传1*/
                    bundle.putInt("type", 2);
                } else {
                    bundle.putInt("type", 1);
                }
                // The isti extra is only added when it equals 1, so for other values the key is
                // absent and the receiver gets its default.
                if(list.get(position).getIsti()==1){
                    bundle.putInt("isti",1);
                }
                // The course id string must be numeric; parseInt throws otherwise.
                bundle.putInt("kid",Integer.parseInt(list.get(position).getId()));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per course bean in list.
        return list.size();
    }

    /**
     * Holds the card's views once per inflation; llGerenPrice is the second price row that only
     * level 2 shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterItem;
        ImageView adapterPic;
        TextView adapterTitle;
        TextView adapterFree;
        TextView adapterQiyePrice;
        TextView adapterGerenPrice;
        TextView adapterNum;
        LinearLayout adapterPrice;
        LinearLayout llGerenPrice;
        public ViewHolder(View itemView) {
            super(itemView);
            this.adapterItem = itemView.findViewById(R.id.adapter_item);
            this.adapterPic = itemView.findViewById(R.id.adapter_pic);
            this.adapterTitle = itemView.findViewById(R.id.adapter_title);
            this.adapterFree = itemView.findViewById(R.id.adapter_free);
            this.adapterQiyePrice = itemView.findViewById(R.id.adapter_qiye_price);
            this.adapterGerenPrice = itemView.findViewById(R.id.adapter_geren_price);
            this.adapterNum = itemView.findViewById(R.id.adapter_num);
            this.adapterPrice = itemView.findViewById(R.id.adapter_price);
            llGerenPrice = itemView.findViewById(R.id.ll_geren_price);

        }
    }
}
