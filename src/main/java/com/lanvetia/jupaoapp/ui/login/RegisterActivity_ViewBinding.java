/*
 * Connects RegisterActivity's annotated fields and its onClick method to the views in its layout.
 * Each required view is looked up by id, cast to the field's type and stored on the activity. The
 * back icon, get-code, submit, service and privacy views forward clicks to target.onClick through
 * ButterKnife's debouncing listener, and are also kept here so unbind can detach them. The phone,
 * code and invitation inputs are bound as fields only. Binding happens in the constructor and is
 * undone once by unbind.
 */
package com.lanvetia.jupaoapp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. It is null after unbind, and that is how a second
     * unbind call is detected.
     */
    private RegisterActivity target;

    /**
     * These views are held only so unbind can remove their listeners. The service and privacy
     * views have no matching activity field.
     */
    private View backView;
    private View getCodeView;
    private View submitView;
    private View serviceView;
    private View privacyView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired and castView helpers throw if the id is missing or the view has the
        // wrong type. The string names the field or method in that error.
        view = Utils.findRequiredView(source, R.id.image_black, "field 'imageBlack' and method 'onClick'");
        target.imageBlack = Utils.castView(view, R.id.image_black, "field 'imageBlack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The invitation input is a field only; it has no click handling.
        target.etInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'etInvitation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The service view gets a click hookup only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        // Copied to a local so the target field can be cleared before the activity's fields are
        // nulled.
        RegisterActivity target = this.target;
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.imageBlack = null;
        target.etPhone = null;
        target.etCode = null;
        target.getCode = null;
        target.etInvitation = null;
        target.tvSubmit = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.serviceView.setOnClickListener(null);
        this.serviceView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
    }
}
