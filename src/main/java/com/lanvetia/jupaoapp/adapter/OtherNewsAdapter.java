/*
 * Binds a news message into a row: title, message text and send time formatted as a date through
 * TimeUtils. The constructor also stores a pixel width in widthPx.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.OtherNewsBean;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.List;

public class OtherNewsAdapter extends BaseQuickAdapter<OtherNewsBean, BaseViewHolder> {

    private int widthPx;

    public OtherNewsAdapter(int layoutResId, List<OtherNewsBean> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }


    @Override
    protected void convert(BaseViewHolder helper, OtherNewsBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getMessage());
        // The pattern yyyy/MM/dd keeps only the date part of the send timestamp.
        helper.setText(R.id.tv_time, TimeUtils.timeStamp2Date(item.getSend_time(), "yyyy/MM/dd"));

    }
}
