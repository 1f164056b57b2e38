/*
 * Builds the view for a feed ad on first request and caches it for later calls, choosing the view
 * class from the template id of the first ad in the list. The listener is kept in a field so it
 * can be set before or after the view is built. The video option is only handed to the video
 * template, and destroy does nothing until a view exists.
 */
package com.evrovan.feedads.api.ad;

import android.content.Context;
import android.view.View;

import com.evrovan.feedads.api.opensdk.SGFeedAd;
import com.evrovan.feedads.api.opensdk.VideoOption;
import com.evrovan.feedads.api.view.FeedTemplate101View;
import com.evrovan.feedads.api.view.FeedTemplate102View;
import com.evrovan.feedads.api.view.FeedTemplate103View;
import com.evrovan.feedads.api.view.FeedVideoView;
import com.evrovan.feedads.common.BaseAdView;
import com.evrovan.feedads.data.entity.response.AdInfoList;

public class FeedAdImpl implements SGFeedAd {

    private AdInfoList adInfoList;
    private AdInteractionListener listener;
    private Context context;
    private BaseAdView adView;
    private VideoOption videoOption;

    public FeedAdImpl(AdInfoList adInfoList, Context context, VideoOption videoOption) {
        this.adInfoList = adInfoList;
        this.context = context;
        this.videoOption = videoOption;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void setSGFeedInteractionListener(SGFeedAd.AdInteractionListener listener) {
        this.listener = listener;
        if (adView != null) {
            adView.setSgAdBaseInteractionListener(listener);
        }
    }

    @Override
    public View getSGFeedView() {
        if (adView == null) {
            // Only the first AdInfo decides the template; an empty list makes get(0) throw, so at
            // least one ad is required.
            int templateId = adInfoList.getAdInfos().get(0).getTemplateid();
            switch (templateId) {
                case 105:
                case 205:
                    adView = new FeedVideoView(context, videoOption);
                    break;
                case 102:
                    adView = new FeedTemplate102View(context);
                    break;
                case 103:
                case 203:
                    adView = new FeedTemplate103View(context);
                    break;
                case 101:
                case 201:
                    adView = new FeedTemplate101View(context);
                    break;
                // Unknown ids return null without caching anything, so each later call repeats the
                // lookup and again yields null; for example id 104 maps to no view.
                default:
                    return null;
            }
            adView.setSgAdBaseInteractionListener(listener);
            adView.setAdData(adInfoList);
        }
        return adView;
    }
}
