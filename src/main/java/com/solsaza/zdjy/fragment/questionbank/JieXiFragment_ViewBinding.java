/*
 * Implements ButterKnife's Unbinder for JieXiFragment. The constructor looks up each bound view by
 * id in the inflated layout and writes it straight into the fragment's package-private fields, and
 * unbind sets them all back to null. ButterKnife.bind in the fragment's onCreateView creates the
 * instance and returns it as the Unbinder. A missing or wrongly typed view makes the constructor
 * fail at once, and unbind can succeed only once per instance.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

public class JieXiFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that was already
   * released.
   */
  private JieXiFragment target;

  @UiThread
  public JieXiFragment_ViewBinding(JieXiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, built from the quoted description, when
    // the id is absent from source or the view cannot be cast to the given class.
    target.tixing = Utils.findRequiredViewAsType(source, R.id.tixing, "field 'tixing'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvATitle = Utils.findRequiredViewAsType(source, R.id.tv_a_title, "field 'tvATitle'", TextView.class);
    // Fields declared as plain View use findRequiredView, which needs the id to be present but
    // does no cast.
    target.viewA = Utils.findRequiredView(source, R.id.view_a, "field 'viewA'");
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvBTitle = Utils.findRequiredViewAsType(source, R.id.tv_b_title, "field 'tvBTitle'", TextView.class);
    target.viewB = Utils.findRequiredView(source, R.id.view_b, "field 'viewB'");
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvCTitle = Utils.findRequiredViewAsType(source, R.id.tv_c_title, "field 'tvCTitle'", TextView.class);
    target.viewC = Utils.findRequiredView(source, R.id.view_c, "field 'viewC'");
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    target.tvDTitle = Utils.findRequiredViewAsType(source, R.id.tv_d_title, "field 'tvDTitle'", TextView.class);
    target.viewD = Utils.findRequiredView(source, R.id.view_d, "field 'viewD'");
    target.viewE = Utils.findRequiredView(source, R.id.view_e, "field 'viewE'");
    target.jianda = Utils.findRequiredViewAsType(source, R.id.jianda, "field 'jianda'", TextView.class);
    target.userHuida = Utils.findRequiredViewAsType(source, R.id.user_huida, "field 'userHuida'", TextView.class);
    target.jiandaTitle = Utils.findRequiredViewAsType(source, R.id.jianda_title, "field 'jiandaTitle'", TextView.class);
    target.timu = Utils.findRequiredViewAsType(source, R.id.timu, "field 'timu'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // Field tvDaan is bound to the et_daan id, so field names and ids need not match; the declared
    // type here must match the fragment's field.
    target.tvDaan = Utils.findRequiredViewAsType(source, R.id.et_daan, "field 'tvDaan'", TextView.class);
    target.huida = Utils.findRequiredViewAsType(source, R.id.huida, "field 'huida'", LinearLayout.class);
    target.tvZhengque = Utils.findRequiredViewAsType(source, R.id.tv_zhengque, "field 'tvZhengque'", TextView.class);
    target.tvZhengqueTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhengque_title, "field 'tvZhengqueTitle'", TextView.class);
    target.viewZhengque = Utils.findRequiredView(source, R.id.view_zhengque, "field 'viewZhengque'");
    target.zhengqueA = Utils.findRequiredViewAsType(source, R.id.zhengque_a, "field 'zhengqueA'", RelativeLayout.class);
    target.tvCuowu = Utils.findRequiredViewAsType(source, R.id.tv_cuowu, "field 'tvCuowu'", TextView.class);
    target.tvCuowuTitle = Utils.findRequiredViewAsType(source, R.id.tv_cuowu_title, "field 'tvCuowuTitle'", TextView.class);
    target.viewCuowu = Utils.findRequiredView(source, R.id.view_cuowu, "field 'viewCuowu'");
    target.cuowuB = Utils.findRequiredViewAsType(source, R.id.cuowu_b, "field 'cuowuB'", RelativeLayout.class);
    target.panduan = Utils.findRequiredViewAsType(source, R.id.panduan, "field 'panduan'", LinearLayout.class);
    target.xuanxiangA = Utils.findRequiredViewAsType(source, R.id.xuanxiang_a, "field 'xuanxiangA'", RelativeLayout.class);
    target.xuanxiangB = Utils.findRequiredViewAsType(source, R.id.xuanxiang_b, "field 'xuanxiangB'", RelativeLayout.class);
    target.xuanxiangC = Utils.findRequiredViewAsType(source, R.id.xuanxiang_c, "field 'xuanxiangC'", RelativeLayout.class);
    target.xuanxiangD = Utils.findRequiredViewAsType(source, R.id.xuanxiang_d, "field 'xuanxiangD'", RelativeLayout.class);
    target.tvE = Utils.findRequiredViewAsType(source, R.id.tv_e, "field 'tvE'", TextView.class);
    target.tvETitle = Utils.findRequiredViewAsType(source, R.id.tv_e_title, "field 'tvETitle'", TextView.class);
    target.xuanxiangE = Utils.findRequiredViewAsType(source, R.id.xuanxiang_e, "field 'xuanxiangE'", RelativeLayout.class);
    target.allxuanxiang = Utils.findRequiredViewAsType(source, R.id.allxuanxiang, "field 'allxuanxiang'", LinearLayout.class);
    target.userDaan = Utils.findRequiredViewAsType(source, R.id.user_daan, "field 'userDaan'", TextView.class);
    target.zhengqueDaan = Utils.findRequiredViewAsType(source, R.id.zhengque_daan, "field 'zhengqueDaan'", TextView.class);
    target.rl_daan = Utils.findRequiredViewAsType(source, R.id.rl_daan, "field 'rl_daan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the member cleared before the fields, so a second call
    // hits the null check and throws.
    JieXiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the fragment's references to the old view tree until
    // a new bind; the fields the fragment fills by findViewById are not touched.
    target.tixing = null;
    target.tvA = null;
    target.tvATitle = null;
    target.viewA = null;
    target.tvB = null;
    target.tvBTitle = null;
    target.viewB = null;
    target.tvC = null;
    target.tvCTitle = null;
    target.viewC = null;
    target.tvD = null;
    target.tvDTitle = null;
    target.viewD = null;
    target.viewE = null;
    target.jianda = null;
    target.userHuida = null;
    target.jiandaTitle = null;
    target.timu = null;
    target.view1 = null;
    target.tvDaan = null;
    target.huida = null;
    target.tvZhengque = null;
    target.tvZhengqueTitle = null;
    target.viewZhengque = null;
    target.zhengqueA = null;
    target.tvCuowu = null;
    target.tvCuowuTitle = null;
    target.viewCuowu = null;
    target.cuowuB = null;
    target.panduan = null;
    target.xuanxiangA = null;
    target.xuanxiangB = null;
    target.xuanxiangC = null;
    target.xuanxiangD = null;
    target.tvE = null;
    target.tvETitle = null;
    target.xuanxiangE = null;
    target.allxuanxiang = null;
    target.userDaan = null;
    target.zhengqueDaan = null;
    target.rl_daan = null;
  }
}
