package com.peldevo.walkadsdk.listener;

/**
 * What the ad loaders of walkadsdk (GDTUtil, KsAdInit, YKYAdUtil, TTAdUtil, ...) report to the
 * scene module's show utilities, in the order an ad runs.
 */
public interface OnAdLoadListenerMy {

    void loadSuccess();

    void loadFail();

    void onAdShow();

    void onAdClick();

    void videoComplete();

    void videoReward();

    void onAdClose();

    /** Reported by the video loaders that tell a closed video apart from a closed ad. */
    default void videoClose() {
    }
}
