/*
 * Shows paid paper sets in the shared paper row layout, with a price and a buy icon, and reports a
 * buy tap by position to a listener. onBindViewHolder fills the title, set count, price and
 * question count from each ClistBean, showing zero where a value is missing. The buy icon's click
 * then reads those shown counts back to decide whether buying is allowed. The listener is stored
 * through onSelect and must be set before a buy tap on a row that has data.
 */
package com.solsaza.zdjy.adapter.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.question.QuestionFuFeiBean;
import com.solsaza.zdjy.network.InterKemu;
import com.solsaza.zdjy.utils.ToastUtil;

import java.util.List;

public class QuestionFufeiAdapter extends RecyclerView.Adapter<QuestionFufeiAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Sets in display order; the item count is the size of this list.
     */
    private List<QuestionFuFeiBean.ResultBean.ClistBean> clist;

    public QuestionFufeiAdapter(Context context, List<QuestionFuFeiBean.ResultBean.ClistBean> clist) {
        this.mContext = context;
        this.clist = clist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.simulation_paper_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Paid look: the price, buy icon and paid block are shown, and the free label and answer
        // icon are hidden.
        holder.tvFree.setVisibility(View.GONE);
        holder.tvPrice.setVisibility(View.VISIBLE);
        holder.imageDati.setVisibility(View.GONE);
        holder.imageBuy.setVisibility(View.VISIBLE);
        holder.taoShuFufei.setVisibility(View.VISIBLE);

        holder.paperTitle.setText(clist.get(position).getClass_name());
        // A null set count shows "0"; the buy check below depends on that exact text.
        if (clist.get(position).getNums() == null) {
            holder.paperNum.setText("0");
        } else {
            holder.paperNum.setText(clist.get(position).getNums());
        }

        // The price is shown after a yuan sign as the server sends it, so a price of 19.9 shows
        // ¥19.9. A null price becomes ¥0.00.
        if (clist.get(position).getPrice() != null) {
            holder.tvPrice.setText("¥" + clist.get(position).getPrice());
        } else {
            holder.tvPrice.setText("¥0.00");
        }

        // The question count may arrive as null or as the literal text "null"; both cases show 0.
        if (clist.get(position).getTnums() == null || clist.get(position).getTnums().equals("null")) {
            holder.tiNum.setText("" + 0);
        } else {
            holder.tiNum.setText("" + clist.get(position).getTnums());
        }

        holder.imageBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check compares the displayed text, not the bean. If either count reads "0",
                // a no-data toast appears; otherwise the position goes to the listener. For
                // example, a set count of "3" with a question count of "0" is refused.
                if (holder.paperNum.getText().toString().equals("0") || holder.tiNum.getText().toString().equals("0")) {
                    ToastUtil.showToast(mContext, "暂无数据无法购买!");
                } else {
                    interKemu.onSelectKemuItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return clist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageDati;
        ImageView imageBuy;
        TextView paperTitle;
        TextView paperNum;
        TextView tiNum;
        TextView tvFree;
        TextView tvPrice;
        LinearLayout taoShuFufei;

        public ViewHolder(View itemView) {
            super(itemView);
            imageDati = itemView.findViewById(R.id.image_dati);
            imageBuy = itemView.findViewById(R.id.image_buy);
            paperTitle = itemView.findViewById(R.id.paper_title);
            paperNum = itemView.findViewById(R.id.paper_num);
            tiNum = itemView.findViewById(R.id.ti_num);
            tvFree = itemView.findViewById(R.id.tv_free);
            tvPrice = itemView.findViewById(R.id.tv_price);
            taoShuFufei = itemView.findViewById(R.id.taoshu_fufei);
        }
    }

    /**
     * Receives buy taps as adapter positions. It is null until onSelect is called.
     */
    InterKemu interKemu;

    public void onSelect(InterKemu interKemu) {
        this.interKemu = interKemu;
    }
}
