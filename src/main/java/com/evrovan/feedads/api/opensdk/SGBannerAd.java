package com.evrovan.feedads.api.opensdk;

import android.view.View;

import com.evrovan.feedads.api.listener.AdStatusListener;

/**
 * A loaded banner ad; the caller places the view from getSGBannerView and releases the ad with
 * destroy.
 */
public interface SGBannerAd {
    /**
     * 获取View
     *
     * @return view
     */
    View getSGBannerView();

    /**
     * 设置广告交互回调
     *
     * @param listener 交互监听
     */
    void setSGBannerInteractionListener(AdInteractionListener listener);

    /**
     * banner广告允许关闭
     *
     * @param canClose 允许/不允许关闭
     */
    void setCanClose(boolean canClose);

    interface AdInteractionListener extends AdStatusListener {

    }

    /**
     * 当不需使用时，可调用destroy销毁广告。
     *
     */
    void destroy();
}
