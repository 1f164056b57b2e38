/*
 * Binds lottery entries with an image, a title and amount, a remark, a join badge when is_join is
 * 1, and an opening-condition text. Open type "1" shows the formatted open time followed by an
 * automatic-draw label, "2" shows the participant count needed, and anything else clears the text.
 * The tv_open marker is managed only when the adapter is built with isShowStatus true.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Lottery;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.ArrayList;

public class LotteryAdapter extends BaseQuickAdapter<Lottery, BaseViewHolder> {

    /**
     * False with the no-argument constructor, so tv_open then keeps whatever visibility the layout
     * or an earlier bind gave it.
     */
    private boolean isShowStatus;

    public LotteryAdapter() {
        super(R.layout.item_lottery, new ArrayList<>());
    }

    public LotteryAdapter(boolean isShowStatus) {
        super(R.layout.item_lottery, new ArrayList<>());
        this.isShowStatus = isShowStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, Lottery item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageUtil.loadErrorImageView(mContext, item.original_img, ivIcon);

        LinearLayout llJoin = helper.getView(R.id.ll_join);
        if (item.is_join == 1) {
            llJoin.setVisibility(View.VISIBLE);
        } else {
            llJoin.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_title, item.title + " x\ufe0f" + item.amount)
                .setText(R.id.tv_support, item.remark)
        ;
        // Calling equals on the literal tolerates a null open_type, which falls through to the
        // empty text.
        if ("1".equals(item.open_type)) {
            helper.setText(R.id.tv_open_condition, TimeUtils.timeStamp2Date(item.open_time, "MM月dd日 HH:mm") + "自动开奖");
        } else if ("2".equals(item.open_type)) {
            helper.setText(R.id.tv_open_condition, "满" + item.open_num + "人开奖");
        } else {
            helper.setText(R.id.tv_open_condition, "");
        }

        if (isShowStatus) {
            TextView tvOpen = helper.getView(R.id.tv_open);
            // Status "2" shows the marker; any other status, including null, hides it.
            if ("2".equals(item.status)) {
                tvOpen.setVisibility(View.VISIBLE);
            } else {
                tvOpen.setVisibility(View.GONE);
            }
        }
    }
}
