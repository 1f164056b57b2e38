/*
 * Hosts a reward video ad inside a BaseAdView. renderAd creates a RewardVideoAdController, wires
 * its render-error and close callbacks, gives it the first AdInfo of the ad response and adds the
 * controller's view. start, resume, pause, stop, destroy and setAdViewListener all forward to that
 * controller, so each of them needs renderAd to have run first.
 */
package com.evrovan.feedads.api.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evrovan.feedads.api.RewardVideoAdViewListener;
import com.evrovan.feedads.api.controller.RewardVideoAdController;
import com.evrovan.feedads.api.controller.callback.RewardVideoCallback;
import com.evrovan.feedads.api.opensdk.SGAdError;
import com.evrovan.feedads.common.BaseAdView;
import com.evrovan.feedads.error.AdErrorCode;
import com.evrovan.feedads.data.entity.response.AdInfo;

public class RewardVideoAdView extends BaseAdView {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;
    private Context context;
    private RewardVideoAdController controller;
    private RewardVideoAdViewListener listener;

    public RewardVideoAdView(@NonNull Context context) {
        super(context);
    }

    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init(Context context) {
        this.context = context;
    }


    @Override
    protected void renderAd() {
        controller = new RewardVideoAdController(context, this);
        controller.setCallback(new RewardVideoCallback() {
            @Override
            public void onRenderError() {
                // On a render failure the error is reported first, then the ad is closed and the
                // host finished. The cast assumes the inherited activity field holds an Activity.
                RewardVideoAdView.this.onAdError(new SGAdError(AdErrorCode.ADDRAWERROR.code, AdErrorCode.ADDRAWERROR.message));
                RewardVideoAdView.this.closeAd();
                ((Activity) RewardVideoAdView.this.activity).finish();
            }

            @Override
            public void onClose() {
                // Closing takes the same path without the error report.
                RewardVideoAdView.this.closeAd();
                ((Activity) RewardVideoAdView.this.activity).finish();
            }
        });

        // Only the first AdInfo is used, so the list must not be empty, or get(0) throws.
        controller.setAdInfo((AdInfo) adResponse.getAdInfos().get(0));
        addView(controller.view);
    }

    @Override
    public void start() {
        controller.start();
    }

    public void resume() {
        controller.resume();
    }

    public void pause() {
        controller.pause();
    }

    public void stop() {
        controller.stop();
    }

    public void destroy() {
        controller.destroy();
    }


    /**
     * The listener is kept here and also passed straight to the controller, which must already
     * exist.
     */
    public void setAdViewListener(RewardVideoAdViewListener listener) {
        this.listener = listener;
        controller.setAdViewListener(listener);
    }
}
