// Stand-in for RollViewPager 1.4.x (com.jude.rollviewpager): the looping pager adapter.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Adapter for a {@link RollPagerView} that repeats its real pages over and over, so the pager can be
 * turned forwards or backwards without end. Subclasses give the real pages.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    /** How many times the real pages are repeated; the pager is moved back to the middle near an end. */
    static final int ROUNDS = 1000;

    private final RollPagerView pager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.pager = viewPager;
    }

    /** The view of real page {@code realPosition} (0 .. getRealCount()-1). */
    public abstract View getView(ViewGroup container, int realPosition);

    public abstract int getRealCount();

    @Override
    public final int getCount() {
        int real = getRealCount();
        return real <= 1 ? Math.max(real, 0) : real * ROUNDS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (pager != null) {
            pager.onDataChanged(this);
        }
    }
}
