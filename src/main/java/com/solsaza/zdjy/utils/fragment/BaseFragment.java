/*
 * Base fragment that calls lazyData() whenever it becomes visible, through three entry points:
 * view creation, ViewPager visibility hints and show/hide changes. lazyData() can therefore run
 * many times over one view's life.
 */
package com.solsaza.zdjy.utils.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 描述：懒加载 Fragment，每次对用户可见时调用 lazyData()
 */
public abstract class BaseFragment extends Fragment {
    /**
     * True only between onViewCreated and onDestroyView. A hint that arrives while it is false is
     * skipped, and onViewCreated then checks visibility itself.
     */
    private boolean viewCreated;

    /** 菜单资源 id，0 为没有菜单 */
    protected abstract int getOptionMenu();

    /** 对用户可见时加载数据 */
    protected abstract void lazyData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // The options menu is enabled only for a non-zero resource id.
        setHasOptionsMenu(getOptionMenu() != 0);
        // Covers the case where the fragment was already marked visible before its view existed.
        if (getUserVisibleHint() && !isHidden()) lazyData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) lazyData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && viewCreated) lazyData();
    }

    @Override
    public void onDestroyView() {
        // Reset so a visibility change after the view is destroyed does not call lazyData().
        viewCreated = false;
        super.onDestroyView();
    }
}
