/*
 * Renders a fixed ten rows in the shared paper row layout with no data behind them: the first five
 * look free and the last five look paid. No text is set and no listener is attached, so each row
 * shows whatever its layout already holds.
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

public class SimulationPaperAdapter extends RecyclerView.Adapter<SimulationPaperAdapter.ViewHolder> {

    private Context mContext;

    public SimulationPaperAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.simulation_paper_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to 4 get the free label and answer icon; positions 5 to 9 get the price, buy
        // icon and paid block. Both branches set all five views, so a recycled holder from the
        // other half does not keep its old visibility.
        if (position < 5) {
            holder.tvFree.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.imageDati.setVisibility(View.VISIBLE);
            holder.imageBuy.setVisibility(View.GONE);
            holder.taoShuFufei.setVisibility(View.GONE);
        } else {
            holder.tvFree.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.imageDati.setVisibility(View.GONE);
            holder.imageBuy.setVisibility(View.VISIBLE);
            holder.taoShuFufei.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A constant count that does not come from any list. Changing it also changes how many
        // rows take the paid branch: 12 gives 5 free rows and 7 paid rows.
        return 10;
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
}
