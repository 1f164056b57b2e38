package com.peldevo.scenemodule.adutil;

/**
 * Callbacks from ShowSplashUtil; loadFail arrives only after both networks fail.
 */
public interface SplashAdListener {
    /**
     * 广告主要流程的监听  加载失败 and 开屏广告成功展示 and 广告关闭回调
     */
    public void loadFail();

    public void loadSuccess();

    public void onAdShow();

    public void onAdClick();

    public void onAdClose();

}
