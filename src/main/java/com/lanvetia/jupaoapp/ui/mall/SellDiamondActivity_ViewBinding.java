/*
 * Connects SellDiamondActivity's annotated fields to views found under a root view, and routes the
 * cancel, submit and back views to the activity's onViewClicked. onViewClicked tells them apart by
 * view id. unbind() nulls every field and detaches the three listeners, so it must run exactly
 * once after binding. A second call throws.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class SellDiamondActivity_ViewBinding implements Unbinder {
    private SellDiamondActivity target;

    /**
     * References to the three clickable views are kept only so unbind() can remove their
     * listeners.
     */
    private View viewTvCancel;

    private View viewTvSubmit;

    private View viewImgDefaultReturn;

    public SellDiamondActivity_ViewBinding(SellDiamondActivity activity) {
        // Uses the decor view as the lookup root, so binding must happen after the layout is set.
        this(activity, activity.getWindow().getDecorView());
    }

    public SellDiamondActivity_ViewBinding(final SellDiamondActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing or the view is not of the given class,
        // so a layout change fails at bind time.
        target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
        target.tvDiamondPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvDiamondPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_title, "field 'tvCountTitle'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // Cancel and submit are both stored in fields and wired to clicks, so their lookup text
        // names the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // Debouncing drops rapid repeat clicks before they reach onViewClicked, in addition to the
        // fast-click guard in the submit branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back image has no field in the activity; it is only looked up to attach the click
        // listener, so its lookup text names just the method.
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
        SellDiamondActivity target = this.target;
        // Guards against a repeated unbind(), which would otherwise dereference listener fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer references its views after unbinding.
        target.txtDefaultTitle = null;
        target.tvDiamondPrice = null;
        target.tvPrice = null;
        target.etMoney = null;
        target.tvCountTitle = null;
        target.tvCount = null;
        target.etCount = null;
        target.tvAllAmount = null;
        target.etPassword = null;
        target.tvCancel = null;
        target.tvSubmit = null;

        // Listeners are removed before the saved view references are dropped, because afterwards
        // the views can no longer be reached.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewImgDefaultReturn.setOnClickListener(null);
        viewImgDefaultReturn = null;
    }
}
