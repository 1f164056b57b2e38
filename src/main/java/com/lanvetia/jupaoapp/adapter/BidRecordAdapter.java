/*
 * Binds bid records into rows that show the bidder nickname, the bid price and the formatted add
 * time, starting from an empty list that callers fill through the base adapter. The row at adapter
 * position 0 is drawn as the leading bid: primary green text, a slightly larger name and price,
 * and a visible rank icon. Every other row gets grey text and no icon.
 */
package com.lanvetia.jupaoapp.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.BidRecord;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.ArrayList;

public class BidRecordAdapter extends BaseQuickAdapter<BidRecord, BaseViewHolder> {

    /**
     * Parsed once per adapter: the primary color marks the first row, and the two greys mark the
     * name, price and time of all other rows.
     */
    private int colorPrimary = Color.parseColor("#58c27e");
    private int colorNormal = Color.parseColor("#666666");
    private int colorNormal2 = Color.parseColor("#999999");

    public BidRecordAdapter() {
        super(R.layout.item_bid_record, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BidRecord item) {
        ImageView ivRank = helper.getView(R.id.iv_rank);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDiamond = helper.getView(R.id.tv_diamond);
        TextView tvTime = helper.getView(R.id.tv_time);

        tvName.setText(item.nickname);
        tvDiamond.setText(item.price + "");
        tvTime.setText(TimeUtils.timeStamp2Date(item.addtime + "", ""));

        // Both branches set every color, size and visibility because row views are recycled.
        // Without that, a view that once showed position 0 would keep its highlight when rebound
        // to a later row.
        if (helper.getAdapterPosition() == 0) {
            tvName.setTextColor(colorPrimary);
            tvDiamond.setTextColor(colorPrimary);
            tvTime.setTextColor(colorPrimary);
            tvName.setTextSize(12);
            tvDiamond.setTextSize(13);
            ivRank.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(colorNormal);
            tvDiamond.setTextColor(colorNormal);
            tvTime.setTextColor(colorNormal2);
            tvName.setTextSize(11);
            tvDiamond.setTextSize(11);
            ivRank.setVisibility(View.GONE);
        }
    }
}
