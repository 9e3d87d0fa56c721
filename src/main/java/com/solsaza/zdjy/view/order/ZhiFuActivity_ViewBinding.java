/*
 * Binds ZhiFuActivity's title, two selection marks and price texts. Taps on back, the two payment
 * options and the pay button go to one onViewClicked that receives the tapped view. None of the
 * four clicked views is stored in the activity, so the binder holds them for unbind. Binding must
 * follow setContentView, and unbind may run only once.
 */
package com.solsaza.zdjy.view.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.zdjy.R;

/**
 * Connects ZhiFuActivity's fields and its four clickable views to the views of activity_zhi_fu.
 * unbind releases them again.
 */
public class ZhiFuActivity_ViewBinding implements Unbinder {
  private ZhiFuActivity target;

  private View titleBackView;

  private View weixinZhifuView;

  private View zhifubaoZhifuView;

  private View tvZhifuView;

  @UiThread
  public ZhiFuActivity_ViewBinding(ZhiFuActivity target) {
    // Uses the decor view as root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiFuActivity_ViewBinding(final ZhiFuActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // wxXuanze and zfbXuanze are only bound for display here; the weixin_zhifu and zhifubao_zhifu
    // views below are the ones that receive taps.
    target.wxXuanze = Utils.findRequiredViewAsType(source, R.id.wx_xuanze, "field 'wxXuanze'", ImageView.class);
    target.zfbXuanze = Utils.findRequiredViewAsType(source, R.id.zfb_xuanze, "field 'zfbXuanze'", ImageView.class);
    target.wuxiaoNumber = Utils.findRequiredViewAsType(source, R.id.wuxiao_number, "field 'wuxiaoNumber'", TextView.class);
    target.shifuPrice = Utils.findRequiredViewAsType(source, R.id.shifu_price, "field 'shifuPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four listeners call the same method, so the activity tells the options apart by the id
    // of p0.
    view = Utils.findRequiredView(source, R.id.weixin_zhifu, "method 'onViewClicked'");
    weixinZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao_zhifu, "method 'onViewClicked'");
    zhifubaoZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifu, "method 'onViewClicked'");
    tvZhifuView = view;
    // This listener is debounced like the others, so a quick double tap on tv_zhifu reaches
    // onViewClicked once.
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
    ZhiFuActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.wxXuanze = null;
    target.zfbXuanze = null;
    target.wuxiaoNumber = null;
    target.shifuPrice = null;

    // Each listener is removed before its reference is dropped, and after that the views no longer
    // call into the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    weixinZhifuView.setOnClickListener(null);
    weixinZhifuView = null;
    zhifubaoZhifuView.setOnClickListener(null);
    zhifubaoZhifuView = null;
    tvZhifuView.setOnClickListener(null);
    tvZhifuView = null;
  }
}
