/*
 * Connects the phone-change activity to its layout. It finds each required view by id, stores it
 * in the activity's field, and routes clicks on the two code buttons and the return icon to the
 * activity's onClick. The clickable views are also kept here, so unbind can detach their listeners
 * and clear every field. After that the binding cannot be used again.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.PinEntryEditText;

public class ModificationPhoneActivity_ViewBinding implements Unbinder {
  private ModificationPhoneActivity target;

  private View viewGetCode;

  private View viewGetNewsCode;

  private View viewImgDefaultReturn;

  public ModificationPhoneActivity_ViewBinding(ModificationPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModificationPhoneActivity_ViewBinding(final ModificationPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the message names the field.
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPinEntry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txtPinEntry'", PinEntryEditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getNewsCode, "field 'getNewsCode' and method 'onClick'");
    target.getNewsCode = Utils.castView(view, R.id.getNewsCode, "field 'getNewsCode'", TextView.class);
    viewGetNewsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNewsEntry = Utils.findRequiredViewAsType(source, R.id.txt_news_entry, "field 'txtNewsEntry'", PinEntryEditText.class);
    target.llNewsCode = Utils.findRequiredViewAsType(source, R.id.ll_news_code, "field 'llNewsCode'", LinearLayout.class);
    // The return icon has no field in the activity, so only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModificationPhoneActivity target = this.target;
    // Because target is cleared first, a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tvPhone = null;
    target.getCode = null;
    target.txtPinEntry = null;
    target.llCode = null;
    target.etPhone = null;
    target.getNewsCode = null;
    target.txtNewsEntry = null;
    target.llNewsCode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewGetNewsCode.setOnClickListener(null);
    viewGetNewsCode = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
