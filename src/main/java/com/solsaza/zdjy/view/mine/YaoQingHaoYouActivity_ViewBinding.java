/*
 * Binds YaoQingHaoYouActivity's erweima image and routes taps on title_back to its no-argument
 * onViewClicked; unbind clears both, and a second unbind throws.
 */
package com.solsaza.zdjy.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

public class YaoQingHaoYouActivity_ViewBinding implements Unbinder {
  private YaoQingHaoYouActivity target;

  private View titleBackView;

  @UiThread
  public YaoQingHaoYouActivity_ViewBinding(YaoQingHaoYouActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingHaoYouActivity_ViewBinding(final YaoQingHaoYouActivity target, View source) {
    this.target = target;

    View view;
    // Throws with "field 'erweima'" in its message if the layout has no ImageView with that id.
    target.erweima = Utils.findRequiredViewAsType(source, R.id.erweima, "field 'erweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view because title_back is the only clicked view here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoQingHaoYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erweima = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
