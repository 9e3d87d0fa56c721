/*
 * Binds MineHeadTeacherActivity's annotated fields and its title_back click handler to views in a
 * layout. The constructor finds each required view by id, stores it in the matching field of
 * target, and attaches a debouncing click listener to title_back that calls onViewClicked. unbind
 * clears those fields and the listener, and can run only once per binding.
 */
package com.solsaza.zdjy.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

public class MineHeadTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MineHeadTeacherActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View titleBackView;

  @UiThread
  public MineHeadTeacherActivity_ViewBinding(MineHeadTeacherActivity target) {
    // Searches the window's decor view, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHeadTeacherActivity_ViewBinding(final MineHeadTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // string names the field in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherQq = Utils.findRequiredViewAsType(source, R.id.teacher_qq, "field 'teacherQq'", TextView.class);
    target.teacherWeixin = Utils.findRequiredViewAsType(source, R.id.teacher_weixin, "field 'teacherWeixin'", TextView.class);
    target.teacherPhone = Utils.findRequiredViewAsType(source, R.id.teacher_phone, "field 'teacherPhone'", TextView.class);
    target.teacherQita = Utils.findRequiredViewAsType(source, R.id.teacher_qita, "field 'teacherQita'", TextView.class);
    target.mineErweima = Utils.findRequiredViewAsType(source, R.id.mine_erweima, "field 'mineErweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before its reset runs, so rapid
    // taps call onViewClicked only once.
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
    MineHeadTeacherActivity target = this.target;
    // A second unbind throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.teacherName = null;
    target.teacherQq = null;
    target.teacherWeixin = null;
    target.teacherPhone = null;
    target.teacherQita = null;
    target.mineErweima = null;

    // Removes the listener so the view no longer refers back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
