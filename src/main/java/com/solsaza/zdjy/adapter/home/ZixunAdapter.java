/*
 * Lists news titles as single text rows. Tapping any title opens MoreZiXunActivity with no extras,
 * so every row leads to the same screen whichever item was tapped.
 */
package com.solsaza.zdjy.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.home.HomeBean;
import com.solsaza.zdjy.view.home.MoreZiXunActivity;

import java.util.List;

public class ZixunAdapter extends RecyclerView.Adapter<ZixunAdapter.ViewHolder> {
    private List<HomeBean.ResultBean.ZixunBean> zixun;
    private Context mContext;

    public ZixunAdapter(Context context, List<HomeBean.ResultBean.ZixunBean> zixun) {
        mContext = context;
        this.zixun = zixun;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.zixun_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.msgZixun.setText(zixun.get(position).getTitle());
        // The listener is set on the title view itself rather than on the row root.
        holder.msgZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreZiXunActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed in; an empty list shows no titles.
        return zixun.size();
    }

    /**
     * Holder for zixun_adapter, which must contain a TextView with id msg_zixun.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView msgZixun;
        public ViewHolder(View itemView) {
            super(itemView);
            msgZixun = itemView.findViewById(R.id.msg_zixun);

        }
    }
}
