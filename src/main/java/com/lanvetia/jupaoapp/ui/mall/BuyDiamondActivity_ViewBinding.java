/*
 * Wires BuyDiamondActivity to its layout with ButterKnife. The constructor finds each annotated
 * view in the given root, assigns it to the activity's field, and attaches debouncing click
 * listeners that route the cancel, submit and back views to onViewClicked. unbind reverses this:
 * it clears every field and listener and drops the activity reference, so it may run only once per
 * binding.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class BuyDiamondActivity_ViewBinding implements Unbinder {
  private BuyDiamondActivity target;

  private View viewTvCancel;

  private View viewTvSubmit;

  private View viewImgDefaultReturn;

  public BuyDiamondActivity_ViewBinding(BuyDiamondActivity target) {
    // Uses the activity window's decor view as the root, so every lookup searches the whole
    // content of that window.
    this(target, target.getWindow().getDecorView());
  }

  public BuyDiamondActivity_ViewBinding(final BuyDiamondActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of the wrong type, makes binding fail, and
    // the description string names the field in that error.
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tvDiamondPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvDiamondPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tvCountTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Cancel and submit are bound both as fields and as click targets; each view is also kept in
    // its own field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one,
    // which limits repeated onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image is only a click target and has no field on the activity, so only its listener
    // is kept.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onViewClicked'");
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyDiamondActivity target = this.target;
    // The target is set to null just below, so a second unbind call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tvDiamondPrice = null;
    target.tvPrice = null;
    target.etMoney = null;
    target.tvCountTitle = null;
    target.tvCount = null;
    target.etCount = null;
    target.tvAllAmount = null;
    target.etPassword = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    // Removing the listeners stops them from holding the activity through the anonymous classes
    // that capture target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
