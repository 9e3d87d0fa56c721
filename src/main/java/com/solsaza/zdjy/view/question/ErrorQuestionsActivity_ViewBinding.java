/*
 * Looks up ErrorQuestionsActivity's title and subject views, its three count TextViews and its
 * SmartRefreshLayout. It wires eight clickable views to the activity's onViewClicked: the back
 * button, the all_kemu row, and a renew_zuoti and look_jiexi pair for each of danxuan, duoxuan and
 * panduan. Only all_kemu is both a field and a click source; the other seven are held only by this
 * binding. unbind clears the fields, then detaches the eight listeners, and throws if it is called
 * twice.
 */
package com.solsaza.zdjy.view.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Binder used by ButterKnife.bind(this): looks up ErrorQuestionsActivity's views and routes its clicks to onViewClicked.
 */
public class ErrorQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which turns a repeated call into an IllegalStateException.
   */
  private ErrorQuestionsActivity target;

  /**
   * The eight listener views. Seven of them have no activity field, so these references are what
   * unbind uses to remove their listeners.
   */
  private View titleBackView;
  private View allKemuView;
  private View danxuanRenewZuotiView;
  private View danxuanLookJiexiView;
  private View duoxuanRenewZuotiView;
  private View duoxuanLookJiexiView;
  private View panduanRenewZuotiView;
  private View panduanLookJiexiView;

  @UiThread
  public ErrorQuestionsActivity_ViewBinding(ErrorQuestionsActivity target) {
    // Binds against the whole window, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorQuestionsActivity_ViewBinding(final ErrorQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException with the quoted field
    // name, here and in every lookup below.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.kemuMenuName = Utils.findRequiredViewAsType(source, R.id.kemu_menu_name, "field 'kemuMenuName'", TextView.class);
    target.kemuPic = Utils.findRequiredViewAsType(source, R.id.kemu_pic, "field 'kemuPic'", ImageView.class);
    // One lookup serves both the allKemu field and the click listener. The description names both
    // uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.all_kemu, "field 'allKemu' and method 'onViewClicked'");
    // castView throws if all_kemu exists but is not a RelativeLayout.
    target.allKemu = Utils.castView(view, R.id.all_kemu, "field 'allKemu'", RelativeLayout.class);
    allKemuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.danxuanNum = Utils.findRequiredViewAsType(source, R.id.danxuan_num, "field 'danxuanNum'", TextView.class);
    target.duoxuanNum = Utils.findRequiredViewAsType(source, R.id.duoxuan_num, "field 'duoxuanNum'", TextView.class);
    target.panduanNum = Utils.findRequiredViewAsType(source, R.id.panduan_num, "field 'panduanNum'", TextView.class);
    // The class check also covers the third-party SmartRefreshLayout, so a layout declaring
    // another refresh view fails here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All six renew and look views call the same onViewClicked with the tapped view, so the
    // activity tells the three pairs apart by that view alone.
    view = Utils.findRequiredView(source, R.id.danxuan_renew_zuoti, "method 'onViewClicked'");
    danxuanRenewZuotiView = view;
    // One enabled flag is shared by every debounced listener, so after a tap here, taps on the
    // other seven are ignored until the main looper reopens the guard.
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
    ErrorQuestionsActivity target = this.target;
    // A second unbind reaches this throw, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.kemuMenuName = null;
    target.kemuPic = null;
    target.allKemu = null;
    target.danxuanNum = null;
    target.duoxuanNum = null;
    target.panduanNum = null;
    target.smartRefreshLayout = null;

    // Both steps use views captured in the constructor, so unbind performs no view lookups.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    allKemuView.setOnClickListener(null);
    allKemuView = null;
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
