/*
 * Builds a feed-ad card: it inflates a layout looked up by resource name, sizes a border frame
 * from the preloader's current ad size, and shows either a native ad view or a self-rendered
 * picture and description. The constructor runs initViews, which starts in native mode with a
 * loading label. bind later supplies the config and ad, hides the spinner and picks the mode and
 * button label. A main-looper handler cycles the border gradient through four orientations; the
 * cycle is restarted on attach and stopped on detach.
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
import android.view.LayoutInflater;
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

public class ExtraView extends FrameLayout {

    public static final Point DEFAULT_SIZE = new Point(690, 388);

    public TextView descView;
    public TextView actionView;
    public FrameLayout nativeRenderContainer;
    public AVLoadingIndicatorView loadingIndicator;
    public View border;
    public View rootView;
    public ImageView picView;
    public GradientDrawable borderGradient;

    /**
     * Index into orientations; rotateTask keeps it in 0..3 by taking it modulo 4 after each step.
     */
    public int orientationIndex = 0;
    public GradientDrawable.Orientation[] orientations = new GradientDrawable.Orientation[]{GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.RIGHT_LEFT};

    public Handler handler;
    public AdConfig adConfig;
    public BaseFeedAd feedAd;
    public FrameLayout borderContainer;
    public int adWidth;
    public int adHeight;

    /**
     * Of this listener, only buttonColor is read, in applyButtonColor.
     */
    public ExtendedAd.AdListener style;

    public static ExtraView create(Context context, int adWidth, int adHeight, ExtendedAd.AdListener style) {
        return new ExtraView(context, adWidth, adHeight, style);
    }

    public ExtraView(Context context, int adWidth, int adHeight, ExtendedAd.AdListener style) {
        super(context);
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.style = style;
        // rotateTask is posted through this handler, so every border update runs on the main
        // looper.
        this.handler = new Handler(Looper.getMainLooper());
        initViews();
    }

    private void initViews() {
        Context context = getContext();
        // Inflated with no parent, so the layout's root params are dropped and addView below
        // supplies MATCH_PARENT width and WRAP_CONTENT height.
        rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_adext_extra_view"), null);
        borderContainer = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_border_container"));
        border = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_border"));
        picView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_pic"));
        descView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        actionView = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_action"));
        nativeRenderContainer = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_native_render_container"));
        loadingIndicator = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_loading_indicator"));
        loadingIndicator.setIndicator("BallSpinFadeLoaderIndicator");
        loadingIndicator.setIndicatorColor(0xFFFF9500);

        // The check is strictly greater than 21, so API 21 itself gets no rounded clipping; the
        // outline radius is 12dp converted to pixels.
        if (Build.VERSION.SDK_INT > 21) {
            nativeRenderContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(ExtraView.this.getContext(), 12));
                }
            });
            nativeRenderContainer.setClipToOutline(true);
        }

        Point container = AdPreloader.getInstance(context).getCurrentSizePx();
        int borderPadding = DensityUtil.dip2px(context, 6);
        // The border frame is the preloader's pixel size plus 6dp on each axis. For example, if
        // 6dp converts to 12px, a 690x388 ad gets a 702x400 frame.
        LinearLayout.LayoutParams borderLayoutParams = new LinearLayout.LayoutParams(container.x + borderPadding, container.y + borderPadding);
        borderContainer.setLayoutParams(borderLayoutParams);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootView, params);

        // Rotation starts only when the background is a LayerDrawable whose first layer is a
        // GradientDrawable; otherwise borderGradient stays null and onAttachedToWindow does not
        // restart the task, which would dereference it.
        Drawable drawable = border.getBackground();
        if (drawable instanceof LayerDrawable) {
            Drawable layer = ((LayerDrawable) drawable).getDrawable(0);
            if (layer instanceof GradientDrawable) {
                borderGradient = (GradientDrawable) layer;
                handler.postDelayed(rotateTask, 100);
            }
        }

        // Placeholder label, replaced or hidden once bind runs in native mode.
        actionView.setText("加载中...");
        actionView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Taps are forwarded only after bind has set both fields and only in native mode.
                if (adConfig != null && feedAd != null && !adConfig.isSelfRender()) {
                    clickNativeView();
                }
                return true;
            }
        });

        // Starts in native mode so the render container is visible before any ad is bound.
        showNativeView();
    }

    // Forwards a synthetic tap to the ad's native view
    public void clickNativeView() {
        if (feedAd != null) {
            View nativeView = feedAd.getNativeView();
            if (nativeView != null) {
                // A down event and then an up event at (10,10) of the native view, both with the
                // current uptime, so the view receives a complete tap.
                MotionEvent motionDown = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
                nativeView.dispatchTouchEvent(motionDown);
                MotionEvent motionUp = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
                nativeView.dispatchTouchEvent(motionUp);
            }
        }
    }

    /**
     * adConfig must be non-null, and in native mode feedAd.getNativeView() must be non-null
     * because it is read unguarded.
     */
    public void bind(AdConfig adConfig, BaseFeedAd feedAd) {
        this.adConfig = adConfig;
        this.feedAd = feedAd;
        loadingIndicator.setVisibility(GONE);
        if (adConfig.isSelfRender()) {
            showSelfRender();
        } else {
            showNativeView();
            // The native view is moved in only when it has no parent; a view still attached
            // elsewhere is left where it is, since adding a view that already has a parent throws.
            if (this.feedAd.getNativeView().getParent() == null) {
                nativeRenderContainer.removeAllViews();
                nativeRenderContainer.addView(this.feedAd.getNativeView());
            }

            // Without a generic model the action button is hidden.
            FeedAdModel genericModel = feedAd.getGenericModel();
            if (genericModel != null) {
                actionView.setVisibility(VISIBLE);
                int interactionType = genericModel.getInteractionType();
                // Type 5 gets a phone-call label, 2 and 3 share the same open label, 4 gets an
                // install label, and any other value gets a short open label.
                switch (interactionType) {
                    case 5:
                        actionView.setText("立即拨打");
                        break;
                    case 2:
                        actionView.setText("立即打开");
                        break;
                    case 3:
                        actionView.setText("立即打开");
                        break;
                    case 4:
                        actionView.setText("立即安装");
                        break;
                    default:
                        actionView.setText("打开");
                        break;
                }
            } else {
                actionView.setVisibility(GONE);
            }
        }
    }

    public void applyButtonColor() {
        // Tints only when buttonColor is non-empty. Color.parseColor throws
        // IllegalArgumentException on an unparseable string, and the cast requires the button
        // background to be a StateListDrawable.
        if (!TextUtils.isEmpty(style.buttonColor)) {
            int color = Color.parseColor(style.buttonColor);
            DrawableTinter.tint((StateListDrawable) actionView.getBackground(), color);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Native mode and self-render mode toggle the same three views, so exactly one of the two
     * content areas is visible.
     */
    public void showNativeView() {
        nativeRenderContainer.setVisibility(VISIBLE);
        picView.setVisibility(GONE);
        descView.setVisibility(GONE);
    }

    public void showSelfRender() {
        nativeRenderContainer.setVisibility(GONE);
        picView.setVisibility(VISIBLE);
        descView.setVisibility(VISIBLE);
    }

    // Rotates the border gradient every 100 ms
    public Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            borderGradient.setOrientation(orientations[orientationIndex]);
            orientationIndex++;
            orientationIndex = orientationIndex % 4;
            handler.postDelayed(rotateTask, 100);
        }
    };

    public FrameLayout getNativeRenderContainer() {
        return nativeRenderContainer;
    }

    /**
     * Returns the size in dp, while initViews sized the border frame from the pixel size.
     */
    public Point getNativeRenderContainerSize() {
        AdPreloader preloader = AdPreloader.getInstance(getContext());
        return preloader.getCurrentSizeDp();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null && borderGradient != null) {
            // Removing pending posts first keeps exactly one self-reposting chain, even though
            // initViews already posted one before the view was attached.
            handler.removeCallbacks(rotateTask);
            handler.postDelayed(rotateTask, 100);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Stops the loop so a detached view no longer reposts every 100 ms; onAttachedToWindow
            // restarts it.
            handler.removeCallbacks(rotateTask);
        }
    }
}
