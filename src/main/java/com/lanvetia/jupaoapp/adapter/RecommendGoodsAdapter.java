/*
 * Binds product rows in a recommended-goods list: image, pricing, sales, bonus and diamond labels,
 * plus a recommend tag, a VIP badge and a commission-value label from cash_price. The stored
 * is_vip flag is read once into a field when the adapter is built. Each convert call compares that
 * flag with the product id to decide the badge, and everything else comes from the single Goods
 * being bound.
 */
package com.lanvetia.jupaoapp.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.widget.HWImageView;

import java.util.ArrayList;

public class RecommendGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public RecommendGoodsAdapter() {
        super(R.layout.item_recommend_goods, new ArrayList<Goods>());
    }
    /**
     * Read once during construction, defaulting to "0" when nothing is stored, so later changes to
     * is_vip are not seen by this adapter instance.
     */
    private String stringData = SharePreUtil.getStringData(mContext, "is_vip", "0");


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Goods goods) {
        HWImageView goodsImage = baseViewHolder.getView(R.id.goods_image);
        ImageView imageVip = baseViewHolder.getView(R.id.image_vip);
        ImageUtil.loadErrorImageView(mContext, goods.getOriginal_img(), goodsImage);
        baseViewHolder.setText(R.id.goods_name, goods.getGoods_name());

        TextView tvRecommend = baseViewHolder.getView(R.id.tv_recommend);
        TextView tvIntegral = baseViewHolder.getView(R.id.tv_integral);
        TextView tvSalesSum = baseViewHolder.getView(R.id.tv_sales_sum);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tvOldPrice = baseViewHolder.getView(R.id.tv_old_price);
        TextView tvSupplier = baseViewHolder.getView(R.id.tv_supplier);
        TextView tvDiamond = baseViewHolder.getView(R.id.tv_diamond);
        TextView tvCommission = baseViewHolder.getView(R.id.tv_commission);
        LinearLayout llDiamond = baseViewHolder.getView(R.id.ll_diamond);

        // The badge shows only for goods_id "1" while the stored flag is "0"; any other id or flag
        // hides it.
        if ("1".equals(goods.getGoods_id()) && "0".equals(stringData)) {
            imageVip.setVisibility(View.VISIBLE);
        } else {
            imageVip.setVisibility(View.GONE);
        }

        // Only an is_recommend value of exactly 1 shows the tag.
        if (goods.getIs_recommend() == 1) {
            tvRecommend.setVisibility(View.VISIBLE);
        } else {
            tvRecommend.setVisibility(View.GONE);
        }

        // A positive numeric give_integral shows the bonus; otherwise the label turns INVISIBLE
        // and keeps its layout space.
        if (Double.valueOf(goods.getGive_integral()) > 0) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(String.format("%s" + goods.getGive_integral() + "%s", "送", "经验值"));
        } else {
            tvIntegral.setVisibility(View.INVISIBLE);
        }
        // Counts of 10000 or more are divided by 10000 to one decimal place, so 25000 shows as 2.5
        // with the ten-thousand unit.
        if (goods.getVirtual_sales_sum() >= 10000) {
            tvSalesSum.setText("已售 " + StringUtils.divide("" + goods.getVirtual_sales_sum(), "10000", 1) + "万");
        } else {
            tvSalesSum.setText("已售 " + goods.getVirtual_sales_sum());
        }
        tvPrice.setText(String.format("￥%s", goods.getShop_price()));
        tvOldPrice.setText(String.format("￥%s", goods.getMarket_price()));
        // setFlags replaces every paint flag with strike-through and anti-aliasing.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSupplier.setText(goods.getSupplier());

        // The diamond block collapses with GONE unless the parsed diamond value is positive.
        if (Double.valueOf(goods.getDiamond()) > 0) {
            llDiamond.setVisibility(View.VISIBLE);
            tvDiamond.setText(goods.getDiamond());
        } else {
            llDiamond.setVisibility(View.GONE);
        }

        // cash_price is read straight from the field. Null or empty hides the label, and any other
        // text, even "0", is shown after the prefix.
        if (TextUtils.isEmpty(goods.cash_price)) {
            tvCommission.setVisibility(View.GONE);
        } else {
            tvCommission.setText("计佣值:" + goods.cash_price);
            tvCommission.setVisibility(View.VISIBLE);
        }
    }

}
