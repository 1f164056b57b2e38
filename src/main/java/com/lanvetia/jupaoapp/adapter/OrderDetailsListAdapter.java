/*
 * Binds one purchased goods line of an order onto a row layout supplied by the caller. Each row
 * gets an image, name, spec with quantity, price and an optional diamond amount. The CommonAdapter
 * base calls convert with a ViewHolder that looks up the row's views by id.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.base.CommonAdapter;
import com.lanvetia.jupaoapp.adapter.base.ViewHolder;
import com.lanvetia.jupaoapp.entity.OrderInfoBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.List;

public class OrderDetailsListAdapter extends CommonAdapter<OrderInfoBean.GoodsBean> {


    public OrderDetailsListAdapter(Context context, List<OrderInfoBean.GoodsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OrderInfoBean.GoodsBean item) {

        ImageView goodsImage = holder.getView(R.id.goods_image);
        ImageUtil.loadErrorImageView(mContext,item.getOriginal_img(),goodsImage  );

        holder.setText(R.id.goods_name,item.getGoods_name());
        holder.setText(R.id.goods_key, item.getSpec_key_name()+" 数量："+item.getGoods_num());
        holder.setText(R.id.goods_price,item.getGoods_price());
        // The diamond string is parsed as a double, so "0.00" hides the block and "5" shows it.
        // Null throws NullPointerException and non-numeric text throws NumberFormatException.
        // Visibility is set in both branches so it always matches the current item.
        if (Double.valueOf(item.getDiamond())>0){
            holder.getView(R.id.ll_diamond).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_diamond,item.getDiamond()+"");
        }else {
            holder.getView(R.id.ll_diamond).setVisibility(View.GONE);
        }
    }
}
