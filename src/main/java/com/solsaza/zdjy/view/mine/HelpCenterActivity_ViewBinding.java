/*
 * Binds HelpCenterActivity's back button, title, help list and refresh layout into its fields.
 * Back clicks go to the no-argument onViewClicked. Unlike most bindings here, the back button is
 * also stored, as the LinearLayout field titleBack.
 */
package com.solsaza.zdjy.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * target stays set until unbind, which relies on it to detect a second call.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  private View titleBackView;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Searches from the decor view, so setContentView must come before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // title_back must be a LinearLayout in this layout, or castView throws naming titleBack.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", LinearLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so onViewClicked cannot tell which view fired. That works because
        // title_back is the only click target bound here.
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.helpRecycler = Utils.findRequiredViewAsType(source, R.id.help_recycler, "field 'helpRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // titleBack is nulled along with the other three fields, while its listener is removed
    // separately through titleBackView.
    target.titleBack = null;
    target.titleName = null;
    target.helpRecycler = null;
    target.smartRefreshLayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
