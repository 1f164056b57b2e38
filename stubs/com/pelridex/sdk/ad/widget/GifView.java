// Part of the WN ad SDK, replaced for this project: an image view that plays a GIF. It keeps what
// it shows: an animated image (Glide's GIF drawable) as movie, a still one as bitmap.
package com.pelridex.sdk.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public Drawable movie;
    public Bitmap bitmap;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        movie = drawable instanceof Animatable ? drawable : null;
        bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
