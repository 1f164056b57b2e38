// Stand-in for the Leto game SDK's ad container (the ad platforms are not available here): a feed
// ad loads at once as a placeholder, and a reward video reports itself watched at once, as the
// other ad stand-ins do.
package com.vallavan.lib.leto.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;

import java.util.HashMap;
import java.util.Map;

public class ApiContainer implements ILetoContainer {

    public enum ApiName {
        LOAD_FEED_AD,
        SHOW_VIDEO
    }

    public interface IApiResultListener {
        void onApiSuccess(ApiName apiName, Object result);

        void onApiFailed(ApiName apiName, boolean finished);
    }

    private final Context context;
    private final AppConfig appConfig;
    private final ViewGroup adContainer;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, FeedAd> feedAds = new HashMap<>();
    private int nextAdId = 1;
    private boolean skipIntegralDownload;

    public ApiContainer(Context context, AppConfig appConfig, ViewGroup adContainer) {
        this.context = context;
        this.appConfig = appConfig;
        this.adContainer = adContainer;
    }

    public void setSkipIntegralDownload(boolean skip) {
        this.skipIntegralDownload = skip;
    }

    /** Loads at once: a placeholder feed ad; the listener gets its id. */
    public void loadFeedAd(final IApiResultListener listener) {
        final int adId = nextAdId++;
        feedAds.put(adId, new FeedAd(context, adId));
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onApiSuccess(ApiName.LOAD_FEED_AD, adId);
            }
        });
    }

    public FeedAd getFeedAd(int adId) {
        return feedAds.get(adId);
    }

    public void destroyFeedAd(IApiResultListener listener, int adId) {
        feedAds.remove(adId);
    }

    /** Plays nothing: the video is reported as watched to its end. */
    public void showVideo(final IApiResultListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onApiSuccess(ApiName.SHOW_VIDEO, null);
            }
        });
    }

    public void destroy() {
        feedAds.clear();
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Override
    public Context getLetoContext() {
        return context;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public void pauseContainer() {
    }

    @Override
    public void resumeContainer() {
    }

    /** No game page to hand the event to. */
    @Override
    public void notifyServiceSubscribeHandler(String event, String params, int webviewId) {
    }
}
