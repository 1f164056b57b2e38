/*
 * Shows a row of daily sign-in rewards, one per list position, where each item is the reward
 * amount and the position gives the day number. The signNum field counts the days already signed,
 * and positions below it are drawn as done. Callers update it through setSignNum or replaceData,
 * and each of them redraws the whole list.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;

import java.util.Collection;
import java.util.List;

public class SignDayAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    /**
     * Number of signed-in days; position p counts as signed when signNum > p, so 0 marks none.
     */
    private int signNum = 0;
    /**
     * Width in pixels from which the item widths are scaled.
     */
    private int widthPx;

    public SignDayAdapter(int layoutResId, List<Integer> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends Integer> data, int signNum) {
        super.replaceData(data);
        this.signNum = signNum;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        LinearLayout llCount = helper.getView(R.id.ll_count);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_day = helper.getView(R.id.tv_day);
        ImageView imageView = helper.getView(R.id.image_view);

        ViewGroup.LayoutParams layoutParams = llLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = llCount.getLayoutParams();

        // Items are sized as fractions of the given width; for example, 1080 px gives an outer
        // width of 146 px and a count badge of 86 px, because the cast truncates.
        layoutParams.width = (int) (widthPx * 0.136);
        layoutParams1.width = (int) (widthPx * 0.08);

        int layoutPosition = helper.getLayoutPosition();
        // Day labels are one-based, so position 0 reads as day 1.
        tv_day.setText(String.format((layoutPosition + 1)+"%s", "天"));
        tv_count.setText( "+"+item);

        // With signNum 3, positions 0 to 2 get the green badge and check image, and position 3
        // onward stays grey.
        if (signNum > layoutPosition){
            llCount.setBackground(mContext.getResources().getDrawable(R.drawable.sign_list_day_green));
            tv_count.setTextColor(mContext.getResources().getColor(R.color.white));
            imageView.setImageResource(R.mipmap.sign_gou);
        }else {
            llCount.setBackground(mContext.getResources().getDrawable(R.drawable.sign_list_day_gray));
            tv_count.setTextColor(mContext.getResources().getColor(R.color.colorText1));
            imageView.setImageResource(R.mipmap.experience);
        }

    }
}
