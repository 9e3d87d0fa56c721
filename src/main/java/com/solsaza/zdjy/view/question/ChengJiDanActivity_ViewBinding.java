/*
 * Connects ChengJiDanActivity's annotated fields to views found under a root view and routes
 * clicks on the back and analysis views to its onViewClicked. The constructor looks up each view
 * by id and casts it to the field's type. It also keeps the two clickable views so unbind can
 * later detach their listeners. unbind clears the fields it sets and may be called only once per
 * instance.
 */
package com.solsaza.zdjy.view.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

public class ChengJiDanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null check is what rejects a second unbind.
   */
  private ChengJiDanActivity target;

  /**
   * Held only so unbind can remove the click listeners it attached.
   */
  private View backView;
  private View chakanJiexiView;

  @UiThread
  public ChengJiDanActivity_ViewBinding(ChengJiDanActivity target) {
    // Uses the activity window's decor view as the root, so views anywhere in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChengJiDanActivity_ViewBinding(final ChengJiDanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method so the error tells which binding failed.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // it posts after a click, and that flag is shared across such listeners, which filters rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together, throwing if the view is
    // missing or is of another class.
    target.keguanFenshu = Utils.findRequiredViewAsType(source, R.id.keguan_fenshu, "field 'keguanFenshu'", TextView.class);
    target.shijuanSumFenshu = Utils.findRequiredViewAsType(source, R.id.shijuan_sum_fenshu, "field 'shijuanSumFenshu'", TextView.class);
    target.keguanSumFenshu = Utils.findRequiredViewAsType(source, R.id.keguan_sum_fenshu, "field 'keguanSumFenshu'", TextView.class);
    target.danxuanFenshu = Utils.findRequiredViewAsType(source, R.id.danxuan_fenshu, "field 'danxuanFenshu'", TextView.class);
    target.danxuanZongfen = Utils.findRequiredViewAsType(source, R.id.danxuan_zongfen, "field 'danxuanZongfen'", TextView.class);
    target.duoxuanFenshu = Utils.findRequiredViewAsType(source, R.id.duoxuan_fenshu, "field 'duoxuanFenshu'", TextView.class);
    target.duoxuanZongfen = Utils.findRequiredViewAsType(source, R.id.duoxuan_zongfen, "field 'duoxuanZongfen'", TextView.class);
    target.panduanFenshu = Utils.findRequiredViewAsType(source, R.id.panduan_fenshu, "field 'panduanFenshu'", TextView.class);
    target.panduanZongfen = Utils.findRequiredViewAsType(source, R.id.panduan_zongfen, "field 'panduanZongfen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chakan_jiexi, "field 'chakanJiexi' and method 'onViewClicked'");
    target.chakanJiexi = Utils.castView(view, R.id.chakan_jiexi, "field 'chakanJiexi'", LinearLayout.class);
    chakanJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlZongfen = Utils.findRequiredViewAsType(source, R.id.rl_zongfen, "field 'rlZongfen'", RelativeLayout.class);
    target.llDanxuan = Utils.findRequiredViewAsType(source, R.id.ll_danxuan, "field 'llDanxuan'", LinearLayout.class);
    target.llDuoxuan = Utils.findRequiredViewAsType(source, R.id.ll_duoxuan, "field 'llDuoxuan'", LinearLayout.class);
    target.llPanduan = Utils.findRequiredViewAsType(source, R.id.ll_panduan, "field 'llPanduan'", LinearLayout.class);
    target.tvKeguantiDadui = Utils.findRequiredViewAsType(source, R.id.tv_keguanti_dadui, "field 'tvKeguantiDadui'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvShijuanZongti = Utils.findRequiredViewAsType(source, R.id.tv_shijuan_zongti, "field 'tvShijuanZongti'", TextView.class);
    target.tvKeguantiZongti = Utils.findRequiredViewAsType(source, R.id.tv_keguanti_zongti, "field 'tvKeguantiZongti'", TextView.class);
    target.tvDefen = Utils.findRequiredViewAsType(source, R.id.tv_defen, "field 'tvDefen'", TextView.class);
    target.tvZongfen = Utils.findRequiredViewAsType(source, R.id.tv_zongfen, "field 'tvZongfen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJiDanActivity target = this.target;
    // Throwing on a second call stops fields from being cleared against a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.keguanFenshu = null;
    target.shijuanSumFenshu = null;
    target.keguanSumFenshu = null;
    target.danxuanFenshu = null;
    target.danxuanZongfen = null;
    target.duoxuanFenshu = null;
    target.duoxuanZongfen = null;
    target.panduanFenshu = null;
    target.panduanZongfen = null;
    target.chakanJiexi = null;
    target.rlZongfen = null;
    target.llDanxuan = null;
    target.llDuoxuan = null;
    target.llPanduan = null;
    target.tvKeguantiDadui = null;
    target.tvDanwei = null;
    target.tvShijuanZongti = null;
    target.tvKeguantiZongti = null;
    target.tvDefen = null;
    target.tvZongfen = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    chakanJiexiView.setOnClickListener(null);
    chakanJiexiView = null;
  }
}
