/*
 * Binds MakeMoneyActivity's title, payment image and submit views by id. Clicks on the image, the
 * submit view and the return view are routed to its onClick through debouncing listeners. unbind
 * nulls the fields and detaches the listeners, and throws if it runs twice. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class MakeMoneyActivity_ViewBinding implements Unbinder {
  private MakeMoneyActivity target;

  private View imagePayView;
  private View tvSubmitView;
  private View imgReturnView;

  public MakeMoneyActivity_ViewBinding(MakeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeMoneyActivity_ViewBinding(final MakeMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    // image_pay is found once, cast into the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.image_pay, "field 'imagePay' and method 'onClick'");
    target.imagePay = Utils.castView(view, R.id.image_pay, "field 'imagePay'", ImageView.class);
    imagePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The return view gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MakeMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.imagePay = null;
    target.tvSubmit = null;

    // Detaching the listeners releases their references to the activity.
    imagePayView.setOnClickListener(null);
    imagePayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
  }
}
