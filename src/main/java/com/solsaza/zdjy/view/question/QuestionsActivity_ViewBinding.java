/*
 * Connects QuestionsActivity's title, subject name, subject picture, SmartRefreshLayout and
 * question RecyclerView to its fields. It routes taps on all_kemu and title_back to the activity's
 * onViewClicked. The binding must be made after setContentView and unbound only once.
 */
package com.solsaza.zdjy.view.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsaza.zdjy.R;

/**
 * Binder used by ButterKnife.bind(this): looks up QuestionsActivity's views and routes its clicks to onViewClicked.
 */
public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  private View titleBackView;
  /**
   * all_kemu is held here as well as in the activity's field, so unbind can still detach its
   * listener after nulling that field.
   */
  private View allKemuView;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    // Uses the decor view as the lookup root, which finds nothing until the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // has another view class.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.kemuMenuName = Utils.findRequiredViewAsType(source, R.id.kemu_menu_name, "field 'kemuMenuName'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.questionRecycler = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'questionRecycler'", RecyclerView.class);
    target.kemuPic = Utils.findRequiredViewAsType(source, R.id.kemu_pic, "field 'kemuPic'", ImageView.class);
    // A single lookup feeds both the allKemu field and the listener, and castView then checks that
    // it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.all_kemu, "field 'allKemu' and method 'onViewClicked'");
    target.allKemu = Utils.castView(view, R.id.all_kemu, "field 'allKemu'", RelativeLayout.class);
    allKemuView = view;
    // The debounced listener shares its enabled flag with the title_back one, so only the first of
    // two quick taps across both runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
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
    QuestionsActivity target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.kemuMenuName = null;
    target.smartRefreshLayout = null;
    target.questionRecycler = null;
    target.kemuPic = null;
    target.allKemu = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    allKemuView.setOnClickListener(null);
    allKemuView = null;
  }
}
