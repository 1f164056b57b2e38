/*
 * Events DialogTmsdkAd relays from its dialog and express ads.
 */
package com.peldevo.shanhu.util;

public interface TmsdkAdListener {
    void onShow();

    void onClose(boolean rewardSuccess);

    void onError();

    void onCancel();
}
