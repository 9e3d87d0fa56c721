/*
 * Binds ChaKanJieXiActivity's progress bar, two counter TextViews, back button, TabLayout and
 * ViewPager into the activity's fields. It attaches listeners to the back, shangyiti, xiayiti and
 * kuaisu_xunti views, and all of them forward to the activity's single onViewClicked. The binding
 * has to be created after setContentView, because every id is looked up under the given root.
 * unbind undoes both steps and may run only once.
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
 * Binder used by ButterKnife.bind(this): looks up ChaKanJieXiActivity's views and routes its clicks to onViewClicked.
 */
public class ChaKanJieXiActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields it filled; it is set to null there, which is how a second
   * unbind is detected.
   */
  private ChaKanJieXiActivity target;

  /**
   * Views that received a listener. Three of them have no field on the activity, so these
   * references are the only way unbind can detach their listeners.
   */
  private View titleBackView;
  private View shangyitiView;
  private View xiayitiView;
  private View kuaisuXuntiView;

  @UiThread
  public ChaKanJieXiActivity_ViewBinding(ChaKanJieXiActivity target) {
    // Searches the whole window, so setContentView must already have run, or each required lookup
    // below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaKanJieXiActivity_ViewBinding(final ChaKanJieXiActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type, so a layout change fails here at bind time.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", TextView.class);
    target.progressMax = Utils.findRequiredViewAsType(source, R.id.progress_max, "field 'progressMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", LinearLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener keeps one enabled flag for all instances. After a click it ignores
    // taps on any bound view until the main looper runs the post that reopens it, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the only argument that tells the four click sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.shangyiti, "method 'onViewClicked'");
    shangyitiView = view;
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
    view = Utils.findRequiredView(source, R.id.kuaisu_xunti, "method 'onViewClicked'");
    kuaisuXuntiView = view;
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
    ChaKanJieXiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.progressNum = null;
    target.progressMax = null;
    target.titleBack = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listeners after the fields are nulled keeps a late tap from calling into the
    // released activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shangyitiView.setOnClickListener(null);
    shangyitiView = null;
    xiayitiView.setOnClickListener(null);
    xiayitiView = null;
    kuaisuXuntiView.setOnClickListener(null);
    kuaisuXuntiView = null;
  }
}
