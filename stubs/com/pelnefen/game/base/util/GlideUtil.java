// Small replacement of the Leto game SDK's image helper for this project: image loading over Glide.
package com.pelnefen.game.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * Passes each call to Glide, which needs the given context; the corner radius is turned from dp to
 * px and kept at least 1 px, and the listener gets only the ready drawable.
 */
public class GlideUtil {

    public static void load(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** Fetches the image into Glide's cache. */
    public static void load(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    public static void loadRoundedCorner(Context context, String url, ImageView view, int radiusDp) {
        int px = DensityUtil.dip2px(context, radiusDp);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(px, 1)))).into(view);
    }

    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
