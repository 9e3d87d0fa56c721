/*
 * Binds PayOkActivity's order number, paid price and pay time texts, and routes taps on
 * comeback_order to its no-argument onViewClicked. unbind clears the fields and the listener.
 */
package com.solsaza.zdjy.view.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Connects PayOkActivity's fields and its return button to the views of activity_pay_ok2. unbind
 * releases them again.
 */
public class PayOkActivity_ViewBinding implements Unbinder {
  private PayOkActivity target;

  private View comebackOrderView;

  @UiThread
  public PayOkActivity_ViewBinding(PayOkActivity target) {
    // Decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOkActivity_ViewBinding(final PayOkActivity target, View source) {
    this.target = target;

    View view;
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    // comeback_order has no activity field, so the binder keeps its own reference for unbind to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.comeback_order, "method 'onViewClicked'");
    comebackOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOkActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.payPrice = null;
    target.payTime = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    comebackOrderView.setOnClickListener(null);
    comebackOrderView = null;
  }
}
