/*
 * Binds each cart line being checked out into a row: image, name, spec, unit price, quantity and,
 * when positive, a diamond amount. The caller supplies the row layout id, which must contain every
 * view id looked up here.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.base.CommonAdapter;
import com.lanvetia.jupaoapp.adapter.base.ViewHolder;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.List;

public class PlaceOrderListAdapter extends CommonAdapter<CalculateBean.CartListBean> {


    public PlaceOrderListAdapter(Context context, List<CalculateBean.CartListBean> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, CalculateBean.CartListBean item) {


        ImageView imageView = holder.getView(R.id.goods_image);
        LinearLayout diamondLayout = holder.getView(R.id.ll_diamond);

        ImageUtil.loadErrorImageView(mContext, item.getOriginal_img(), imageView);

        holder.setText(R.id.tv_name, item.getGoods_name());
        holder.setText(R.id.tv_spec, item.getSpec_key_name());
        holder.setText(R.id.tv_price, item.getGoods_price());
        holder.setText(R.id.tv_count, "数量：" + item.getGoods_num());

        // A diamond of "0" or any negative value hides ll_diamond, while "2.5" shows it with the
        // raw string. Null throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        if (Double.valueOf(item.getDiamond()) >0){
            diamondLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_diamond,item.getDiamond());
        }else {
            diamondLayout.setVisibility(View.GONE);

        }



    }
}
