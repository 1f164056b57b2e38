/*
 * Wraps the KsAdSDK load manager so a host Activity can request reward video, full-screen video,
 * feed and splash ads by numeric position id. Each load method builds a KsScene from the id and
 * asks KsAdSDK.getLoadManager() to load. In the load callback it reports loadSuccess or loadFail,
 * then at once shows or attaches the first ad returned. Show-time events (click, show, close,
 * completion, reward) go to the same single OnAdLoadListenerMy. Every callback null-checks that
 * listener, so without setLisner the ads still load and show but report nothing. The Activity
 * given to the constructor is the one ads are shown on and whose views they build.
 */
package com.peldevo.walkadsdk.adutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;
import com.peldevo.scenemodule.util.LogUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsAdInit {
    /**
     * Activity used to show reward and full-screen ads and to build feed and splash views; addView
     * also checks isFinishing on it before attaching the splash view.
     */
    public Activity context;
    /**
     * Holds the reward ad from the latest loadKsVideo; it is reset to null at the start of each
     * request, so a request that fails leaves it null rather than pointing at an earlier ad.
     */
    public KsRewardVideoAd mRewardVideoAd;
    /**
     * One listener shared by every ad type; callbacks read this field when they fire, not when the
     * ad was requested.
     */
    public OnAdLoadListenerMy listenner;
    public KsAdInit(Activity context){
        this.context = context;
    }
    /**
     * Because callbacks read the field at the time they fire, ads that are still loading or
     * showing report to the listener set here, even if they were requested earlier.
     */
    public void setLisner(OnAdLoadListenerMy lisner){
        this.listenner = lisner;
    }

    /**
     * Loads one reward video for the position id and plays it as soon as it arrives. A null or
     * empty id gives loadFail without a request; a non-numeric id such as "12a" makes
     * Long.parseLong throw NumberFormatException, which the catch below turns into loadFail.
     */
    public void loadKsVideo(boolean isFull,String mCodeId) {
        try {
            if (mCodeId == null || "".equals(mCodeId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            mRewardVideoAd = null;
            KsScene scene = new KsScene.Builder(Long.parseLong(mCodeId))
                    .build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    LogUtil.e("快手激励视频广告失败code==" + code + "  msg==" + msg);
                    Log.e("adsdk", "快手激励视频广告失败KS   code==" + code + "  msg==" + msg);

                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // Only the first ad of the list is used. loadSuccess is sent before the ad is
                    // stored and shown, so if showRewardVideoAd then finds the ad not enabled, the
                    // listener receives loadSuccess followed by loadFail for the same request.
                    if (list != null && list.size() > 0) {
                        if (listenner != null) {
                            listenner.loadSuccess();
                        }
                        mRewardVideoAd = list.get(0);
                        showRewardVideoAd(null);
                    }else{
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached by failures while building or sending the request, such as a non-numeric id;
            // each one is reported as loadFail.
            e.printStackTrace();
            if (listenner != null) {
                listenner.loadFail();
            }
        }
    }
    //展示快手激励视频方法
    private void showRewardVideoAd(KsVideoPlayConfig videoPlayConfig) {
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtil.e("激励视频广告点击");
                    if (listenner != null) {
                        listenner.onAdClick();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtil.e("激励视频广告关闭");
                    if (listenner != null) {
                        listenner.onAdClose();
                    }
                }

                // Play errors are only logged; the listener gets no event for them.
                @Override
                public void onVideoPlayError(int i, int i1) {
                    LogUtil.e("激励视频广告播放出错");
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtil.e("激励视频广告播放完成");
                    if (listenner != null) {
                        listenner.videoComplete();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtil.e("激励视频广告播放开始");
                    if (listenner != null) {
                        listenner.onAdShow();
                    }
                }

                @Override
                public void onRewardVerify() {
                    LogUtil.e("激励视频广告获取激励");
                    if (listenner != null) {
                        listenner.videoReward();
                    }
                }
            });
            // The interaction listener is attached before show, so events from the start of
            // playback reach it.
            mRewardVideoAd.showRewardVideoAd(context, null);
        }else{
            LogUtil.e("暂无可用激励视频广告，请等待缓存加载或者重新刷新");
            if (listenner != null) {
                listenner.loadFail();
            }
        }
    }

    /**
     * Loads one full-screen video ad and shows it immediately. Besides null and empty, an id that
     * parses to 0 is rejected up front: "0" gives loadFail with no SDK request, while "abc" throws
     * in parseLong and ends in the catch as loadFail.
     */
    public void loadInteractionAd(String mCodeId) {
        try {
            // Short-circuit evaluation means parseLong runs only for a non-null, non-empty id.
            if (mCodeId == null || "".equals(mCodeId) || Long.parseLong(mCodeId) == 0) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }

            KsScene scene = new KsScene.Builder(Long.parseLong(mCodeId))
                    .build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    // As in the reward path, loadSuccess comes before the show attempt, so a
                    // disabled ad yields loadSuccess then loadFail.
                    if (list != null && list.size() > 0) {
                        if (listenner != null) {
                            listenner.loadSuccess();
                        }
                        KsFullScreenVideoAd fullScreenVideoAd = list.get(0);
                        showFullScreenVideoAd(null,fullScreenVideoAd);
                    } else {
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listenner != null) {
                listenner.loadFail();
            }
        }
    }
    //展示快手全屏视频方法
    private void showFullScreenVideoAd(KsVideoPlayConfig videoPlayConfig, KsFullScreenVideoAd mFullScreenVideoAd) {
        if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtil.e("全屏视频广告点击");
                    if (listenner != null) {
                        listenner.onAdClick();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtil.e("全屏视频广告关闭");
                    if (listenner != null) {
                        listenner.onAdClose();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    LogUtil.e("全屏视频广告播放出错");
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtil.e("全屏视频广告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtil.e("全屏视频广告播放开始");
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.e("全屏视频广告播放跳过");
                }
            });
            // videoPlayConfig is forwarded as given; the only caller passes null.
            mFullScreenVideoAd.showFullScreenVideoAd(context, videoPlayConfig);
        }else{
            LogUtil.e("暂无可用全屏视频广告，请等待缓存加载或者重新刷新");
            if (listenner != null) {
                listenner.loadFail();
            }
        }
    }

    /**
     * Loads one feed ad, builds its view with getFeedView(context) and puts it into
     * mExpressContainer, replacing whatever the container held. The same id rules as
     * loadInteractionAd apply: null, empty or 0 fail at once, and a non-numeric id is caught as
     * loadFail. The request width is m_width and the height passed to the builder is 230.
     */
    public void loadFeedAd(final String mCodeId, final ViewGroup mExpressContainer, final Activity activity, int m_width,int m_height, String display_type) {
        try {
            if (mCodeId == null || "".equals(mCodeId) || Long.parseLong(mCodeId) == 0) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            KsScene scene = new KsScene.Builder(Long.parseLong(mCodeId)) // 此位置id为快手联盟后台的信息流广告位id
                    .width(m_width) // 信息流视频的宽度
                    .height(230).adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener(){
                @Override
                public void onError(int i, String s) {
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    if (list != null && list.size() > 0) {
                        KsFeedAd ksFeedAd = list.get(0);
                        // A dislike click is reported as onAdClose, so the host treats dismissing
                        // the feed ad like closing any other ad.
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onDislikeClicked() {

                                if (listenner != null) {
                                    listenner.onAdClose();
                                }

                            }

                            @Override
                            public void onAdClicked() {
                                if (listenner != null) {
                                    listenner.onAdClick();
                                }

                            }

                            @Override
                            public void onAdShow() {
                                if (listenner != null) {
                                    listenner.onAdShow();
                                }

                            }
                        });

                        // The view is attached only when it exists and has no parent, since
                        // ViewGroup.addView throws IllegalStateException for a child that already
                        // has one; otherwise loadFail is reported.
                        View view = ksFeedAd.getFeedView(context);
                        //异常处理
                        if (view != null && view.getParent() == null) {
                            try {
                                if (listenner != null) {
                                    // Success is reported before the view is attached; an
                                    // exception while attaching is only printed, so loadSuccess
                                    // stays the last status the listener received.
                                    listenner.loadSuccess();
                                }
                                // LayoutParams are built to match the container's own type. For
                                // the three known layouts the view fills the width and is 240dp
                                // tall, e.g. at density 2.0 dip2px gives 240 * 2.0 + 0.5 = 480.5,
                                // cast to 480px. Any other ViewGroup receives the view with
                                // default params.
                                if (mExpressContainer instanceof RelativeLayout) {
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT, dip2px(context, 240));
                                    mExpressContainer.removeAllViews();
                                    mExpressContainer.addView(view, lp);
                                }else if (mExpressContainer instanceof LinearLayout) {
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 240));
                                    mExpressContainer.removeAllViews();
                                    mExpressContainer.addView(view,lp);
                                }else if (mExpressContainer instanceof FrameLayout){
                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT, dip2px(context, 240));
                                    mExpressContainer.removeAllViews();
                                    mExpressContainer.addView(view, lp);
                                }else{
                                    mExpressContainer.removeAllViews();
                                    mExpressContainer.addView(view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else{
                            if (listenner != null) {
                                listenner.loadFail();
                            }
                        }
                    }else{
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listenner != null) {
                listenner.loadFail();
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, rounding half up for non-negative input by
     * adding 0.5 before the int cast: 240dp at density 1.5 is 360.5, giving 360, and 1dp at 2.75
     * is 3.25, giving 3.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Loads a splash ad for codeId and puts its view into mSplashAdContainer. A codeId of 0 gives
     * loadFail with no request. The container is hidden on load error and made visible before the
     * view is added, so callers may leave it in either state beforehand.
     */
    public void loadSpalashAd(long codeId, ViewGroup mSplashAdContainer){

        if (codeId == 0) {
            if (listenner != null) {
                listenner.loadFail();
            }
            return;
        }
        KsScene scene = new KsScene.Builder(codeId).build();

        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

                @Override
                public void onError(int i, String s) {
                    mSplashAdContainer.setVisibility(View.GONE);
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    // Visibility is set and loadSuccess sent before addView runs, so success is
                    // reported even if building or attaching the view then fails.
                    mSplashAdContainer.setVisibility(View.VISIBLE);
                    if (listenner != null) {
                        listenner.loadSuccess();
                    }
                    addView(ksSplashScreenAd,mSplashAdContainer);
                }
            });
        }
    }
    /**
     * Builds the splash view with only clicks forwarded to the listener; the show start, end,
     * error and skip callbacks do nothing. The view is sized to fill the container. Any exception
     * while building or attaching it, including a null view, is printed and not reported to the
     * listener.
     */
    private void addView(KsSplashScreenAd ksSplashScreenAd, ViewGroup mSplashAdContainer) {
        try {
            View ksSplashView = ksSplashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listenner != null) {
                        listenner.onAdClick();
                    }
                }

                @Override
                public void onAdShowError(int i, String s) {

                }

                @Override
                public void onAdShowStart() {

                }

                @Override
                public void onAdShowEnd() {

                }

                @Override
                public void onSkippedAd() {

                }
            });
            // 仅在Activity未结束时添加View
            if (!context.isFinishing()) {
                //避免重复添加View
                mSplashAdContainer.removeAllViews();
                ksSplashView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mSplashAdContainer.addView(ksSplashView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
