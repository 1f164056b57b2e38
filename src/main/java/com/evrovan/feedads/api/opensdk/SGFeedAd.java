/*
 * Feed ad handle: the caller gets its view from getSGFeedView, sets an AdStatusListener-based
 * interaction listener, and calls destroy when it no longer needs the ad.
 */
package com.evrovan.feedads.api.opensdk;

import android.view.View;

import com.evrovan.feedads.api.listener.AdStatusListener;

public interface SGFeedAd {
    /**
     * 获取View
     *
     * @return view
     */
    View getSGFeedView();

    /**
     * 设置广告交互回调
     *
     * @param listener 交互监听
     */
    void setSGFeedInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener extends AdStatusListener {

    }

    void destroy();
}
