/*
 * Each load first rejects an empty code id, then asks the CSJ native loader for the slot. When the
 * ad loads, it reports loadSuccess before wiring the ad's interaction callbacks to the same
 * listener. Video and interstitial ads are shown over the constructor's context only when it is an
 * Activity; feed and splash ads are put into a container the caller supplies. Failures of any kind
 * go through fail, which logs the code and message and then calls loadFail. Because the listener
 * is read at callback time, calling setLisner while an ad is loading redirects that ad's remaining
 * events.
 */
package com.peldevo.walkadsdk.adutil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;

import java.util.List;

/**
 * Wraps the CSJ (Pangle) loaders for rewarded video, feed, interstitial and splash ads, like
 * GDTUtil and KsAdInit do for theirs. Every load reports to the one listener set by setLisner; an
 * empty id, a load error or an empty result reach it as loadFail.
 */
public class TTAdUtil {
    /**
     * Also the Activity that video and interstitial ads are shown over; with any other Context
     * they load but are not shown.
     */
    public Context context;
    public OnAdLoadListenerMy listenner;
    private final TTAdNative adNative;

    public TTAdUtil(Context context) {
        this.context = context;
        // The loader is created once per instance from the shared manager held by
        // TTAdManagerHolder.
        this.adNative = TTAdManagerHolder.get().createAdNative(context);
    }

    public void setLisner(OnAdLoadListenerMy listenner) {
        this.listenner = listenner;
    }

    private boolean failIfEmpty(String codeId) {
        // Null or empty ids fail with code -1 before any request is made, so the caller returns at
        // once.
        if (TextUtils.isEmpty(codeId)) {
            fail(-1, "empty code id");
            return true;
        }
        return false;
    }

    private void fail(int code, String msg) {
        LogUtil.e("穿山甲广告失败code==" + code + "  msg==" + msg);
        // With no listener set, a failure is only logged.
        if (listenner != null) {
            listenner.loadFail();
        }
    }

    public void loadVideoAd(String codeId, int coin, String userId) {
        if (failIfEmpty(codeId)) return;
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(codeId).build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Reported on load, before the video is shown, so the listener hears loadSuccess
                // even if showing never happens.
                if (listenner != null) listenner.loadSuccess();
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (listenner != null) listenner.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listenner != null) listenner.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        if (listenner != null) listenner.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listenner != null) listenner.videoComplete();
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name) {
                        // The reward reaches the listener only when the SDK verifies it; amount
                        // and name are ignored.
                        if (verify && listenner != null) listenner.videoReward();
                    }
                });
                if (context instanceof Activity) {
                    ad.showRewardVideoAd((Activity) context);
                }
            }
        });
    }

    /** A feed ad of the given width (dp; height 0 is automatic) shown in the container. */
    public void loadTTfeedAd(String codeId, ViewGroup container, Activity activity, int width, int height, String userId) {
        if (failIfEmpty(codeId)) return;
        // The width and height are passed as the express view's accepted size.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(width, height).build();
        adNative.loadNativeExpressAd(slot, expressListener(container, null));
    }

    public void loadTTInterAd(String codeId) {
        if (failIfEmpty(codeId)) return;
        // Interstitials have no container; they are shown over the context only when it is an
        // Activity.
        adNative.loadInteractionExpressAd(new AdSlot.Builder().setCodeId(codeId).build(),
                expressListener(null, context instanceof Activity ? (Activity) context : null));
    }

    /** The full-screen video slot, shown as an interstitial express ad. */
    public void loadFullScreenVideoAd(String codeId) {
        // Takes the same interstitial path, so the given id is loaded as an interstitial express
        // ad.
        loadTTInterAd(codeId);
    }

    /**
     * Shared by feed and interstitial loads: a non-null container receives the rendered view;
     * otherwise showOver, when non-null, has the ad shown over it.
     */
    private TTAdNative.NativeExpressAdListener expressListener(final ViewGroup container, final Activity showOver) {
        return new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    fail(-1, "no ad");
                    return;
                }
                // Only the first ad of the list is used; a null or empty list fails with code -1.
                final TTNativeExpressAd ad = ads.get(0);
                if (listenner != null) listenner.loadSuccess();
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listenner != null) listenner.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listenner != null) listenner.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure arrives after loadSuccess has already been reported, so
                        // the listener may see loadSuccess followed by loadFail.
                        fail(code, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (container != null) {
                            // Clearing the container first keeps a reload from stacking ads in it.
                            container.removeAllViews();
                            container.addView(view);
                        } else if (showOver != null) {
                            ad.showInteractionExpressAd(showOver);
                        }
                    }
                });
                // Nothing is shown until rendering finishes and onRenderSuccess places the view.
                ad.render();
            }
        };
    }

    public void loadSplashAd(String codeId, final FrameLayout container, Activity activity, String userId) {
        if (failIfEmpty(codeId)) return;
        adNative.loadSplashAd(new AdSlot.Builder().setCodeId(codeId).build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(code, message);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (listenner != null) listenner.loadSuccess();
                // The splash view replaces whatever the container held.
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listenner != null) listenner.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listenner != null) listenner.onAdShow();
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and running out both end the splash, so both report onAdClose.
                        if (listenner != null) listenner.onAdClose();
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listenner != null) listenner.onAdClose();
                    }
                });
            }
        });
    }
}
