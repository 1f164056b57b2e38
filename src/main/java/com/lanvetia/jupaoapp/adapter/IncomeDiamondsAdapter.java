/*
 * Binds diamond log entries to rows with a description, a change time formatted by TimeUtils with
 * a null pattern, and a signed diamond amount.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.DiamondLogBean;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.List;

public class IncomeDiamondsAdapter extends BaseQuickAdapter<DiamondLogBean, BaseViewHolder> {
    private int widthPx;

    public IncomeDiamondsAdapter(int layoutResId, List<DiamondLogBean> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondLogBean item) {

        helper.setText(R.id.tv_title,item.getDesc());
        helper.setText(R.id.tv_time, TimeUtils.timeStamp2Date(item.getChange_time(),null));
        // Type 1 gets "+" and every other type gets "-", placed before the diamond amount as text.
        helper.setText(R.id.tv_count,(item.getType()==1?"+":"-") + item.getDiamond());
    }
}
