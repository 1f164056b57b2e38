/*
 * Shows albums in the item_album layout, with each album's thumb in the top image and its title in
 * the name text. The adapter starts with an empty list, so the data is supplied later through the
 * base adapter.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Album;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.ArrayList;

public class AlbumAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {
    public AlbumAdapter() {
        super(R.layout.item_album, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Album album) {
        ImageView imageTop = baseViewHolder.getView(R.id.image_top);
        ImageUtil.loadErrorImageView(mContext, album.thumb, imageTop);
        baseViewHolder.setText(R.id.tv_name, album.title);
    }
}
