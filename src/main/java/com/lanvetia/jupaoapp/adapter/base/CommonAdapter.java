/*
 * Binds a list of items to a list widget with one row layout. getView gets a reused or new
 * ViewHolder for mItemLayoutId, passes it and the item at that position to the subclass's convert,
 * and returns the holder's row view. mData cannot become null, because the constructor and
 * refreshDatas both turn null into an empty list, so an empty adapter reports a count of 0 instead
 * of throwing.
 */
package com.lanvetia.jupaoapp.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list: one row layout, filled by convert through a ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mData, int itemLayoutId) {
        this.mContext = context;
        this.mData = mData == null ? new ArrayList<T>() : mData;
        this.mItemLayoutId = itemLayoutId;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then notifies observers so every
     * visible row is rebound.
     */
    public void refreshDatas(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
