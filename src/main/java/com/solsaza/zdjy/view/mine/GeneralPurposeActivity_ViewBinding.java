/*
 * Fills twelve view fields of GeneralPurposeActivity: title, subject bar, the shaixuan and
 * mine_error_question containers, a tab layout, a question list with refresh, and three count
 * labels. It also wires eight views to the activity's onViewClicked(View). The subject bar is both
 * a field and a click target. The back button and the six danxuan, duoxuan and panduan buttons get
 * listeners only. Construct after setContentView; unbind may run once.
 */
package com.solsaza.zdjy.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Keeps the activity until unbind, plus one reference per click target so each listener can be
 * removed later.
 */
public class GeneralPurposeActivity_ViewBinding implements Unbinder {
  private GeneralPurposeActivity target;

  /**
   * The eight *View fields here are the binder's own and serve only unbind; none of them are
   * activity fields.
   */
  private View allKemuView;

  private View titleBackView;

  private View danxuanRenewZuotiView;

  private View danxuanLookJiexiView;

  private View duoxuanRenewZuotiView;

  private View duoxuanLookJiexiView;

  private View panduanRenewZuotiView;

  private View panduanLookJiexiView;

  @UiThread
  public GeneralPurposeActivity_ViewBinding(GeneralPurposeActivity target) {
    // Uses the decor view as the search root, so the content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralPurposeActivity_ViewBinding(final GeneralPurposeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Looked up once as a View, then cast to RelativeLayout, so the same object becomes the field
    // and keeps the listener; a wrong type throws naming allKemu.
    view = Utils.findRequiredView(source, R.id.all_kemu, "field 'allKemu' and method 'onViewClicked'");
    target.allKemu = Utils.castView(view, R.id.all_kemu, "field 'allKemu'", RelativeLayout.class);
    allKemuView = view;
    // Every listener in this binding passes the clicked view to the same onViewClicked, which can
    // distinguish the eight targets only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kemuMenuName = Utils.findRequiredViewAsType(source, R.id.kemu_menu_name, "field 'kemuMenuName'", TextView.class);
    target.kemuPic = Utils.findRequiredViewAsType(source, R.id.kemu_pic, "field 'kemuPic'", ImageView.class);
    target.shaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'shaixuan'", RelativeLayout.class);
    target.mineErrorQuestion = Utils.findRequiredViewAsType(source, R.id.mine_error_question, "field 'mineErrorQuestion'", LinearLayout.class);
    // The TabLayout comes from the design support library, so the layout must use that class under
    // tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.generalRecycler = Utils.findRequiredViewAsType(source, R.id.general_recycler, "field 'generalRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The three count labels are bound in danxuan, duoxuan, panduan order. The button pairs below
    // follow the same order, each pair being a *_renew_zuoti and a *_look_jiexi id.
    target.danxuanNum = Utils.findRequiredViewAsType(source, R.id.danxuan_num, "field 'danxuanNum'", TextView.class);
    target.duoxuanNum = Utils.findRequiredViewAsType(source, R.id.duoxuan_num, "field 'duoxuanNum'", TextView.class);
    target.panduanNum = Utils.findRequiredViewAsType(source, R.id.panduan_num, "field 'panduanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six buttons have no activity fields; the handler identifies each one only through the
    // clicked view it receives.
    view = Utils.findRequiredView(source, R.id.danxuan_renew_zuoti, "method 'onViewClicked'");
    danxuanRenewZuotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danxuan_look_jiexi, "method 'onViewClicked'");
    danxuanLookJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duoxuan_renew_zuoti, "method 'onViewClicked'");
    duoxuanRenewZuotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duoxuan_look_jiexi, "method 'onViewClicked'");
    duoxuanLookJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panduan_renew_zuoti, "method 'onViewClicked'");
    panduanRenewZuotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panduan_look_jiexi, "method 'onViewClicked'");
    panduanLookJiexiView = view;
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
    GeneralPurposeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve fields the constructor set, leaving the activity with no references to
    // detached views.
    target.titleName = null;
    target.allKemu = null;
    target.kemuMenuName = null;
    target.kemuPic = null;
    target.shaixuan = null;
    target.mineErrorQuestion = null;
    target.tabLayout = null;
    target.generalRecycler = null;
    target.smartRefreshLayout = null;
    target.danxuanNum = null;
    target.duoxuanNum = null;
    target.panduanNum = null;

    // Removes all eight listeners, so none of these views keeps the activity reachable.
    allKemuView.setOnClickListener(null);
    allKemuView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    danxuanRenewZuotiView.setOnClickListener(null);
    danxuanRenewZuotiView = null;
    danxuanLookJiexiView.setOnClickListener(null);
    danxuanLookJiexiView = null;
    duoxuanRenewZuotiView.setOnClickListener(null);
    duoxuanRenewZuotiView = null;
    duoxuanLookJiexiView.setOnClickListener(null);
    duoxuanLookJiexiView = null;
    panduanRenewZuotiView.setOnClickListener(null);
    panduanRenewZuotiView = null;
    panduanLookJiexiView.setOnClickListener(null);
    panduanLookJiexiView = null;
  }
}
