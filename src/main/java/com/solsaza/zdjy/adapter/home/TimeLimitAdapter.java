/*
 * Shows time-limited items as rows with a picture and a title. A tap on a row opens
 * VideoDataActivity with a type extra of 1 and the item's id as the kid extra.
 */
package com.solsaza.zdjy.adapter.home;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.home.HomeBean;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import java.util.List;

public class TimeLimitAdapter extends RecyclerView.Adapter<TimeLimitAdapter.ViewHolder> {
    private List<HomeBean.ResultBean.XianmianBean> xianmian;
    private Context mContext;

    public TimeLimitAdapter(Context context, List<HomeBean.ResultBean.XianmianBean> xianmian) {
        mContext = context;
        this.xianmian = xianmian;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and passes the parent only
        // for its layout parameters, since attachToRoot is false.
        View view = LayoutInflater.from(mContext).inflate(R.layout.time_limit_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.adapterName.setText(xianmian.get(position).getTitle());
        // Only an error image is set, so the default image appears only when the load fails.
        Glide.with(mContext).load(xianmian.get(position).getPic_path()).error(R.drawable.xiangqing_moren).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.adapterPic);//加载播放图

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Intent and Bundle are built on each tap, so no extras carry over between
                // taps.
                Intent intent = new Intent(mContext, VideoDataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The id is parsed when tapped; an id that is not a decimal integer throws
                // NumberFormatException here.
                bundle.putInt("kid", Integer.parseInt(xianmian.get(position).getId()));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return xianmian.size();
    }

    /**
     * The row root must be a LinearLayout with id item for the click listener to attach.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        ImageView adapterPic;
        TextView adapterName;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            adapterPic = itemView.findViewById(R.id.adapter_pic);
            adapterName = itemView.findViewById(R.id.adapter_name);
        }
    }
}
