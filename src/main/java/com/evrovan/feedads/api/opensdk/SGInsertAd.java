/*
 * Interstitial ad handle. Unlike the view-returning formats, it is shown through showSGInsertView.
 * setCanClose decides whether the user may dismiss it, and destroy releases it when it is no
 * longer needed.
 */
package com.evrovan.feedads.api.opensdk;

import com.evrovan.feedads.api.listener.AdStatusListener;

public interface SGInsertAd {

    /**
     * 广告显示
     */
    void showSGInsertView();

    /**
     * 插屏可关闭
     *
     * @param canClose 允许/不允许关闭
     */
    void setCanClose(boolean canClose);

    /**
     * 设置广告交互回调
     *
     * @param listener 交互监听
     */
    void setSGInsertInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener extends AdStatusListener {
    }

    /**
     * 当不需使用时，可调用destroy销毁广告。
     *
     */
    void destroy();
}
