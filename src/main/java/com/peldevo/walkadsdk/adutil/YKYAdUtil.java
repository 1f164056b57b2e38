/*
 * Loads reward and interstitial ads through the klevin RewardAd and InterstitialAd classes by
 * numeric position id and shows each one as soon as it loads. Both methods reject a null or empty
 * id with loadFail, let the catch turn a non-numeric id into loadFail, and report loadSuccess
 * before showing. Show events (show, click, close, and for reward ads reward and completion) go to
 * the single OnAdLoadListenerMy set by setLisner. Show errors are reported as loadFail, so one
 * request can yield loadSuccess then loadFail. The interstitial is shown from
 * context.runOnUiThread; the reward ad is shown directly from its load callback.
 */
package com.peldevo.walkadsdk.adutil;

import android.app.Activity;
import android.util.Log;

import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

public class YKYAdUtil {
    /**
     * Only the interstitial path uses this Activity, to post its show onto the UI thread.
     */
    public Activity context;
    /**
     * Shared by both ad types and read when each callback fires, so a later setLisner also
     * redirects events from ads already showing.
     */
    public OnAdLoadListenerMy listenner;
    private static final String TAG = "YKYAdUtil";
    public YKYAdUtil(Activity context){
        this.context = context;
    }
    public void setLisner(OnAdLoadListenerMy lisner){
        this.listenner = lisner;
    }

    /**
     * Requests one reward ad with autoMute(false), so the video plays with sound. A non-numeric id
     * such as "12a" throws NumberFormatException while the builder is filled and is caught below
     * as loadFail; an id of "0" passes these checks and is sent to the SDK.
     */
    public void loadVideoAd(String codeId) {
        try {
            if (codeId == null || "".equals(codeId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            RewardAdRequest.Builder builder = new RewardAdRequest.Builder();
            builder.autoMute(false)
                    .setRewardTime(30)
                    .setRewardTrigger(5)
                    .setPosId(Long.parseLong(codeId))
                    .setAdCount(1);

            RewardAd.load(builder.build(), new RewardAd.RewardAdLoadListener() {
                @Override
                public void onAdLoadError(int err, String msg) {
                    Log.i(TAG, "reward ad load err: " + err + " " + msg);
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onAdLoaded(RewardAd ad) {
                    Log.i(TAG, "reward ad loaded");
                    // A null ad is reported the same way as a load error.
                    if (ad != null) {
                        if (listenner != null) {
                            listenner.loadSuccess();
                        }
                        // show ad
                        ad.setListener(new RewardAd.RewardAdListener() {
                            // Skips are only logged and not forwarded to the listener.
                            @Override
                            public void onAdSkip() {
                                Log.i(TAG, "onAdSkip");
                            }

                            @Override
                            public void onReward() {
                                Log.i(TAG, "onReward");
                                if (listenner != null) {
                                    listenner.videoReward();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.i(TAG, "onVideoComplete");
                                if (listenner != null) {
                                    listenner.videoComplete();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                Log.i(TAG, "onAdShow");
                                if (listenner != null) {
                                    listenner.onAdShow();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                Log.i(TAG, "onAdClick");
                                if (listenner != null) {
                                    listenner.onAdClick();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                Log.i(TAG, "onAdClosed");
                                if (listenner != null) {
                                    listenner.onAdClose();
                                }
                            }

                            // Errors while showing reach the host as loadFail, after loadSuccess
                            // was already sent for this ad.
                            @Override
                            public void onAdError(int err, String msg) {
                                Log.i(TAG, "onAdError err: " + err + " " + msg);
                                if (listenner != null) {
                                    listenner.loadFail();
                                }
                            }
                        });
                        // The listener is attached before show(), so the first show event reaches
                        // it.
                        ad.show();
                    } else {
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request, such as a non-numeric id, end here
            // as loadFail.
            e.printStackTrace();
            if (listenner != null) {
                listenner.loadFail();
            }
        }
    }
    /**
     * Requests one interstitial ad and shows it on the UI thread once it loads; the same id rules
     * as loadVideoAd apply.
     */
    public void loadInterAd(String codeId) {
        try {
            if (codeId == null || "".equals(codeId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            InterstitialAdRequest.Builder builder = new InterstitialAdRequest.Builder();
            builder.setAdCount(1)
                    .setPosId(Long.parseLong(codeId));

            InterstitialAd.load(builder.build(), new InterstitialAd.InterstitialAdLoadListener() {
                @Override
                public void onAdLoadError(int err, String msg) {
                    Log.e(TAG, "ad load err: " + err + " " + msg);
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd mInterstitialAd) {
                    Log.i(TAG, "interstitial ad loaded");
                    // loadSuccess is sent from the load callback's own thread, before the posted
                    // UI work runs, so it precedes every show event of this ad.
                    if (mInterstitialAd != null) {
                        if (listenner != null) {
                            listenner.loadSuccess();
                        }
                        // Listener setup and show() are posted to the Activity's UI thread;
                        // runOnUiThread runs them at once if already on that thread and queues
                        // them otherwise. context must be non-null here.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mInterstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
                                    @Override
                                    public void onAdShow() {
                                        Log.i(TAG, "onAdShow");
                                        if (listenner != null) {
                                            listenner.onAdShow();
                                        }
                                    }

                                    @Override
                                    public void onAdClick() {
                                        Log.i(TAG, "onAdClick");
                                        if (listenner != null) {
                                            listenner.onAdClick();
                                        }
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        Log.i(TAG, "onAdClosed");
                                        if (listenner != null) {
                                            listenner.onAdClose();
                                        }
                                    }

                                    // Show errors are logged and reported as loadFail, as in the
                                    // reward path.
                                    @Override
                                    public void onAdError(int err, String msg) {
                                        Log.e(TAG, "onAdError err: " + err + " " + msg);
                                        if (listenner != null) {
                                            listenner.loadFail();
                                        }
                                    }
                                });
                                mInterstitialAd.show();
                            }
                        });

                    } else {
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached by request-building failures only; errors inside the later callbacks are
            // handled there.
            e.printStackTrace();
            if (listenner != null) {
                listenner.loadFail();
            }
        }
    }

}
