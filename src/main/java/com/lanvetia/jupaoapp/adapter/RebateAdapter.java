/*
 * Binds product rows in a rebate list from one Goods per row, covering image, pricing, sales,
 * bonus and diamond labels, plus a commission computed from the shop price. The adapter starts
 * with an empty list, so its rows come from data handed to the base adapter later. Every convert
 * call rebuilds the whole row, so nothing carries over between recycled rows.
 */
package com.lanvetia.jupaoapp.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RebateAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public RebateAdapter() {
        super(R.layout.item_rebate, new ArrayList<Goods>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Goods goods) {
        ImageView goodsImage = baseViewHolder.getView(R.id.goods_image);
        ImageUtil.loadErrorImageView(mContext, goods.getOriginal_img(), goodsImage);
        baseViewHolder.setText(R.id.goods_name, goods.getGoods_name());

        TextView tvIntegral = baseViewHolder.getView(R.id.tv_integral);
        TextView tvSalesSum = baseViewHolder.getView(R.id.tv_sales_sum);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tvOldPrice = baseViewHolder.getView(R.id.tv_old_price);
        TextView tvSupplier = baseViewHolder.getView(R.id.tv_supplier);
        TextView tvDiamond = baseViewHolder.getView(R.id.tv_diamond);
        LinearLayout llDiamond = baseViewHolder.getView(R.id.ll_diamond);

        // give_integral is parsed as a number. If it is not positive, the label turns INVISIBLE
        // and keeps its space, unlike the diamond block below, which goes GONE and collapses.
        if (Double.valueOf(goods.getGive_integral()) > 0) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(String.format("%s" + goods.getGive_integral() + "%s", "送", "经验值"));
        } else {
            tvIntegral.setVisibility(View.INVISIBLE);
        }
        // From 10000 upward the count is divided by 10000 to one decimal place and given the
        // ten-thousand unit, so 25000 shows as 2.5. Smaller counts show as they are.
        if (goods.getVirtual_sales_sum() >= 10000) {
            tvSalesSum.setText("已售 " + StringUtils.divide("" + goods.getVirtual_sales_sum(), "10000", 1) + "万");
        } else {
            tvSalesSum.setText("已售 " + goods.getVirtual_sales_sum());
        }
        tvPrice.setText(String.format("￥%s", goods.getShop_price()));
        tvOldPrice.setText(String.format("￥%s", goods.getMarket_price()));
        // setFlags replaces all of the paint's flags, so the old price is drawn struck through and
        // anti-aliased, and any other flags are dropped.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSupplier.setText(goods.getSupplier());

        if (Double.valueOf(goods.getDiamond()) > 0) {
            llDiamond.setVisibility(View.VISIBLE);
            tvDiamond.setText(goods.getDiamond());
        } else {
            llDiamond.setVisibility(View.GONE);
        }

        //计算
        BigDecimal price=new BigDecimal(goods.getShop_price());
        // Commission is 7% of shop_price, rounded half up to two places: 99 gives 6.93, and 19.9
        // gives 1.393, then 1.39. BigDecimal built from the string keeps decimal digits exact, and
        // a non-numeric price throws NumberFormatException.
        String result1 = price.multiply(new BigDecimal("0.07")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();


        // The same amount is shown for both direct and indirect commission; the indirect label
        // puts the amount on a second line.
        baseViewHolder.setText(R.id.tv_direct_commission, "直推佣金￥"+result1)
                      .setText(R.id.tv_indirect_commission,"间推佣金\n￥"+result1);
    }

}
