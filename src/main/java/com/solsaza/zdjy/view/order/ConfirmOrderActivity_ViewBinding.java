/*
 * Binds ConfirmOrderActivity's video, question, order and price views, the user list and the
 * enterprise section through required id lookups. Taps on the back view and the pay button go to
 * one onViewClicked that receives the tapped view. Both clicked views are also stored in activity
 * fields, and the binder keeps separate references to them so unbind can still detach the
 * listeners after those fields are nulled. It must be built after the content view exists and
 * unbound only once.
 */
package com.solsaza.zdjy.view.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Connects ConfirmOrderActivity's fields and its two clickable views to the views of
 * activity_confirm_order. unbind releases them again.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View titleBackView;

  private View tvGotoPayView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses. findRequiredView fails if the id is absent, then castView fails
    // if the view is not a LinearLayout, and each names the member in its message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", LinearLayout.class);
    titleBackView = view;
    // Debounced: a tap that arrives before the previous debounced tap has been re-enabled on the
    // main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.videoPic = Utils.findRequiredViewAsType(source, R.id.video_pic, "field 'videoPic'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoQiyePrice = Utils.findRequiredViewAsType(source, R.id.video_qiye_price, "field 'videoQiyePrice'", TextView.class);
    target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.sumPrice = Utils.findRequiredViewAsType(source, R.id.sum_price, "field 'sumPrice'", TextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.questionPrice = Utils.findRequiredViewAsType(source, R.id.question_price, "field 'questionPrice'", TextView.class);
    target.questionSetNum = Utils.findRequiredViewAsType(source, R.id.question_set_num, "field 'questionSetNum'", TextView.class);
    target.questionVolume = Utils.findRequiredViewAsType(source, R.id.question_volume, "field 'questionVolume'", TextView.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", RelativeLayout.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager are left to the
    // activity.
    target.userRecycler = Utils.findRequiredViewAsType(source, R.id.user_recycler, "field 'userRecycler'", RecyclerView.class);
    // The pay button follows the same pattern, so the field tvGotoPay and the private
    // tvGotoPayView point at the same view.
    view = Utils.findRequiredView(source, R.id.tv_goto_pay, "field 'tvGotoPay' and method 'onViewClicked'");
    target.tvGotoPay = Utils.castView(view, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
    tvGotoPayView = view;
    // A second quick tap on pay is dropped by the debounce, which keeps a double tap from reaching
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQiye = Utils.findRequiredViewAsType(source, R.id.ll_qiye, "field 'llQiye'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, including the two clickable ones. The listeners are
    // then removed through the binder's own references, which are still set.
    target.titleBack = null;
    target.titleName = null;
    target.videoPic = null;
    target.videoTitle = null;
    target.videoQiyePrice = null;
    target.videoNum = null;
    target.video = null;
    target.orderTime = null;
    target.orderNumber = null;
    target.sumPrice = null;
    target.questionTitle = null;
    target.questionPrice = null;
    target.questionSetNum = null;
    target.questionVolume = null;
    target.questionNum = null;
    target.question = null;
    target.userRecycler = null;
    target.tvGotoPay = null;
    target.llQiye = null;

    // Removing the listeners releases the anonymous classes that capture target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvGotoPayView.setOnClickListener(null);
    tvGotoPayView = null;
  }
}
