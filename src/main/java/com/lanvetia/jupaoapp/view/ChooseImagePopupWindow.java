package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetia.jupaoapp.R;

/**
 * Bottom popup to take a photo or pick one from the album. Those two items go to the listener
 * the caller gives (which closes the popup); cancel and the area above just close it.
 * ChooseImagePopupWindow_ViewBinding wires the views.
 */
public class ChooseImagePopupWindow extends PopupWindow {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_photo_album)
    TextView tvPhotoAlbum;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;

    public ChooseImagePopupWindow(Activity context, View.OnClickListener onClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_image, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.AnimBottom);
        tvPhoto.setOnClickListener(onClickListener);
        tvPhotoAlbum.setOnClickListener(onClickListener);
    }

    @OnClick({R.id.view_top, R.id.tv_cancel})
    public void onViewClicked(View view) {
        dismiss();
    }
}
