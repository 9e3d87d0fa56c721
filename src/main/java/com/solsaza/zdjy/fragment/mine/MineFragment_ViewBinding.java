/*
 * Connects MineFragment to its layout. Eleven views are stored in the fragment's fields, and
 * sixteen views get a listener that forwards every click to the fragment's single onViewClicked,
 * which distinguishes them by the View passed in. Three views (mine_head, mine_shengji and
 * mine_yaoqing_code) serve both roles. The clickable views are also kept in this class so unbind()
 * can detach their listeners. unbind() undoes the constructor and throws if called again.
 */
package com.solsaza.zdjy.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Implements Unbinder, whose unbind() is the only way this class releases what the constructor
 * bound.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null here means the bindings were already released.
   */
  private MineFragment target;

  /**
   * Each of these sixteen View fields holds a view only so unbind() can clear its click listener.
   * For most of them the fragment gets no reference at all.
   */
  private View mineHeadView;

  private View mineShengjiView;

  private View mineYaoqingCodeView;

  private View mineWanshanxinxiView;

  private View mineDropOutView;

  private View mineBuyTikuView;

  private View mineBuyShipinView;

  private View mineKefuView;

  private View mineBanzburenView;

  private View mineKechengView;

  private View mineTikuView;

  private View mineKechengbiaoView;

  private View mineBangzhuzhongxinView;

  private View mineGuanyuwomenView;

  private View mineJifenView;

  private View mineSettingView;

  /**
   * Must run on the main thread, because it reads the view hierarchy and installs click listeners.
   * source is the root view to search, and target is the fragment that receives the fields and the
   * clicks.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both roles, so an exception for a missing mine_head says that both a
    // field and the click method depend on it.
    view = Utils.findRequiredView(source, R.id.mine_head, "field 'mineHead' and method 'onViewClicked'");
    // castView checks the found view against ImageView. If the layout uses another type, the bind
    // fails here instead of at first use.
    target.mineHead = Utils.castView(view, R.id.mine_head, "field 'mineHead'", ImageView.class);
    mineHeadView = view;
    // Like every listener in this class, it captures the final target parameter, so the view keeps
    // the fragment reachable until unbind() sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; onViewClicked decides what to do from it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shengji, "field 'mineShengji' and method 'onViewClicked'");
    target.mineShengji = Utils.castView(view, R.id.mine_shengji, "field 'mineShengji'", TextView.class);
    mineShengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These eight views are display only: each is found and cast in one step and gets no listener.
    // They therefore need no View field here, and unbind() only nulls them in the fragment.
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.putongVip = Utils.findRequiredViewAsType(source, R.id.putong_vip, "field 'putongVip'", TextView.class);
    target.qiyeVip = Utils.findRequiredViewAsType(source, R.id.qiye_vip, "field 'qiyeVip'", TextView.class);
    // Both LinearLayout lookups fail at bind time if the layout gives these ids another view type.
    target.minePutongvip = Utils.findRequiredViewAsType(source, R.id.mine_putongvip, "field 'minePutongvip'", LinearLayout.class);
    target.mineQiyevip = Utils.findRequiredViewAsType(source, R.id.mine_qiyevip, "field 'mineQiyevip'", LinearLayout.class);
    target.mineTikuNum = Utils.findRequiredViewAsType(source, R.id.mine_tiku_num, "field 'mineTikuNum'", TextView.class);
    target.mineShipinNum = Utils.findRequiredViewAsType(source, R.id.mine_shipin_num, "field 'mineShipinNum'", TextView.class);
    target.mineJifenNum = Utils.findRequiredViewAsType(source, R.id.mine_jifen_num, "field 'mineJifenNum'", TextView.class);
    // The fragment field is spelled mineYaoQingCode while the id is mine_yaoqing_code. The
    // description uses the field spelling, so an error message points at the Java field.
    view = Utils.findRequiredView(source, R.id.mine_yaoqing_code, "field 'mineYaoQingCode' and method 'onViewClicked'");
    target.mineYaoQingCode = Utils.castView(view, R.id.mine_yaoqing_code, "field 'mineYaoQingCode'", TextView.class);
    mineYaoqingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end, each id is click-only: the view is stored in this class, not in the
    // fragment, and its listener forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_wanshanxinxi, "method 'onViewClicked'");
    mineWanshanxinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_drop_out, "method 'onViewClicked'");
    mineDropOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_buy_tiku, "method 'onViewClicked'");
    mineBuyTikuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_buy_shipin, "method 'onViewClicked'");
    mineBuyShipinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kefu, "method 'onViewClicked'");
    mineKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_banzburen, "method 'onViewClicked'");
    mineBanzburenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kecheng, "method 'onViewClicked'");
    mineKechengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tiku, "method 'onViewClicked'");
    mineTikuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kechengbiao, "method 'onViewClicked'");
    mineKechengbiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bangzhuzhongxin, "method 'onViewClicked'");
    mineBangzhuzhongxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_guanyuwomen, "method 'onViewClicked'");
    mineGuanyuwomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jifen, "method 'onViewClicked'");
    mineJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. If any earlier lookup threw, the constructor never completed and no reference
    // to this object exists, so unbind() can never run on a half-bound instance.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    mineSettingView = view;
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
    MineFragment target = this.target;
    // A second call fails here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a retry after a failure here hits the check above
    // instead of repeating the work.
    this.target = null;

    // Nulls all eleven fragment fields, including the three whose views also have listeners. Those
    // views are released again below through this class's own fields.
    target.mineHead = null;
    target.mineShengji = null;
    target.mineName = null;
    target.putongVip = null;
    target.qiyeVip = null;
    target.minePutongvip = null;
    target.mineQiyevip = null;
    target.mineTikuNum = null;
    target.mineShipinNum = null;
    target.mineJifenNum = null;
    target.mineYaoQingCode = null;

    // Follows the constructor's order. Each listener is removed before its field is nulled,
    // because after nulling there is no other reference here to reach the view.
    mineHeadView.setOnClickListener(null);
    mineHeadView = null;
    mineShengjiView.setOnClickListener(null);
    mineShengjiView = null;
    mineYaoqingCodeView.setOnClickListener(null);
    mineYaoqingCodeView = null;
    mineWanshanxinxiView.setOnClickListener(null);
    mineWanshanxinxiView = null;
    mineDropOutView.setOnClickListener(null);
    mineDropOutView = null;
    mineBuyTikuView.setOnClickListener(null);
    mineBuyTikuView = null;
    mineBuyShipinView.setOnClickListener(null);
    mineBuyShipinView = null;
    mineKefuView.setOnClickListener(null);
    mineKefuView = null;
    mineBanzburenView.setOnClickListener(null);
    mineBanzburenView = null;
    mineKechengView.setOnClickListener(null);
    mineKechengView = null;
    mineTikuView.setOnClickListener(null);
    mineTikuView = null;
    mineKechengbiaoView.setOnClickListener(null);
    mineKechengbiaoView = null;
    mineBangzhuzhongxinView.setOnClickListener(null);
    mineBangzhuzhongxinView = null;
    mineGuanyuwomenView.setOnClickListener(null);
    mineGuanyuwomenView = null;
    mineJifenView.setOnClickListener(null);
    mineJifenView = null;
    mineSettingView.setOnClickListener(null);
    // After this line the object holds no views and no fragment; any further unbind() throws.
    mineSettingView = null;
  }
}
