/*
 * Shows a list of plain strings, one per item_proxy row, with each string placed into tv_proxy
 * unchanged. The list starts empty and is filled later through the base adapter.
 */
package com.lanvetia.jupaoapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;

import java.util.ArrayList;

public class ProxyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ProxyAdapter() {
        super(R.layout.item_proxy, new ArrayList<>());
    }





    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_proxy,item);
    }
}
