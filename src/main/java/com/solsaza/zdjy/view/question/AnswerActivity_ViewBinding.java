/*
 * Binds AnswerActivity's timer texts, progress views, TabLayout and ViewPager, and wires seven
 * clickable views to the single onViewClicked that receives the tapped view. Three of them,
 * cuoti_yichu, datika and save_jindu, are also stored as activity fields through castView.
 * title_back, shangyiti, liji_jiaojuan and xiayiti are held only by the binder. The binder keeps
 * all seven click views so unbind can detach every listener after clearing the fields. The
 * constructor must run after the layout is set, and unbind only once.
 */
package com.solsaza.zdjy.view.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Binder used by ButterKnife.bind(this): looks up AnswerActivity's views and routes its clicks to onViewClicked.
 */
public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  /**
   * There is one reference per clicked view. unbind clears them in this declared order, which
   * differs from the order in which they are bound.
   */
  private View titleBackView;
  private View shangyitiView;
  private View datikaView;
  private View lijiJiaojuanView;
  private View xiayitiView;
  private View cuotiYichuView;
  private View saveJinduView;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Decor view root, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view is not of the given type, and
    // names the field in the message.
    target.tvZuoti = Utils.findRequiredViewAsType(source, R.id.tv_zuoti, "field 'tvZuoti'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.tvHs = Utils.findRequiredViewAsType(source, R.id.tv_hs, "field 'tvHs'", TextView.class);
    target.llJishi = Utils.findRequiredViewAsType(source, R.id.ll_jishi, "field 'llJishi'", LinearLayout.class);
    // cuoti_yichu is both a field and a click target, so it is found once, cast to LinearLayout
    // and kept in both the activity field and cuotiYichuView.
    view = Utils.findRequiredView(source, R.id.cuoti_yichu, "field 'cuoTiYichu' and method 'onViewClicked'");
    target.cuoTiYichu = Utils.castView(view, R.id.cuoti_yichu, "field 'cuoTiYichu'", LinearLayout.class);
    cuotiYichuView = view;
    // Debounced: a tap that arrives before the previous debounced tap is re-enabled on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", TextView.class);
    target.progressMax = Utils.findRequiredViewAsType(source, R.id.progress_max, "field 'progressMax'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // tabLayout and viewpager are only located here; linking them and giving the pager an adapter
    // is left to the activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // datika and save_jindu below follow the same find-then-cast pattern as cuoti_yichu.
    view = Utils.findRequiredView(source, R.id.datika, "field 'datika' and method 'onViewClicked'");
    target.datika = Utils.castView(view, R.id.datika, "field 'datika'", LinearLayout.class);
    datikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_jindu, "field 'saveJindu' and method 'onViewClicked'");
    target.saveJindu = Utils.castView(view, R.id.save_jindu, "field 'saveJindu'", LinearLayout.class);
    saveJinduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four click views have no activity field, so only the binder's references point
    // to them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Previous, submit and next share onViewClicked with the rest, so the activity distinguishes
    // them by the id of p0.
    view = Utils.findRequiredView(source, R.id.shangyiti, "method 'onViewClicked'");
    shangyitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liji_jiaojuan, "method 'onViewClicked'");
    lijiJiaojuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiayiti, "method 'onViewClicked'");
    xiayitiView = view;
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
    AnswerActivity target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen view fields are nulled, including the three that are also click targets.
    target.tvZuoti = null;
    target.tvHours = null;
    target.tvMinutes = null;
    target.tvHs = null;
    target.llJishi = null;
    target.cuoTiYichu = null;
    target.progressNum = null;
    target.progressMax = null;
    target.progress = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.datika = null;
    target.saveJindu = null;

    // All seven listeners are cleared through the binder's own references, which are still set at
    // this point.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shangyitiView.setOnClickListener(null);
    shangyitiView = null;
    datikaView.setOnClickListener(null);
    datikaView = null;
    lijiJiaojuanView.setOnClickListener(null);
    lijiJiaojuanView = null;
    xiayitiView.setOnClickListener(null);
    xiayitiView = null;
    cuotiYichuView.setOnClickListener(null);
    cuotiYichuView = null;
    saveJinduView.setOnClickListener(null);
    saveJinduView = null;
  }
}
