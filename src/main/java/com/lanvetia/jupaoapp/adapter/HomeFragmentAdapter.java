/*
 * Binds ranking entries with avatar, nickname and diamond count. Each row is numbered from its
 * layout position, and the last row switches to a closing divider.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.RankingListBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeFragmentAdapter extends BaseQuickAdapter<RankingListBean, BaseViewHolder> {
    private int widthPx;

    public HomeFragmentAdapter(int layoutResId, List<RankingListBean> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingListBean item) {
        View lintView = helper.getView(R.id.line_view);
        View lineEnd = helper.getView(R.id.line_end);
        ((TextView) helper.getView(R.id.tv_count)).setText(""+(helper.getLayoutPosition() + 3));
        int size = getData().size();
        // Layout position equals the data size on the last entry only when one row, such as a
        // header, sits before the data. For example, with 5 entries and one header, the last entry
        // is at position 5 and shows line_end instead of line_view.
        if (helper.getLayoutPosition() == size) {
            lintView.setVisibility(View.GONE);
            lineEnd.setVisibility(View.VISIBLE);
        } else {
            lintView.setVisibility(View.VISIBLE);
            lineEnd.setVisibility(View.GONE);
        }

        CircleImageView civ = helper.getView(R.id.image_top);
        ImageUtil.loadHeader(civ, item.getHead_pic());

        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_diamond,"钻石："+item.getDiamond());
    }
}
