/*
 * Binds ChangePasswordActivity's title, getCode button, phone label, three PIN fields and their
 * containers by id. Clicks on getCode and on the return icon both go through debouncing listeners
 * to onClick, which branches on the view id. unbind nulls every bound field and removes both
 * listeners. A second call throws.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.PinEntryEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the bindings as cleared.
     */
    private ChangePasswordActivity target;

    /**
     * Both clickable views are kept only so their listeners can be removed later.
     */
    private View getCodeView;
    private View imgDefaultReturnView;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // The decor view is the search root, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
        // The description string names the field and the method in the exception thrown when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.txtPinEntry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'txtPinEntry'", PinEntryEditText.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.txtPinPassword = Utils.findRequiredViewAsType(source, R.id.txt_pin_password, "field 'txtPinPassword'", PinEntryEditText.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.txtTowPassword = Utils.findRequiredViewAsType(source, R.id.txt_tow_password, "field 'txtTowPassword'", PinEntryEditText.class);
        target.llTowPassword = Utils.findRequiredViewAsType(source, R.id.ll_tow_password, "field 'llTowPassword'", LinearLayout.class);
        // The return icon has no field in the activity, so only its listener is attached; its view
        // is still kept for clearing.
        view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
        imgDefaultReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDefaultTitle = null;
        target.getCode = null;
        target.tvPhone = null;
        target.txtPinEntry = null;
        target.llCode = null;
        target.txtPinPassword = null;
        target.llPassword = null;
        target.txtTowPassword = null;
        target.llTowPassword = null;

        // Removes the listeners so the views no longer reach the activity through them.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        imgDefaultReturnView.setOnClickListener(null);
        imgDefaultReturnView = null;
    }
}
