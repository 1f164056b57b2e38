/*
 * Binds a list of LotteryUser entries to rows of the item_lotter_join_member layout. Each row
 * shows only the user's head_pic image in iv_head, loaded through ImageUtil.loadErrorImageView.
 * The adapter starts with an empty list that callers fill later.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.LotteryUser;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.ArrayList;

public class LotteryUserAdapter extends BaseQuickAdapter<LotteryUser, BaseViewHolder> {
    public LotteryUserAdapter() {
        super(R.layout.item_lotter_join_member,new ArrayList<LotteryUser>());
    }

    @Override
    protected void convert(BaseViewHolder holder, final LotteryUser item) {
        ImageView imageView = holder.getView(R.id.iv_head);
        ImageUtil.loadErrorImageView(mContext, item.head_pic,imageView);
    }
}
