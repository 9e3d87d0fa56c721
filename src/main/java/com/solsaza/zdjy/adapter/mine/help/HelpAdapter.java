/*
 * Lists help articles, showing the title and date in each row. Tapping a row opens
 * AdvisoryWebActivity with a fixed type of 4 and the article's H5 value passed as "url". The
 * adapter keeps the caller's list by reference and only reads it.
 */
package com.solsaza.zdjy.adapter.mine.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.InformationListBean;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.ViewHolder> {

    private Context mContext;
    private List<InformationListBean.ResultBean> list;
    public HelpAdapter(Context context, List<InformationListBean.ResultBean> result) {
        mContext = context;
        // Binding, clicks and the item count all read this same list, so it must not be null.
        list = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.help_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.adapterTitle.setText(list.get(position).getTitle());
        holder.adapterTime.setText(list.get(position).getDate());
        // The whole row is clickable, and the article is read from the list at the bound position
        // when the row is tapped.
        holder.adapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,AdvisoryWebActivity.class);
                Bundle bundle = new Bundle();
                // Every help article opens with type 4; only the URL differs between rows.
                bundle.putInt("type",4);
                bundle.putString("url",list.get(position).getH5());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row container, title and date views once per inflated row for reuse on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterItem;
        TextView adapterTitle;
        TextView adapterTime;
        public ViewHolder(View itemView) {
            super(itemView);
            adapterItem = itemView.findViewById(R.id.adapter_item);
            adapterTitle = itemView.findViewById(R.id.adapter_title);
            adapterTime = itemView.findViewById(R.id.adapter_time);
        }
    }
}
