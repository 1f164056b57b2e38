/*
 * Connects WithdrawActivity's annotated fields and click handler to its views. The constructor
 * looks up the four text views by id and gives the return, withdraw-all and withdraw views a
 * DebouncingOnClickListener, each of which forwards to target.onClick. Those three views are kept
 * in fields so that unbind can detach their listeners. unbind clears the target's fields and the
 * listeners, and throws if it is called again.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * These view fields are held only so unbind can remove the listeners set in the constructor.
   */
  private View imgDefaultReturnView;
  private View tvAllWithdrawView;
  private View tvWithdrawView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnView = view;
    // The debouncing listener lets taps that arrive together reach onClick once, so one burst of
    // taps does not open the password popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onClick'");
    tvAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tvAccount = null;
    target.etMoney = null;
    target.tvMoney = null;

    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
    tvAllWithdrawView.setOnClickListener(null);
    tvAllWithdrawView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
