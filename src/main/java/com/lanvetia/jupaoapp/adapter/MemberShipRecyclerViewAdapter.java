/*
 * Draws a horizontal membership-level track. Each String item is a level name, and the row's
 * position is compared with memberType to paint reached levels gold and the rest white. The
 * original center background and text colors are captured once per view so unreached rows can be
 * restored. setMemberType changes the current level and redraws every row.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;

import java.util.List;

public class MemberShipRecyclerViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The index of the current level, compared directly with adapter layout positions.
     */
    private int memberType = 0;

    public MemberShipRecyclerViewAdapter(int layoutResId, List<String> data, int memberType) {
        super(layoutResId, data);
        this.memberType = memberType;
    }

    /**
     * Redraws all rows because every row's colors depend on this value.
     */
    public void setMemberType(int memberType) {
        this.memberType = memberType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View view_left = helper.getView(R.id.view_left);
        View view_center = helper.getView(R.id.view_center);
        View view_right = helper.getView(R.id.view_right);
        TextView tvName = helper.getView(R.id.tv_name);
        // The first bind of a view stores the layout's own center background and text colors in
        // tvName's tag. A recycled view that was painted gold can then be returned to those
        // defaults in the else branch below.
        Object[] defaults = (Object[]) tvName.getTag();
        if (defaults == null) {
            defaults = new Object[]{view_center.getBackground(), tvName.getTextColors()};
            tvName.setTag(defaults);
        }
        tvName.setText(item);

        // The item at position 6 never shows its right connector; every other position shows it.
        if (6 == (helper.getLayoutPosition())) {
            view_right.setVisibility(View.INVISIBLE);
        } else {
            view_right.setVisibility(View.VISIBLE);
        }

        // Positions up to and including memberType are gold. For example, with memberType 2,
        // positions 0, 1 and 2 are gold and positions 3 and above are white.
        if (memberType >= helper.getLayoutPosition()) {
            view_left.setBackgroundColor(Color.parseColor("#AD893B"));
            view_right.setBackgroundColor(Color.parseColor("#AD893B"));
            view_center.setBackground(mContext.getResources().getDrawable(R.drawable.rank_thumb_right_g));
            tvName.setTextColor(Color.parseColor("#AD893B"));
        }else {
            view_left.setBackgroundColor(Color.parseColor("#ffffff"));
            view_right.setBackgroundColor(Color.parseColor("#ffffff"));
            view_center.setBackground((Drawable) defaults[0]);
            tvName.setTextColor((ColorStateList) defaults[1]);
        }

        // At exactly the current level, the right connector is turned white again, so the gold
        // line stops at this item.
        if (memberType==helper.getLayoutPosition()){
            view_right.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }
}
