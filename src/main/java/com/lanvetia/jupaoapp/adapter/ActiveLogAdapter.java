/*
 * Fills each activity-log row with three things: the entry's description, its change time
 * formatted as year-month-day hour:minute, and its score with a sign in front.
 */
package com.lanvetia.jupaoapp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.ActiveLogBean;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.List;

public class ActiveLogAdapter extends BaseQuickAdapter<ActiveLogBean, BaseViewHolder> {


    public ActiveLogAdapter(int layoutResId, @Nullable List<ActiveLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveLogBean item) {
        helper.setText(R.id.tv_title,item.desc);
        helper.setText(R.id.tv_time,TimeUtils.timeStamp2Date(item.change_time+"","yyyy-MM-dd HH:mm"));
        // Only type 1 gets a plus sign; every other type is shown as a deduction. For example,
        // type 2 with score 5 shows "-5".
        helper.setText(R.id.tv_exp,item.type==1?"+"+item.score:"-"+item.score);
    }
}
