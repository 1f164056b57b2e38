/*
 * Binds trade offers that show the trader's avatar, nickname and 30-day diamond total, the unit
 * price and the diamond count, plus an action label chosen by the adapter-wide status.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.TradeBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TransactionFragmentAdapter  extends BaseQuickAdapter<TradeBean,BaseViewHolder> {

    /**
     * Shared by all rows: status "1" labels the action as a purchase, and any other value, null
     * included, labels it as selling to the trader. setStatus does not redraw, so callers refresh
     * the list themselves.
     */
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public TransactionFragmentAdapter(int layoutResId, List<TradeBean> data, String status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeBean item) {

        CircleImageView imageTop = helper.getView(R.id.image_top);
        // Without a user, the row falls back to the round logo, a masked name and an empty total.
        if (item.getUser() != null){
            ImageUtil.loadHeader(imageTop,item.getUser().getHead_pic(),R.mipmap.logo_round);
            helper.setText(R.id.tv_name,item.getUser().getNickname());
            helper.setText(R.id.tv_diamond_out,"近30天成交："+item.getUser().getDiamond());
        }else {
            ImageUtil.loadHeader(imageTop,"",R.mipmap.logo_round);
            helper.setText(R.id.tv_name,"******");
            helper.setText(R.id.tv_diamond_out,"近30天成交：");
        }
        helper.setText(R.id.tv_price,"单价：" + item.unit_price);
        helper.setText(R.id.tv_diamond,"钻石数：" +item.diamond);

        TextView tv_sub = helper.getView(R.id.tv_sub);
        if ("1".equals(status)){
            tv_sub.setText("购买");
        }else {
            tv_sub.setText("卖给TA");
        }
    }
}
