/*
 * Lists step challenges as options in which at most one position, changeItem, is highlighted with
 * a visible icon and a white background, while the rest get a hidden icon and a grey background.
 * setChangeItem moves the highlight and redraws every row.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.StepChallengeBean;

import java.util.List;

public class StepChallengeAdapter  extends BaseQuickAdapter<StepChallengeBean, BaseViewHolder> {

    /**
     * Position of the highlighted item, which defaults to the first row.
     */
    private int changeItem = 0;
    private int widthPixels;

    public StepChallengeAdapter(int layoutResId, List<StepChallengeBean> data,int widthPixels) {
        super(layoutResId, data);
        this.widthPixels = widthPixels;
    }

    public void setChangeItem(int changeItem) {
        this.changeItem = changeItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StepChallengeBean item) {
        TextView textView = helper.getView(R.id.tv_step);
        ImageView imageView = helper.getView(R.id.image_icon);
        textView.setText(item.getName());

        int position = helper.getLayoutPosition();
        if (changeItem == position){
            imageView.setVisibility(View.VISIBLE);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.step_challenge_bg_white));
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout doesn't shift
            // when the highlight moves.
            imageView.setVisibility(View.INVISIBLE);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.step_challenge_bg_gray));
        }

    }
}
