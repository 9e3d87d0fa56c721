/*
 * Shows a list of items in a RecyclerView. Each row holds a title, a source value and a picture
 * that Glide loads. The caller passes in the context and the list. The adapter reads that list on
 * every bind and never copies or changes it, so the caller must call a notify method after editing
 * it.
 */
package com.solsaza.zdjy.adapter.mine.integral;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.InformationListBean;

import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.ViewHolder> {
    private Context mContext;
    private List<InformationListBean.ResultBean> list;

    public IntegralAdapter(Context mContext, List<InformationListBean.ResultBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params, while the RecyclerView itself attaches the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.integral_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.adapter_title.setText(list.get(position).getTitle());
        holder.adapter_jifen_num.setText(list.get(position).getSource());
        // If the picture path fails to load, Glide shows xiangqing_moren instead. Loading into a
        // recycled ImageView through Glide also drops that view's earlier request, so an old
        // picture can't land on a new row.
        Glide.with(mContext).load(list.get(position).getPic_path()).error(R.drawable.xiangqing_moren).into(holder.adapter_pic);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adapter_item;
        ImageView adapter_pic;
        TextView adapter_title, adapter_jifen_num;

        public ViewHolder(View itemView) {
            super(itemView);
            adapter_item = itemView.findViewById(R.id.adapter_item);
            adapter_pic = itemView.findViewById(R.id.adapter_pic);
            adapter_title = itemView.findViewById(R.id.adapter_title);
            adapter_jifen_num = itemView.findViewById(R.id.adapter_jifen_num);
        }
    }
}
