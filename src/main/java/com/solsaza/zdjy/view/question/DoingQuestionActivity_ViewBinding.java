/*
 * Fills ten TextView fields of DoingQuestionActivity from its layout and wires the title_back and
 * star_dati views, which have no fields, to the activity's onViewClicked. The root is the window's
 * decor view unless one is passed in. unbind clears the fields and listeners exactly once and
 * throws on a repeat.
 */
package com.solsaza.zdjy.view.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Binder used by ButterKnife.bind(this): looks up DoingQuestionActivity's views and routes its clicks to onViewClicked.
 */
public class DoingQuestionActivity_ViewBinding implements Unbinder {
  private DoingQuestionActivity target;

  /**
   * The only references to the two clickable views, which unbind needs to set their listeners back
   * to null.
   */
  private View titleBackView;
  private View starDatiView;

  @UiThread
  public DoingQuestionActivity_ViewBinding(DoingQuestionActivity target) {
    // The default root is the decor view, so binding has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoingQuestionActivity_ViewBinding(final DoingQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if test_type is absent or not a
    // TextView. Every lookup below fails the same way, so the layout must hold all twelve ids.
    target.testType = Utils.findRequiredViewAsType(source, R.id.test_type, "field 'testType'", TextView.class);
    target.setNum = Utils.findRequiredViewAsType(source, R.id.set_num, "field 'setNum'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.datiDuration = Utils.findRequiredViewAsType(source, R.id.dati_duration, "field 'datiDuration'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    target.tvSubject1 = Utils.findRequiredViewAsType(source, R.id.tv_subject1, "field 'tvSubject1'", TextView.class);
    target.tvSubject2 = Utils.findRequiredViewAsType(source, R.id.tv_subject2, "field 'tvSubject2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_dati, "method 'onViewClicked'");
    starDatiView = view;
    // Shares ButterKnife's single enabled flag with the title_back listener, so a tap here is
    // dropped if the other view was tapped in the same main-looper turn.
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
    DoingQuestionActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testType = null;
    target.setNum = null;
    target.submitTime = null;
    target.questionNum = null;
    target.totalScore = null;
    target.datiDuration = null;
    target.toolbarTitle = null;
    target.tvJieshao = null;
    target.tvSubject1 = null;
    target.tvSubject2 = null;

    // The listeners are cleared after the fields, so no later tap reaches onViewClicked on an
    // activity whose views are gone.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    starDatiView.setOnClickListener(null);
    starDatiView = null;
  }
}
