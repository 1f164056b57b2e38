/*
 * Binds each ChildrenCategory in the list to one row of the given layout. BaseQuickAdapter calls
 * convert for each row it shows. convert loads the item's image into R.id.image through ImageUtil
 * and writes its name into R.id.name.
 */
package com.lanvetia.jupaoapp.adapter.base;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.ChildrenCategory;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.List;

public class ChildrenCategoryAdapter extends BaseQuickAdapter<ChildrenCategory,BaseViewHolder> {
    public ChildrenCategoryAdapter(int layoutResId, List<ChildrenCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildrenCategory item) {
        int position = helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.image);
        ImageUtil.loadErrorImageView(mContext, item.getImage(),imageView);
        helper.setText(R.id.name, item.getName());
    }


}
