/*
 * Binds ChangeAliPayActivity's title, confirm text, return icon and input field by id. It sends
 * clicks on the confirm text and the return icon to onViewClicked, which branches on the view id.
 * unbind clears the fields and listeners and can run only once.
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

public class ChangeAliPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private ChangeAliPayActivity target;

    /**
     * The clickable views are kept so their listeners can be removed on unbind.
     */
    private View txtDefaultSubView;
    private View imgDefaultReturnView;

    public ChangeAliPayActivity_ViewBinding(ChangeAliPayActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeAliPayActivity_ViewBinding(final ChangeAliPayActivity target, View source) {
        this.target = target;

        View view;
        target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
        // One lookup supplies both the field and the click target; the string names them in the
        // exception thrown if the id is absent.
        view = Utils.findRequiredView(source, R.id.txt_default_sub, "field 'txtDefaultSub' and method 'onViewClicked'");
        target.txtDefaultSub = Utils.castView(view, R.id.txt_default_sub, "field 'txtDefaultSub'", TextView.class);
        txtDefaultSubView = view;
        // A debouncing listener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_default_return, "field 'imgDefaultReturn' and method 'onViewClicked'");
        target.imgDefaultReturn = Utils.castView(view, R.id.img_default_return, "field 'imgDefaultReturn'", ImageView.class);
        imgDefaultReturnView = view;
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
        ChangeAliPayActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDefaultTitle = null;
        target.txtDefaultSub = null;
        target.imgDefaultReturn = null;
        target.etNumber = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        txtDefaultSubView.setOnClickListener(null);
        txtDefaultSubView = null;
        imgDefaultReturnView.setOnClickListener(null);
        imgDefaultReturnView = null;
    }
}
