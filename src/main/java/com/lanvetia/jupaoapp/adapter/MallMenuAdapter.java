/*
 * Shows each AdBean as an entry of the item_mall_menu grid. The ad_code string is loaded as the
 * icon image, and ad_name becomes the title.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.ArrayList;

public class MallMenuAdapter extends BaseQuickAdapter<AdBean, BaseViewHolder> {

    public MallMenuAdapter() {
        super(R.layout.item_mall_menu, new ArrayList<AdBean>());
    }

    @Override
    protected void convert(BaseViewHolder holder, AdBean item) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageUtil.load(imageView, item.getAd_code());
        // Glide uses logo_round both while loading and on failure, skips the fade animation, and
        // caches all variants on disk. Because it targets the same ImageView, this request
        // replaces any request made just before on that view.
        Glide.with(imageView.getContext())
                .load(item.getAd_code())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.logo_round)
                        .error(R.mipmap.logo_round)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
        holder.setText(R.id.tv_title, item.getAd_name());
    }
}
