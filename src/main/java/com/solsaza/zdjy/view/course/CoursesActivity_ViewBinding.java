/*
 * Looks up CoursesActivity's title, course list, refresh layout and subject-bar views in one view
 * tree and stores them in the activity's fields. Clicks on the subject bar and the back button
 * both go to the activity's onViewClicked. The constructor needs the layout already in place.
 * unbind undoes the work once, nulling each field it set and removing both listeners.
 */
package com.solsaza.zdjy.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsaza.zdjy.R;

/**
 * Binds CoursesActivity's fields, its back button and its subject bar to views; unbind releases them.
 */
public class CoursesActivity_ViewBinding implements Unbinder {
  private CoursesActivity target;

  private View allKemuView;

  private View titleBackView;

  @UiThread
  public CoursesActivity_ViewBinding(CoursesActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesActivity_ViewBinding(final CoursesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'courseRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all_kemu, "field 'allKemu' and method 'onViewClicked'");
    target.allKemu = Utils.castView(view, R.id.all_kemu, "field 'allKemu'", RelativeLayout.class);
    allKemuView = view;
    // Both click targets reach the same onViewClicked with the clicked view, so the activity can
    // tell them apart only by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kemuMenuName = Utils.findRequiredViewAsType(source, R.id.kemu_menu_name, "field 'kemuMenuName'", TextView.class);
    target.kemuPic = Utils.findRequiredViewAsType(source, R.id.kemu_pic, "field 'kemuPic'", ImageView.class);
    // The back button gets a listener but no field, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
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
    CoursesActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of running again on
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.courseRecycler = null;
    target.smartRefreshLayout = null;
    target.allKemu = null;
    target.kemuMenuName = null;
    target.kemuPic = null;

    // Each listener refers to the activity, so removing it lets the views drop that reference.
    allKemuView.setOnClickListener(null);
    allKemuView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
