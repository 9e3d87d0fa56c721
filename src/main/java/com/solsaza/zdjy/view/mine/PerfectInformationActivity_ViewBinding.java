/*
 * Binds PerfectInformationActivity to its layout. The constructor looks up each view the activity
 * keeps in a field and hooks four clickable views to the activity's onViewClicked, and unbind
 * undoes both. Every lookup is required, so a layout without one of these ids fails during
 * construction instead of leaving a null field. The binder keeps its own references to the four
 * clicked views because the activity has no fields for them, and unbind needs them to detach the
 * listeners. Build it only after the activity's content view is set, and call unbind at most once.
 */
package com.solsaza.zdjy.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * This and the next three fields exist only so unbind can clear the listeners. title_back,
   * tv_save, perfect_head and select_sex have no matching field in the activity.
   */
  private View titleBackView;

  private View tvSaveView;

  private View perfectHeadView;

  private View selectSexView;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the member in the exception thrown when the id is missing or the
    // view is not of the given class.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.perfectQiyeXinxi = Utils.findRequiredViewAsType(source, R.id.perfect_qiye_xinxi, "field 'perfectQiyeXinxi'", LinearLayout.class);
    target.perfectGerenXinxi = Utils.findRequiredViewAsType(source, R.id.perfect_geren_xinxi, "field 'perfectGerenXinxi'", LinearLayout.class);
    target.androidXiazai = Utils.findRequiredViewAsType(source, R.id.android_xiazai, "field 'androidXiazai'", ImageView.class);
    target.iosXiazai = Utils.findRequiredViewAsType(source, R.id.ios_xiazai, "field 'iosXiazai'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhone'", EditText.class);
    target.compayLianxiren = Utils.findRequiredViewAsType(source, R.id.compay_lianxiren, "field 'compayLianxiren'", EditText.class);
    target.compantCode = Utils.findRequiredViewAsType(source, R.id.company_code, "field 'compantCode'", TextView.class);
    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    // All four click views share one handler, and onViewClicked gets the clicked view p0 to tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click's re-enable has run on the main thread, so a fast double tap on save reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfect_head, "method 'onViewClicked'");
    perfectHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sex, "method 'onViewClicked'");
    selectSexView = view;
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
    PerfectInformationActivity target = this.target;
    // A second unbind finds target already null and throws, so the binder can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, activity code that touches them after unbind sees null.
    target.imageHead = null;
    target.perfectQiyeXinxi = null;
    target.perfectGerenXinxi = null;
    target.androidXiazai = null;
    target.iosXiazai = null;
    target.titleName = null;
    target.userName = null;
    target.userSex = null;
    target.editName = null;
    target.userPhone = null;
    target.companyPhone = null;
    target.compayLianxiren = null;
    target.compantCode = null;
    target.editCompanyName = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // final target parameter.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    perfectHeadView.setOnClickListener(null);
    perfectHeadView = null;
    selectSexView.setOnClickListener(null);
    selectSexView = null;
  }
}
