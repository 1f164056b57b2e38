/*
 * Binds welfare activities into cards. Each card shows a rounded thumbnail loaded through
 * ImageUtil, the title, the participant count and the activity time, each with a label.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.BenefitIndexBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.List;

public class PublicWelfarePoolAdapter extends BaseQuickAdapter<BenefitIndexBean.ActivityBean, BaseViewHolder> {


    public PublicWelfarePoolAdapter(int layoutResId, List<BenefitIndexBean.ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BenefitIndexBean.ActivityBean item) {
        RoundedImageView imageView = holder.getView(R.id.image_top);

        ImageUtil.loadErrorImageView(mContext, item.getThumb(), imageView);
        holder.setText(R.id.tv_name, item.getTitle());
        // Quantity and activity time are appended to fixed Chinese labels without formatting, so
        // the bean's values appear exactly as returned.
        holder.setText(R.id.tv_count, "参与人数：" + item.getQuantity());
        holder.setText(R.id.tv_time, "时间：" + item.getActivity_time());


    }
}
