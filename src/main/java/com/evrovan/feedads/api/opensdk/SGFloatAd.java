/*
 * Floating ad handle with the same shape as the feed ad. Its view getter is also named
 * getSGFeedView, interaction goes through an AdStatusListener subtype, and destroy releases it.
 */
package com.evrovan.feedads.api.opensdk;

import android.view.View;

import com.evrovan.feedads.api.listener.AdStatusListener;

public interface SGFloatAd {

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
    void setSGFloatInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener extends AdStatusListener {

    }

    /**
     * 当不需使用时，可调用destroy销毁广告。
     *
     */
    void destroy();
}
