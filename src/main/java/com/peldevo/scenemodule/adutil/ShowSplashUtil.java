/*
 * Loads a splash ad into a given container with one fallback. loadSplashAd picks the first
 * provider from AdRateUtil; if that provider reports a load failure, the other provider is tried
 * once before the failure reaches the caller. showTT and showGDT mirror each other: each builds a
 * provider util, wraps its callbacks in a listener that forwards to the shared SplashAdListener
 * field, and loads into the shared mSplashContainer. The int flag carries the attempt number, 1
 * for the first try and 2 for the fallback, which keeps the two methods from calling each other
 * endlessly.
 */
package com.peldevo.scenemodule.adutil;

import android.app.Activity;
import android.widget.FrameLayout;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.util.AdRateUtil;
import com.peldevo.walkadsdk.adutil.GDTUtil;
import com.peldevo.walkadsdk.adutil.TTAdUtil;
import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;

public class ShowSplashUtil {
    private Activity activity;
    private FrameLayout mSplashContainer;
    /**
     * Read when each callback fires rather than captured at load time, so it may be set after a
     * load has started; every forward is null-checked, so with no listener set the events are
     * dropped.
     */
    private SplashAdListener adListener;

    public void setAdListener(SplashAdListener adListener) {
        this.adListener = adListener;
    }

    public ShowSplashUtil(Activity activity, FrameLayout mSplashContainer) {
        this.activity = activity;
        this.mSplashContainer = mSplashContainer;

    }

    /**
     * Index 1 starts with showTT, 2 with showGDT, and any other value, such as 0 or 3, also starts
     * with showTT; all three pass flag 1 so one fallback remains.
     */
    public void loadSplashAd() {
        int adIndex = AdRateUtil.getAdIndex("");
        if (adIndex == 1) {
            showTT(1);
        } else if (adIndex == 2) {
            showGDT(1);
        } else {
            showTT(1);
        }
    }

    /**
     * flag is 1 for a first attempt and 2 when this is the fallback after showTT failed.
     */
    public void showGDT(final int flag) {
        try {
            GDTUtil tt = new GDTUtil(activity);
            tt.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {
                    if (adListener != null) {
                        adListener.loadSuccess();
                    }
                }

                @Override
                public void loadFail() {
                    try {
                        // Failure handling is posted to the Activity's UI thread before the next
                        // load starts or the caller is notified.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // With flag 1 the other provider gets its one retry as flag 2;
                                    // with flag 2 both providers have failed, so loadFail is
                                    // forwarded. Example: index 2 gives showGDT(1), which fails
                                    // and calls showTT(2); if that also fails, the caller sees
                                    // loadFail once.
                                    if (flag == 1) {
                                        showTT(2);
                                    } else {
                                        if (adListener != null) {
                                            adListener.loadFail();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }

                // Reward and completion events have no counterpart in SplashAdListener and are
                // ignored.
                @Override
                public void videoReward() {

                }

                @Override
                public void videoComplete() {

                }

                @Override
                public void onAdClose() {
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }
            });
            tt.loadSplashAd(ConfigUtil.GDT_SPLASH_ID, mSplashContainer, activity, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same structure as showGDT with the providers swapped, loading with ConfigUtil.CSJ_SPLASH_ID;
     * flag 1 falls back to showGDT(2).
     */
    public void showTT(final int flag) {
        try {
            TTAdUtil tt = new TTAdUtil(activity);
            tt.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {
                    if (adListener != null) {
                        adListener.loadSuccess();
                    }
                }

                @Override
                public void loadFail() {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (flag == 1) {
                                        showGDT(2);
                                    } else {
                                        if (adListener != null) {
                                            adListener.loadFail();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }

                @Override
                public void videoReward() {

                }

                @Override
                public void videoComplete() {

                }

                @Override
                public void onAdClose() {
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }
            });
            tt.loadSplashAd(ConfigUtil.CSJ_SPLASH_ID, mSplashContainer, activity, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
