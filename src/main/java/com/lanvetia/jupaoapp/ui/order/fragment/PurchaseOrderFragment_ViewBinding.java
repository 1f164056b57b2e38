/*
 * Binds PurchaseOrderFragment's recycler view, LinearLayout container and swipe-refresh layout
 * from the given root by resource id, and fails if any of them is missing or of the wrong type.
 * unbind clears those three fields and can run only once, because it clears the target reference
 * first and a second call then throws.
 */
package com.lanvetia.jupaoapp.ui.order.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class PurchaseOrderFragment_ViewBinding implements Unbinder {
    private PurchaseOrderFragment target;

    public PurchaseOrderFragment_ViewBinding(PurchaseOrderFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local before clearing the field lets the fields be nulled
        // afterwards while making any repeat call fail.
        PurchaseOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.ll = null;
        target.swipeLayout = null;
    }
}
