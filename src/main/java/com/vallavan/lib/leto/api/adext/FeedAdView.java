/*
 * Builds and drives a feed ad card inside a vertical linear layout. The child views must already
 * be inflated, because setup() finds them by resource name. setup() sizes the bordered container,
 * starts a timed rotation of the border gradient on a main-thread handler, styles the action
 * button and wires its click to the ad. bindAd() then swaps the loading indicator for either the
 * picture and description views or the ad's native view in a rounded container. A FrameLayout
 * parent can place the card with the layout params that applyLayoutConfig adjusts and
 * getMeasuredLayoutParams hands out, while attaching and detaching restart and stop the rotation.
 */
package com.vallavan.lib.leto.api.adext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.api.adext.util.DrawableTinter;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.ad.AdPreloader;
import com.pelnefen.game.base.ad.BaseFeedAd;
import com.pelnefen.game.base.ad.FeedAdModel;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

public class FeedAdView extends LinearLayout {
    public View borderView;
    public TextView actionView;
    public FrameLayout borderContainer;
    public FrameLayout nativeRenderContainer;
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView picView;
    public TextView descView;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Style given to setup(); computeSize reads its maxHeight and hideButton.
     */
    public FeedAd.FeedAdStyle adStyle;
    /**
     * adConfig and feedAd stay null until bindAd, so an action click before then does nothing.
     */
    public AdConfig adConfig;
    public BaseFeedAd feedAd;
    public int position;
    public Handler handler;

    /**
     * First layer of the border view's background, taken only when that background is a
     * LayerDrawable whose layer 0 is a GradientDrawable; while it is null the rotation is never
     * started or restarted.
     */
    public GradientDrawable borderGradient;
    /**
     * Index into orientations, kept in the range 0 to 3 by rotateTask.
     */
    public int orientationIndex = 0;
    /**
     * Only the 640:428 aspect ratio is used, to turn a height into a width and a width into a
     * height in computeSize.
     */
    public static final Point DEFAULT_SIZE = new Point(640, 428);

    // rotates the border gradient every 100ms to animate it
    public Runnable rotateTask  = new Runnable() {
        @Override
        public void run() {
            // Each run applies the current orientation, advances the index modulo 4 and reposts
            // itself, so it loops until removeCallbacks. From index 3 it applies RIGHT_LEFT, then
            // 4 % 4 gives 0 and BOTTOM_TOP comes next.
            borderGradient.setOrientation(orientations[orientationIndex]);
            orientationIndex++;
            orientationIndex = orientationIndex%4;
            handler.postDelayed(rotateTask, 100);
        }
    };
    public GradientDrawable.Orientation[] orientations = new GradientDrawable.Orientation[]{
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.RIGHT_LEFT,
    };

    public FeedAdView(Context context) {
        super(context);
    }

    public FeedAdView(Context context, int position, int screenOri, FeedAd.FeedAdStyle style) {
        super(context);
    }

    public FeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(int position, FeedAd.FeedAdStyle style) {
        this.position = position;
        this.adStyle = style;

        // The handler is bound to the main looper, so rotateTask changes the drawable on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // These params are for a FrameLayout parent, not for this view's own children. They start
        // full width at the bottom, and their width is replaced below with the card width.
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        Context context = getContext();
        borderContainer = findViewById(MResource.getIdByName(context, "R.id.leto_border_container"));
        borderView = findViewById(MResource.getIdByName(context, "R.id.leto_border"));
        picView = findViewById(MResource.getIdByName(context, "R.id.leto_pic"));
        descView = findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        actionView = findViewById(MResource.getIdByName(context, "R.id.leto_action"));
        nativeRenderContainer = findViewById(MResource.getIdByName(context, "R.id.leto_native_render_container"));
        loadingIndicator = findViewById(MResource.getIdByName(context, "R.id.leto_loading_indicator"));
        loadingIndicator.setIndicator("BallSpinFadeLoaderIndicator");
        loadingIndicator.setIndicatorColor(0xFFFF9500);
        // The outline gives native content rounded 12dp corners, and clipping to it cuts off
        // anything drawn past them.
        if(Build.VERSION.SDK_INT > 21) {
            nativeRenderContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(getContext(), 12));
                }
            });
            nativeRenderContainer.setClipToOutline(true);
        }

        // The border container is 6dp larger than the computed content size in each dimension. For
        // example, at density 3 a 600x400 px size becomes 618x418 px, and that width is copied
        // into layoutParams.
        int offset = DensityUtil.dip2px(context, 6);
        Point size = computeSize();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x + offset, size.y + offset);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        borderContainer.setLayoutParams(params);
        layoutParams.width = size.x + offset;

        Drawable background = borderView.getBackground();
        if (background instanceof LayerDrawable) {
            Drawable drawable = ((LayerDrawable) background).getDrawable(0);
            if (drawable instanceof GradientDrawable) {
                borderGradient = (GradientDrawable) drawable;
                // The rotation starts only when a gradient layer was found.
                handler.postDelayed(rotateTask, 100);
            }
        }

        // Placeholder label; bindAd replaces it only for a native-rendered ad that has a generic
        // model.
        actionView.setText("加载中...");
        actionView.setVisibility(style.hideButton ? View.GONE : View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The cast
        // needs the button background to be a StateListDrawable.
        if (!TextUtils.isEmpty(style.buttonColor)) {
            int color = Color.parseColor(style.buttonColor);
            DrawableTinter.tint((StateListDrawable) actionView.getBackground(), color);
        }

        actionView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (adConfig != null && feedAd != null) {
                    // For ads that are not self-rendered, a button tap is passed to the native ad
                    // view as a DOWN then UP event at (10,10) in that view's coordinates. Both
                    // events carry the current uptime, so the view receives a tap on its own
                    // surface. Self-rendered ads get nothing here.
                    if (!adConfig.isSelfRender()) {
                        View nativeView = feedAd.getNativeView();
                        if (nativeView != null) {
                            // simulate a tap on the native ad view
                            MotionEvent event1 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
                            nativeView.dispatchTouchEvent(event1);
                            MotionEvent event2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
                            nativeView.dispatchTouchEvent(event2);
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Must follow setup(), which assigns loadingIndicator and the other views. In native mode
     * getNativeView() must not return null.
     */
    public void bindAd(AdConfig adConfig, BaseFeedAd feedAd) {
        this.adConfig = adConfig;
        this.feedAd = feedAd;
        loadingIndicator.setVisibility(GONE);
        if (adConfig.isSelfRender()) {
            showSelfRender();
        } else {
            showNativeRender();
            // The native view is added only when it has no parent; a view still attached anywhere,
            // including this container from an earlier bind, is left where it is.
            if (this.feedAd.getNativeView().getParent() == null) {
                nativeRenderContainer.removeAllViews();
                nativeRenderContainer.addView(this.feedAd.getNativeView());
            }
            FeedAdModel model = feedAd.getGenericModel();
            if (model != null) {
                // Types 2 and 3 share one label, while 4 and 5 each get their own, and any other
                // value falls to the default label.
                switch (model.getInteractionType()) {
                    case 2:
                    case 3:
                        actionView.setText("立即打开");
                        break;
                    case 4:
                        actionView.setText("立即安装");
                        break;
                    case 5:
                        actionView.setText("立即拨打");
                        break;
                    default:
                        actionView.setText("打开");
                        break;
                }
            }
        }
    }

    /**
     * Any gravity other than "bottom" means top, and the margin is applied to the chosen edge
     * only. For example {"gravity":"top","margin":20} gives TOP|CENTER_HORIZONTAL with topMargin
     * 20 and bottomMargin 0. layoutParams is null until setup() runs.
     */
    public void applyLayoutConfig(JSONObject layout) {
        boolean isBottom = layout.optString("gravity", "bottom").equals("bottom");
        layoutParams.gravity = (isBottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        int margin = layout.optInt("margin", 0);
        if (isBottom) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = margin;
        } else {
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = 0;
        }
    }

    public void showNativeRender() {
        nativeRenderContainer.setVisibility(VISIBLE);
        picView.setVisibility(GONE);
        descView.setVisibility(GONE);
    }

    public void showSelfRender() {
        nativeRenderContainer.setVisibility(GONE);
        picView.setVisibility(VISIBLE);
        descView.setVisibility(VISIBLE);
    }

    /**
     * With a positive maxHeight, 60dp is taken off for a visible button and 8dp in all cases, and
     * the width follows from 640:428, capped at the shorter screen side minus 32dp. At density 1,
     * maxHeight 500 with the button shown gives 432 high and 432*640/428 = 645 wide. A 360px
     * screen caps the width at 328, so the height becomes 328*428/640 - 6 = 213 and the width 322.
     * Otherwise the preloader's current pixel size is used.
     */
    private Point computeSize() {
        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height;
        int width;
        if (adStyle.maxHeight > 0) {
            int maxHeight = adStyle.maxHeight;
            if (!adStyle.hideButton) {
                maxHeight -= DensityUtil.dip2px(context, 60);
            }
            maxHeight -= DensityUtil.dip2px(context, 8);
            width = maxHeight * DEFAULT_SIZE.x / DEFAULT_SIZE.y;
            int maxWidth = Math.min(metrics.widthPixels, metrics.heightPixels) - DensityUtil.dip2px(context, 32);
            height = maxHeight;
            if (width > maxWidth) {
                int offset = DensityUtil.dip2px(context, 6);
                height = maxWidth * DEFAULT_SIZE.y / DEFAULT_SIZE.x - offset;
                width = maxWidth - offset;
            }
            return new Point(width, height);
        } else {
            return AdPreloader.getInstance(context).getCurrentSizePx();
        }
    }

    public FrameLayout.LayoutParams getMeasuredLayoutParams() {
        return layoutParams;
    }

    public FrameLayout getNativeRenderContainer() {
        return nativeRenderContainer;
    }

    /**
     * Divides the pixel size by the screen density and truncates, giving dp. For example 645x432
     * px at density 2 gives 322x216.
     */
    public Point getNativeRenderContainerSize() {
        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Point point = computeSize();
        return new Point((int) (point.x / metrics.density), (int) (point.y / metrics.density));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing pending callbacks before posting keeps at most one copy of rotateTask queued;
        // two copies would each repost and speed up the rotation.
        if (handler != null && borderGradient != null) {
            handler.removeCallbacks(rotateTask);
            handler.postDelayed(rotateTask, 100);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler is null if setup() never ran. onAttachedToWindow restarts the rotation.
        if (handler != null) {
            handler.removeCallbacks(rotateTask);
        }
    }

    /**
     * Assumes any parent is a ViewGroup; with no parent nothing happens.
     */
    public void removeFromSuperview() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
