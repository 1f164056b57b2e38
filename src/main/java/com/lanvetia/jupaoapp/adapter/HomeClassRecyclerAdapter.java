/*
 * Shows menu entries whose titles come from the data list and whose images come from a parallel
 * resource array indexed by layout position. Entries at adapter positions 0, 3 and 6 also show a
 * tag badge, each with its own image.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class HomeClassRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int widthPx;
    private int[] imageArray;

    public HomeClassRecyclerAdapter(int widthPx, int[] imageArrays) {
        super(R.layout.item_home_class_recycler, new ArrayList<>());
        this.widthPx = widthPx;
        this.imageArray = imageArrays;
    }

    /**
     * The new array takes effect only when rows are bound again, because this setter does not
     * refresh the adapter.
     */
    public void setImageArray(int[] imageArray) {
        this.imageArray = imageArray;
    }

    /**
     * Images are picked by layout position, so the array needs an entry for every bound position;
     * otherwise ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((GifImageView) helper.getView(R.id.image))
                .setImageResource(imageArray[helper.getLayoutPosition()]);
        helper.setText(R.id.title, item);
        GifImageView ivTag = (GifImageView) helper.getView(R.id.iv_tag);
        switch (helper.getAdapterPosition()) {
            case 0:
                ivTag.setImageResource(R.mipmap.home_menu_daily_signin_tag);
                ivTag.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivTag.setImageResource(R.drawable.home_menu_0_yuan_purchase_tag);
                ivTag.setVisibility(View.VISIBLE);
                break;
            case 6:
                ivTag.setImageResource(R.mipmap.home_menu_game_tag);
                ivTag.setVisibility(View.VISIBLE);
                break;
            default:
                // INVISIBLE rather than GONE keeps the badge's space, so untagged entries line up
                // with tagged ones. It also hides a badge left over on a recycled view.
                ivTag.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
