/*
 * Binds LotteryUser entries to item_lottery_winner rows. convert loads head_pic into the circular
 * iv_head view through ImageUtil.loadHeader and writes nickname into tv_name. The backing list
 * starts empty, so rows appear only after data is set or added.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.LotteryUser;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LotteryWinnerAdapter extends BaseQuickAdapter<LotteryUser, BaseViewHolder> {
    public LotteryWinnerAdapter() {
        super(R.layout.item_lottery_winner,new ArrayList<LotteryUser>());
    }

    @Override
    protected void convert(BaseViewHolder holder, final LotteryUser item) {
        CircleImageView imageView = holder.getView(R.id.iv_head);
        ImageUtil.loadHeader(imageView,  item.head_pic);
        holder.setText(R.id.tv_name,item.nickname);

    }
}
