/*
 * Finds MoreListActivity's title, policy list and refresh layout by id and assigns them to its
 * fields. Clicks on title_back are passed to the activity's no-argument onViewClicked. The
 * constructor expects the layout to be inflated already. unbind is allowed once and clears every
 * field and the listener.
 */
package com.solsaza.zdjy.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsaza.zdjy.R;

/**
 * Connects MoreListActivity's fields and back-button click to views. unbind releases them again.
 */
public class MoreListActivity_ViewBinding implements Unbinder {
  private MoreListActivity target;

  private View titleBackView;

  @UiThread
  public MoreListActivity_ViewBinding(MoreListActivity target) {
    // Uses the decor view as the search root, which contains the content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreListActivity_ViewBinding(final MoreListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The list comes from zhengce_recycler; a missing or mistyped view there makes the constructor
    // throw with the quoted field name.
    target.zhengceRecycler = Utils.findRequiredViewAsType(source, R.id.zhengce_recycler, "field 'zhengceRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The click carries no view into onViewClicked, which works here because the back button is
    // the only bound click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreListActivity target = this.target;
    // target doubles as the already-unbound flag: null here means this is a second call, which
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.zhengceRecycler = null;
    target.smartRefreshLayout = null;

    // Clearing the listener stops the back view from holding the activity after unbind.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
