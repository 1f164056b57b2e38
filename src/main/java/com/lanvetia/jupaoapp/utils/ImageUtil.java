/*
 * Thin Glide helpers. Each one starts a load for the view's or caller's context, optionally
 * applies a placeholder that also serves as the error image, and can round the result into a
 * circle for avatars.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading over Glide: plain, with a grey placeholder for a missing or failed image, and
 * round heads.
 */
public class ImageUtil {

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadErrorImageView(Context context, String url, ImageView imageView) {
        // One light-grey drawable serves as both placeholder and error image, so a missing URL and
        // a failed load look the same.
        ColorDrawable grey = new ColorDrawable(Color.LTGRAY);
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(grey).error(grey))
                .into(imageView);
    }

    /**
     * Same, with a drawable resource id for both the placeholder and the error image.
     */
    public static void loadErrorImageView(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadHeader(ImageView imageView, String url) {
        // circleCropTransform crops the image to a circle inside the view's bounds.
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * The placeholder and error image are circle-cropped the same way as the loaded image.
     */
    public static void loadHeader(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
