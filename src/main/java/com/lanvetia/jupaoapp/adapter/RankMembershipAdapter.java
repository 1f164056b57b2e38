/*
 * Fills each member-level row with a MemberBean's title, content and button text through the
 * CommonAdapter base, which supplies the holder and calls convert per item.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.Context;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.base.CommonAdapter;
import com.lanvetia.jupaoapp.adapter.base.ViewHolder;
import com.lanvetia.jupaoapp.entity.MemberBean;

import java.util.List;

public class RankMembershipAdapter extends CommonAdapter<MemberBean> {


    public RankMembershipAdapter(Context context, List<MemberBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    /**
     * Only text is set; rows get no visibility changes or click handling here.
     */
    @Override
    public void convert(ViewHolder holder, MemberBean memberBean) {
        holder.setText(R.id.tv_grade, memberBean.getTitle());
        holder.setText(R.id.tv_grade_content, memberBean.getContent());
        holder.setText(R.id.tv_btn, memberBean.getBtnDes());
    }
}
