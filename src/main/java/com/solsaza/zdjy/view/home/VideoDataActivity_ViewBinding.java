/*
 * Fills 26 view fields of VideoDataActivity from one view tree, among them tabs, price labels, a
 * WebView, a video player and the pay and answer panels. It also wires ten views to the activity's
 * single onViewClicked(View). Seven of those clickable views are stored as fields as well.
 * tv_jixu_xuexi, rl_back and tv_go_dati only get a listener. unbind may run at most once and
 * clears every field and listener it set.
 */
package com.solsaza.zdjy.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.utils.MyJZVideoPlayer;

/**
 * Binds VideoDataActivity's fields and its ten click targets to views; unbind releases them.
 */
public class VideoDataActivity_ViewBinding implements Unbinder {
  private VideoDataActivity target;

  /**
   * The view* fields here belong to this binder and exist only so unbind can remove each click
   * listener; they are separate from the activity's own fields.
   */
  private View viewTvHome;

  private View viewMulu;

  private View viewTvStart;

  private View viewXiangqing;

  private View viewTvBuy;

  private View viewMakeUpPay;

  private View viewTvGoPay;

  private View viewTvJixuXuexi;

  private View viewRlBack;

  private View viewTvGoDati;

  @UiThread
  public VideoDataActivity_ViewBinding(VideoDataActivity target) {
    // Searches the window's decor view, so the layout must already be set or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDataActivity_ViewBinding(final VideoDataActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are separate steps so the same View can be stored in the activity
    // field and kept for its listener; a wrong type throws naming tvHome.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", LinearLayout.class);
    viewTvHome = view;
    // All ten listeners call the same onViewClicked with the clicked view, so that method can tell
    // them apart only by the view it receives, typically by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two tab labels are plain fields with no listener; clicks land on their containers
    // xiangqing and mulu instead.
    target.tvXiangqing = Utils.findRequiredViewAsType(source, R.id.tv_xiangqing, "field 'tvXiangqing'", TextView.class);
    target.tvMulu = Utils.findRequiredViewAsType(source, R.id.tv_mulu, "field 'tvMulu'", TextView.class);
    target.couresRecycler = Utils.findRequiredViewAsType(source, R.id.coures_recycler, "field 'couresRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mulu, "field 'mulu' and method 'onViewClicked'");
    target.mulu = Utils.castView(view, R.id.mulu, "field 'mulu'", RelativeLayout.class);
    viewMulu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video container is a LinearLayout field only, distinct from the MyJZVideoPlayer bound
    // further down.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", LinearLayout.class);
    // tvBuy and tvStart are both stored and clickable, so each appears once in the field nulling
    // and once in the listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is only looked up here; nothing in this binding loads content into it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.make_up_pay, "field 'makeUpPay' and method 'onViewClicked'");
    target.makeUpPay = Utils.castView(view, R.id.make_up_pay, "field 'makeUpPay'", RelativeLayout.class);
    viewMakeUpPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_go_pay feeds the field tvGoBuy and the holder viewTvGoPay, so search by id rather
    // than field name when renaming either.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoBuy' and method 'onViewClicked'");
    target.tvGoBuy = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoBuy'", TextView.class);
    viewTvGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id look_tishi is stored under the field name shoufeiBuyTishi.
    target.shoufeiBuyTishi = Utils.findRequiredViewAsType(source, R.id.look_tishi, "field 'shoufeiBuyTishi'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.keshiNum = Utils.findRequiredViewAsType(source, R.id.keshi_num, "field 'keshiNum'", TextView.class);
    target.bottomTvMianfei = Utils.findRequiredViewAsType(source, R.id.bottom_tv_mianfei, "field 'bottomTvMianfei'", TextView.class);
    target.bottomPrice = Utils.findRequiredViewAsType(source, R.id.bottom_price, "field 'bottomPrice'", TextView.class);
    // target.viewXiangqing and target.viewMulu are plain views from view_xiangqing and view_mulu.
    // They differ from this binder's viewXiangqing and viewMulu, which hold the clickable
    // xiangqing and mulu views.
    target.viewXiangqing = Utils.findRequiredView(source, R.id.view_xiangqing, "field 'viewXiangqing'");
    target.viewMulu = Utils.findRequiredView(source, R.id.view_mulu, "field 'viewMulu'");
    target.mianfei = Utils.findRequiredViewAsType(source, R.id.mianfei, "field 'mianfei'", TextView.class);
    target.qiyePrice = Utils.findRequiredViewAsType(source, R.id.qiye_price, "field 'qiyePrice'", TextView.class);
    target.gerenPrice = Utils.findRequiredViewAsType(source, R.id.geren_price, "field 'gerenPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiangqing, "field 'xiangqing' and method 'onViewClicked'");
    target.xiangqing = Utils.castView(view, R.id.xiangqing, "field 'xiangqing'", RelativeLayout.class);
    viewXiangqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_geren_price keeps its underscore name as the activity field, so renaming it means
    // changing both the field and this line.
    target.ll_geren_price = Utils.findRequiredViewAsType(source, R.id.ll_geren_price, "field 'll_geren_price'", LinearLayout.class);
    target.fufei = Utils.findRequiredViewAsType(source, R.id.fufei, "field 'fufei'", LinearLayout.class);
    // The layout must put a MyJZVideoPlayer under videoplayer, or the type check throws during
    // construction.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJZVideoPlayer.class);
    target.makeUpDati = Utils.findRequiredViewAsType(source, R.id.make_up_dati, "field 'makeUpDati'", RelativeLayout.class);
    // tv_jixu_xuexi, rl_back and tv_go_dati have no activity field. Each exists here only as a
    // click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_jixu_xuexi, "method 'onViewClicked'");
    viewTvJixuXuexi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_dati, "method 'onViewClicked'");
    viewTvGoDati = view;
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
    VideoDataActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 activity fields set in the constructor are nulled, so code in the activity that runs
    // after unbind sees null rather than a detached view.
    target.tvHome = null;
    target.tvXiangqing = null;
    target.tvMulu = null;
    target.couresRecycler = null;
    target.mulu = null;
    target.video = null;
    target.tvBuy = null;
    target.tvStart = null;
    target.webView = null;
    target.makeUpPay = null;
    target.tvGoBuy = null;
    target.shoufeiBuyTishi = null;
    target.videoTitle = null;
    target.keshiNum = null;
    target.bottomTvMianfei = null;
    target.bottomPrice = null;
    target.viewXiangqing = null;
    target.viewMulu = null;
    target.mianfei = null;
    target.qiyePrice = null;
    target.gerenPrice = null;
    target.xiangqing = null;
    target.ll_geren_price = null;
    target.fufei = null;
    target.videoplayer = null;
    target.makeUpDati = null;

    // Ten listeners are removed, one per click target set above; each removal drops that view's
    // reference to the activity.
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewMulu.setOnClickListener(null);
    viewMulu = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewXiangqing.setOnClickListener(null);
    viewXiangqing = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewMakeUpPay.setOnClickListener(null);
    viewMakeUpPay = null;
    viewTvGoPay.setOnClickListener(null);
    viewTvGoPay = null;
    viewTvJixuXuexi.setOnClickListener(null);
    viewTvJixuXuexi = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvGoDati.setOnClickListener(null);
    viewTvGoDati = null;
  }
}
