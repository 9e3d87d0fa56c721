/*
 * Wires HomeFragment to its inflated layout. The constructor stores three views in the fragment's
 * fields and puts a listener on nine views; each listener sends the click to the fragment's single
 * onViewClicked, which tells the views apart by the View it receives. The nine clickable views are
 * also kept in this class, because unbind() needs them to remove their listeners. unbind()
 * reverses the constructor once, and a second call throws.
 */
package com.solsaza.zdjy.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsaza.zdjy.R;

/**
 * Binds HomeFragment's view fields and its one click handler, onViewClicked, to the views in
 * source, and releases them in unbind().
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then also serves as the marker that the bindings are already
   * cleared.
   */
  private HomeFragment target;
  /**
   * Click-only views are held here rather than in the fragment, so unbind() can reach them to
   * detach their listeners.
   */
  private View llPolicyView;
  private View llFreeCourseView;
  private View llSignUpView;
  private View llRecruitmentView;
  private View zixunRecyclerView;
  private View timeLimitMoreView;
  private View industryHotspotMoreView;
  private View msgZixunMoreView;
  private View toolbarMenuView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id or the view is not a
    // TextView, so a layout change shows up at bind time rather than as a later null.
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_policy, "method 'onViewClicked'");
    llPolicyView = view;
    // Each anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind() removes the listener. The debouncing base ignores a click that arrives before the
    // previous click's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; onViewClicked branches on it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_course, "method 'onViewClicked'");
    llFreeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_up, "method 'onViewClicked'");
    llSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recruitment, "method 'onViewClicked'");
    llRecruitmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_recycler, "method 'onViewClicked'");
    zixunRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_limit_more, "method 'onViewClicked'");
    timeLimitMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_hotspot_more, "method 'onViewClicked'");
    industryHotspotMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is both a field and a click target. The View is found once, cast to RelativeLayout
    // for the fragment, and also kept here for its listener.
    view = Utils.findRequiredView(source, R.id.msg_zixun_more, "field 'msgZixunMore' and method 'onViewClicked'");
    target.msgZixunMore = Utils.castView(view, R.id.msg_zixun_more, "field 'msgZixunMore'", RelativeLayout.class);
    msgZixunMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onViewClicked'");
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after every listener is set. Like the other required lookups, it throws if the id is
    // missing or of another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the check above even if a later step
    // throws.
    this.target = null;

    target.toolbarName = null;
    target.msgZixunMore = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops its captured reference to the fragment; nulling the field then
    // releases the view from this object.
    llPolicyView.setOnClickListener(null);
    llPolicyView = null;
    llFreeCourseView.setOnClickListener(null);
    llFreeCourseView = null;
    llSignUpView.setOnClickListener(null);
    llSignUpView = null;
    llRecruitmentView.setOnClickListener(null);
    llRecruitmentView = null;
    zixunRecyclerView.setOnClickListener(null);
    zixunRecyclerView = null;
    timeLimitMoreView.setOnClickListener(null);
    timeLimitMoreView = null;
    industryHotspotMoreView.setOnClickListener(null);
    industryHotspotMoreView = null;
    msgZixunMoreView.setOnClickListener(null);
    msgZixunMoreView = null;
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}
