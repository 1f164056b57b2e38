/*
 * Small replacement of the hongyang TagFlowLayout for this project: a FlowLayout filled from a
 * TagAdapter. A tap selects the tag (View.setSelected, up to the maximum count; with a maximum
 * of one the new tag replaces the old) and is reported to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setDuplicateParentStateEnabled(false);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        this.mSelectedMax = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    /**
     * Selection here is View.setSelected on the tag itself, with no adapter callback; the library
     * wraps each tag in its own checkable view and tells the adapter through onSelected and
     * unSelected.
     */
    private void toggleSelect(View tagView, int position) {
        if (tagView.isSelected()) {
            tagView.setSelected(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int old = mSelectedView.iterator().next();
            getChildAt(old).setSelected(false);
            mSelectedView.clear();
            tagView.setSelected(true);
            mSelectedView.add(position);
        } else if (mSelectedMax <= 0 || mSelectedView.size() < mSelectedMax) {
            tagView.setSelected(true);
            mSelectedView.add(position);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
