/*
 * Shows each spec group of a product as a title plus a flow layout of its spec item names. Each
 * tag is styled by whether it can be selected and whether it is selected. Tag clicks go to the
 * registered TagItemOnClick with the tag index and the group's row position, so the caller can
 * update the spec beans and rebind. The adapter changes no selection state itself.
 */
package com.lanvetia.jupaoapp.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoodsAdapter extends BaseQuickAdapter<GoodsDetailsBean.SpecBean, BaseViewHolder> {
    private TagItemOnClick tagItemOnClick;

    public ChooseGoodsAdapter() {
        super(R.layout.item_choose_shop);
    }

    public void setTagItemOnClickListener(TagItemOnClick tagItemOnClick) {
        this.tagItemOnClick = tagItemOnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetailsBean.SpecBean item) {
        TagFlowLayout mFlowLayout = helper.getView(R.id.flow_layout_hot);
        helper.setText(R.id.tv_type, item.getName());

        // Names are collected in spec order, so a tag's position in getView indexes the same entry
        // in getSpec_item().
        List<String> mVals = new ArrayList<>();
        for (int i = 0; i < item.getSpec_item().size(); i++) {
            mVals.add(item.getSpec_item().get(i).getItem());
        }
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_shop_group_text, mFlowLayout,
                        false);
                tv.setText(s);
                // The first check sets the enabled flag and the grey text for unselectable tags;
                // the second picks the final background, and selected wins. A selectable, selected
                // tag gets checked_bg with green text. An unselectable, unselected tag keeps the
                // grey text on normal_bg_gg.
                if (item.getSpec_item().get(position).isCanSelect()) {
                    tv.setEnabled(true);
                    tv.setBackgroundResource(R.drawable.checked_bg_gg);
                    tv.setTextColor(Color.parseColor("#565656"));
                } else {
                    tv.setEnabled(false);
                    tv.setTextColor(Color.parseColor("#BBBBBB"));
                }
                if (item.getSpec_item().get(position).isSelect()) {
                    tv.setBackgroundResource(R.drawable.checked_bg);
                    tv.setTextColor(Color.parseColor("#1BB55D"));
                } else if (item.getSpec_item().get(position).isCanSelect()) {
                    tv.setBackgroundResource(R.drawable.checked_bg_gg);
                    tv.setTextColor(Color.parseColor("#565656"));
                } else {
                    tv.setBackgroundResource(R.drawable.normal_bg_gg);
                }
                return tv;
            }

        });
        // Until a listener is registered, tag clicks are ignored here; the row position passed
        // along lets the caller find which spec group was tapped.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (tagItemOnClick != null)
                tagItemOnClick.onItemClick(view, position, helper.getPosition());
            return true;
        });
        // Limits each group's flow layout to one selected tag at a time.
        mFlowLayout.setMaxSelectCount(1);
        helper.addOnClickListener(R.id.flow_layout_hot);
    }

    public interface TagItemOnClick {
        void onItemClick(View view, int position, int parentPosition);
    }
}
