// Part of the stand-in for the wake video ad SDK: what a video ad reports, in the order it runs.
package com.peldevo.videowake.ad;

public interface VideoRewardListener {
    void onLoadSuccess();

    void onLoadFail(String errormsg);

    void onAdShow();

    void onAdClick();

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlaySkip();

    void onAdClosed();
}
