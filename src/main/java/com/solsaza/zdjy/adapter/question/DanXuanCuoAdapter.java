/*
 * Fills a grid of numbered cells from a list of CuoTiJiaoJuanJieGuoBean.DankBean results, using
 * the xunti_adapter cell layout. Each cell's label is its 1-based position, and its colours follow
 * the bean's vv value. Taps report the cell's index to the InterKemu listener given to onSelect.
 * That listener must be set before the first tap, since the click handler calls it unchecked.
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
import com.solsaza.zdjy.bean.question.CuoTiJiaoJuanJieGuoBean;
import com.solsaza.zdjy.network.InterKemu;

import java.util.List;

public class DanXuanCuoAdapter extends RecyclerView.Adapter<DanXuanCuoAdapter.ViewHolder> {
    private Context mContext;
    private List<CuoTiJiaoJuanJieGuoBean.DankBean> list;
    InterKemu interKemu;
    private String dangqianId;

    public DanXuanCuoAdapter(Context mContext, List<CuoTiJiaoJuanJieGuoBean.DankBean> list, String dangqianId) {
        this.mContext = mContext;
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
        // The position is 0-based and the label 1-based: position 0 shows "1", position 4 shows
        // "5".
        holder.tv_num.setText((position + 1) + "");
        // vv 0 gets the yizuo background and vv 1 the zhengque background. Any other value gets
        // the layout's plain one, as on a fresh cell.
        if (list.get(position).getVv() == 0){
            // Both colour and background are set in each branch, so a recycled cell never keeps
            // white text or a background left from an earlier bean.
            holder.tv_num.setTextColor(Color.WHITE);
            holder.tv_num.setBackgroundResource(R.drawable.yizuo_tv_bg);
        }else if (list.get(position).getVv() == 1){
            holder.tv_num.setTextColor(Color.WHITE);
            holder.tv_num.setBackgroundResource(R.drawable.zhengque_tv_bg);
        }else {
            holder.tv_num.setTextColor(Color.parseColor("#333333"));
            holder.tv_num.setBackgroundResource(R.drawable.weizuo_bg);
        }
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index this cell had at bind time. If the list changes, notify the
                // adapter so the cell is rebound with its new index.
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
        // Stores a single listener. A later call replaces it, and every tap goes to whichever was
        // set last.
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
