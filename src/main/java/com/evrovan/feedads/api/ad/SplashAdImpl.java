/*
 * Collects splash settings (countdown, skip flag and skip view) and applies them when
 * getSGSplashView first builds the SplashAdView, which every later call returns. Setters return
 * this for chaining but only affect a view built after them, since the existing view is never
 * updated. The listener passed on later calls is likewise ignored.
 */
package com.evrovan.feedads.api.ad;

import android.content.Context;
import android.view.View;

import com.evrovan.feedads.api.opensdk.SGSplashAd;
import com.evrovan.feedads.api.view.SplashAdView;
import com.evrovan.feedads.data.entity.response.AdInfoList;

public class SplashAdImpl implements SGSplashAd {
    /**
     * The accepted countdown range is 3 to 5 inclusive, with 5 as the default.
     */
    private final static int MAX_COUNT_DOWN = 5;
    private final static int MIN_COUNT_DOWN = 3;

    private boolean canSkip = true;
    private int countDownTime = MAX_COUNT_DOWN;
    private View skipView = null;

    private Context context;
    private SplashAdView splashView;

    private AdInfoList adInfoList;

    public SplashAdImpl(AdInfoList adInfoList, Context context) {
        this.context = context;
        this.adInfoList = adInfoList;
    }

    @Override
    public View getSGSplashView(SGSplashAd.AdInteractionListener listener) {
        if (splashView == null) {
            splashView = new SplashAdView(context);
            splashView.setCountDownTime(countDownTime);
            splashView.setSgAdBaseInteractionListener(listener);
            splashView.cancelable(canSkip);
            if (skipView != null) {
                splashView.setSkipView(skipView);
            }
            splashView.setAdData(adInfoList);
        }
        return splashView;
    }

    @Override
    public SGSplashAd setCountDownTime(int countDownTime) {
        // Out-of-range values fall back to the maximum rather than the nearest bound: 2 becomes 5,
        // 7 becomes 5, and 4 stays 4.
        if (countDownTime < MIN_COUNT_DOWN || countDownTime > MAX_COUNT_DOWN) {
            this.countDownTime = MAX_COUNT_DOWN;
        } else {
            this.countDownTime = countDownTime;
        }
        return this;
    }

    @Override
    public SGSplashAd setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
        return this;
    }

    @Override
    public SGSplashAd setSkipView(View skipView) {
        this.skipView = skipView;
        return this;
    }

}
