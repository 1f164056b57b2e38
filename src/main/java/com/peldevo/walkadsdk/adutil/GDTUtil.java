/*
 * Wraps one ad SDK's splash, banner, interstitial, rewarded video and two kinds of native express
 * ads behind one callback object, listenner. Each loader builds the SDK object, starts the request
 * and maps that SDK's listener onto loadSuccess, loadFail, onAdShow, onAdClick and onAdClose, plus
 * videoReward and videoComplete for rewarded video. The instance keeps the latest rewarded,
 * banner, interstitial and native objects in fields. Reloading a banner, interstitial or native ad
 * tears down the earlier one. Call setLisner before loading, since every callback is skipped while
 * listenner is null, and the interstitial path needs the constructor's context to be an Activity.
 */
package com.peldevo.walkadsdk.adutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;
import com.peldevo.scenemodule.util.LogUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class GDTUtil {
    private static final String TAG = "GDTUtil";

    public int mCoin;

    /**
     * Used to build the rewarded and native ads; getIAD casts it to Activity, so an interstitial
     * load with any other Context throws a ClassCastException, which loadGDTInterAd catches and
     * only prints.
     */
    public Context context;
    /**
     * Latest rewarded video; onADLoad reads this field to show the ad, so it must hold the new
     * object before loadAD starts.
     */
    RewardVideoAD rewardVideoAD;
    /**
     * Native express view shown by refreshNativeAd; the next successful load destroys it before
     * overwriting it.
     */
    NativeExpressADView nativeExpressADView;
    /**
     * Banner placed by getBanner; the next banner request clears its container and destroys it
     * first.
     */
    UnifiedBannerView bannerView;
    /**
     * Interstitial from the latest loadGDTInterAd; getIAD closes and destroys it before building a
     * new one.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GDTUtil(Context context){
        this.context = context;
        rewardComplete = false;
    }

    /**
     * Receives every forwarded ad event; each callback checks it for null, so events that arrive
     * while it is unset are dropped.
     */
    public OnAdLoadListenerMy listenner;
    public void setLisner(OnAdLoadListenerMy listenner) {
        this.listenner = listenner;
    }

    /**
     * Loads a rewarded video for idVideo and shows it as soon as it loads. onReward maps to
     * videoReward, onVideoComplete to videoComplete, onADClose to onAdClose, and onError or an
     * exception thrown while building or loading maps to loadFail.
     */
    public void loadVideoAd(String idVideo,int mCoin,String userId) {
        try {
            Log.e("adsdk", "优量汇广告位id为 "+idVideo);
            // A null or empty id fails synchronously, before any SDK object exists, so loadFail
            // runs inside this call.
            if (idVideo == null || "".equals(idVideo)) {
                if (listenner != null)
                    listenner.loadFail();
                return;
            }
            rewardVideoAD = new RewardVideoAD(context, idVideo, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    LogUtil.e("gdt_onADLoad");
                    // loadSuccess is reported before showAD; hasShown keeps showAD from running on
                    // an ad object that has already been shown.
                    if (listenner != null)
                        listenner.loadSuccess();
                    if(!rewardVideoAD.hasShown()){
                        rewardVideoAD.showAD();
                    }
                }

                @Override
                public void onVideoCached() {
                    LogUtil.e("gdt_onVideoCached");
                }

                @Override
                public void onADShow() {
                    LogUtil.e("gdt_onADShow");
                    if (listenner != null)
                        listenner.onAdShow();
                }

                @Override
                public void onADExpose() {
                    LogUtil.e("gdt_onADShow");
                }

                // videoReward is the reward signal and is separate from videoComplete, which fires
                // from onVideoComplete below.
                @Override
                public void onReward(Map<String, Object> map) {
                    LogUtil.e("gdt_onReward");
                    if (listenner != null)
                        listenner.videoReward();
                }

                @Override
                public void onADClick() {
                    if (listenner != null)
                        listenner.onAdClick();
                }

                @Override
                public void onVideoComplete() {
                    LogUtil.e("gdt_onVideoComplete");
                    if (listenner != null)
                        listenner.videoComplete();
                }

                @Override
                public void onADClose() {
                    LogUtil.e("gdt_onADClose");
                    if (listenner != null)
                        listenner.onAdClose();
                }

                // Every error delivered here maps to loadFail; the error code and message are
                // logged only after the listener has run.
                @Override
                public void onError(AdError adError) {
                    if (listenner != null)
                        listenner.loadFail();
                    Log.e("adsdk", "优量汇激励视频gdt_onError  " + adError.getErrorCode() + "   " + adError.getErrorMsg());
                }
            });
            // loadAD is called only after the field is assigned, because onADLoad dereferences
            // rewardVideoAD.
            rewardVideoAD.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
            if (listenner != null)
                listenner.loadFail();
        }
    }

    public boolean rewardComplete = false;

    /**
     * Fetches a splash ad for placementID and has the SDK show it inside frameLayout. onADLoaded
     * maps to loadSuccess, onADPresent to onAdShow, onADClicked to onAdClick, onADDismissed to
     * onAdClose and onNoAD to loadFail. The SplashAD object is not kept in a field.
     */
    public void loadSplashAd(String placementID, FrameLayout frameLayout, Activity activity, String userId) {
        try {
            // A null or empty placement id reports loadFail at once and builds no SplashAD.
            if (placementID == null || "".equals(placementID)) {
                if (listenner != null)
                    listenner.loadFail();
                return;
            }
            new SplashAD(activity, placementID, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    if (listenner != null)
                        listenner.onAdClose();
                }

                // A no-fill or fetch error is logged with its message and code, then reported as
                // loadFail.
                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e("adError==" + adError.getErrorMsg() + "  " + adError.getErrorCode());
                    if (listenner != null)
                        listenner.loadFail();
                }

                @Override
                public void onADPresent() {
                    if (listenner != null)
                        listenner.onAdShow();
                }

                @Override
                public void onADClicked() {
                    if (listenner != null)
                        listenner.onAdClick();
                }

                @Override
                public void onADTick(long l) { }

                @Override
                public void onADExposure() { }

                @Override
                public void onADLoaded(long l) {
                    if (listenner != null)
                        listenner.loadSuccess();
                }
            }, 0).fetchAndShowIn(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
            if (listenner != null)
                listenner.loadFail();
        }


    }

    /**
     * Puts a fresh banner into bannerViewContainer through getBanner and starts its load. An
     * exception here is only printed; the listener is not told.
     */
    public void loadBannerAd(String bannerAdUnitID, ViewGroup bannerViewContainer, Activity activity, String userId) {
        try {
            UnifiedBannerView bv = this.getBanner(bannerAdUnitID, bannerViewContainer, activity, userId);
            bv.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a banner already exists, the container is emptied and the old banner destroyed before the
     * new one is built. The new view is added to the container right away, before loadAD, and its
     * onNoAD, onADReceive, onADExposure, onADClosed and onADClicked callbacks forward to
     * listenner.
     */
    private UnifiedBannerView getBanner(String bannerAdUnitID, ViewGroup bannerViewContainer, Activity activity, String userId) {
        if (bannerView != null) {
            // removeAllViews empties the whole given container, not only the old banner.
            bannerViewContainer.removeAllViews();
            bannerView.destroy();
        }
        this.bannerView = new UnifiedBannerView(activity, bannerAdUnitID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (listenner != null)
                    listenner.loadFail();
            }

            @Override
            public void onADReceive() {
                if (listenner != null)
                    listenner.loadSuccess();
            }

            @Override
            public void onADExposure() {
                if (listenner != null)
                    listenner.onAdShow();
            }

            @Override
            public void onADClosed() {
                if (listenner != null)
                    listenner.onAdClose();
            }

            @Override
            public void onADClicked() {
                if (listenner != null)
                    listenner.onAdClick();
            }

            @Override
            public void onADOpenOverlay() { }

            @Override
            public void onADLeftApplication() { }

            @Override
            public void onADCloseOverlay() { }
        });

        bannerViewContainer.addView(bannerView, this.getUnifiedBannerLayoutParams(activity));
        return bannerView;
    }

    /**
     * Width is the screen width minus 30 pixels, and height is that screen width divided by 6.4
     * and rounded. For example, a 1080-pixel-wide screen gives 1050 by 169, since 1080 / 6.4 =
     * 168.75.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x - 30, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Video callbacks that do nothing; refreshNativeAd attaches them only to ads whose pattern
     * type is 2.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) { }
        @Override
        public void onVideoLoading(NativeExpressADView adView) { }
        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) { }
        @Override
        public void onVideoStart(NativeExpressADView adView) { }
        @Override
        public void onVideoPause(NativeExpressADView adView) { }
        @Override
        public void onVideoComplete(NativeExpressADView adView) { }
        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) { }
        @Override
        public void onVideoPageOpen(NativeExpressADView adView) { }
        @Override
        public void onVideoPageClose(NativeExpressADView adView) { }
        @Override
        public void onVideoCached(NativeExpressADView adView) {  }
    };

    /**
     * Loader from the latest refreshNativeAd2New call.
     */
    private NativeExpressAD2 mNativeExpressAD2;
    /**
     * Ad data stored by the latest renderAd; destroyNativeAd and the next refreshNativeAd2New act
     * on it.
     */
    private NativeExpressADData2 mNativeExpressADData2;

    /**
     * Requests a native express ad for userPosId at adWidth with automatic height. On load it puts
     * the first returned view into mAdContainer in place of whatever was there.
     */
    public void refreshNativeAd(String userPosId, ViewGroup mAdContainer, Activity activity, int adWidth, String userId) {
        try {
            // A null or empty id reports loadFail and returns before any SDK object is made.
            if (userPosId == null || "".equals(userPosId)) {
                if (listenner != null)
                    listenner.loadFail();
                return;
            }
            NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e("refreshNativeAd onNoAD" + adError.getErrorMsg());
                    if (listenner != null)
                        listenner.loadFail();
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    try {
                        // loadSuccess fires before the view is taken from the list. An empty list
                        // or a later failure in this block is then only printed by the catch
                        // below, after success was already reported.
                        if (listenner != null)
                            listenner.loadSuccess();
                        LogUtil.e("refreshNativeAd onADLoaded");
                        // The previous view is destroyed before the field is overwritten, so only
                        // the newest native express view is kept alive.
                        if (nativeExpressADView != null)
                            nativeExpressADView.destroy();
                        nativeExpressADView = list.get(0);
                        // Only an ad whose bound data has pattern type 2 gets mediaListener.
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            nativeExpressADView.setMediaListener(mediaListener);
                        }
                        // render runs before the view is added, and the container is emptied first
                        // so the new view becomes its only child.
                        nativeExpressADView.render();
                        if (mAdContainer.getChildCount() > 0) {
                            mAdContainer.removeAllViews();
                        }

                        if (nativeExpressADView != null) {
                            mAdContainer.addView(nativeExpressADView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    LogUtil.e("refreshNativeAd onRenderFail");
                }
                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    LogUtil.e("refreshNativeAd onRenderSuccess");
                }
                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) { }
                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    if (listenner != null)
                        listenner.onAdClick();
                }
                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    if (listenner != null)
                        listenner.onAdClose();

                }
                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) { }
                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    LogUtil.e("refreshNativeAd onADCloseOverlay");
                }
                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) { }
            };
            // AUTO_HEIGHT leaves the height to the SDK for the given width.
            ADSize adSize = new ADSize(adWidth,ADSize.AUTO_HEIGHT);
            NativeExpressAD adManager = new NativeExpressAD(context, adSize, userPosId, nativeExpressADListener);
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build();
            adManager.setVideoOption(option);
            adManager.setVideoPlayPolicy(1);
            adManager.loadAD(1);
        } catch (Exception e) {
            e.printStackTrace();
            if (listenner != null)
                listenner.loadFail();
        }
    }

    /**
     * VideoPlayer的相关信息
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        // Joins the player's state, duration and current position into one text, or returns an
        // empty string when videoPlayer is null.
        if (videoPlayer != null) {
            return "state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition();
        }
        return "";
    }

    /**
     * Loads an interstitial for posId; its onADReceive reports loadSuccess and then shows the ad
     * at once. A null or empty posId reports loadFail, while an exception, such as the Activity
     * cast in getIAD failing, is only printed.
     */
    public void loadGDTInterAd(String posId) {
        try {
            if (posId == null || "".equals(posId)) {
                if (listenner != null)
                    listenner.loadFail();
                return;
            }
            interstitialAd = GDTUtil.this.getIAD(posId);
            interstitialAd.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier interstitial is closed, destroyed and set to null first, so the null check that
     * follows always holds and each call builds a new UnifiedInterstitialAD.
     */
    private UnifiedInterstitialAD getIAD(String posId) {
        if (this.interstitialAd != null) {
            this.interstitialAd.close();
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }

        if (this.interstitialAd == null) {
            // The cast requires that the constructor received an Activity.
            this.interstitialAd = new UnifiedInterstitialAD((Activity) this.context, posId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    LogUtil.e("广点通插屏onADReceive:");
                    if (listenner != null)
                        listenner.loadSuccess();

                    // The field read here holds the ad built in this call unless a later getIAD
                    // call has replaced it.
                    if (interstitialAd != null) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    // A no-fill is written both to LogUtil and to the adsdk log tag before
                    // loadFail is sent.
                    LogUtil.e("广点通插屏onNoAD:" + adError.getErrorCode() + "   " + adError.getErrorMsg());
                    Log.e("adsdk", "广点通插屏onNoAD:" + adError.getErrorCode() + "   " + adError.getErrorMsg());
                    if (listenner != null)
                        listenner.loadFail();
                }

                @Override
                public void onADOpened() { }

                @Override
                public void onADExposure() {
                    if (listenner != null)
                        listenner.onAdShow();
                }

                @Override
                public void onADClicked() {
                    if (listenner != null)
                        listenner.onAdClick();
                }

                @Override
                public void onADLeftApplication() { }

                @Override
                public void onADClosed() {
                    if (listenner != null)
                        listenner.onAdClose();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });
        }

        return this.interstitialAd;
    }


    /**
     * Loads one native express ad through the newer API at adWidth with automatic height. The
     * returned list goes to renderAd, which shows the first entry in mAdContainer; a load failure
     * or thrown exception is reported as loadFail.
     */
    public void refreshNativeAd2New(final String userPosId, final ViewGroup mAdContainer, final Activity activity, final int adWidth, String userId) {
        try {
            mNativeExpressAD2 = new NativeExpressAD2(context, userPosId, new NativeExpressAD2.AdLoadListener() {
                @Override
                public void onLoadSuccess(List<NativeExpressADData2> list) {
                    if (listenner != null)
                        listenner.loadSuccess();
                    renderAd(list, mAdContainer);
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e("refreshNativeAd onNoAD" + adError.getErrorMsg());
                    if (listenner != null)
                        listenner.loadFail();
                }
            });
            mNativeExpressAD2.setAdSize(adWidth, ADSize.AUTO_HEIGHT);
            VideoOption2.Builder builder = new VideoOption2.Builder(); // 使用 Builder 模式构建属性
            builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // 设置视频自动播放策略
                    .setAutoPlayMuted(true) //在自动播放状态时，是否均为静音状态
                    .setDetailPageMuted(false) //在详情页的视频是否为静音状态
                    .setMaxVideoDuration(0) //设置播放视频的最大时长
                    .setMinVideoDuration(0); //设置播放视频的最小时长
            mNativeExpressAD2.setVideoOption2(builder.build()); // 将构建的属性集合传入 setVideoOption2 生效
            mNativeExpressAD2.loadAd(1);
            // After loadAd is issued, the previous ad's view is taken out of the container and its
            // data destroyed. mNativeExpressADData2 keeps pointing at that destroyed object until
            // renderAd replaces it.
            if (mNativeExpressADData2 != null && mNativeExpressADData2.getAdView() != null) {
                mAdContainer.removeView(mNativeExpressADData2.getAdView());
            }
            destroyNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
            if (listenner != null)
                listenner.loadFail();
        }
    }

    /**
     * Destroys the current native ad data if there is any. The field is not cleared, so it still
     * refers to the destroyed object, and any exception is only printed.
     */
    public void destroyNativeAd() {
        try {
            if (mNativeExpressADData2 != null) {
                Log.d(TAG, "destroyAD");
                mNativeExpressADData2.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list does nothing and sends no callback. Otherwise it empties the container,
     * keeps the first entry in mNativeExpressADData2, attaches the event and media listeners and
     * calls render; the view is added only in onRenderSuccess.
     */
    private void renderAd(List<NativeExpressADData2> adList, final ViewGroup mAdContainer) {
        try {
            if (adList != null && adList.size() > 0) {
                mAdContainer.removeAllViews();
                mNativeExpressADData2 = adList.get(0);
                // These callbacks read the field, not the list entry, so they act on whichever ad
                // renderAd stored last.
                mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                    @Override
                    public void onClick() {
                        Log.i(TAG, "onClick: " + mNativeExpressADData2);
                        if (listenner != null)
                            listenner.onAdClick();
                    }

                    @Override
                    public void onExposed() {
                        Log.i(TAG, "onExposed: " + mNativeExpressADData2);
                        if (listenner != null)
                            listenner.onAdShow();
                    }

                    @Override
                    public void onRenderSuccess() {
                        Log.i(TAG, "onRenderSuccess: " + mNativeExpressADData2);
                        // The container is emptied again so the rendered view is its only child,
                        // and nothing is added when getAdView returns null.
                        mAdContainer.removeAllViews();
                        if (mNativeExpressADData2.getAdView() != null) {
                            mAdContainer.addView(mNativeExpressADData2.getAdView());
                        }
                    }

                    @Override
                    public void onRenderFail() {
                        Log.i(TAG, "onRenderFail: " + mNativeExpressADData2);
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i(TAG, "onAdClosed: " + mNativeExpressADData2);

                        if (listenner != null)
                            listenner.onAdClose();

                        // After onAdClose is sent, the view is removed from the container and the
                        // data destroyed; the field still refers to it.
                        mAdContainer.removeAllViews();
                        mNativeExpressADData2.destroy();
                    }
                });

                //设置广告媒体相关的回调
                mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                    // Each media callback only logs the event with the current ad; none is
                    // forwarded to listenner.
                    @Override
                    public void onVideoCache() {
                        Log.i(TAG, "onVideoCache: " + mNativeExpressADData2);
                    }

                    @Override
                    public void onVideoStart() {
                        Log.i(TAG, "onVideoStart: " + mNativeExpressADData2);
                    }

                    @Override
                    public void onVideoResume() {
                        Log.i(TAG, "onVideoResume: " + mNativeExpressADData2);
                    }

                    @Override
                    public void onVideoPause() {
                        Log.i(TAG, "onVideoPause: " + mNativeExpressADData2);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete: " + mNativeExpressADData2);
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError: " + mNativeExpressADData2);
                    }
                });

                // render is called only after both listeners are attached, so the render result
                // reaches the event listener above.
                mNativeExpressADData2.render();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
