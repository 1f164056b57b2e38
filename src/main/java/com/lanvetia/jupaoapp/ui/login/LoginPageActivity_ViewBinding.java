/*
 * Connects LoginPageActivity's annotated fields and its onClick method to the views in its layout.
 * Each required view is looked up by id, cast to the field's type and stored on the activity. The
 * five clickable views forward clicks to target.onClick through ButterKnife's debouncing listener,
 * and are also kept in this object so unbind can detach them. Binding happens in the constructor
 * and is undone once by unbind.
 */
package com.lanvetia.jupaoapp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class LoginPageActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. It is null after unbind, and that is how a second
     * unbind call is detected.
     */
    private LoginPageActivity target;

    /**
     * These views are held only so unbind can remove their listeners. The back, service and
     * privacy views have no matching activity field.
     */
    private View getCodeView;
    private View backView;
    private View submitView;
    private View serviceView;
    private View privacyView;

    public LoginPageActivity_ViewBinding(LoginPageActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPageActivity_ViewBinding(final LoginPageActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired and castView helpers throw if the id is missing or the view has the
        // wrong type. The string names the field or method in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon gets a click hookup only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.image_black, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        LoginPageActivity target = this.target;
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.etPhone = null;
        target.etCode = null;
        target.getCode = null;
        target.tvSubmit = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.serviceView.setOnClickListener(null);
        this.serviceView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
    }
}
