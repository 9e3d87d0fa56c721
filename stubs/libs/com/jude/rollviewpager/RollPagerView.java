// Stand-in for RollViewPager 1.4.x (com.jude.rollviewpager): a looping ViewPager that turns by itself.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

/**
 * A ViewPager with a dot hint at the bottom. With a {@link LoopPagerAdapter} the pages wrap around and
 * the pager moves to the next page every {@link #PLAY_DELAY} ms while it is attached, shown and not
 * touched (it pauses while its window is hidden).
 */
public class RollPagerView extends RelativeLayout {
    /**
     * The turn delay is fixed at 3000 ms in this stub, while the library's RollPagerView lets it
     * be changed with setPlayDelay or an XML attribute.
     */
    private static final int PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ColorPointHintView hintView;
    private boolean touching;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && realCount() > 1 && !touching && isShown()) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub hands attrs only to RelativeLayout and reads none of the library's rollviewpager_*
     * attributes (such as play delay or hint colour and gravity), unlike the library, which
     * configures itself from them.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = realCount();
                if (hintView != null && real > 0) {
                    hintView.setCurrent(position % real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    recentre();
                }
            }
        });
    }

    // ------------------------------------------------------------------ API called by the app

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        onDataChanged(adapter);
    }

    /** Duration, in ms, of the animated turn to another page. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The ViewPager keeps its own scroll duration.
        }
    }

    public void setHintView(ColorPointHintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        if (hint == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(hint, lp);
        updateHint();
    }

    // ------------------------------------------------------------------ used by LoopPagerAdapter

    /** Called when the adapter's data changed: resets the hint and puts the pager mid-way in the loop. */
    public void onDataChanged(PagerAdapter adapter) {
        if (adapter == null || adapter != viewPager.getAdapter()) {
            return;
        }
        int real = realCount();
        if (real > 1) {
            int current = viewPager.getCurrentItem();
            if (current < real) {
                viewPager.setCurrentItem(middle(adapter.getCount(), real) + current, false);
            }
        }
        updateHint();
        restartPlay();
    }

    // ------------------------------------------------------------------ internals

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private static int middle(int count, int real) {
        int half = count / 2;
        return half - half % real;
    }

    /** Near either end of the virtual range, jump (without animation) to the same real page mid-way. */
    private void recentre() {
        PagerAdapter adapter = viewPager.getAdapter();
        int real = realCount();
        if (!(adapter instanceof LoopPagerAdapter) || real <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        int count = adapter.getCount();
        if (current < real || current >= count - real) {
            viewPager.setCurrentItem(middle(count, real) + current % real, false);
        }
    }

    private void updateHint() {
        if (hintView == null) {
            return;
        }
        int real = realCount();
        hintView.setCount(real);
        hintView.setCurrent(real > 0 ? viewPager.getCurrentItem() % real : 0);
    }

    private void restartPlay() {
        handler.removeCallbacks(playNext);
        if (isAttachedToWindow() && viewPager.getAdapter() != null) {
            handler.postDelayed(playNext, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(playNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            restartPlay();
        } else {
            handler.removeCallbacks(playNext);
        }
    }
}
