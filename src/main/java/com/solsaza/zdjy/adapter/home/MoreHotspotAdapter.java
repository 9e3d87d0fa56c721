/*
 * Feeds a RecyclerView with hotspot items using two row layouts. Most rows show a title, a time
 * and one picture, and every fourth row shows a title, a time and three pictures. getItemViewType
 * picks the layout from the position, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills it from the list entry at that position. A tap on either kind of row
 * opens AdvisoryWebActivity with a type extra of 3 and the entry's H5 address as the url extra.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.home.HangyeReDianBean;
import com.solsaza.zdjy.utils.Glide.GlideRoundTransform;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;

import java.util.List;

public class MoreHotspotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference as passed in; getItemCount and every bind read it directly,
     * so it must not be null.
     */
    private List<HangyeReDianBean.ResultBean> redian;
    /**
     * Used for Glide requests and for starting the detail activity; inflation uses the parent's
     * context instead.
     */
    private Context mContext;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the three-picture
     * layout for any value other than TYPE_NORONE.
     */
    public static final int TYPE_NORONE = 1;//第一种布局
    public static final int TYPE_NORTWO = 2;//第二个布局

    public MoreHotspotAdapter(Context context, List<HangyeReDianBean.ResultBean> redian) {
        mContext = context;
        this.redian = redian;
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


    /**
     * Fills whichever holder was created for this position; at most one of the two instanceof
     * checks can match, since the two holder classes are unrelated.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // One Intent is built per bind and shared by the row's click listener, so every tap on
        // this row reuses it and putExtras writes the same two keys again.
        final Intent intent = new Intent(mContext, AdvisoryWebActivity.class);

        if (holder instanceof OneViewHolder) {
            ((OneViewHolder) holder).adapter_name.setText(redian.get(position).getTitle());
            ((OneViewHolder) holder).adapter_time.setText(redian.get(position).getAddtime());
            // Placeholder and error both use xiangqing_moren, so a missing or failed picture still
            // shows the default image; DiskCacheStrategy.ALL lets Glide keep both the downloaded
            // and the transformed image on disk.
            Glide.with(mContext).load(redian.get(position).getPic_path()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).transform(new GlideRoundTransform(mContext, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((OneViewHolder) holder).adapter_pic);//加载播放图
            ((OneViewHolder) holder).adapterOneItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is read at tap time from the entry at the position captured by this
                    // bind.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("url", redian.get(position).getH5());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        if (holder instanceof TwoViewHolder) {

            ((TwoViewHolder) holder).adapter_name.setText(redian.get(position).getTitle());
            ((TwoViewHolder) holder).adapter_time.setText(redian.get(position).getAddtime());
            // Each of the three pictures loads on its own, so a failed path shows the default
            // image only in its own slot.
            Glide.with(mContext).load(redian.get(position).getPic_path()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).transform(new GlideRoundTransform(mContext, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((TwoViewHolder) holder).imag_one);//加载播放图
            Glide.with(mContext).load(redian.get(position).getPic_path2()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).transform(new GlideRoundTransform(mContext, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((TwoViewHolder) holder).imag_two);//加载播放图
            Glide.with(mContext).load(redian.get(position).getPic_path3()).placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren).transform(new GlideRoundTransform(mContext, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((TwoViewHolder) holder).imag_three);//加载播放图
            ((TwoViewHolder) holder).adapterTwoItem.setOnClickListener(new View.OnClickListener() {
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


    /**
     * 判断展示什么类型的 Item
     */
    @Override
    public int getItemViewType(int position) {
        // Every fourth row uses the three-picture layout: position 3 gives (3+1)%4 = 0 and so
        // TYPE_NORTWO, while positions 0, 1 and 2 give remainders 1, 2 and 3 and use TYPE_NORONE.
        return (position + 1) % 4 != 0 ? TYPE_NORONE : TYPE_NORTWO;
    }

    /**
     * This holder is for industry_hotspot_one_adapter. The fields require adapter_one_item to be a
     * RelativeLayout and adapter_pic an ImageView in that layout.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_name, adapter_time;
        ImageView adapter_pic;
        RelativeLayout adapterOneItem;

        public OneViewHolder(View view) {
            super(view);
            adapterOneItem = view.findViewById(R.id.adapter_one_item);
            adapter_pic = view.findViewById(R.id.adapter_pic);
            adapter_name = view.findViewById(R.id.adapter_name);
            adapter_time = view.findViewById(R.id.adapter_time);
        }
    }

    /**
     * Holder for industry_hotspot_two_adapter; its constructor needs adapter_two_item to be a
     * RelativeLayout and imag_one, imag_two and imag_three to be ImageViews in that layout.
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

    /**
     * An empty list yields no rows and so no binds.
     */
    @Override
    public int getItemCount() {
        return redian.size();
    }


}
