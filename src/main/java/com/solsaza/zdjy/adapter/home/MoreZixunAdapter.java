/*
 * Feeds a RecyclerView with news items using the same two row layouts and the same position rule
 * as the hotspot list: three of every four rows show one picture, and the fourth shows three.
 * onCreateViewHolder picks the layout from getItemViewType, and onBindViewHolder fills the title,
 * time and pictures from the entry at that position. A tap on either kind of row opens
 * AdvisoryWebActivity with the entry's H5 address as url and a type extra of 2. Pictures load
 * without a rounding transform or an explicit disk cache strategy, so Glide's defaults apply.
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
import com.solsaza.zdjy.bean.home.ZixunBean;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;

import java.util.List;

public class MoreZixunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference as passed to the constructor; every bind and getItemCount read it, so it
     * must not be null.
     */
    private List<ZixunBean.ResultBean> result;
    private Context mContext;
    /**
     * Returned by getItemViewType; any viewType other than TYPE_NORONE is inflated as the
     * three-picture layout.
     */
    public static final int TYPE_NORONE = 1;//第一种布局
    public static final int TYPE_NORTWO = 2;//第二个布局

    public MoreZixunAdapter(Context context, List<ZixunBean.ResultBean> result) {
        this.result = result;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_hotspot_one_adapter, parent, false);
            return (new OneViewHolder(view));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_hotspot_two_adapter, parent, false);
            return (new TwoViewHolder(view));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Shared by this row's click listener; each tap puts the url and type 2 into it again
        // before starting the activity.
        final Intent intent = new Intent(mContext, AdvisoryWebActivity.class);

        if (holder instanceof OneViewHolder) {
            ((OneViewHolder) holder).adapter_name.setText(result.get(position).getTitle());
            ((OneViewHolder) holder).adapter_time.setText(result.get(position).getAddtime());
            // The default image shows while the picture loads and when the load fails.
            Glide.with(mContext).load(result.get(position).getPic_path()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).into(((OneViewHolder) holder).adapter_pic);//加载播放图
            ((OneViewHolder) holder).adapterOneItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", result.get(position).getH5());
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        // Only one of the two instanceof checks can match, since each holder class is created for
        // just one layout.
        if (holder instanceof TwoViewHolder) {
            ((TwoViewHolder) holder).adapter_name.setText(result.get(position).getTitle());
            ((TwoViewHolder) holder).adapter_time.setText(result.get(position).getAddtime());
            // Three separate loads, one per slot, taking pic_path, pic_path2 and pic_path3 in
            // order.
            Glide.with(mContext).load(result.get(position).getPic_path()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).into(((TwoViewHolder) holder).imag_one);//加载播放图
            Glide.with(mContext).load(result.get(position).getPic_path2()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).into(((TwoViewHolder) holder).imag_two);//加载播放图
            Glide.with(mContext).load(result.get(position).getPic_path3()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).into(((TwoViewHolder) holder).imag_three);//加载播放图
            ((TwoViewHolder) holder).adapterTwoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", result.get(position).getH5());
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // (position + 1) % 4 is zero only at positions 3, 7, 11 and so on, so those rows take
        // TYPE_NORTWO; for example, position 6 gives 7 % 4 = 3 and stays TYPE_NORONE.
        return (position + 1) % 4 != 0 ? TYPE_NORONE : TYPE_NORTWO;
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Holder for the one-picture layout; adapter_one_item must be a RelativeLayout and adapter_pic
     * an ImageView.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterOneItem;
        TextView adapter_name, adapter_time;
        ImageView adapter_pic;

        public OneViewHolder(View view) {
            super(view);
            adapterOneItem = view.findViewById(R.id.adapter_one_item);
            adapter_pic = view.findViewById(R.id.adapter_pic);
            adapter_name = view.findViewById(R.id.adapter_name);
            adapter_time = view.findViewById(R.id.adapter_time);
        }
    }

    /**
     * Holder for the three-picture layout; adapter_two_item must be a RelativeLayout and the three
     * imag ids must be ImageViews.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_name, adapter_time;
        ImageView imag_one, imag_two, imag_three;
        RelativeLayout adapterTwoItem;
        public TwoViewHolder(View view) {
            super(view);
            adapterTwoItem = view.findViewById(R.id.adapter_two_item);
            adapter_name = view.findViewById(R.id.adapter_name);
            adapter_time = view.findViewById(R.id.adapter_time);
            imag_one = view.findViewById(R.id.imag_one);
            imag_two = view.findViewById(R.id.imag_two);
            imag_three = view.findViewById(R.id.imag_three);
        }
    }

}
