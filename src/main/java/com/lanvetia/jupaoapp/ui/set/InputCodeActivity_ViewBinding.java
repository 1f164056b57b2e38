/*
 * Connects InputCodeActivity's fields to views in its layout and sends clicks on the getCode
 * button and the return button to its onViewClicked handler. A missing id or wrong view type
 * throws at construction, naming the field or method. The PIN field is cast to the app's
 * PinEntryEditText, so the layout must use that widget under txt_pin_entry. unbind nulls the
 * fields and detaches both listeners, and throws if called twice.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.PinEntryEditText;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewGetCode;

  private View viewImgDefaultReturn;

  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    // getCode is both a field and a click target; its clicks reach onViewClicked, which sends the
    // code request.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.txtPinEntry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txtPinEntry'", PinEntryEditText.class);
    // The return button is bound for its click only; the activity has no field for it.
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
    InputCodeActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass over cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.getCode = null;
    target.tvPhone = null;
    target.txtPinEntry = null;

    // Removing these listeners drops the anonymous classes holding target, so the views stop
    // referencing the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
