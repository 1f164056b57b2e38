/*
 * Binds the views of a purchase order details screen into PurchaseOrderDetailsActivity's fields
 * and wires five clickable views to its single onClick(View) method. The constructor looks up each
 * view by resource id under the given root and fails, with a message built from the description
 * string, if a required view is missing or of the wrong type. The clickable views are also kept in
 * this class's own fields, because unbind needs them to detach their listeners; this includes the
 * return button, which has no field on the activity. unbind clears every assignment and may run
 * only once per binding.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class PurchaseOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private PurchaseOrderDetailsActivity target;
    private View viewImgDefaultReturn;
    private View viewTvCancel;
    private View viewTvPhone;
    private View viewTvCopy;
    private View viewTvSubmit;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's content hierarchy.
     */
    public PurchaseOrderDetailsActivity_ViewBinding(PurchaseOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseOrderDetailsActivity_ViewBinding(final PurchaseOrderDetailsActivity target, View source) {
        this.target = target;
        target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // findRequiredView and castView are used here instead of findRequiredViewAsType because
        // the untyped View is needed twice: once for the typed field and once for the listener
        // registration below.
        View view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        this.viewTvPhone = view;
        // All five listeners forward to the same target.onClick, so the activity must tell the
        // clicks apart by the view it receives, for example by its id. ButterKnife's
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // has run, so a quick double tap produces one doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.tvAliCode = Utils.findRequiredViewAsType(source, R.id.tv_ali_code, "field 'tvAliCode'", TextView.class);
        target.tvDiamondPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvDiamondPrice'", TextView.class);
        target.tvAllDiamond = Utils.findRequiredViewAsType(source, R.id.tv_all_diamond, "field 'tvAllDiamond'", TextView.class);
        target.tvCodePay = Utils.findRequiredViewAsType(source, R.id.tv_code_pay, "field 'tvCodePay'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view2, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        this.viewTvCopy = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llSk = Utils.findRequiredViewAsType(source, R.id.ll_sk, "field 'llSk'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view3, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.viewTvCancel = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view4, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.viewTvSubmit = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        // The return button is looked up only for its click listener, which is why the description
        // names just the method and no activity field receives the view.
        View view5 = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
        this.viewImgDefaultReturn = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared before the views are; a second
        // call then finds null and throws.
        PurchaseOrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtDefaultTitle = null;
        target.tvStatus = null;
        target.tvStatusTitle = null;
        target.tvName = null;
        target.tvPhone = null;
        target.llCall = null;
        target.tvDiamond = null;
        target.tvAliCode = null;
        target.tvDiamondPrice = null;
        target.tvAllDiamond = null;
        target.tvCodePay = null;
        target.tvCopy = null;
        target.llSk = null;
        target.tvNum = null;
        target.tvTime = null;
        target.tvCancel = null;
        target.tvSubmit = null;
        target.llSubmit = null;
        // Listeners are removed through the views this binding kept, so those views stop holding
        // the anonymous listeners that capture the activity.
        this.viewTvPhone.setOnClickListener(null);
        this.viewTvPhone = null;
        this.viewTvCopy.setOnClickListener(null);
        this.viewTvCopy = null;
        this.viewTvCancel.setOnClickListener(null);
        this.viewTvCancel = null;
        this.viewTvSubmit.setOnClickListener(null);
        this.viewTvSubmit = null;
        this.viewImgDefaultReturn.setOnClickListener(null);
        this.viewImgDefaultReturn = null;
    }
}
