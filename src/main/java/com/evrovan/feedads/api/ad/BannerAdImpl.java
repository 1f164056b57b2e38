/*
 * Wraps an ad list in a banner view that is built lazily on the first getSGBannerView call and
 * then reused. The close flag and interaction listener are kept in fields so they can be set
 * before the view exists; each setter also pushes its value to the view once it has been created,
 * and destroy only acts when a view was made.
 */
package com.evrovan.feedads.api.ad;

import android.content.Context;
import android.view.View;

import com.evrovan.feedads.api.opensdk.SGBannerAd;
import com.evrovan.feedads.api.view.BannerAdView;
import com.evrovan.feedads.common.BaseAdView;
import com.evrovan.feedads.data.entity.response.AdInfoList;

public class BannerAdImpl implements SGBannerAd {
    private boolean canClose = true;
    private SGBannerAd.AdInteractionListener listener;
    private AdInfoList adInfoList;
    private BaseAdView adView;
    private Context context;

    public BannerAdImpl(AdInfoList adInfoList, Context context) {
        this.adInfoList = adInfoList;
        this.context = context;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
        if (adView != null) {
            adView.cancelable(canClose);
        }
    }

    @Override
    public View getSGBannerView() {
        if (adView == null) {
            adView = new BannerAdView(context);
            // The close flag and listener are applied before setAdData, so values set before the
            // first call reach the new view.
            adView.cancelable(canClose);
            adView.setSgAdBaseInteractionListener(listener);
            adView.setAdData(adInfoList);
        }

        return adView;
    }

    @Override
    public void setSGBannerInteractionListener(SGBannerAd.AdInteractionListener listener) {
        this.listener = listener;
        if (adView != null) {
            adView.setSgAdBaseInteractionListener(listener);
        }
    }
}
