/*
 * Builds banner pages for a RollPagerView from HomeBean banner entries. Each page is a full-size
 * ImageView that Glide fills from the entry's pic_path. getRealCount reports how many banners
 * exist, and getView creates a new ImageView for the requested position on every call.
 */
package com.solsaza.zdjy.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.home.HomeBean;

import java.util.List;

public class LoopAdapter extends LoopPagerAdapter {
    /**
     * Holds the view most recently built by getView; each call replaces it.
     */
    private ImageView view;
    private Context mContext;

    private List<HomeBean.ResultBean.BannerBean> banner;

    public LoopAdapter(RollPagerView viewPager, Context mContext, List<HomeBean.ResultBean.BannerBean> banner) {
        super(viewPager);
        this.mContext = mContext;
        this.banner = banner;
    }


    @Override
    public View getView(ViewGroup container, int position) {
        view = new ImageView(container.getContext());
        // CENTER_CROP scales the picture to fill the page and trims whatever does not fit.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .load(banner.get(position).getPic_path())
                .placeholder(R.drawable.xiangqing_moren)
                .error(R.drawable.xiangqing_moren)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }


    @Override
    public int getRealCount() {
        // A null list counts as zero pages instead of throwing.
        return banner == null ? 0 : banner.size();
    }


}
