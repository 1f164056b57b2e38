/*
 * Shows one image from a URL in a full-screen popup. The constructor inflates the layout, sets up
 * the window and starts an asynchronous Glide load into the PhotoView. It also wires a tap on the
 * image to close the popup. Callers only construct it and then show it, for example through
 * showAtLocation.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lanvetia.jupaoapp.R;

public class ShowImagePopWindow extends PopupWindow {

    private final Context mContext;

    private final View popWindow;

    public ShowImagePopWindow(Context context, String imageUrl) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindow = inflater.inflate(R.layout.layout_show_image,
                null);
        setContentView(popWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background drawable is set along with outside-touchable so that touches
        // outside the content and the back key can close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        PhotoView photoView = popWindow.findViewById(R.id.photoView);
        // Glide loads in the background and ties the request to this context's lifecycle, so the
        // image may appear only after the constructor has returned.
        Glide.with(mContext).load(imageUrl).into(photoView);

        // Tapping the photo itself closes the popup.
        photoView.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
