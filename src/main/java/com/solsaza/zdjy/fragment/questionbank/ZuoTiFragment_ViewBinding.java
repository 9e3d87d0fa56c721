/*
 * Wires a ZuoTiFragment to its inflated layout. The constructor looks up each view in source by id
 * and stores it in the matching target field. For seven clickable RelativeLayouts it also installs
 * a click listener that forwards to target.onViewClicked. Those seven views are kept in this
 * object's own fields, because unbind still needs them to detach the listeners after it has nulled
 * the target's fields. The constructor runs once after inflation and unbind once at teardown; a
 * second unbind throws, and a missing id stops the constructor at that lookup.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Serves as the Unbinder a ZuoTiFragment holds; it keeps target until unbind clears it, and a null
 * target marks the binding as spent.
 */
public class ZuoTiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to reject a second call.
   */
  private ZuoTiFragment target;

  /**
   * Kept apart from target.zhengqueA because unbind nulls the target field before removing the
   * listener, so it needs its own reference.
   */
  private View zhengqueAView;

  private View cuowuBView;

  private View xuanxiangAView;

  private View xuanxiangBView;

  private View xuanxiangCView;

  private View xuanxiangDView;

  private View xuanxiangEView;

  /**
   * Must run on the main thread; source is the root whose subtree holds every id looked up below.
   */
  @UiThread
  public ZuoTiFragment_ViewBinding(final ZuoTiFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast to RelativeLayout for the
    // field, then given the listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the requested class. A layout change that drops or
    // retypes one of these ids therefore fails here rather than later with a null.
    target.tixing = Utils.findRequiredViewAsType(source, R.id.tixing, "field 'tixing'", TextView.class);
    target.tiTitle = Utils.findRequiredViewAsType(source, R.id.ti_title, "field 'tiTitle'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvATitle = Utils.findRequiredViewAsType(source, R.id.tv_a_title, "field 'tvATitle'", TextView.class);
    target.viewA = Utils.findRequiredView(source, R.id.view_a, "field 'viewA'");
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvBTitle = Utils.findRequiredViewAsType(source, R.id.tv_b_title, "field 'tvBTitle'", TextView.class);
    target.viewB = Utils.findRequiredView(source, R.id.view_b, "field 'viewB'");
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvCTitle = Utils.findRequiredViewAsType(source, R.id.tv_c_title, "field 'tvCTitle'", TextView.class);
    target.viewC = Utils.findRequiredView(source, R.id.view_c, "field 'viewC'");
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    target.tvDTitle = Utils.findRequiredViewAsType(source, R.id.tv_d_title, "field 'tvDTitle'", TextView.class);
    target.viewD = Utils.findRequiredView(source, R.id.view_d, "field 'viewD'");
    target.jianda = Utils.findRequiredViewAsType(source, R.id.jianda, "field 'jianda'", TextView.class);
    target.jiandaTitle = Utils.findRequiredViewAsType(source, R.id.jianda_title, "field 'jiandaTitle'", TextView.class);
    target.timu = Utils.findRequiredViewAsType(source, R.id.timu, "field 'timu'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.etDaan = Utils.findRequiredViewAsType(source, R.id.et_daan, "field 'etDaan'", EditText.class);
    target.huida = Utils.findRequiredViewAsType(source, R.id.huida, "field 'huida'", LinearLayout.class);
    target.tvZhengque = Utils.findRequiredViewAsType(source, R.id.tv_zhengque, "field 'tvZhengque'", TextView.class);
    target.tvZhengqueTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhengque_title, "field 'tvZhengqueTitle'", TextView.class);
    target.viewZhengque = Utils.findRequiredView(source, R.id.view_zhengque, "field 'viewZhengque'");
    // The description names both the field and the method because this view serves both, so a
    // missing id reports both in the error.
    view = Utils.findRequiredView(source, R.id.zhengque_a, "field 'zhengqueA' and method 'onViewClicked'");
    target.zhengqueA = Utils.castView(view, R.id.zhengque_a, "field 'zhengqueA'", RelativeLayout.class);
    zhengqueAView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset from the previous
    // accepted click has run on the main thread, so a fast double tap calls onViewClicked once.
    // The clicked view is passed through unchanged, so one handler serves all seven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCuowu = Utils.findRequiredViewAsType(source, R.id.tv_cuowu, "field 'tvCuowu'", TextView.class);
    target.tvCuowuTitle = Utils.findRequiredViewAsType(source, R.id.tv_cuowu_title, "field 'tvCuowuTitle'", TextView.class);
    target.viewCuowu = Utils.findRequiredView(source, R.id.view_cuowu, "field 'viewCuowu'");
    view = Utils.findRequiredView(source, R.id.cuowu_b, "field 'cuowuB' and method 'onViewClicked'");
    target.cuowuB = Utils.castView(view, R.id.cuowu_b, "field 'cuowuB'", RelativeLayout.class);
    cuowuBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.panduan = Utils.findRequiredViewAsType(source, R.id.panduan, "field 'panduan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.xuanxiang_a, "field 'xuanxiangA' and method 'onViewClicked'");
    target.xuanxiangA = Utils.castView(view, R.id.xuanxiang_a, "field 'xuanxiangA'", RelativeLayout.class);
    xuanxiangAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanxiang_b, "field 'xuanxiangB' and method 'onViewClicked'");
    target.xuanxiangB = Utils.castView(view, R.id.xuanxiang_b, "field 'xuanxiangB'", RelativeLayout.class);
    xuanxiangBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanxiang_c, "field 'xuanxiangC' and method 'onViewClicked'");
    target.xuanxiangC = Utils.castView(view, R.id.xuanxiang_c, "field 'xuanxiangC'", RelativeLayout.class);
    xuanxiangCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanxiang_d, "field 'xuanxiangD' and method 'onViewClicked'");
    target.xuanxiangD = Utils.castView(view, R.id.xuanxiang_d, "field 'xuanxiangD'", RelativeLayout.class);
    xuanxiangDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvE = Utils.findRequiredViewAsType(source, R.id.tv_e, "field 'tvE'", TextView.class);
    target.tvETitle = Utils.findRequiredViewAsType(source, R.id.tv_e_title, "field 'tvETitle'", TextView.class);
    target.viewE = Utils.findRequiredView(source, R.id.view_e, "field 'viewE'");
    view = Utils.findRequiredView(source, R.id.xuanxiang_e, "field 'xuanxiangE' and method 'onViewClicked'");
    target.xuanxiangE = Utils.castView(view, R.id.xuanxiang_e, "field 'xuanxiangE'", RelativeLayout.class);
    xuanxiangEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allxuanxiang = Utils.findRequiredViewAsType(source, R.id.allxuanxiang, "field 'allxuanxiang'", LinearLayout.class);
    target.timu_pic = Utils.findRequiredViewAsType(source, R.id.timu_pic, "field 'timu_pic'", ImageView.class);
  }

  /**
   * Detaches in two phases. First it nulls every view field in the target, so the fragment no
   * longer references the destroyed hierarchy. Then it removes each stored listener and drops its
   * own view reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZuoTiFragment target = this.target;
    // target is null only after an earlier call, so this guard rejects a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.tixing = null;
    target.tiTitle = null;
    target.tvA = null;
    target.tvATitle = null;
    target.viewA = null;
    target.tvB = null;
    target.tvBTitle = null;
    target.viewB = null;
    target.tvC = null;
    target.tvCTitle = null;
    target.viewC = null;
    target.tvD = null;
    target.tvDTitle = null;
    target.viewD = null;
    target.jianda = null;
    target.jiandaTitle = null;
    target.timu = null;
    target.view1 = null;
    target.etDaan = null;
    target.huida = null;
    target.tvZhengque = null;
    target.tvZhengqueTitle = null;
    target.viewZhengque = null;
    target.zhengqueA = null;
    target.tvCuowu = null;
    target.tvCuowuTitle = null;
    target.viewCuowu = null;
    target.cuowuB = null;
    target.panduan = null;
    target.xuanxiangA = null;
    target.xuanxiangB = null;
    target.xuanxiangC = null;
    target.xuanxiangD = null;
    target.tvE = null;
    target.tvETitle = null;
    target.viewE = null;
    target.xuanxiangE = null;
    target.allxuanxiang = null;
    target.timu_pic = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which
    // captures target; without it the view would keep the fragment reachable.
    zhengqueAView.setOnClickListener(null);
    zhengqueAView = null;
    cuowuBView.setOnClickListener(null);
    cuowuBView = null;
    xuanxiangAView.setOnClickListener(null);
    xuanxiangAView = null;
    xuanxiangBView.setOnClickListener(null);
    xuanxiangBView = null;
    xuanxiangCView.setOnClickListener(null);
    xuanxiangCView = null;
    xuanxiangDView.setOnClickListener(null);
    xuanxiangDView = null;
    xuanxiangEView.setOnClickListener(null);
    xuanxiangEView = null;
  }
}
