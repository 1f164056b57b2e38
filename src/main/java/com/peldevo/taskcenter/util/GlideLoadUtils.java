/*
 * Wraps Glide image loading behind one shared instance. The variants cover plain loads,
 * placeholder and error images, sizing a view to the full screen width, and circular cropping.
 * Nearly every method takes an Activity and skips the request when it is null or, on API 17 and
 * later, already destroyed, because Glide refuses to start a load for a destroyed Activity. The
 * Context overload of glideLoad skips only the null check. Methods that pass a custom target
 * decode a Bitmap and then set it as is, resize the view's layout params first, or wrap it in a
 * circular RoundedBitmapDrawable.
 */
package com.peldevo.taskcenter.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.peldevo.scenemodule.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Glide加载模型类
 */
public class GlideLoadUtils {

    private String TAG = "ImageLoader";

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time getInstance runs, and the
     * JVM's class initialisation makes that creation thread-safe without locking.
     */
    private static class GlideLoadUtilsHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * Glide默认加载模型
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 视图控件
     */
    public void glideDefaultLoad(final Activity context, final String url, final ImageView imageView) {
        // A null Activity returns without touching the view.
        if (context == null) {
            return;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices load
        // without the check; newer ones load only for a live Activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }


    /**
     * 加载不规范图片（获取图片尺寸，强制铺满屏幕）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 视图控件
     */
    public void glideLoadTarget(final Activity context, final String url, final ImageView imageView) {
        // Stretches the view to the screen width and sets its height so the image keeps its aspect
        // ratio.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //根据Bitmap宽高比例计算压缩图片的实际高度
                            int imageHeight = resource.getHeight() * ScreenUtils.getScreenWidth(context) / resource.getWidth();

                            // This variant expects the view to already have layout params; the
                            // overload that takes resID handles the case where there are none.
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // The params object is changed in place, so the new size applies at
                            // the view's next layout pass.
                            layoutParams.height = imageHeight;
                            layoutParams.width = ScreenUtils.getScreenWidth(context);

                            imageView.setImageBitmap(resource);

                        }
                    });
        }
    }

    /**
     * 加载不规范图片（获取图片尺寸，强制铺满屏幕）
     *
     * @param context   上下文
     * @param id        图片资源id
     * @param imageView 视图控件
     */
    public void glideLoadTarget(final Activity context, int id, final ImageView imageView) {
        // Same resizing as the URL variant, but loads a drawable resource id and asks Glide
        // explicitly for the bitmap at its original size.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            Glide.with(context)
                    .asBitmap()
                    .load(id)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //根据Bitmap宽高比例计算压缩图片的实际高度
                            int imageHeight = resource.getHeight() * ScreenUtils.getScreenWidth(context) / resource.getWidth();

                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.height = imageHeight;
                            layoutParams.width = ScreenUtils.getScreenWidth(context);

                            imageView.setImageBitmap(resource);

                        }
                    });
        }
    }

    /**
     * 加载不规范图片（获取图片尺寸，强制铺满屏幕）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 视图控件
     */
    public void glideLoadTarget(final Activity context, final String url, final ImageView imageView, final int resID) {
        // resID is the fallback when the load fails or the view has no layout params yet. No
        // placeholder is set, so nothing from here is shown while loading.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //根据Bitmap宽高比例计算压缩图片的实际高度
                            int imageHeight = resource.getHeight() * ScreenUtils.getScreenWidth(context) / resource.getWidth();

                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // Without layout params there is nothing to resize, so the fallback
                            // image is shown and the decoded bitmap is discarded.
                            if(layoutParams == null){
                                imageView.setImageResource(resID);
                                return;
                            }
                            layoutParams.height = imageHeight;
                            layoutParams.width = ScreenUtils.getScreenWidth(context);

                            imageView.setImageBitmap(resource);

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // The base class runs first, then the view is switched to the fallback
                            // resource.
                            super.onLoadFailed(errorDrawable);
                            imageView.setImageResource(resID);
                        }
                    });
        }
    }


    /**
     * 加载图片
     *
     * @param context      视图展示页面上下文
     * @param url          加载链接/路径
     * @param imageView    ImageView实例
     * @param resPlacehold 加载出错图片
     */
    public void glideLoad(final Activity context, final String url, final ImageView imageView, final int resPlacehold) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            options.placeholder(resPlacehold);
            options.error(resPlacehold);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * No placeholder or error image is given, so what a failed load leaves in the view is up to
     * Glide's defaults.
     */
    public void glideLoad(final Activity context, final String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * The int is loaded as an Android resource id, not as a URL.
     */
    public void glideLoad(final Activity context, final int id, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            Glide.with(context)
                    .load(id)
                    .into(imageView);
        }
    }

    /**
     * The resource-id counterpart of the placeholder overload: one image covers both loading and
     * failure.
     */
    public void glideLoad(final Activity context, final int id, final ImageView imageView, int placeHolder) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            options.placeholder(placeHolder);
            options.error(placeHolder);
            Glide.with(context)
                    .load(id)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 给上下文加载头像图片（带有占位符图片）
     *
     * @param context
     * @param url
     * @param imageView
     * @param placehold
     */
    public void glideHeaderLoad(final Activity context, final String url, final ImageView imageView, final int placehold) {
        // Set up the same way as glideLoad with a placeholder: one resource for both loading and
        // failure.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            options.placeholder(placehold);
            options.error(placehold);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 给上下文加载头像图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void glideErrorLoad(final Activity context, final String url, final ImageView imageView, final int errorResId) {
        // Only an error image is set, so there is no placeholder while the request runs.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            //加载出错图片
            options.error(errorResId);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }


    }

    /**
     * 给上下文加载头像图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void glideErrorLoad(final Activity context, final String url, final ImageView imageView, final Drawable errorResId) {
        // Same as the int overload, but the error image is an already-built Drawable.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            //加载出错图片
            options.error(errorResId);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }


    }

    /**
     * 给上下文加载头像图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void glideLoad(final Context context, final String url, final ImageView imageView, final int errorResId) {
        // Accepts any Context and skips the destroyed-Activity check; Glide.with then chooses the
        // request lifecycle from the kind of Context passed.
        if (context == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
            //加载出错图片
        options.error(errorResId);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);


    }

    /**
     * Loads as a Bitmap and sets it on the RoundedImageView unchanged, so any rounding comes from
     * that view's own drawing, not from Glide.
     */
    public void glideLoadRound(final Activity context, final String url, final RoundedImageView imageView, final int defaultErrorResId) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            //加载默认图片
            options.placeholder(defaultErrorResId);
            //加载失败图片
            options.error(defaultErrorResId);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            imageView.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * 给上下文加载圆形头像图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void glideCircleHeaderList(final Activity context, final String url, final ImageView imageView) {
        // Uses a fixed gray default for both placeholder and error, and shows a circular crop of
        // the loaded bitmap.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            //加载默认图片
            options.placeholder(R.drawable.icon_default_gary);
            //加载失败图片
            options.error(R.drawable.icon_default_gary);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // setCircular(true) sets the corner radius to half the shorter side,
                            // so a non-square bitmap is clipped to a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // After the base class applies the error drawable, the view is
                            // immediately switched to ellipsis_icon, so that icon is what stays on
                            // screen after a failure.
                            super.onLoadFailed(errorDrawable);
                            imageView.setImageResource(R.drawable.ellipsis_icon);
                        }
                    });
        }
    }

    /**
     * Same flow as glideLoadRound but for any ImageView, so the image appears with corners only if
     * the view itself draws them.
     */
    public void glideRound(final Activity context, final String url, final ImageView imageView, final int defaultErrorResId) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            //加载默认图片
            options.placeholder(defaultErrorResId);
            //加载失败图片
            options.error(defaultErrorResId);
            Glide.with(context)

                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            imageView.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * 给上下文加载圆形头像图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void glideCircleHeader(final Activity context, final String url, final ImageView imageView, final int default_image) {
        // One default image covers the placeholder, the error and the explicit failure callback,
        // and a successful load is shown cropped to a circle.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            //加载默认图片
            options.placeholder(default_image);
            //加载失败图片
            options.error(default_image);
            Glide.with(context)

                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            imageView.setImageResource(default_image);
                        }
                    });
        }
    }

    /**
     * 给上下文加载圆形头像图片
     *
     * @param context
     * @param imageId
     * @param imageView
     */
    public void glideCircleHeader(final Activity context, final int imageId, final ImageView imageView, final int default_image) {
        // The resource-id counterpart of the URL circle loader, with the same defaults and
        // circular crop.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            //加载默认图片
            options.placeholder(default_image);
            //加载失败图片
            options.error(default_image);
            Glide.with(context)

                    .asBitmap()
                    .load(imageId)
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            imageView.setImageResource(default_image);
                        }
                    });
        }
    }
}
