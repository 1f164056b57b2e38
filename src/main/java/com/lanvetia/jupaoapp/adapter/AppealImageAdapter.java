/*
 * Shows a grid of appeal image thumbnails, each sized to one fifth of the given width. Each
 * thumbnail has a close button that reports its row's position to the IListener. The entry "1"
 * gets special handling: its close button is made invisible. Every path is passed to the loader
 * together with the add_image resource.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.List;

public class AppealImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private IListener iListener;
    private int widthPx;


    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public AppealImageAdapter(int layoutResId, @Nullable List<String> data,int widthPx) {
        super(layoutResId, data);
        this.widthPx =widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView image_photo = helper.getView(R.id.image_photo);
        ImageView image_close = helper.getView(R.id.image_close);
        ViewGroup.LayoutParams layoutParams2 = image_photo.getLayoutParams();
        // Width and height are both 20 percent of widthPx. For example, 1080 px gives 216 by 216
        // squares.
        layoutParams2.width=(int)(widthPx*0.2);
        layoutParams2.height=(int)(widthPx*0.2);
        ImageUtil.loadErrorImageView(mContext, item,R.mipmap.add_image, image_photo);
        if("1".equals(item)){
            // INVISIBLE, unlike GONE, keeps the close button's space, so this slot lines up with
            // the others.
            image_close.setVisibility(View.INVISIBLE);
        }else {
            image_close.setVisibility(View.VISIBLE);
        }

        image_close.setOnClickListener(v -> iListener.onClose(helper.getLayoutPosition()));
    }

    public interface IListener {
        void onClose(int pos);
    }
}
