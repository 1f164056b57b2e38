/*
 * Binds shipment trace entries as a timeline, with the station text and the accept time on each
 * row. The row at layout position 1 is highlighted with a red dot, the app color and a hidden
 * connector view1. Other rows use a grey dot and show view1.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.ExpressBean;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<ExpressBean.TracesBean, BaseViewHolder> {

    public LogisticsAdapter(int layoutResId, List<ExpressBean.TracesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressBean.TracesBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getAcceptStation());
        helper.setText(R.id.tv_time, item.getAcceptTime());
        View view1 = helper.getView(R.id.view1);
        View view2 = helper.getView(R.id.view2);

        // Position 1 is the first data row only when one row sits before the data. Both branches
        // reset the dot, the connector and the text color because rows are recycled.
        if (helper.getLayoutPosition() == 1) {
            view2.setBackgroundResource(R.drawable.view_circular_red);
            view1.setVisibility(View.INVISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.appColor));
        } else {
            view2.setBackgroundResource(R.drawable.view_circular_gry);
            view1.setVisibility(View.VISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorText2));
        }
    }
}
