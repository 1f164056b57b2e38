/*
 * Presents the inner adapter's items at the same positions and, when a footer view is set, adds
 * one extra last position for it. The inner adapter's change events are forwarded unshifted, since
 * nothing comes before the items. The footer row is created from the stored view and is never
 * bound.
 */
package com.peldevo.taskcenter.weight.recyclerviewutils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and adds one footer view after its items.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type; the inner adapter must never use this value for its own rows.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private final RecyclerView.Adapter inner;
    private View footer;

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            // The footer comes after the items, so the inner positions are the wrapper's own.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public View getFooterView() {
        return footer;
    }

    /**
     * A full refresh makes the list re-read the count, which gains or loses the footer's row.
     */
    public void setFooterView(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 inner items, positions 0 to 9 keep the inner types and position 10
        // is the footer.
        return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer stretches across the list's width and wraps its content's height.
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row is skipped here; its content is set by whoever owns the view, such as
        // LoadingFooter.setState.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (footer == null ? 0 : 1);
    }
}
