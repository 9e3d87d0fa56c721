/*
 * Lists recommended courses: position 0 uses its own layout (OneViewHolder), and every later
 * position uses a second layout (TwoViewHolder). Both branches fill in title, class count, cover
 * image and a price that depends on the user level from UserInfo. Every item is treated as paid:
 * the free label is always hidden, and a click sends type 2 together with isti and kid to
 * VideoDataActivity. One Intent is created per bind and captured by that row's click listener,
 * which adds the extras only when the row is clicked.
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

/*推荐课程的adapter*/
public class ExperienceCouresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The recommended course beans; their order decides which one gets the first-item layout.
     */
    private List<TuiJianCourseBean.ResultBean.TiyanBean> tiyan;

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int TYPE_NORONE = 1;
    public static final int TYPE_NORTWO = 2;

    public ExperienceCouresAdapter(Context context, List<TuiJianCourseBean.ResultBean.TiyanBean> tiyanbean) {
        this.mContext = context;
        this.tiyan = tiyanbean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_NORONE gets the first layout; any other view type falls through to the second
        // layout.
        if (viewType == TYPE_NORONE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_couress_adapter, parent, false);
            return new OneViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_course_adapter, parent, false);
            return new TwoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Read once per bind and used by whichever holder branch runs.
        int level = UserInfo.getLevel(mContext);
        // Created per bind and shared by that row's click listener; the bundle is attached only
        // when the click happens.
        final Intent intent=new Intent(mContext, VideoDataActivity.class);

        if (holder instanceof OneViewHolder) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            // The free label is hidden no matter what the price is, because every recommended
            // course is shown as paid.
            oneViewHolder.adapterOneFree.setVisibility(View.GONE);
            oneViewHolder.adapterOnePrice.setVisibility(View.VISIBLE);

            // Level 2 makes the second price row visible, with getYuanjia in the main field and
            // getPrice in the second row. Level 1 shows only getPrice and does not change the
            // second row's visibility. Other levels leave the price text untouched.
            if (level == 2) {
                oneViewHolder.price.setVisibility(View.VISIBLE);
                oneViewHolder.adapterOnePrice.setText("\u00A5" + tiyan.get(position).getYuanjia());
                oneViewHolder.adapter_geren_price.setText("\u00A5" + tiyan.get(position).getPrice());

            } else if (level == 1) {
                oneViewHolder.adapterOnePrice.setText("\u00A5" + tiyan.get(position).getPrice());

            }

                oneViewHolder.adapterOneItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle=new Bundle();
                            bundle.putInt("type", 2); //type 1:免费课程 2：收费课程
                        // isti is always sent here, including when it is 0, whereas CourseAdapter
                        // only adds it when it equals 1.
                        bundle.putInt("isti",tiyan.get(position).getIsti());
                        // getId must return a numeric string, or parseInt throws when the row is
                        // clicked.
                        bundle.putInt("kid", Integer.parseInt(tiyan.get(position).getId()));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            // Appending an empty string forces the CharSequence overload of setText, so the class
            // count is shown as text and is never treated as a string resource id.
            oneViewHolder.adapterOneClassNum.setText(tiyan.get(position).getKeshi() + "");
            oneViewHolder.adapterOneName.setText(tiyan.get(position).getTitle());

            // Shows xiangqing_moren while the image loads or if it fails, and keeps the image in
            // Glide's disk cache.
            Glide.with(mContext).load(tiyan.get(position).getPic_path())
                    .placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(oneViewHolder.adapterOnePic);

        }

        // These are separate checks rather than an else branch; a holder is only ever one of the
        // two types, so exactly one block runs.
        if (holder instanceof TwoViewHolder) {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.adapterTwoFree.setVisibility(View.GONE);
            twoViewHolder.adapterTwoPrice.setVisibility(View.VISIBLE);

            // Uses the same level rules as the first item: level 2 shows both prices and level 1
            // shows only getPrice.
            if (level == 2) {
                twoViewHolder.price.setVisibility(View.VISIBLE);
                twoViewHolder.adapterTwoPrice.setText("\u00A5" + tiyan.get(position).getYuanjia());
                twoViewHolder.adapter_geren_price.setText("\u00A5" + tiyan.get(position).getPrice());

            } else if (level == 1) {

                twoViewHolder.adapterTwoPrice.setText("\u00A5" + tiyan.get(position).getPrice());
            }
            twoViewHolder.adapterTwoClassNum.setText(tiyan.get(position).getKeshi() + "");

            // Sends the same extras as the first item: type 2, the bean's isti, and kid parsed
            // from its id.
            twoViewHolder.adapterTwoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type", 2); //type 1:免费课程 2：收费课程
                    bundle.putInt("isti",tiyan.get(position).getIsti());
                    bundle.putInt("kid", Integer.parseInt(tiyan.get(position).getId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            twoViewHolder.adapterTwoName.setText(tiyan.get(position).getTitle());

            Glide.with(mContext).load(tiyan.get(position).getPic_path())
                    .placeholder(R.drawable.xiangqing_moren).error(R.drawable.xiangqing_moren)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(twoViewHolder.adapterTwoPic);
        }
    }


    @Override
    public int getItemCount() {
        // One entry per recommended course, including the first, specially laid-out one.
        return tiyan.size();
    }

    @Override
    public int getItemViewType(int position) {

        // For example, position 0 gives TYPE_NORONE (1) and position 3 gives TYPE_NORTWO (2).
        return position == 0 ? TYPE_NORONE : TYPE_NORTWO;
    }

    /*第一项，点击跳转到课程详情*/
    public class OneViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adapterOneItem;
        ImageView adapterOnePic;
        TextView adapterOneName;
        TextView adapterOneFree;
        TextView adapterOnePrice;
        TextView adapterOneClassNum;
        /**
         * The second price row, made visible only for level 2.
         */
        LinearLayout price;
        TextView adapter_geren_price;

        public OneViewHolder(View view) {
            super(view);
            this.adapterOneItem = view.findViewById(R.id.adapter_one_item);
            this.adapterOnePic = view.findViewById(R.id.adapter_one_pic);
            this.adapterOneName = view.findViewById(R.id.adapter_one_tv_name);
            this.adapterOneFree = view.findViewById(R.id.adapter_one_tv_free);
            this.adapterOnePrice = view.findViewById(R.id.adapter_one_tv_price);
            this.adapterOneClassNum = view.findViewById(R.id.adapter_one_class_num);
            this.price = view.findViewById(R.id.price);
            this.adapter_geren_price = view.findViewById(R.id.adapter_geren_price);
        }
    }

    /*其余各项，点击跳转到课程详情*/
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterTwoItem;
        ImageView adapterTwoPic;
        TextView adapterTwoName;
        TextView adapterTwoFree;
        TextView adapterTwoPrice;
        TextView adapterTwoClassNum;
        /**
         * The second price row in this layout, made visible only for level 2.
         */
        LinearLayout price;
        TextView adapter_geren_price;

        public TwoViewHolder(View view) {
            super(view);
            this.adapterTwoItem = view.findViewById(R.id.adapter_two_item);
            this.adapterTwoPic = view.findViewById(R.id.adapter_two_pic);
            this.adapterTwoName = view.findViewById(R.id.adapter_two_name);
            this.adapterTwoFree = view.findViewById(R.id.adapter_two_free);
            this.adapterTwoPrice = view.findViewById(R.id.adapter_two_price);
            this.adapterTwoClassNum = view.findViewById(R.id.adapter_two_class_num);
            this.price = view.findViewById(R.id.price);
            this.adapter_geren_price = view.findViewById(R.id.adapter_geren_price);
        }
    }
}
