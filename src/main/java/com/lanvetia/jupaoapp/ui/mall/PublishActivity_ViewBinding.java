/*
 * Binds PublishActivity's buy and sell text views by id into its fields and routes their clicks,
 * through debounced listeners, to onViewClicked(View). unbind() nulls those fields and removes the
 * listeners, and may be called only once.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View viewTvBuy;

  private View viewTvSale;

  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding fails with an exception if tv_buy or tv_sale is absent from source or is not a
   * TextView.
   */
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    viewTvSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // target is cleared before anything else, so a second unbind() throws rather than running on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuy = null;
    target.tvSale = null;

    // The listeners capture target, so they are removed from the views as well.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvSale.setOnClickListener(null);
    viewTvSale = null;
  }
}
