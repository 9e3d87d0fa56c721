/*
 * Binds the toolbar_name view to the fragment's toolbarName field and sends clicks on five views
 * to the fragment's onViewClicked. The five clickable views are held here only so unbind() can
 * remove their listeners. unbind() clears the one fragment field and those listeners; a second
 * call throws.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Binder used by ButterKnife.bind(this, view): looks up QuestionBankFragment's views and routes its clicks to onViewClicked.
 */
public class QuestionBankFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how unbind() rejects a second call.
   */
  private QuestionBankFragment target;

  private View toolbarMenuView;
  private View lianxiJiluView;
  private View suijiMoniView;
  private View cuotiGuanliView;
  private View lastYearView;

  @UiThread
  public QuestionBankFragment_ViewBinding(final QuestionBankFragment target, View source) {
    this.target = target;

    View view;
    // The only view stored in the fragment. It throws with a message naming toolbarName if the id
    // is missing or the view is not a TextView.
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onViewClicked'");
    toolbarMenuView = view;
    // The listener captures target, so until unbind() clears it, the menu view keeps the fragment
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four views from here on are click-only, like the toolbar menu, and all report to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.lianxi_jilu, "method 'onViewClicked'");
    lianxiJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suiji_moni, "method 'onViewClicked'");
    suijiMoniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cuoti_guanli, "method 'onViewClicked'");
    cuotiGuanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_year, "method 'onViewClicked'");
    lastYearView = view;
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
    QuestionBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a failing later line leaves the object marked as unbound.
    this.target = null;

    target.toolbarName = null;

    // Listeners are removed in the order they were set, then each view reference is dropped.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
    lianxiJiluView.setOnClickListener(null);
    lianxiJiluView = null;
    suijiMoniView.setOnClickListener(null);
    suijiMoniView = null;
    cuotiGuanliView.setOnClickListener(null);
    cuotiGuanliView = null;
    lastYearView.setOnClickListener(null);
    lastYearView = null;
  }
}
