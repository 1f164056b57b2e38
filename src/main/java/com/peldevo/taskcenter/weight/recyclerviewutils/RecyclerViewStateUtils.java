/*
 * Creates, updates and reads the LoadingFooter held by a HeaderAndFooterRecyclerViewAdapter. Only
 * the first setFooterViewState creates a footer; the other methods act on an existing footer or do
 * nothing.
 */
package com.peldevo.taskcenter.weight.recyclerviewutils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets the loading footer of a list wrapped in HeaderAndFooterRecyclerViewAdapter. A list shorter
 * than one page gets no footer.
 */
public class RecyclerViewStateUtils {

    public static void setFooterViewState(Context context, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        // Items are counted without the footer: with pageSize 10 and 7 items nothing happens, so a
        // short list never shows a loading or end row.
        if (adapter == null || adapter.getItemCount() - (adapter.getFooterView() == null ? 0 : 1) < pageSize) {
            return;
        }
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(context);
            adapter.setFooterView(footer);
        }
        footer.setState(state);
        // Only the error state is tappable; in every other state the retry listener is removed.
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        // Never creates a footer, and keeps any existing click listener when switching to the
        // error state.
        LoadingFooter footer = footer(recyclerView);
        if (footer != null) {
            footer.setState(state);
            if (state != LoadingFooter.State.NetWorkError) {
                footer.setOnClickListener(null);
            }
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footer(recyclerView);
        // Without a wrapped adapter or a footer, the list reads as Normal.
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    private static LoadingFooter footer(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter
                ? (LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView() : null;
    }
}
