/*
 * Wires AboutMeActivity to its layout. The constructor looks up each view by id inside a source
 * view, which is the window's decor view when none is given. It assigns the activity's bound
 * fields and attaches debounced click listeners that all call target.onClick. References to the
 * five clickable views are kept so unbind can detach their listeners, then drop those references
 * and the activity's fields.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next four fields serve the same
   * purpose.
   */
  private View imagePublicView;

  private View imageCustomerView;

  private View tvMailView;

  private View tvPhoneView;

  private View returnView;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field or method in the description string
    // when the id is missing from the layout.
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_public, "field 'imagePublic' and method 'onClick'");
    target.imagePublic = Utils.castView(view, R.id.image_public, "field 'imagePublic'", ImageView.class);
    imagePublicView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one already handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_customer, "field 'imageCustomer' and method 'onClick'");
    target.imageCustomer = Utils.castView(view, R.id.image_customer, "field 'imageCustomer'", ImageView.class);
    imageCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mail, "field 'tvMail' and method 'onClick'");
    target.tvMail = Utils.castView(view, R.id.tv_mail, "field 'tvMail'", TextView.class);
    tvMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textImage = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'textImage'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The return button has no field in the activity, only the click handler, so it is stored here
    // but never cast.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.imagePublic = null;
    target.imageCustomer = null;
    target.tvMail = null;
    target.tvPhone = null;
    target.textImage = null;
    target.mRecyclerView = null;

    imagePublicView.setOnClickListener(null);
    imagePublicView = null;
    imageCustomerView.setOnClickListener(null);
    imageCustomerView = null;
    tvMailView.setOnClickListener(null);
    tvMailView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
