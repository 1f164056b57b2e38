/*
 * Drives an interstitial ad whose view is created on the first showSGInsertView call and kept for
 * later ones. The close flag and listener live in fields and are copied into the view at creation.
 * Their setters also push new values to an existing view, and destroy does nothing before the
 * first show.
 */
package com.evrovan.feedads.api.ad;

import android.content.Context;

import com.evrovan.feedads.api.opensdk.SGInsertAd;
import com.evrovan.feedads.api.view.InsertADView;
import com.evrovan.feedads.common.BaseAdView;
import com.evrovan.feedads.data.entity.response.AdInfoList;

public class InsertAdImpl implements SGInsertAd {
    private boolean canClose = true;
    private SGInsertAd.AdInteractionListener listener;
    private AdInfoList adInfoList;
    private BaseAdView adView;
    private Context context;

    public InsertAdImpl(AdInfoList adInfoList, Context context) {
        this.adInfoList = adInfoList;
        this.context = context;
    }

    @Override
    public void showSGInsertView() {
        if (adView == null) {
            adView = new InsertADView(context);
            adView.cancelable(canClose);
            adView.setSgAdBaseInteractionListener(listener);
        }
        // Unlike the creation step above, data is set on every call, so showing again feeds the
        // same ad list to the existing view once more.
        adView.setAdData(adInfoList);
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
    public void setSGInsertInteractionListener(SGInsertAd.AdInteractionListener listener) {
        this.listener = listener;
        if (adView != null) {
            adView.setSgAdBaseInteractionListener(listener);
        }
    }
}
