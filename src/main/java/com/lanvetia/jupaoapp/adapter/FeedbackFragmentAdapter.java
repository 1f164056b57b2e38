/*
 * Binds feedback entries to rows whose name view shows the entry's content text. The row layout id
 * and the initial list both come from the constructor, so the caller decides the row design and
 * supplies the data.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.FeedBackBean;

import java.util.List;

public class FeedbackFragmentAdapter extends BaseQuickAdapter<FeedBackBean,BaseViewHolder> {
    private int widthPx;
    public FeedbackFragmentAdapter(int layoutResId, List<FeedBackBean> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean item) {
        helper.setText(R.id.name,item.getContent());
    }

}
