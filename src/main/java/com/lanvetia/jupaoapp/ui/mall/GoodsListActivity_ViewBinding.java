/*
 * Binds the views of a GoodsListActivity to its fields and sends clicks on six views to its
 * onViewClicked method, then undoes all of it in unbind. The constructor looks up each view by id
 * under the source view and casts it where a field needs a specific widget type. For each
 * clickable view it also keeps its own reference, so the listener can still be removed after the
 * activity's fields are nulled. unbind works once; a second call throws because target is already
 * null.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private GoodsListActivity target;
    /**
     * These six fields hold only the clickable views, so unbind can clear their listeners. For
     * ll_search this is the only reference, since the activity has no field for it.
     */
    private View view7f080581;
    private View view7f0803de;
    private View view7f080433;
    private View view7f080428;
    private View view7f0803fc;
    private View view7f080435;

    /**
     * Binds against the window's decor view, so the activity's content must already be set;
     * otherwise the required lookups below throw.
     */
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error message.
        View view = Utils.findRequiredView(source, R.id.search_finsh, "field 'searchFinsh' and method 'onViewClicked'");
        target.searchFinsh = Utils.castView(view, R.id.search_finsh, "field 'searchFinsh'", ImageView.class);
        this.view7f080581 = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs, so a double tap
        // does not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked and pass the clicked view, so the
                // activity tells them apart by id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
        target.llAll = Utils.castView(view2, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        this.view7f0803de = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onViewClicked'");
        target.llSale = Utils.castView(view3, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
        this.view7f080433 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
        target.llPrice = Utils.castView(view4, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        this.view7f080428 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.llSwipe = Utils.findRequiredViewAsType(source, R.id.ll_swipe, "field 'llSwipe'", LinearLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.ivArrow4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow4, "field 'ivArrow4'", ImageView.class);
        View view5 = Utils.findRequiredView(source, R.id.ll_diamond, "field 'llDiamond' and method 'onViewClicked'");
        target.llDiamond = Utils.castView(view5, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
        this.view7f0803fc = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click. No activity field receives this view.
        View view6 = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        this.view7f080435 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Read into a local before the null check so the field can be cleared first.
        GoodsListActivity target = this.target;
        if (target != null) {
            // Clearing target first marks this binding as spent for any later unbind call.
            this.target = null;
            target.searchFinsh = null;
            target.ivArrow1 = null;
            target.llAll = null;
            target.ivArrow2 = null;
            target.llSale = null;
            target.ivArrow3 = null;
            target.llPrice = null;
            target.mRecyclerView = null;
            target.swipeLayout = null;
            target.llSwipe = null;
            target.tvAll = null;
            target.tvSale = null;
            target.tvPrice = null;
            target.tvDiamond = null;
            target.ivArrow4 = null;
            target.llDiamond = null;
            // Each listener is removed before the reference is dropped, so the views no longer
            // hold listeners that capture the activity.
            this.view7f080581.setOnClickListener(null);
            this.view7f080581 = null;
            this.view7f0803de.setOnClickListener(null);
            this.view7f0803de = null;
            this.view7f080433.setOnClickListener(null);
            this.view7f080433 = null;
            this.view7f080428.setOnClickListener(null);
            this.view7f080428 = null;
            this.view7f0803fc.setOnClickListener(null);
            this.view7f0803fc = null;
            this.view7f080435.setOnClickListener(null);
            this.view7f080435 = null;
            return;
        }
        // Reached only when unbind runs after a previous unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
