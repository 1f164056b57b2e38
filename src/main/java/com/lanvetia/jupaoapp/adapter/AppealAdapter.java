/*
 * Shows appeal records, each tied to a trade. A row holds the trade's order number, diamond
 * amount, unit price and total, the appeal status, and the defendant user's name and mobile. The
 * type given at construction picks the label: seller for type 2, buyer for any other value. In
 * both cases the withdraw button appears only while status is 0, and the details button is always
 * shown. Both buttons report to the IListener with an action code (0 for withdraw, 1 for details)
 * and the row's layout position.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.ComplainBean;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.ArrayList;

public class AppealAdapter extends BaseQuickAdapter<ComplainBean, BaseViewHolder> {

    private IListener iListener;

    /**
     * 2 selects the seller-labelled branch; any other value selects the buyer-labelled one.
     */
    private int type = 0;

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public AppealAdapter(int type) {
        super(R.layout.item_order_purchase, new ArrayList<>());
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplainBean item) {
        // A missing trade gives an empty order number instead of an exception.
        helper.setText(R.id.tv_num, "订单号：" + (item.getTrade() != null ? item.getTrade().order_sn : ""));
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_ali_code = helper.getView(R.id.tv_ali_code);
        View v_call = helper.getView(R.id.v_call);
        LinearLayout ll_call = helper.getView(R.id.ll_call);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_submit = helper.getView(R.id.tv_submit);
        View line = helper.getView(R.id.line);
        View base_bottom = helper.getView(R.id.ll_bottom);
        // Status codes 0 to 3 map to in progress, succeeded, failed and withdrawn. Any other value
        // shows the order-invalid label.
        tv_status.setText(
                item.getStatus() == 0 ? "申诉中" : item.getStatus() == 1 ? "申诉成功" :
                        item.getStatus() == 2 ? "申诉失败" : item.getStatus() == 3 ? "已撤诉" : "订单失效"
        );

        if (type == 2) {
            tv_ali_code.setVisibility(View.GONE);
            v_call.setVisibility(View.VISIBLE);
            ll_call.setVisibility(View.VISIBLE);
            // Any exception here, such as a missing defendant user, falls back to an empty seller
            // name and phone.
            try {
                helper.setText(R.id.tv_name, "卖家：" + StringUtils.formatName(item.getDefendant_user().getNickname()));
                helper.setText(R.id.tv_phone, item.getDefendant_user().getMobile());
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.tv_name, "卖家：");
                helper.setText(R.id.tv_phone, "");
            }

            tv_cancel.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
            if (item.getStatus() == 0) {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("我要撤诉");
            } else {
                tv_cancel.setVisibility(View.GONE);

            }

            tv_submit.setText("申诉详情");
            line.setVisibility(View.GONE);
            // Only this branch hides the separator line and the bottom bar.
            base_bottom.setVisibility(View.GONE);
        } else {
            tv_ali_code.setVisibility(View.GONE);
            v_call.setVisibility(View.VISIBLE);
            ll_call.setVisibility(View.VISIBLE);
            try {
                helper.setText(R.id.tv_name, "买家：" + StringUtils.formatName(item.getDefendant_user().getNickname()));
                helper.setText(R.id.tv_phone, item.getDefendant_user().getMobile());
            } catch (Exception e) {
                // In this branch a failure only prints the exception.
                e.printStackTrace();
            }

            tv_submit.setVisibility(View.VISIBLE);
            if (item.getStatus() == 0) {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("我要撤诉");
            } else {
                tv_cancel.setVisibility(View.GONE);

            }
            tv_submit.setText("申诉详情");
        }
        // Without a trade, the amount labels still show their prefixes, with empty values.
        if (item.getTrade() != null) {
            helper.setText(R.id.tv_diamond,
                    item.getTrade().getDiamond());
            helper.setText(R.id.tv_diamond_price,
                    "钻石单价：￥" + item.getTrade().getUnit_price());
            helper.setText(R.id.tv_all_diamond,
                    "合计金额：￥" + item.getTrade().getTotal_amount());
        } else {
            helper.setText(R.id.tv_diamond, "");
            helper.setText(R.id.tv_diamond_price, "钻石单价：￥");
            helper.setText(R.id.tv_all_diamond, "合计金额：￥");
        }

        // The first argument is the action code for the listener. The position is read at click
        // time.
        tv_cancel.setOnClickListener(v -> iListener.onChange(0, helper.getLayoutPosition()));
        tv_submit.setOnClickListener(v -> iListener.onChange(1, helper.getLayoutPosition()));

    }

    public interface IListener {
        void onChange(int type, int pos);
    }

}
