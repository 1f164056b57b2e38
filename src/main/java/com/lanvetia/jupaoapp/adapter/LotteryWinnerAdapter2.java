/*
 * Performs the same binding as LotteryWinnerAdapter but inflates item_lottery_winner_2. Each
 * LotteryUser's head_pic goes into the circular iv_head through ImageUtil.loadHeader, and its
 * nickname goes into tv_name. The list starts empty; only the row layout differs between the two
 * adapters.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.LotteryUser;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LotteryWinnerAdapter2 extends BaseQuickAdapter<LotteryUser, BaseViewHolder> {
    public LotteryWinnerAdapter2() {
        super(R.layout.item_lottery_winner_2,new ArrayList<LotteryUser>());
    }

    @Override
    protected void convert(BaseViewHolder holder, final LotteryUser item) {
        CircleImageView imageView = holder.getView(R.id.iv_head);
        ImageUtil.loadHeader(imageView,  item.head_pic);
        holder.setText(R.id.tv_name,item.nickname);

    }
}
