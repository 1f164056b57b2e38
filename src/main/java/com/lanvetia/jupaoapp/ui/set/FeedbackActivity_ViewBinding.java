/*
 * Looks up each view FeedbackActivity uses by id and stores it in the activity's fields. Taps on
 * submit, the three picture slots and the return button are routed to the activity's onClick
 * through DebouncingOnClickListener. Those five clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the activity's fields and can run only once.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private FeedbackActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewSubmit;

  private View viewFirst;

  private View viewSecond;

  private View viewThree;

  private View viewReturn;

  /**
   * Uses the whole window as the search root; the layout must already hold every required id,
   * since a missing one makes Utils.findRequiredView throw.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the field and the click listener; the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onClick, which matters
    // most for submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onClick'");
    target.llFirst = Utils.castView(view, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second, "field 'llSecond' and method 'onClick'");
    target.llSecond = Utils.castView(view, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onClick'");
    target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The return button gets no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Throws if called a second time; otherwise nulls the activity's view fields and detaches every
   * listener set in the constructor.
   */
  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.llFirst = null;
    target.llSecond = null;
    target.llThree = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThree = null;
    target.tvTitle = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
