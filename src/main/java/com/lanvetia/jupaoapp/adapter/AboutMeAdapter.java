/*
 * Binds each AdBean into a list row: the ad code is loaded as an image into the row's image view,
 * and the ad name is shown as text. A tap on that image passes the row's AdBean to the registered
 * OnClickAdCodeListener, if one is set. The click handler reads the listener field only when the
 * tap happens, so the listener can be set before or after rows are bound.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.List;

public class AboutMeAdapter extends BaseQuickAdapter<AdBean, BaseViewHolder> {

    private int widthPx;
    private OnClickAdCodeListener onClickAdCodeListener;

    public AboutMeAdapter(int layoutResId, @Nullable List<AdBean> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    public void setOnClickAdCodeListener(OnClickAdCodeListener onClickAdCodeListener) {
        this.onClickAdCodeListener = onClickAdCodeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdBean item) {

        ImageView imageView = helper.getView(R.id.image);
        ImageUtil.loadErrorImageView(mContext, item.getAd_code(), imageView);
        helper.setText(R.id.tv_name, item.getAd_name());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAdCodeListener != null)
                    onClickAdCodeListener.onClickAdCode(item);
            }
        });
    }

    public interface OnClickAdCodeListener {
        void onClickAdCode(AdBean adBean);
    }
}
