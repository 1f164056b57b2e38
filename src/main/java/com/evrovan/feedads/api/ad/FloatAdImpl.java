/*
 * Holds the data for a floating ad and builds a FloatAdView for it on the first getSGFeedView
 * call, reusing that view afterwards. The listener is remembered so it can be set before the view
 * exists, and it is forwarded to the view when one already does; destroy only reaches a built
 * view.
 */
package com.evrovan.feedads.api.ad;

import android.content.Context;
import android.view.View;

import com.evrovan.feedads.api.opensdk.SGFloatAd;
import com.evrovan.feedads.api.view.FloatAdView;
import com.evrovan.feedads.common.BaseAdView;
import com.evrovan.feedads.data.entity.response.AdInfoList;

public class FloatAdImpl implements SGFloatAd {
    private SGFloatAd.AdInteractionListener listener;
    private AdInfoList adInfoList;
    private BaseAdView adView;
    private Context context;

    public FloatAdImpl(AdInfoList adInfoList, Context context) {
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
    public View getSGFeedView() {
        if (adView == null) {
            adView = new FloatAdView(context);
            // The stored listener is attached before the data is set, so a listener registered
            // earlier is not lost.
            adView.setSgAdBaseInteractionListener(listener);
            adView.setAdData(adInfoList);
        }

        return adView;
    }

    @Override
    public void setSGFloatInteractionListener(SGFloatAd.AdInteractionListener listener) {
        this.listener = listener;
        if (adView != null) {
            adView.setSgAdBaseInteractionListener(listener);
        }
    }

}
