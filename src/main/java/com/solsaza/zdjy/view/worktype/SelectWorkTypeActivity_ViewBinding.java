/*
 * Fills the activity's recycler field from the view with that id, searched under the window decor
 * view or a given root, and clears it on unbind.
 */
package com.solsaza.zdjy.view.worktype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

public class SelectWorkTypeActivity_ViewBinding implements Unbinder {
  private SelectWorkTypeActivity target;

  @UiThread
  public SelectWorkTypeActivity_ViewBinding(SelectWorkTypeActivity target) {
    // The decor view is the window's root, so the lookup spans the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWorkTypeActivity_ViewBinding(SelectWorkTypeActivity target, View source) {
    this.target = target;

    target.fenleiRecycler = Utils.findRequiredViewAsType(source, R.id.fenlei_recycler, "field 'fenleiRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorkTypeActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fenleiRecycler = null;
  }
}
