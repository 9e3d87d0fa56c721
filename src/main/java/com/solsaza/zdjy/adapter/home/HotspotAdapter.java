/*
 * Lists hotspot items from HomeBean in a RecyclerView, mixing a single-picture row with a
 * three-picture row at every fourth position. getItemViewType decides the pattern, and
 * onCreateViewHolder inflates industry_hotspot_one_adapter or industry_hotspot_two_adapter.
 * onBindViewHolder fills in the title, the add time and the pictures through Glide. Tapping any
 * row opens AdvisoryWebActivity with an Intent that carries no extras, so the target screen gets
 * nothing about which item was tapped.
 */
package com.solsaza.zdjy.adapter.home;

import android.content.Context;
import android.content.Intent;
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
import com.solsaza.zdjy.bean.home.HomeBean;
import com.solsaza.zdjy.utils.Glide.GlideRoundTransform;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;

import java.util.List;

public class HotspotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Items shown; read at each bind and by getItemCount, which fails if the list is null.
     */
    private List<HomeBean.ResultBean.RedianBean> redian;
    public static final int TYPE_NORONE = 1;

    public static final int TYPE_NORTWO = 2;


    public HotspotAdapter(Context mContext, List<HomeBean.ResultBean.RedianBean> redian) {
        this.mContext = mContext;
        this.redian = redian;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder mHolder = null;
        // Any type other than TYPE_NORONE builds the three-picture holder.
        if (viewType == TYPE_NORONE) {
            View one = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_hotspot_one_adapter, parent, false);
            mHolder = new OneViewHolder(one);
        } else {
            View two = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_hotspot_two_adapter, parent, false);
            mHolder = new TwoViewHolder(two);

        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous listeners can capture it; built once per bind and used
        // by whichever branch runs.
        final Intent intent = new Intent(mContext, AdvisoryWebActivity.class);

        if (holder instanceof OneViewHolder) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.adapter_name.setText(redian.get(position).getTitle());
            oneViewHolder.adapter_time.setText(redian.get(position).getAddtime());
            // Each picture goes through GlideRoundTransform and is cached on disk with
            // DiskCacheStrategy.ALL. No placeholder or error drawable is set here, unlike in the
            // other adapters of this package.
            Glide.with(mContext)
                    .load(redian.get(position).getPic_path())
                    .transform(new GlideRoundTransform(mContext, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(oneViewHolder.adapter_pic);
            oneViewHolder.adapterOneItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(intent);
                }
            });
        }
        if (holder instanceof TwoViewHolder) {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.adapter_name.setText(redian.get(position).getTitle());
            twoViewHolder.adapter_time.setText(redian.get(position).getAddtime());
            // The three-picture row reads pic_path, pic_path2 and pic_path3 from the same item,
            // one per ImageView, each with the same transform and cache setting.
            Glide.with(mContext)
                    .load(redian.get(position).getPic_path())
                    .transform(new GlideRoundTransform(mContext, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(twoViewHolder.imag_one);
            Glide.with(mContext)
                    .load(redian.get(position).getPic_path2())
                    .transform(new GlideRoundTransform(mContext, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(twoViewHolder.imag_two);
            Glide.with(mContext)
                    .load(redian.get(position).getPic_path3())
                    .transform(new GlideRoundTransform(mContext, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(twoViewHolder.imag_three);
            twoViewHolder.adapterTwoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // Positions whose one-based number is a multiple of four use the three-picture row.
        // Position 3 gives (3+1)%4 = 0, so TYPE_NORTWO. Positions 0, 1 and 2 give 1, 2 and 3, so
        // TYPE_NORONE.
        return (position + 1) % 4 != 0 ? TYPE_NORONE : TYPE_NORTWO;
    }

    /**
     * Views of the single-picture row; each id must exist in industry_hotspot_one_adapter with the
     * field's widget type.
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
     * Views of the three-picture row; the name and time ids match the single-picture row's, but
     * they are looked up in the other layout.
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
