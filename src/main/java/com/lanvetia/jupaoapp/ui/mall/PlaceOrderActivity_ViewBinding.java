/*
 * Wires a PlaceOrderActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, stores typed references in the activity's fields, and attaches debounced
 * click listeners that all forward to the activity's single onClick(View). The views that carry
 * listeners are also kept here, so unbind() can detach them after nulling the activity's fields.
 * The constructor must run after the activity's layout is set, and unbind() may run only once per
 * binding.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.ListViewHeight;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a second unbind() is detected.
   */
  private PlaceOrderActivity target;

  /**
   * This and the following View fields keep each clicked view so its listener can be cleared in
   * unbind(), since the activity's own fields are nulled first and no longer reach them.
   */
  private View viewCb;

  private View viewCbWx;

  private View viewCbAli;

  private View viewLlNoAddress;

  private View viewLlAddress;

  private View viewImgDefaultReturn;

  private View viewTvSubmit;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception naming the field if the id is missing from
   * source. The typed variants also fail if the view is not of the stated class, so a layout
   * change that drops or retypes a view breaks here rather than later.
   */
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewHeight.class);
    // Reused for every view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.cb, "field 'cb' and method 'onClick'");
    target.cb = Utils.castView(view, R.id.cb, "field 'cb'", CheckBox.class);
    viewCb = view;
    // Every debounced listener in this binding calls target.onClick with the clicked view, so
    // onClick must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAllDiamond = Utils.findRequiredViewAsType(source, R.id.tv_all_diamond, "field 'tvAllDiamond'", TextView.class);
    target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
    // viewKy and viewC are bound as plain View, so no type check is made for them.
    target.viewKy = Utils.findRequiredView(source, R.id.view_ky, "field 'viewKy'");
    target.llKy = Utils.findRequiredViewAsType(source, R.id.ll_ky, "field 'llKy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onClick'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    viewCbWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali, "field 'cbAli' and method 'onClick'");
    target.cbAli = Utils.castView(view, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
    viewCbAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onClick'");
    target.llNoAddress = Utils.castView(view, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    viewLlNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", LinearLayout.class);
    target.viewC = Utils.findRequiredView(source, R.id.view_c, "field 'viewC'");
    // The back image and the submit text are bound only for clicks; the activity has no field for
    // them, so only viewImgDefaultReturn and viewTvSubmit keep them.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tvGoodsNum = null;
    target.listView = null;
    target.cb = null;
    target.et = null;
    target.tvIntegral = null;
    target.tvDiamond = null;
    target.tvPrice = null;
    target.tvAllDiamond = null;
    target.llDiamond = null;
    target.viewKy = null;
    target.llKy = null;
    target.cbWx = null;
    target.cbAli = null;
    target.llNoAddress = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llC = null;
    target.viewC = null;

    // Each anonymous listener captures target, so removing it from its view drops that reference
    // too.
    viewCb.setOnClickListener(null);
    viewCb = null;
    viewCbWx.setOnClickListener(null);
    viewCbWx = null;
    viewCbAli.setOnClickListener(null);
    viewCbAli = null;
    viewLlNoAddress.setOnClickListener(null);
    viewLlNoAddress = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
