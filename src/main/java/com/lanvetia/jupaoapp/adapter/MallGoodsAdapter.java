/*
 * Fills mall product rows of item_mall_goods from Goods objects. convert loads the product image,
 * sets name, prices and supplier, then toggles the optional markers: VIP badge, recommend tag,
 * experience bonus, diamond price and commission. Each marker is set in both branches, so a
 * recycled row never keeps the state of the item it showed before. Integral and diamond values
 * arrive as strings and are parsed with Double.valueOf before comparing, so a null or non-numeric
 * value throws. The VIP check also depends on a flag read from shared preferences.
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

public class MallGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    /**
     * Read once by the field initializer when the adapter is built. A later change to "is_vip" is
     * not seen until a new adapter is created.
     */
    private String stringData = SharePreUtil.getStringData(mContext, "is_vip", "0");

    public MallGoodsAdapter() {
        super(R.layout.item_mall_goods, new ArrayList<Goods>());
    }

    @Override
    protected void convert(BaseViewHolder holder, final Goods goods) {

        HWImageView imageView = holder.getView(R.id.goods_image);

        ImageView image_vip = holder.getView(R.id.image_vip);


        ImageUtil.loadErrorImageView(mContext, goods.getOriginal_img(), imageView);

        holder.setText(R.id.goods_name, goods.getGoods_name());
        TextView tvRecommend = holder.getView(R.id.tv_recommend);
        TextView tvIntegral = holder.getView(R.id.tv_integral);
        TextView tvSalesSum = holder.getView(R.id.tv_sales_sum);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        TextView tv_supplier = holder.getView(R.id.tv_supplier);

        //钻石
        TextView tv_diamond = holder.getView(R.id.tv_diamond);
        TextView tvCommission = holder.getView(R.id.tv_commission);

        LinearLayout ll_diamond = holder.getView(R.id.ll_diamond);


        // The VIP badge appears only for the goods with id "1", and only while the stored flag is
        // "0".
        if ("1".equals(goods.getGoods_id())&&"0".equals(stringData)){
            image_vip.setVisibility(View.VISIBLE);
        }else {
            image_vip.setVisibility(View.GONE);
        }

        //推荐
        if (goods.getIs_recommend() == 1) {
            tvRecommend.setVisibility(View.VISIBLE);
        } else {
            tvRecommend.setVisibility(View.GONE);
        }

        // For example, give_integral "5" shows "送5经验值". A zero value uses INVISIBLE rather than
        // GONE, so the text's space in the layout is kept.
        if (Double.valueOf(goods.getGive_integral()) > 0) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(String.format("%s" + goods.getGive_integral() + "%s", "送", "经验值"));
        } else {
            tvIntegral.setVisibility(View.INVISIBLE);
        }


        //销售量
        if (goods.getVirtual_sales_sum() >= 10000) {
            tvSalesSum.setText("已售 " + StringUtils.divide("" + goods.getVirtual_sales_sum(), "10000", 1) + "万");
        } else {
            tvSalesSum.setText("已售 " + goods.getVirtual_sales_sum());
        }

        tv_price.setText(String.format("￥%s", goods.getShop_price()));
        tv_old_price.setText(String.format("￥%s", goods.getMarket_price()));
        // setFlags replaces every paint flag. The strike-through is therefore combined with
        // anti-aliasing here so that smoothing is not lost.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG); //中划线

        tv_supplier.setText(goods.getSupplier());


        // The whole diamond block is removed when the parsed diamond value is 0 or less.
        if (Double.valueOf(goods.getDiamond()) > 0) {
            ll_diamond.setVisibility(View.VISIBLE);
            tv_diamond.setText(goods.getDiamond());
        } else {
            ll_diamond.setVisibility(View.GONE);
        }

        // The commission line is shown only when cash_price is non-empty; a null or "" value hides
        // it.
        if (TextUtils.isEmpty(goods.cash_price)) {
            tvCommission.setVisibility(View.GONE);
        } else {
            tvCommission.setText("计佣值:" + goods.cash_price);
            tvCommission.setVisibility(View.VISIBLE);
        }


    }
}
