/*
 * Builds the answer sheet for an exercise in progress from a list of question ids. Each cell shows
 * its 1-based number. Whether a cell is marked answered comes from the static map
 * ZuoTiFragment.map, which this adapter only reads, so the grid reflects what that map holds at
 * bind time. The cell whose id equals dangqianId, fixed at construction, gets an extra highlight.
 * Taps go to the InterKemu listener set by onSelect, which must be set first.
 */
package com.solsaza.zdjy.adapter.question;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.fragment.questionbank.ZuoTiFragment;
import com.solsaza.zdjy.network.InterKemu;

import java.util.List;

public class DatikaAdapter extends RecyclerView.Adapter<DatikaAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;
    InterKemu interKemu;
    private String dangqianId;

    public DatikaAdapter(Context mContext, List<String> list, String dangqianId) {
        this.mContext = mContext;
        this.list = list;
        this.dangqianId = dangqianId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.datika_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_num.setText((position + 1) + "");
        String id = list.get(position);
        // An id counts as answered only when the map holds a non-null, non-empty option for it. A
        // missing id and an empty string both leave the cell unanswered.
        String option = ZuoTiFragment.map.get(id);
        if (option != null && !option.equals("")){
            holder.tv_num.setTextColor(Color.WHITE);
            holder.tv_num.setBackgroundResource(R.drawable.yizuo_tv_bg);
        }else {
            holder.tv_num.setTextColor(Color.parseColor("#333333"));
            holder.tv_num.setBackgroundResource(R.drawable.weizuo_bg);
        }
        // This check runs after the answered check and replaces only the background, so the
        // current cell keeps the text colour chosen above. Example: ids ["a","b"], dangqianId "b",
        // map {"a":"B"}. Cell "1" is white on yizuo, and cell "2" has dark text on dangqian_bg.
        if (list.get(position).equals(dangqianId) || list.get(position) == dangqianId) {
            holder.tv_num.setBackgroundResource(R.drawable.dangqian_bg);
        }
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time. A changed list needs a notify call to
                // refresh it.
                interKemu.onSelectKemuItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 接口回调
     *
     * @param interKemu
     */
    public void onSelect(InterKemu interKemu) {
        this.interKemu = interKemu;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
