/*
 * Assigns VideoCenterFragment's RecyclerView and SwipeRefreshLayout fields from the inflated
 * layout and clears them on unbind, using the ButterKnife Unbinder pattern.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class VideoCenterFragment_ViewBinding implements Unbinder {

    private VideoCenterFragment target;

    public VideoCenterFragment_ViewBinding(VideoCenterFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has another view type, and names
        // the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoCenterFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.swipeLayout = null;
    }
}
