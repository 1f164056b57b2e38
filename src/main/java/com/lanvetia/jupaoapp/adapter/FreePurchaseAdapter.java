/*
 * Renders a sectioned goods list with two kinds of rows, each in its own layout. Header entries
 * show a name, remark and icon. Goods entries show an image, supplier, name, sales count, a
 * struck-through market price and a price. The price mode is fixed at construction: mode 1 shows
 * the experience cost with the experience icon in red, and any other value shows the diamond cost
 * with the diamond icon in green. The section adapter sends header entries to convertHead and
 * goods entries to convert.
 */
package com.lanvetia.jupaoapp.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoods;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoodsSection;
import com.lanvetia.jupaoapp.entity.FreePurchaseHeader;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.widget.HWImageView;

import java.util.ArrayList;

public class FreePurchaseAdapter extends BaseSectionQuickAdapter<FreePurchaseGoodsSection, BaseViewHolder> {
    /**
     * 1、显示经验值价格
     * 其他、显示钻石价格
     */
    private int type;

    public FreePurchaseAdapter(int type) {
        super(R.layout.item_free_purchase_goods, R.layout.item_free_purchase_header, new ArrayList<>());
        this.type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FreePurchaseGoodsSection item) {
        FreePurchaseHeader freePurchaseHeader = item.getFreePurchaseHeader();
        helper.setText(R.id.tv_name, freePurchaseHeader.name)
                .setText(R.id.tv_remark, freePurchaseHeader.remark);
        ImageView iv_icon = helper.getView(R.id.iv_icon);

        ImageUtil.loadErrorImageView(mContext, freePurchaseHeader.ico, iv_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreePurchaseGoodsSection item) {
        FreePurchaseGoods freePurchaseGoods = item.getGoods();
        TextView tvDiamond = helper.getView(R.id.tv_diamond);
        ImageView ivDiamond = helper.getView(R.id.iv_diamond);
        ImageView ivExperience = helper.getView(R.id.iv_experience);

        // Both branches set the visibility of both icons and the text color, so each goods row
        // shows exactly one price icon matching its price.
        if (type == 1) {
            ivDiamond.setVisibility(View.GONE);
            ivExperience.setVisibility(View.VISIBLE);
            tvDiamond.setTextColor(Color.parseColor("#ff5c5a"));
            helper.setText(R.id.tv_diamond, freePurchaseGoods.exp + "");
        } else {
            ivDiamond.setVisibility(View.VISIBLE);
            ivExperience.setVisibility(View.GONE);
            tvDiamond.setTextColor(Color.parseColor("#1AB55D"));
            helper.setText(R.id.tv_diamond, freePurchaseGoods.diamond);
        }

        // The market price and the sales count get literal text prefixes built by plain string
        // concatenation, so a null field shows up as "null" after the prefix.
        helper.setText(R.id.tv_old_price, "￥" + freePurchaseGoods.market_price)
                .setText(R.id.tv_supplier, freePurchaseGoods.supplier)
                .setText(R.id.tv_goods_name, freePurchaseGoods.goods_name)
                .setText(R.id.tv_sales_sum, "已售" + freePurchaseGoods.virtual_sales_sum)
                ;
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through. Setting it on every bind keeps recycled views consistent.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        HWImageView iv = helper.getView(R.id.goods_image);
        ImageUtil.loadErrorImageView(mContext, freePurchaseGoods.original_img, iv);
    }
}
