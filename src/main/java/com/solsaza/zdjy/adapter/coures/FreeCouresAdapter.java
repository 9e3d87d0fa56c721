/*
 * Shows a list of free-course entries in a RecyclerView, with two row layouts: position 0 uses
 * one_couress_adapter and every later position uses two_course_adapter. getItemViewType picks the
 * layout, onCreateViewHolder inflates it into the matching holder, and onBindViewHolder picks its
 * branch by the holder's class. Both branches do the same work on their own views. They show the
 * Free view, hide the Price view, and fill in getKeshi, the title and the cover image. They also
 * set a click listener that opens VideoDataActivity with type 1 and the entry's id as kid.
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
import com.solsaza.zdjy.view.home.VideoDataActivity;

import java.util.List;

public class FreeCouresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View-type codes. getItemViewType returns TYPE_NORONE only for position 0 and TYPE_NORTWO for
     * every other position.
     */
    public static final int TYPE_NORONE=1;
    public static final int TYPE_NORTWO=2;
    private Context mContext;
    /**
     * Held by reference and read on every bind and count, so it must be non-null and must not
     * change without the adapter being notified.
     */
    private List<TuiJianCourseBean.ResultBean.XianmianBean> xianmian;

    public FreeCouresAdapter(Context context, List<TuiJianCourseBean.ResultBean.XianmianBean> xianmian) {
        mContext = context;
        this.xianmian = xianmian;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_NORONE falls through to the second layout, so only 1
        // selects OneViewHolder.
        RecyclerView.ViewHolder viewHolder=null;
        if (viewType==TYPE_NORONE){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.one_couress_adapter,parent,false);
            viewHolder=new OneViewHolder(view);
        }else {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.two_course_adapter,parent,false);
            viewHolder=new TwoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // One Intent per bind, captured by the click listener. putExtras merges into it, so
        // repeated clicks overwrite the same type and kid keys instead of piling up.
        final Intent intent =new Intent(mContext,VideoDataActivity.class);
        if (holder instanceof OneViewHolder){
            OneViewHolder oneViewHolder= (OneViewHolder) holder;
            oneViewHolder.adapterOneFree.setVisibility(View.VISIBLE);
            oneViewHolder.adapterOnePrice.setVisibility(View.GONE);
            // String concatenation turns getKeshi's value into text for setText.
            oneViewHolder.adapterOneClassNum.setText("" + xianmian.get(position).getKeshi());

            oneViewHolder.adapterOneItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    // position is the one captured at bind time. parseInt throws
                    // NumberFormatException if the id string is not a plain decimal integer, and
                    // the activity is then never started.
                    bundle.putInt("kid", Integer.parseInt(xianmian.get(position).getId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // While the image loads, and if the load fails, xiangqing_moren is shown.
            // DiskCacheStrategy.ALL keeps both the fetched image and its resized result in Glide's
            // disk cache.
            Glide.with(mContext)
                    .load(xianmian.get(position).getPic_path())
                    .placeholder(R.drawable.xiangqing_moren)
                    .error(R.drawable.xiangqing_moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(oneViewHolder.adapterOnePic);


            oneViewHolder.adapterOneName.setText(xianmian.get(position).getTitle());
        }


        // Only one of the two instanceof branches can match, because each holder is built for
        // exactly one view type.
        if (holder instanceof TwoViewHolder){
            final TwoViewHolder twoViewHolder= (TwoViewHolder) holder;
            twoViewHolder.adapterTwoFree.setVisibility(View.VISIBLE);
            twoViewHolder.adapterTwoPrice.setVisibility(View.GONE);
            twoViewHolder.adapterTwoClassNum.setText("" + xianmian.get(position).getKeshi());

            twoViewHolder.adapterTwoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    bundle.putInt("kid", Integer.parseInt(xianmian.get(position).getId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            Glide.with(mContext)
                    .load(xianmian.get(position).getPic_path())
                    .placeholder(R.drawable.xiangqing_moren)
                    .error(R.drawable.xiangqing_moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(twoViewHolder.adapterTwoPic);


            twoViewHolder.adapterTwoName.setText(xianmian.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return xianmian.size();
    }
    @Override
    public int getItemViewType(int position) {
        // For a list of three entries the types are 1, 2, 2, so only the first row is drawn with
        // the large layout.
        if (position==0){
            return TYPE_NORONE;
        }else {
            return TYPE_NORTWO;
        }
    }
    /**
     * The field types must match one_couress_adapter, whose item root is a LinearLayout.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adapterOneItem;
        ImageView adapterOnePic;
        TextView adapterOneName;
        TextView adapterOneFree;
        TextView adapterOnePrice;
        TextView adapterOneClassNum;
        public OneViewHolder(View view) {
            super(view);
            adapterOneItem = view.findViewById(R.id.adapter_one_item);
            adapterOnePic = view.findViewById(R.id.adapter_one_pic);
            adapterOneName = view.findViewById(R.id.adapter_one_tv_name);
            adapterOneFree = view.findViewById(R.id.adapter_one_tv_free);
            adapterOnePrice = view.findViewById(R.id.adapter_one_tv_price);
            adapterOneClassNum = view.findViewById(R.id.adapter_one_class_num);

        }
    }


    /**
     * The field types must match two_course_adapter, whose item root is a RelativeLayout.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterTwoItem;
        ImageView adapterTwoPic;
        TextView adapterTwoName;
        TextView adapterTwoFree;
        TextView adapterTwoPrice;
        TextView adapterTwoClassNum;
        public TwoViewHolder(View view) {
            super(view);
            adapterTwoItem = view.findViewById(R.id.adapter_two_item);
            adapterTwoPic = view.findViewById(R.id.adapter_two_pic);
            adapterTwoName = view.findViewById(R.id.adapter_two_name);
            adapterTwoFree = view.findViewById(R.id.adapter_two_free);
            adapterTwoPrice = view.findViewById(R.id.adapter_two_price);
            adapterTwoClassNum = view.findViewById(R.id.adapter_two_class_num);
        }
    }

}
