/*
 * Hosts a feed ad inside this frame. On attach it pauses the surrounding container and, if the ad
 * preloader reports feed ads configured, asks an ApiContainer to load one with this view as the
 * result listener; a successful load moves the ad's view into adContainer. On detach it resumes
 * the container, destroys the loaded ad and the ApiContainer, and nulls both, so the next attach
 * has to build a fresh ApiContainer. The three-argument constructor resolves the container from
 * the Context, and when none is found a single ApiContainer built on the bare context serves as
 * both container and api container.
 */
package com.vallavan.lib.leto.api.adpush.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.pelnefen.game.base.ad.AdPreloader;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;

public class PushAdView extends FrameLayout implements ApiContainer.IApiResultListener {
    public FeedAd feedAd;
    public TextView statusButton;
    public FrameLayout adContainer;
    public final static String TAG = PushAdView.class.getSimpleName();

    public ILetoContainer container;
    public AppConfig appConfig;
    public ApiContainer apiContainer;

    public int adStyle = 1, adState = 0;
    public int adType = 1;

    public boolean feedAdShown = false, feedAdLoading = false, feedAdReady = false;

    public PushAdView(Context context) {
        super(context);
    }

    public PushAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PushAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The container comes from the context directly when it is an ILetoContainer, otherwise
        // through an ILetoContainerProvider.
        if (context instanceof ILetoContainer) {
            this.container = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            this.container = ((ILetoContainerProvider) context).getLetoContainer();
        }

        // With a container, its app config is reused and the ApiContainer is built on its context
        // and ad container; without one, an AppConfig is built from channel id and user id, and
        // one ApiContainer fills both references, which onAttachedToWindow later detects with
        // instanceof.
        if (null != container) {
            appConfig = container.getAppConfig();
            apiContainer = new ApiContainer(container.getLetoContext(), appConfig, container.getAdContainer());
        } else {
            appConfig = new AppConfig(BaseAppUtil.getChannelID(context), LoginManager.getUserId(context));
            container = apiContainer = new ApiContainer(context, null, null);
        }
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object result) {
        // Only LOAD_FEED_AD results are handled; the result is the ad id, unboxed to int and used
        // to look the FeedAd up in the api container.
        if (apiName == ApiContainer.ApiName.LOAD_FEED_AD) {
            int adId = (int) result;
            feedAd = apiContainer.getFeedAd(adId);
            if (feedAd != null) {
                FeedAdView feedAdView = feedAd.getView();
                if (feedAdView != null) {
                    // The ad view is removed from any previous parent before it is added, because
                    // a view can have only one parent; it then fills the width with wrap-content
                    // height.
                    feedAdView.removeFromSuperview();
                    adContainer.addView(feedAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, boolean show) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (container == null)
            return;
        if (apiContainer == null) {
            // apiContainer is destroyed on detach, so a later attach needs a new one.
            if (container instanceof ApiContainer) {
                container = apiContainer = new ApiContainer(getContext(), null, null);
            } else {
                apiContainer = new ApiContainer(container.getLetoContext(), appConfig, container.getAdContainer());
            }
        }
        // The host container stays paused while this view is attached; onDetachedFromWindow
        // resumes it.
        container.pauseContainer();
        // Without a feed configuration nothing is requested and adContainer stays empty.
        if (AdPreloader.getInstance(getContext()).isFeedConfigured()) {
            apiContainer.loadFeedAd(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (container != null) {
            container.resumeContainer();
        }
        // The ad is destroyed while apiContainer is still alive, so destroyFeedAd can use it; only
        // afterwards is the api container itself destroyed.
        if (feedAd != null && apiContainer != null) {
            apiContainer.destroyFeedAd(this,feedAd.getAdId());
            feedAd.destroy();
            feedAd = null;
        }
        if(apiContainer != null) {
            apiContainer.destroy();
            apiContainer = null;
        }
    }

    /**
     * Maps status codes 1 to 4 onto button labels; any other value leaves the current label
     * unchanged.
     */
    public void setStatus(int status){
        switch (status){
            case 1:
                statusButton.setText("立即下载");
                break;
            case 2:
                statusButton.setText("安装");
                break;
            case 3:
                statusButton.setText("打开");
                break;
            case 4:
                statusButton.setText("领取");
                break;
        }
    }
}
