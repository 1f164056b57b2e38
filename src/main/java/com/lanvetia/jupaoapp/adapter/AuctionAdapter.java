/*
 * Binds auction rows: title, subtitle, price, latest bidder, view and bid counts, the thumb image,
 * and a status badge. Status 0 and 1 show a coloured badge and a rough time left until end_time.
 * Status 2 shows a grey ended badge. Any other status leaves the badge and time text unset for
 * that row. The time left is worked out against the device clock on each bind, so it changes only
 * when the row is bound again.
 */
package com.lanvetia.jupaoapp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Auction;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.widget.HWImageView;

import java.util.ArrayList;

public class AuctionAdapter extends BaseQuickAdapter<Auction, BaseViewHolder> {

    /**
     * Units in milliseconds, used to size the time left.
     */
    private final long SECOND=1000;
    private final long MINUTE=60*SECOND;
    private final long HOUR=60*MINUTE;
    private final long DAY=24*HOUR;

    public AuctionAdapter() {
        super(R.layout.item_auction,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Auction auction) {
        TextView tv_estimated_time = baseViewHolder.getView(R.id.tv_estimated_time);
        TextView tv_status = baseViewHolder.getView(R.id.tv_status);
        // Alternate rows get the selected state, so even adapter positions can be styled
        // differently by the badge drawable.
        tv_status.setSelected(baseViewHolder.getAdapterPosition() % 2 == 0);
        switch (auction.status) {
            case 0:
                tv_status.setText("即将开始");
                tv_status.setBackgroundResource(R.drawable.auction_status_unstart);
                tv_status.setTextColor(Color.WHITE);
                if (!TextUtils.isEmpty(auction.end_time))
                tv_estimated_time.setText("预计："+getEstimatedTime(Long.parseLong(auction.end_time+"000"))+"结束");
                else
                    tv_estimated_time.setText("预计：-结束");
                break;
            case 1:
                tv_status.setText("正在进行");
                tv_status.setBackgroundResource(R.drawable.auction_status_ing);
                tv_status.setTextColor(Color.WHITE);
                if (!TextUtils.isEmpty(auction.end_time))
                    tv_estimated_time.setText("预计："+getEstimatedTime(Long.parseLong(auction.end_time+"000"))+"结束");
                else
                    tv_estimated_time.setText("预计：-结束");
                break;
            case 2:
                tv_status.setText("已结束");
                tv_status.setBackgroundResource(R.drawable.auction_status_end);
                tv_status.setTextColor(Color.parseColor("#6e6e6e"));
                tv_estimated_time.setText("已结束");
                break;

        }

        HWImageView iv_img=baseViewHolder.getView(R.id.iv_img);
        ImageUtil.loadErrorImageView(mContext,auction.thumb,iv_img);
        baseViewHolder.setText(R.id.tv_title,auction.title)
                .setText(R.id.tv_info,auction.subtitle)
                .setText(R.id.tv_diamond, auction.price+"")
                .setText(R.id.tv_bidder, "出价人："+auction.nickname)
                .setText(R.id.tv_read_count, auction.hits+"次围观")
                .setText(R.id.tv_bid_count, auction.bid_num+"人出价");
    }

    /**
     * Returns the largest whole unit of time left, truncated. For example, 90,000,000 ms gives 1
     * day and 5,400,000 ms gives 1 hour. Less than one second left, or an end time already past,
     * gives "-".
     */
    private String getEstimatedTime(long endTime){
        long estimatedTime=endTime-System.currentTimeMillis();
        long temp=0;
        if((temp=estimatedTime/DAY)>0){
            return temp+"天后";
        }
        if((temp=estimatedTime/HOUR)>0){
            return temp+"小时后";
        }
        if((temp=estimatedTime/MINUTE)>0){
            return temp+"分钟后";
        }
        if((temp=estimatedTime/SECOND)>0){
            return temp+"秒后";
        }

        return "-";
    }
}
