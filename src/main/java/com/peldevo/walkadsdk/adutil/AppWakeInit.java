/*
 * Wraps a ManageVideoAd reward video for one channel and relays its callbacks to a single
 * OnAdLoadListenerMy. The caller builds it with an activity, channel and oaid string, optionally
 * sets the listener, then calls loadWakeVideo. With ifPreload false the ad shows itself on the UI
 * thread as soon as it loads; otherwise the caller calls showWakeVideo later. The manageVideoAd
 * field is the state shared by load and show: it is set by each load and cleared by each show.
 */
package com.peldevo.walkadsdk.adutil;

import android.app.Activity;

import com.peldevo.base.LogUtilBase;
import com.peldevo.videowake.ad.ManageVideoAd;
import com.peldevo.videowake.ad.VideoRewardListener;
import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;

public class AppWakeInit {
    public Activity context;
    /**
     * Starts at -1, and loadWakeVideo treats any value of zero or below as having no channel, so
     * it fails at once without creating an ad.
     */
    public int wakeChannel=-1;
    public OnAdLoadListenerMy listenner;
    public String oaidStr;
    /**
     * Null means nothing is loaded and ready to show; a non-null value is the ad from the latest
     * loadWakeVideo call that has not yet been shown.
     */
    ManageVideoAd manageVideoAd;
    public AppWakeInit(Activity context,int wakeChannel,String oaidStr){
        this.context=context;
        this.wakeChannel=wakeChannel;
        this.oaidStr=oaidStr;
    }
    public void setLisner( OnAdLoadListenerMy listenner){
        this.listenner=listenner;
    }
    /**
     * Each call builds a new ManageVideoAd and replaces any earlier ad that was never shown. The
     * result arrives through the listener, not through a return value.
     */
    public void loadWakeVideo(final boolean ifPreload){
        if (wakeChannel<=0){
            if (listenner!=null){
                listenner.loadFail();
            }
            return;
        }
        manageVideoAd = new ManageVideoAd(context, wakeChannel,oaidStr);
        manageVideoAd.setVideoRewardListener(new VideoRewardListener() {
            @Override
            public void onLoadSuccess() {
                LogUtilBase.e("onLoadSuccess==");
                if (listenner!=null){
                    listenner.loadSuccess();
                }
                if (!ifPreload){
                    // The show call is posted to the activity's UI thread instead of running on
                    // the thread that delivered the load callback.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showWakeVideo();
                        }
                    });

                }
            }

            @Override
            public void onLoadFail(String errormsg) {
                LogUtilBase.e("onLoadFail==" + errormsg);
                if (listenner!=null){
                    listenner.loadFail();
                }
            }

            @Override
            public void onAdShow() {
                LogUtilBase.e("onAdShow==");
                if (listenner!=null){
                    listenner.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                LogUtilBase.e("onAdClick==");
                if (listenner!=null){
                    listenner.onAdClick();
                }


            }

            @Override
            public void onVideoPlayStart() {
                LogUtilBase.e("onVideoPlayStart==");
            }

            @Override
            public void onVideoPlayComplete() {
                LogUtilBase.e("onVideoPlayComplete==");
                if (listenner!=null){
                    // Playback completion is reported as both completion and reward, with no
                    // separate reward check on this path.
                    listenner.videoComplete();
                    listenner.videoReward();
                }
            }

            // A skip is not forwarded, so the listener hears nothing until onAdClosed.
            @Override
            public void onVideoPlaySkip() {
            }

            @Override
            public void onAdClosed() {
                LogUtilBase.e("onAdClosed==");
                if (listenner!=null){
                    listenner.videoClose();
                }


            }
        });
        manageVideoAd.loadAD();
    }
    public void showWakeVideo(){
        if (manageVideoAd!=null){
            manageVideoAd.showAD();
            // Clearing the field after showing means a second call reports loadFail instead of
            // showing the same ad again.
            manageVideoAd=null;
        }else{
           if (listenner!=null){
               listenner.loadFail();
           }
        }
    }
}
