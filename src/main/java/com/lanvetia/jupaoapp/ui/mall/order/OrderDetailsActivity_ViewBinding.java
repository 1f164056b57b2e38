/*
 * Binds the views of the order-detail screen into OrderDetailsActivity fields, and routes clicks
 * on three of them to the activity's onClick(View); unbind later undoes all of it. The constructor
 * resolves each id under the source view through ButterKnife's Utils. Utils throws when a required
 * view is absent or has the wrong type, so the layout must hold every listed id. The cancel, pay
 * and return views are also kept in this object's own fields. That lets unbind detach their
 * listeners after it has nulled the activity fields. unbind works once, and a second call throws.
 */
package com.lanvetia.jupaoapp.ui.mall.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.ListViewHeight;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private OrderDetailsActivity target;

  /**
   * Kept because unbind nulls tvCancel on the activity before it removes this view's listener.
   */
  private View viewTvCancel;

  private View viewTvPay;

  /**
   * The return view has no activity field, so this reference is the only handle for detaching its
   * listener.
   */
  private View viewImgDefaultReturn;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewHeight.class);
    target.screenView = Utils.findRequiredViewAsType(source, R.id.screen_view, "field 'screenView'", ScrollView.class);
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is looked up once as a plain View, so the same instance serves the field, the
    // listener and viewTvCancel.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // ButterKnife's debouncing listener drops a tap that follows the previous one too quickly, so
    // a fast double tap on cancel reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, which has to tell the buttons apart by the id
        // of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // Only the click is bound here, and no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.tvGoodsNum = null;
    target.listView = null;
    target.screenView = null;
    target.txtDefaultTitle = null;
    target.goodsPrice = null;
    target.tvDiamond = null;
    target.llDiamond = null;
    target.tvIntegral = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
