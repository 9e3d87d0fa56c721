/*
 * Wires a CourseFragment to its layout. The constructor looks up three views into the fragment's
 * fields and puts a debounced click listener on four views, each forwarding to onViewClicked. The
 * four clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. Construction is marked for the UI thread, and unbind works once; a second call
 * throws.
 */
package com.solsaza.zdjy.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsaza.zdjy.R;

/**
 * Binds CourseFragment's fields and its four click targets to the views in source; unbind releases them.
 */
public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private CourseFragment target;

  /**
   * These four views are held only so unbind can remove their listeners.
   */
  private View toolbarMenuView;

  private View freeCouresMoreView;

  private View experienceCouresMoreView;

  private View reportCouresMoreView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in the error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    // One lookup serves both the field and the click method, so its description names both.
    // castView then checks the ImageView type.
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "field 'toolbarMenu' and method 'onViewClicked'");
    target.toolbarMenu = Utils.castView(view, R.id.toolbar_menu, "field 'toolbarMenu'", ImageView.class);
    toolbarMenuView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no field, only the click. The fragment tells the four sources apart by the
    // View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.free_coures_more, "method 'onViewClicked'");
    freeCouresMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.experience_coures_more, "method 'onViewClicked'");
    experienceCouresMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_coures_more, "method 'onViewClicked'");
    reportCouresMoreView = view;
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
    CourseFragment target = this.target;
    // Guards against a second unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops holding the fragment before its fields are reset.
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds references to these views.
    target.smartRefreshLayout = null;
    target.toolbarName = null;
    target.toolbarMenu = null;

    // Removing each listener drops its reference to target, which the anonymous listener captured
    // in the constructor.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
    freeCouresMoreView.setOnClickListener(null);
    freeCouresMoreView = null;
    experienceCouresMoreView.setOnClickListener(null);
    experienceCouresMoreView = null;
    reportCouresMoreView.setOnClickListener(null);
    reportCouresMoreView = null;
  }
}
