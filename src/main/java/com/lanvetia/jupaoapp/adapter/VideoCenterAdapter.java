/*
 * Lists videos in the fixed item_video_center layout, with each row loading its thumbnail into a
 * rounded image and showing the title.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.VideoListBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.ArrayList;

public class VideoCenterAdapter  extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VideoCenterAdapter() {
        // The adapter starts with an empty list, so rows appear only after data is added through
        // the base adapter.
        super(R.layout.item_video_center,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        RoundedImageView imageTop = helper.getView(R.id.image_top);
        ImageUtil.loadErrorImageView(mContext,item.getThumb(),imageTop);
        helper.setText(R.id.tv_name,item.getTitle());
    }
}
