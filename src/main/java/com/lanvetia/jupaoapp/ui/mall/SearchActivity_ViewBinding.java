/*
 * Looks up the search screen's views under a root view and stores them in SearchActivity's fields.
 * It attaches click handlers that forward to the activity's onClick, and unbind() undoes both
 * steps. The constructor must run after the layout is in place, because every lookup is required
 * and fails when an id is absent. Binding and unbinding are one-shot: the instance keeps the
 * target and the three clickable views only so unbind() can clear them, and a second unbind()
 * throws.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept only so unbind() can detach this view's click listener; the other clickable views have
     * matching fields.
     */
    private View viewSearchFinsh;

    private View viewTvSearch;

    private View viewImageDel;

    public SearchActivity_ViewBinding(SearchActivity activity) {
        // Uses the window's decor view as the lookup root, so the activity must already have set
        // its content view.
        this(activity, activity.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing, and the description text names both
        // the field and the click method in that error.
        view = Utils.findRequiredView(source, R.id.search_finsh, "field 'searchFinsh' and method 'onClick'");
        target.searchFinsh = Utils.castView(view, R.id.search_finsh, "field 'searchFinsh'", ImageView.class);
        viewSearchFinsh = view;
        // The Butter Knife debouncing listener drops rapid repeat clicks, so onClick is not run
        // twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one call; no reference is kept, since
        // there is no listener to remove later.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_del, "field 'imageDel' and method 'onClick'");
        target.imageDel = Utils.castView(view, R.id.image_del, "field 'imageDel'", ImageView.class);
        viewImageDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flow_layout_hot, "field 'flowLayoutHot'", TagFlowLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.llSwipe = Utils.findRequiredViewAsType(source, R.id.ll_swipe, "field 'llSwipe'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A null target means unbind() already ran, so a second call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping views alive after unbinding.
        target.searchFinsh = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.imageDel = null;
        target.flowLayoutHot = null;
        target.llSearch = null;
        target.mRecyclerView = null;
        target.swipeLayout = null;
        target.llSwipe = null;

        // Detaching listeners releases the anonymous classes that capture target.
        viewSearchFinsh.setOnClickListener(null);
        viewSearchFinsh = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewImageDel.setOnClickListener(null);
        viewImageDel = null;
    }
}
