/*
 * Binds MemberBean entries through the project's CommonAdapter. Each row receives the value of
 * getImageUrl through setImageResource, along with a title, content text and a button label.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.Context;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.base.CommonAdapter;
import com.lanvetia.jupaoapp.adapter.base.ViewHolder;
import com.lanvetia.jupaoapp.entity.MemberBean;

import java.util.List;

public class MembershipListAdapter extends CommonAdapter<MemberBean> {

    public MembershipListAdapter(Context context, List<MemberBean> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final MemberBean item) {
        holder.setImageResource(R.id.image_view, item.getImageUrl());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_btn, item.getBtnDes());
    }
}
