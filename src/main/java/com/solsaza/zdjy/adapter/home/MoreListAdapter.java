/*
 * Lists items with a title and a date in one row layout, and a tap opens AdvisoryWebActivity with
 * the item's H5 address as the url extra. The tid passed to the constructor decides the type extra
 * sent with every tap.
 */
package com.solsaza.zdjy.adapter.home;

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
import com.solsaza.zdjy.bean.home.MoreListBean;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;

import java.util.List;

public class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.ViewHolder> {
    private List<MoreListBean.ResultBean> result;
    private Context mContext;
    /**
     * Chooses the type extra in the click listener: 15 sends 6, 16 sends 7, and any other value
     * sends no type key at all.
     */
    private int tid;

    public MoreListAdapter(Context context, List<MoreListBean.ResultBean> result, int tid) {
        mContext = context;
        this.result = result;
        this.tid = tid;
    }

    @Override
    public MoreListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_hotspot_three_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Created per bind and shared by every tap on this row; repeated taps write the same keys
        // again.
        final Intent intent = new Intent(mContext, AdvisoryWebActivity.class);
        holder.adapter_name.setText(result.get(position).getTitle());
        holder.adapter_time.setText(result.get(position).getDate());
        holder.adapterOneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", result.get(position).getH5());
                if (tid == 15){
                    bundle.putInt("type", 6);
                }else if (tid == 16){
                    bundle.putInt("type", 7);
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list given to the constructor; an empty list shows nothing.
        return result.size();
    }

    /**
     * Holder for industry_hotspot_three_adapter, with the title and date text views and the
     * clickable row root.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_name, adapter_time;
        RelativeLayout adapterOneItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row root reuses the id adapter_one_item and must be a RelativeLayout for this
            // field.
            adapterOneItem = itemView.findViewById(R.id.adapter_one_item);
            adapter_name = itemView.findViewById(R.id.adapter_name);
            adapter_time = itemView.findViewById(R.id.adapter_time);
        }
    }
}
