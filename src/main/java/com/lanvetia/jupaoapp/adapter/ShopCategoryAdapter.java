/*
 * Renders goods categories as a selectable list, styling each row by its chosen flag: the selected
 * category shows its marker image, larger black text and a white background, while the others hide
 * the marker and use smaller secondary-colored text on a grey background.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.GoodsCategory;

import java.util.List;

public class ShopCategoryAdapter  extends BaseQuickAdapter<GoodsCategory,BaseViewHolder> {

    public ShopCategoryAdapter(int layoutResId, List<GoodsCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategory item) {
        TextView tvName = helper.getView(R.id.name);
        // Both branches set the marker, text size, text color and background, because a recycled
        // holder would otherwise keep the previous row's look.
        if (item.isChoose()){
            helper.setVisible(R.id.img,true);
            tvName.setTextSize(15);
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            helper.setBackgroundRes(R.id.rl_item,R.color.white);
        }else {
            helper.setVisible(R.id.img,false);
            tvName.setTextSize(13);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorText2));
            helper.setBackgroundRes(R.id.rl_item,R.color.color_f4);
        }
        helper.setText(R.id.name,item.getName());
    }
}
