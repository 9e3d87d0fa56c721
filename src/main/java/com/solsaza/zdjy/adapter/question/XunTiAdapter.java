/*
 * Shows one numbered cell per id string. The entry equal to the current id gets the dangqian_bg
 * background and every other entry gets weizuo_bg. A tap passes the cell's position to the
 * InterKemu stored through onSelect, which must be set before any tap.
 */
package com.solsaza.zdjy.adapter.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.network.InterKemu;

import java.util.List;

public class XunTiAdapter extends RecyclerView.Adapter<XunTiAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Ids in display order. Each cell shows its 1-based index, not the id itself.
     */
    private List<String> list;
    /**
     * Id of the current item, compared with each entry to choose the highlight.
     */
    private String dangqianId;

    public XunTiAdapter(Context context, List<String> list, String dangqianId) {
        this.mContext = context;
        this.list = list;
        this.dangqianId = dangqianId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xunti_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The label is position + 1, so position 0 shows "1". Concatenating with "" makes it a
        // String rather than a resource id.
        holder.tvNum.setText("" + (position + 1));

        // Highlights the row whose id equals dangqianId; a recycled row of another id gets its
        // plain background back. Entries must not be null, because equals is called on them first.
        if (list.get(position).equals(dangqianId) || list.get(position) == dangqianId) {
            holder.tvNum.setBackgroundResource(R.drawable.dangqian_bg);
        } else {
            holder.tvNum.setBackgroundResource(R.drawable.weizuo_bg);
        }

        // Reports the 0-based position, not the shown number or the id.
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interKemu.onSelectKemuItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Tap receiver; it is null until onSelect is called.
     */
    InterKemu interKemu;

    public void onSelect(InterKemu interKemu) {
        this.interKemu = interKemu;
    }
}
