// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a pull-to-refresh / pull-to-load layout.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Dragging down while the content is at its top shows a header and, once
 * released far enough, calls {@link OnRefreshListener#onRefresh}. Dragging up while the content is at
 * its end shows a footer and, when released far enough, calls {@link OnLoadMoreListener#onLoadMore}.
 * {@link #finishRefresh(int)} / {@link #finishLoadMore(int)} close them after the given delay.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final float DRAG_RATE = 0.5f;

    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByHand = false;

    private int state = STATE_NONE;
    private float offset;          // current translation of the content (>0 header shown, <0 footer shown)
    private ValueAnimator animator;

    private float downY;
    private float dragStartY;
    private View touchTarget;      // the scrollable view under the finger when the gesture began

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeIndicator(context, "下拉刷新");
        footer = makeIndicator(context, "上拉加载更多");
        addViewInLayout(header, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight), true);
        addViewInLayout(footer, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight), true);
    }

    private static TextView makeIndicator(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(text);
        return tv;
    }

    // ------------------------------------------------------------------ API called by the app

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on, unless it was switched off by hand. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByHand = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING) {
                    header.setText("刷新完成");
                    animateTo(0, STATE_NONE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_LOADING) {
                    footer.setText("加载完成");
                    animateTo(0, STATE_NONE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    // ------------------------------------------------------------------ layout

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            w = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            h = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        int width = resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int indicatorWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorHeightSpec = MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY);
        header.measure(indicatorWidthSpec, indicatorHeightSpec);
        footer.measure(indicatorWidthSpec, indicatorHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(0, -indicatorHeight, width, 0);
        footer.layout(0, height, width, height + indicatorHeight);
        applyOffset(offset);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ------------------------------------------------------------------ touch handling

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                touchTarget = findScrollTarget(content(), (int) ev.getX(), (int) ev.getY());
                if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    state = STATE_NONE;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NONE && (animator == null || !animator.isRunning())) {
                    float dy = ev.getY() - downY;
                    View target = touchTarget != null ? touchTarget : content();
                    if (dy > touchSlop && refreshListener != null && target != null
                            && !target.canScrollVertically(-1)) {
                        startDrag(ev, STATE_PULL_DOWN);
                    } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && target != null
                            && !target.canScrollVertically(1)) {
                        startDrag(ev, STATE_PULL_UP);
                    }
                }
                if (state == STATE_PULL_DOWN) {
                    moveTo(Math.max(0f, (ev.getY() - dragStartY) * DRAG_RATE));
                    return true;
                }
                if (state == STATE_PULL_UP) {
                    moveTo(Math.min(0f, (ev.getY() - dragStartY) * DRAG_RATE));
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev, int dragState) {
        state = dragState;
        dragStartY = ev.getY();
        // The children stop seeing this gesture.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void moveTo(float value) {
        offset = value;
        if (state == STATE_PULL_DOWN) {
            header.setText(value >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
        } else if (state == STATE_PULL_UP) {
            footer.setText(-value >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
        applyOffset(value);
    }

    private void release() {
        if (state == STATE_PULL_DOWN && offset >= indicatorHeight) {
            state = STATE_REFRESHING;
            header.setText("正在刷新...");
            animateTo(indicatorHeight, STATE_REFRESHING);
            refreshListener.onRefresh(this);
        } else if (state == STATE_PULL_UP && -offset >= indicatorHeight) {
            state = STATE_LOADING;
            footer.setText("正在加载...");
            animateTo(-indicatorHeight, STATE_LOADING);
            loadMoreListener.onLoadMore(this);
        } else {
            animateTo(0, STATE_NONE);
        }
    }

    private void animateTo(float target, final int endState) {
        if (animator != null) {
            animator.cancel();
        }
        state = endState == STATE_NONE ? state : endState;
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset(offset);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endState == STATE_NONE) {
                    state = STATE_NONE;
                    header.setText("下拉刷新");
                    footer.setText("上拉加载更多");
                }
            }
        });
        animator.start();
    }

    private void applyOffset(float value) {
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value);
        footer.setTranslationY(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        offset = 0;
        applyOffset(0);
        state = STATE_NONE;
        super.onDetachedFromWindow();
    }

    /** The outermost scrollable view under (x, y) inside the content (x, y in this layout's coordinates). */
    private static View findScrollTarget(View view, int x, int y) {
        if (view == null || isScrollable(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int cx = x - view.getLeft() + view.getScrollX();
            int cy = y - view.getTop() + view.getScrollY();
            Rect rect = new Rect();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                child.getHitRect(rect);
                if (rect.contains(cx, cy)) {
                    View found = findScrollTarget(child, cx, cy);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isScrollable(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView;
    }
}
