/*
 * Shows bundled course entries in a RecyclerView. The entry at position 0 uses one layout and
 * every later entry uses a second one. getItemViewType picks the type, and onCreateViewHolder
 * inflates the matching layout into OneViewHolder or TwoViewHolder. onBindViewHolder fills either
 * holder the same way: price text chosen by the level from UserInfo, lesson count, title, a
 * picture loaded through Glide, and a click that opens VideoDataActivity. The constructor keeps a
 * reference to the caller's list, so later changes to it appear only after the adapter is notified
 * and rows are rebound.
 */
package com.solsaza.zdjy.adapter.coures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.course.TuiJianCourseBean;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import java.util.List;

public class ReportClassCouresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Entries shown, one per row; getItemCount calls size() on it, so it must not be null.
     */
    private List<TuiJianCourseBean.ResultBean.BaobanBean> baoban;
    /**
     * View type of the first entry only; any other type value inflates the second layout.
     */
    public static final int TYPE_NORONE = 1;

    public static final int TYPE_NORTWO = 2;


    public ReportClassCouresAdapter(Context mContext, List<TuiJianCourseBean.ResultBean.BaobanBean> baoban) {
        this.mContext = mContext;
        this.baoban = baoban;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder mHolder = null;
        // Only TYPE_NORONE takes the first layout; every other type, here only TYPE_NORTWO, goes
        // to the else branch.
        if (viewType == TYPE_NORONE) {
            View one = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_couress_adapter, parent, false);
            mHolder = new OneViewHolder(one);
        } else {
            View two = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_course_adapter, parent, false);
            mHolder = new TwoViewHolder(two);

        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The level is read again on every bind, so a change shows the next time a row is bound.
        // Level 2 puts yuanjia in the main price field and makes the extra price block visible
        // with the price getter's value. Level 1 shows only the price getter. Any other level sets
        // no price text.
        int level = UserInfo.getLevel(mContext);
        // One Intent per bind, captured by that row's listener; each click puts the same extras on
        // it again, overwriting the previous values.
        Intent intent = new Intent(mContext, VideoDataActivity.class);
        if (holder instanceof OneViewHolder) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            // The free label is hidden and the price label shown on every bind, for both layouts,
            // so the free label never appears in this list.
            oneViewHolder.adapterOneFree.setVisibility(View.GONE);
            oneViewHolder.adapterOnePrice.setVisibility(View.VISIBLE);
            if (level == 2) {
                oneViewHolder.price.setVisibility(View.VISIBLE);
                oneViewHolder.adapterOnePrice.setText("¥" + baoban.get(position).getYuanjia());
                oneViewHolder.adapter_geren_price.setText("¥" + baoban.get(position).getPrice());
            } else if (level == 1) {
                oneViewHolder.adapterOnePrice.setText("¥" + baoban.get(position).getPrice());
            }

            // Appending an empty string makes the argument a String; if getKeshi returns an int,
            // passing it bare would select the setText overload that takes a resource id.
            oneViewHolder.adapterOneClassNum.setText(baoban.get(position).getKeshi() + "");
            oneViewHolder.adapterOneItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    // VideoDataActivity receives type 2 and kid, which is the entry id parsed as
                    // an int. A non-numeric id throws NumberFormatException when the row is
                    // tapped. The listener reads the entry at the position captured at bind time.
                    bundle.putInt("kid", Integer.parseInt(baoban.get(position).getId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            oneViewHolder.adapterOneName.setText(baoban.get(position).getTitle());
            // Glide shows xiangqing_moren while loading and on failure, and DiskCacheStrategy.ALL
            // keeps the fetched image on disk for later binds.
            Glide.with(mContext).load(baoban.get(position).getPic_path())
                    .placeholder(R.drawable.xiangqing_moren)
                    .error(R.drawable.xiangqing_moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(oneViewHolder.adapterOnePic);

        }
        // Binds the second layout with steps that mirror the first branch one for one; only the
        // field names and the root view type differ.
        if (holder instanceof TwoViewHolder) {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.adapterTwoFree.setVisibility(View.GONE);
            twoViewHolder.adapterTwoPrice.setVisibility(View.VISIBLE);
            if (level == 2) {
                twoViewHolder.price.setVisibility(View.VISIBLE);
                twoViewHolder.adapterTwoPrice.setText("¥" + baoban.get(position).getYuanjia());
                twoViewHolder.adapter_geren_price.setText("¥" + baoban.get(position).getPrice());
            } else if (level == 1) {
                twoViewHolder.adapterTwoPrice.setText("¥" + baoban.get(position).getPrice());
            }
            twoViewHolder.adapterTwoClassNum.setText(baoban.get(position).getKeshi()+"");
            twoViewHolder.adapterTwoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("kid", Integer.parseInt(baoban.get(position).getId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            twoViewHolder.adapterTwoName.setText(baoban.get(position).getTitle());
            Glide.with(mContext).load(baoban.get(position).getPic_path())
                    .placeholder(R.drawable.xiangqing_moren)
                    .error(R.drawable.xiangqing_moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(twoViewHolder.adapterTwoPic);
        }
    }


    @Override
    public int getItemCount() {
        // Size of baoban; every position below it is a valid index for the gets in
        // onBindViewHolder.
        return baoban.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets TYPE_NORONE; for a list of three entries the types are 1, 2, 2.
        return position == 0 ? TYPE_NORONE : TYPE_NORTWO;
    }

    /**
     * Views of the first-entry layout. Each field type requires the widget with that id to be of the
     * matching type.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adapterOneItem;
        ImageView adapterOnePic;
        TextView adapterOneName;
        TextView adapterOneFree;
        TextView adapterOnePrice;
        TextView adapterOneClassNum;
        LinearLayout price;
        TextView adapter_geren_price;

        public OneViewHolder(View itemView) {
            super(itemView);
            adapterOneItem = itemView.findViewById(R.id.adapter_one_item);
            adapterOnePic = itemView.findViewById(R.id.adapter_one_pic);
            adapterOneName = itemView.findViewById(R.id.adapter_one_tv_name);
            adapterOneFree = itemView.findViewById(R.id.adapter_one_tv_free);
            adapterOnePrice = itemView.findViewById(R.id.adapter_one_tv_price);
            adapterOneClassNum = itemView.findViewById(R.id.adapter_one_class_num);
            // onBindViewHolder uses price and adapter_geren_price for level 2, so each layout
            // needs widgets with these ids.
            price = itemView.findViewById(R.id.price);
            adapter_geren_price = itemView.findViewById(R.id.adapter_geren_price);
        }


    }

    /**
     * Views of the later-entry layout. Its root item is a RelativeLayout, unlike the LinearLayout
     * in the first layout, so the field type must change if the layout does.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterTwoItem;
        ImageView adapterTwoPic;
        TextView adapterTwoName;
        TextView adapterTwoFree;
        TextView adapterTwoPrice;
        TextView adapterTwoClassNum;
        LinearLayout price;
        TextView adapter_geren_price;

        public TwoViewHolder(View itemView) {
            super(itemView);
            adapterTwoItem = itemView.findViewById(R.id.adapter_two_item);
            adapterTwoPic = itemView.findViewById(R.id.adapter_two_pic);
            adapterTwoName = itemView.findViewById(R.id.adapter_two_name);
            adapterTwoFree = itemView.findViewById(R.id.adapter_two_free);
            adapterTwoPrice = itemView.findViewById(R.id.adapter_two_price);
            adapterTwoClassNum = itemView.findViewById(R.id.adapter_two_class_num);
            price = itemView.findViewById(R.id.price);
            adapter_geren_price = itemView.findViewById(R.id.adapter_geren_price);
        }
    }
}
