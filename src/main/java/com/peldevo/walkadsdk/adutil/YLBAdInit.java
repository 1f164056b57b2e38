/*
 * Requests a reward video from the WNAdSdk ad manager for a given slot code and forwards its
 * callbacks to one OnAdLoadListenerMy. loadYLBVideo checks the slot and starts an asynchronous
 * request. When the ad arrives, onLoad stores it in videoAd, attaches an interaction listener, and
 * attaches a download listener that only logs when getType returns 5. Only then does it report
 * loadSuccess, and with ifPreload false it also shows the ad on the UI thread. showYLBVideo
 * displays the stored ad once and clears the field. An empty slot, an exception while requesting,
 * an SDK error and a null ad all reach the listener as loadFail.
 */
package com.peldevo.walkadsdk.adutil;

import android.app.Activity;

import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;
import com.peldevo.scenemodule.util.LogUtil;
import com.pelridex.sdk.WNAdDownloadListener;
import com.pelridex.sdk.WNAdSdk;
import com.pelridex.sdk.WNAdSlot;
import com.pelridex.sdk.WNRewardVideoAd;

public class YLBAdInit {
    public Activity context;
    public OnAdLoadListenerMy listenner;
    /**
     * Holds the ad between onLoad and showYLBVideo; it is null before any successful load and
     * after each show.
     */
    WNRewardVideoAd videoAd;
    public YLBAdInit(Activity context){
        this.context=context;

    }
    public void setLisner( OnAdLoadListenerMy listenner){
        this.listenner=listenner;

    }
    /**
     * The loadFail callback can fire synchronously, for an empty slot or an exception, or later
     * from the SDK callback. The method always returns before an SDK result arrives.
     */
    public void loadYLBVideo(final boolean ifPreload,String YLB_SLCCODE){
        try {

            if (YLB_SLCCODE==null || "".equals(YLB_SLCCODE)) {  //没有广告位则直接回调加载失败
                if (listenner!=null){
                    listenner.loadFail();
                }
                return;
            }
            // Only the slot id varies between calls; the orientation, user id and media extra are
            // the same fixed values on every request.
            WNAdSlot adSlot2 = new WNAdSlot.Builder()
                    .setSlotId(YLB_SLCCODE)
                    .setOrientation(1)
                    .setUserId("user123")
                    .setMediaExtra("media_extra")
                    .build();
            // The outcome comes back through this listener, either onError or onLoad, after
            // loadYLBVideo has already returned.
            WNAdSdk.getAdManager().loadRewardVideoAd(adSlot2, new WNRewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtil.e("错误码 " + code + " : " + message);
                    if (listenner!=null){
                        listenner.loadFail();
                    }
                }

                @Override
                public void onLoad(WNRewardVideoAd wnRewardVideoAd) {

                    // A null ad in onLoad is handled like an error and ends in loadFail.
                    if (wnRewardVideoAd!=null){
                        // The ad is stored before loadSuccess fires, so a showYLBVideo call made
                        // from inside the listener's loadSuccess handler finds it.
                        videoAd = wnRewardVideoAd;
                        LogUtil.e("激励视频广告请求成功，在合适的地方调用showRewardVideoAd方法");
                        videoAd.setInteractionListener(new WNRewardVideoAd.InteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtil.e("激励视频广告展示");
                                if (listenner!=null){
                                    listenner.onAdShow();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                LogUtil.e("激励视频广告点击");
                                if (listenner!=null){
                                    listenner.onAdClick();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.e("激励视频广告关闭");
                                if (listenner!=null){
                                    listenner.videoClose();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtil.e("激励视频广告完播");
                                if (listenner!=null){
                                    // Completion only reports videoComplete here; the reward comes
                                    // separately from onRewardVerify, unlike AppWakeInit, where
                                    // completion also reports the reward.
                                    listenner.videoComplete();
                                }
                            }

                            @Override
                            public void onRewardVerify(boolean success, int rewardAmount, String rewardName) {
                                // The reward is forwarded only when the SDK reports success;
                                // rewardAmount and rewardName are ignored.
                                if (success){
                                    if (listenner!=null){
                                        listenner.videoReward();
                                    }
                                }

                            }
                        });
                        //下载类广告监听
                        if (videoAd.getType() == 5) {
                            // The download callbacks are only logged, and none of them reach the
                            // listener.
                            videoAd.setDownloadListener(new WNAdDownloadListener() {
                                @Override
                                public void onDownloadStarted(long totalBytes, String fileName, String appName) {
                                    LogUtil.e("下载开始 " + appName);
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    LogUtil.e("下载结束 " + appName);
                                }

                                @Override
                                public void onDownloadFailed( String fileName, String appName) {
                                    LogUtil.e("下载报错: " + appName);
                                }

                            });
                        }
                        // loadSuccess fires once videoAd is assigned and its listeners are attached.
                        if (listenner!=null){
                            listenner.loadSuccess();
                        }
                        if (!ifPreload){
                            // The show is posted to the activity's UI thread rather than run on
                            // the SDK callback thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showYLBVideo();
                                }
                            });

                        }
                    }else{
                        if (listenner!=null){
                            listenner.loadFail();
                        }
                    }
                }
            });
        }catch (Exception e){
            // Any exception while building the slot or starting the request is printed and turned
            // into loadFail, so the caller still gets an outcome.
            e.printStackTrace();
            if (listenner!=null){
                listenner.loadFail();
            }

        }
    }
    /**
     * If videoAd is null this does nothing and fires no callback, whereas showWakeVideo reports
     * loadFail in the same case.
     */
    public void showYLBVideo(){
        try {
            if (videoAd!=null){
                videoAd.showRewardVideoAd(context);
                // The field is cleared only after showRewardVideoAd returns normally; if that call
                // throws, the ad stays stored.
                videoAd=null;
            }

        }catch (Exception e){
            // Exceptions from showing are only printed, and the listener receives no callback.
            e.printStackTrace();

        }
    }
}
