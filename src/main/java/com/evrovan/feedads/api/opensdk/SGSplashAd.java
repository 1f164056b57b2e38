/*
 * Splash ad handle. The skip, countdown and skip-view setters return an SGSplashAd, so they can be
 * chained before getSGSplashView, which takes the listener for skip, tick, time-over and next
 * callbacks.
 */
package com.evrovan.feedads.api.opensdk;

import android.view.View;

import com.evrovan.feedads.api.listener.AdStatusListener;

public interface SGSplashAd {
    /**
     * 获取开屏View
     *
     * @return SGSplashView
     */
    View getSGSplashView(AdInteractionListener l);

    /**
     * 是否允许跳过
     *
     * @param canSkip true:可以跳过，false:不能跳过
     */
    SGSplashAd setCanSkip(boolean canSkip);

    /**
     * 设置倒计时时间
     */
    SGSplashAd setCountDownTime(int countDownTime);

    /**
     * 设置跳过按钮
     */
    SGSplashAd setSkipView(View skipView);

    interface AdInteractionListener extends AdStatusListener {
        void onAdClickSkip();

        void onAdTimeOver();

        void onAdTick(int millisUntilFinished);

        void onNext();
    }
}
