/*
 * Binds Goods to item_mall_rebate_recommend rows, showing the product image, the shop price, and
 * the diamond amount when it is positive. getDiamond is parsed with Double.valueOf, so a null or
 * non-numeric value throws.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.ArrayList;

public class MallRebateRecommendAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public MallRebateRecommendAdapter() {
        super(R.layout.item_mall_rebate_recommend, new ArrayList<Goods>());
    }

    @Override
    protected void convert(BaseViewHolder holder, final Goods goods) {

        ImageView imageView = holder.getView(R.id.iv_icon);

        ImageUtil.loadErrorImageView(mContext, goods.getOriginal_img(), imageView);

        holder.setText(R.id.tv_price, goods.getShop_price());

        LinearLayout ll_diamond = holder.getView(R.id.ll_diamond);

        // A non-positive diamond value hides the block with INVISIBLE so the row keeps its height.
        // The text is also cleared, so a recycled row cannot show the previous item's amount.
        if (Double.valueOf(goods.getDiamond()) > 0) {
            ll_diamond.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_diamond, goods.getDiamond()  );
        } else {
            ll_diamond.setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_diamond,"");
        }

    }
}
