/*
 * Binds experience log entries to rows with their description, their change time formatted as
 * year-month-day hour:minute, and a signed experience amount.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.ExpLogBean;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.List;

public class ExperienceAdapter extends BaseQuickAdapter<ExpLogBean, BaseViewHolder> {

    public ExperienceAdapter(int layoutResId, List<ExpLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpLogBean item) {
        helper.setText(R.id.tv_title,item.getDesc());
        helper.setText(R.id.tv_time, TimeUtils.timeStamp2Date(item.getChange_time(),"yyyy-MM-dd HH:mm"));
        // Type 1 is shown as a gain with "+"; any other type, including 0, shows "-" before the
        // amount.
        helper.setText(R.id.tv_exp,(item.type==1?"+":"-") + item.getExp());
    }
}
