/*
 * Shows ArticleBean items as news rows with a title and the add time formatted as a date.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.ArticleBean;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    private int widthPx;

    public NewsAdapter(int layoutResId, List<ArticleBean> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The add timestamp is formatted with TimeUtils.timeStamp2Date as year/month/day only, for
        // example "2019/01/02".
        helper.setText(R.id.tv_time, TimeUtils.timeStamp2Date(item.getAdd_time(), "yyyy/MM/dd"));
    }
}
