/*
 * Binds JIFenDuiHuanActivity's title, points list and refresh layout into its fields. Clicks on
 * title_back and tv_guige go to its onViewClicked(View). Neither clickable view is stored on the
 * activity; the binder keeps both only so unbind can detach their listeners.
 */
package com.solsaza.zdjy.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

public class JIFenDuiHuanActivity_ViewBinding implements Unbinder {
  private JIFenDuiHuanActivity target;

  private View titleBackView;

  private View tvGuigeView;

  @UiThread
  public JIFenDuiHuanActivity_ViewBinding(JIFenDuiHuanActivity target) {
    // Uses the window's decor view, so the layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JIFenDuiHuanActivity_ViewBinding(final JIFenDuiHuanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.jifenRecycler = Utils.findRequiredViewAsType(source, R.id.jifen_recycler, "field 'jifenRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Both listeners pass the clicked view, so onViewClicked separates the back button from
    // tv_guige by that view.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_guige has no activity field; tvGuigeView holds it only for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_guige, "method 'onViewClicked'");
    tvGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JIFenDuiHuanActivity target = this.target;
    // unbind is single-use; a cleared target makes the second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.jifenRecycler = null;
    target.smartRefreshLayout = null;

    // Removing both listeners drops the views' references to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvGuigeView.setOnClickListener(null);
    tvGuigeView = null;
  }
}
