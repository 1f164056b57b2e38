/*
 * Connects InviterActivity's fields to views in its layout and sends clicks on the sub-title text
 * and the return button to its onViewClicked handler. Lookups throw with the field or method name
 * when an id is missing or the view type differs. Binding fails at once on a layout mismatch.
 * unbind nulls the four fields and detaches both listeners. It may run only once.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class InviterActivity_ViewBinding implements Unbinder {
  private InviterActivity target;

  /**
   * Held only so unbind can remove the click listener from the submit text.
   */
  private View viewTxtDefaultSub;

  private View viewImgDefaultReturn;

  public InviterActivity_ViewBinding(InviterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviterActivity_ViewBinding(final InviterActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    // The sub-title text acts as the submit button; its clicks reach onViewClicked, which checks
    // the input and shows the confirmation dialog.
    view = Utils.findRequiredView(source, R.id.txt_default_sub, "field 'txtDefaultSub' and method 'onViewClicked'");
    target.txtDefaultSub = Utils.castView(view, R.id.txt_default_sub, "field 'txtDefaultSub'", TextView.class);
    viewTxtDefaultSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The return button is both a field and a click target here, and shares the same handler,
    // which selects the action by view id.
    view = Utils.findRequiredView(source, R.id.img_default_return, "field 'imgDefaultReturn' and method 'onViewClicked'");
    target.imgDefaultReturn = Utils.castView(view, R.id.img_default_return, "field 'imgDefaultReturn'", ImageView.class);
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    InviterActivity target = this.target;
    // Once target is null the bindings are gone; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.txtDefaultSub = null;
    target.imgDefaultReturn = null;
    target.etNumber = null;

    // Removing these listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewTxtDefaultSub.setOnClickListener(null);
    viewTxtDefaultSub = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
