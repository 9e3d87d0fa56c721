/*
 * Lists hotspot items from HomeBean in a RecyclerView with the same layouts and row pattern as
 * HotspotAdapter: a single-picture row, plus a three-picture row at every fourth position.
 * onBindViewHolder sets the title and add time, and loads each picture with Glide, falling back to
 * xiangqing_moren on failure. A tap opens AdvisoryWebActivity with type 3 and the item's h5 value
 * as url, so each row passes its own url.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.home.HomeBean;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;

import java.util.List;

public class IndustryHotspotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Items shown; read at each bind, at each click and by getItemCount, which fails if the list
     * is null.
     */
    private List<HomeBean.ResultBean.RedianBean> redian;
    public static final int TYPE_NORONE = 1;

    public static final int TYPE_NORTWO = 2;


    public IndustryHotspotAdapter(Context mContext, List<HomeBean.ResultBean.RedianBean> redian) {
        this.mContext = mContext;
        this.redian = redian;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder mHolder = null;
        if (viewType == TYPE_NORONE) {
            View one = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_hotspot_one_adapter, parent, false);
            mHolder = new OneViewHolder(one);
        } else {
            View two = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_hotspot_two_adapter, parent, false);
            mHolder = new TwoViewHolder(two);

        }
        return mHolder;
    }

    /**
     * position is final because the click listeners read it; they use the value from bind time,
     * not the row's current adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Effectively final, which lets the listeners capture it; one Intent per bind, and each
        // click puts type and url on it again.
        Intent intent = new Intent(mContext, AdvisoryWebActivity.class);
        if (holder instanceof OneViewHolder) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.adapter_name.setText(redian.get(position).getTitle());
            oneViewHolder.adapter_time.setText(redian.get(position).getAddtime());
            // Only an error drawable is set, with no placeholder or disk cache strategy, so
            // Glide's defaults apply to loading and caching.
            Glide.with(mContext).load(redian.get(position).getPic_path())
                    .error(R.drawable.xiangqing_moren)
                    .into(oneViewHolder.adapter_pic);
            oneViewHolder.adapterOneItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    // getH5 is called at click time, so the item at the bound position is read
                    // when tapped rather than when bound.
                    bundle.putString("url", redian.get(position).getH5());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        if (holder instanceof TwoViewHolder) {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.adapter_name.setText(redian.get(position).getTitle());
            twoViewHolder.adapter_time.setText(redian.get(position).getAddtime());
            // Each of the three ImageViews loads its own path from the same item; a failed load
            // shows xiangqing_moren in that view alone.
            Glide.with(mContext).load(redian.get(position).getPic_path())
                    .error(R.drawable.xiangqing_moren)
                    .into(twoViewHolder.imag_one);
            Glide.with(mContext).load(redian.get(position).getPic_path2())
                    .error(R.drawable.xiangqing_moren)
                    .into(twoViewHolder.imag_two);
            Glide.with(mContext).load(redian.get(position).getPic_path3())
                    .error(R.drawable.xiangqing_moren)
                    .into(twoViewHolder.imag_three);
            twoViewHolder.adapterTwoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("url", redian.get(position).getH5());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return redian.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 3, 7, 11 and so on get TYPE_NORTWO and all others TYPE_NORONE; a list of four
        // items yields types 1, 1, 1, 2.
        return (position + 1) % 4 != 0 ? TYPE_NORONE : TYPE_NORTWO;
    }

    /**
     * Holder for industry_hotspot_one_adapter; the adapter_one_item widget must be a
     * RelativeLayout, since the field is typed that way.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterOneItem;
        ImageView adapter_pic;
        TextView adapter_name;
        TextView adapter_time;

        public OneViewHolder(View itemView) {
            super(itemView);
            adapterOneItem = itemView.findViewById(R.id.adapter_one_item);
            adapter_pic = itemView.findViewById(R.id.adapter_pic);
            adapter_name = itemView.findViewById(R.id.adapter_name);
            adapter_time = itemView.findViewById(R.id.adapter_time);
        }


    }

    /**
     * Holder for industry_hotspot_two_adapter, with one name, one time and three picture views
     * filled from the same item.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterTwoItem;
        TextView adapter_name;
        TextView adapter_time;
        ImageView imag_one;
        ImageView imag_two;
        ImageView imag_three;

        public TwoViewHolder(View itemView) {
            super(itemView);
            adapterTwoItem = itemView.findViewById(R.id.adapter_two_item);
            adapter_name = itemView.findViewById(R.id.adapter_name);
            adapter_time = itemView.findViewById(R.id.adapter_time);
            imag_one = itemView.findViewById(R.id.imag_one);
            imag_two = itemView.findViewById(R.id.imag_two);
            imag_three = itemView.findViewById(R.id.imag_three);
        }
    }
}
