/*
 * Loads float, banner, insert, splash, feed and self-rendering ads for one AdRequest through a
 * shared AdFetcher, then wraps each response in the matching ad object for the caller's listener.
 * setAdRequest must come before the fetch methods and before muti or setExtraData, which write
 * into that request. Every fetch goes through loadAd. loadAd tags requests with this loader's
 * string so onDestroy can cancel them, applies the download-status flag to each AdInfo, and
 * unregisters from the lifecycle manager when the fetch ends. Feed and self-rendering fetches fan
 * out several requests and gather them with a counter. Splash races its fetch against a timer.
 */
package com.evrovan.feedads.data.request;

import android.app.Activity;

import com.evrovan.feedads.callback.AdCallback;
import com.evrovan.feedads.api.ExtraDatas;
import com.evrovan.feedads.api.ad.BannerAdImpl;
import com.evrovan.feedads.api.ad.FeedAdImpl;
import com.evrovan.feedads.api.ad.FloatAdImpl;
import com.evrovan.feedads.api.ad.InsertAdImpl;
import com.evrovan.feedads.api.ad.SelfRenderingAdImpl;
import com.evrovan.feedads.api.ad.SplashAdImpl;
import com.evrovan.feedads.api.opensdk.SGAdError;
import com.evrovan.feedads.api.opensdk.SGAdNative;
import com.evrovan.feedads.api.opensdk.VideoOption;
import com.evrovan.feedads.api.view.CustomADView;
import com.evrovan.feedads.error.AdErrorCode;
import com.evrovan.feedads.data.entity.request.AdRequest;
import com.evrovan.feedads.data.entity.response.AdInfo;
import com.evrovan.feedads.data.entity.response.AdResponse;
import com.evrovan.feedads.lifecycle.AdLifecycleManager;
import com.evrovan.feedads.lifecycle.LifecycleListener;
import com.evrovan.feedads.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as a LifecycleListener only when built with a manager; onDestroy then cancels pending
 * requests and drops the activity reference.
 */
public class NativeAdLoader implements LifecycleListener {

    private Activity activity;
    private AdCallback callback;
    private AdRequest adRequest;
    /**
     * One fetcher per loader, reused by every loadAd call, including each request of a batch.
     */
    private AdFetcher adFetcher = new AdFetcher();
    private AdLifecycleManager lifecycleManager;
    private VideoOption videoOption;
    /**
     * True while a batch of more than one request runs; it stops loadAd from unregistering after
     * the first result, so the batch can finish first.
     */
    private boolean multiRequest = false;
    private boolean showNotifyDownLoadStatus = false;

    /**
     * The identity string of this instance, used as the tag for all of its requests so
     * cancelPendingRequests can cancel them together.
     */
    private String tag = this.toString();
    //最大请求信息流数量
    private final static int MAX_AD_COUNT = 5;

    public NativeAdLoader() {
    }

    /**
     * Registers at once, so the manager's lifecycle calls reach this loader until
     * detachFromLifecycle unregisters it.
     */
    public NativeAdLoader(AdLifecycleManager lifecycleManager) {
        this.lifecycleManager = lifecycleManager;
        lifecycleManager.register(this);
    }

    public NativeAdLoader muti(int index) {
        // Writes into the request set by setAdRequest, so that call must come first.
        adRequest.index(index);
        return this;
    }

    public NativeAdLoader setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
        return this;
    }

    /**
     * 是否展示下载状态提示框
     */
    public NativeAdLoader isShowNotifyDownLoadStatus(boolean showStatus) {
        this.showNotifyDownLoadStatus = showStatus;
        return this;
    }

    /**
     * 请求完成以后从生命周期管理中注销
     */
    private void detachFromLifecycle() {
        // Clearing multiRequest here lets the next single fetch unregister after its own result.
        multiRequest = false;
        if (this.lifecycleManager != null) {
            lifecycleManager.unregister(this);
        }
    }

    public void fetchSGFloatAd(final SGAdNative.SGFloatAdListener listener) {
        loadAd(new AdFetcher.AdFetchListener() {

            @Override
            public void onSuccess(AdResponse adResponse) {
                // An empty AdInfo list is rejected here too, because AdFetcher still passes it as
                // a success.
                if (adResponse.getAdInfoList() == null || adResponse.getAdInfoList().getAdInfos() == null || adResponse.getAdInfoList().getAdInfos().size() == 0) {
                    listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                    return;
                }
                // The ad object gets the whole AdInfo list and the current activity, which
                // onDestroy sets to null.
                FloatAdImpl SGFloatAd = new FloatAdImpl(adResponse.getAdInfoList(),activity);
                listener.onSGFloatLoad(SGFloatAd);
            }

            @Override
            public void onError(SGAdError error) {
                listener.onError(error);
            }
        });
    }

    public void fetchSGBannerAd(final SGAdNative.SGBannerAdListener listener) {
        loadAd(new AdFetcher.AdFetchListener() {

            @Override
            public void onSuccess(AdResponse adResponse) {
                if (adResponse.getAdInfoList() == null || adResponse.getAdInfoList().getAdInfos() == null || adResponse.getAdInfoList().getAdInfos().size() == 0) {
                    listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                    return;
                }
                BannerAdImpl sgBannerAd = new BannerAdImpl(adResponse.getAdInfoList(), activity);
                listener.onSGBannerLoad(sgBannerAd);
            }

            @Override
            public void onError(SGAdError error) {
                listener.onError(error);
            }
        });
    }

    public CustomADView getCustomADView() {
        // A new view is built from the current request on each call.
        CustomADView customADView = new CustomADView(adRequest);
        return customADView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void requestAds(AdCallback callback) {
        // Only stores the callback; no request starts here.
        this.callback = callback;
    }

    private void cancelPendingRequests() {
        HttpRequester.cancelRequests(tag);
    }

    @Override
    public void onDestroy() {
        Logger2.log("onDestroy");
        // Cancels every queued request carrying this loader's tag before the activity reference is
        // dropped.
        cancelPendingRequests();
        activity = null;
    }

    @Override
    public void onStart() {
        Logger2.log("onStart");
    }

    @Override
    public void onStop() {
        Logger2.log("onStop");
    }

    public void fetchSGInsertAd(final SGAdNative.SGInsertAdListener listener) {
        loadAd(new AdFetcher.AdFetchListener() {

            @Override
            public void onSuccess(AdResponse adResponse) {
                if (adResponse.getAdInfoList() == null || adResponse.getAdInfoList().getAdInfos() == null || adResponse.getAdInfoList().getAdInfos().size() == 0) {
                    listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                    return;
                }
                InsertAdImpl sgInsertAd = new InsertAdImpl(adResponse.getAdInfoList(), activity);
                listener.onSGInsertLoad(sgInsertAd);
            }

            @Override
            public void onError(SGAdError error) {
                listener.onError(error);
            }
        });
    }


    public void fetchSGSelfRenderingAd(final SGAdNative.SGSelfRenderingADListener listener, int totalCount) {
        // Marks the shared request as self-rendered; the flag stays set for later fetches with the
        // same request.
        adRequest.setIs_self_render(1);
        // Examples: -3 and 0 become 1 and 8 becomes 5.
        if (totalCount <= 0) totalCount = 1;
        if (totalCount > MAX_AD_COUNT) totalCount = MAX_AD_COUNT;
        // A batch of more than one request keeps loadAd from unregistering after the first result.
        if (totalCount > 1) multiRequest = true;
        final int total = totalCount;
        // A one-element array lets the anonymous listeners bump a shared count; results are
        // counted whether they succeed or fail.
        final int[] counter = new int[1];
        counter[0] = 0;
        final List ads = new ArrayList<>();

        // Each pass fires a separate fetch of the same request; with total 3, the caller's
        // listener is called when the third result, success or error, arrives.
        for (int i = 0; i < total; i++) {
            loadAd(new AdFetcher.AdFetchListener() {

                @Override
                public void onSuccess(AdResponse adResponse) {
                    counter[0]++;
                    // Only the first AdInfo of each usable response becomes an ad, so three
                    // responses with two AdInfos each yield three ads.
                    if (adResponse != null && adResponse.getStatus() == 0
                                    && adResponse.getAdInfoList() != null && adResponse.getAdInfoList().getAdInfos() != null
                            && adResponse.getAdInfoList().getAdInfos().size() != 0) {
                        SelfRenderingAdImpl sgSelfRenderingAd=new SelfRenderingAdImpl(activity,adResponse.getAdInfoList().getAdInfos().get(0),videoOption);
                        ads.add(sgSelfRenderingAd);
                    }
                    // On the last result the loader unregisters, then delivers the gathered ads if
                    // there are any and NOADERROR if not, so a partly failed batch still succeeds.
                    if (counter[0] == total) {
                        detachFromLifecycle();
                        if (ads.size() != 0) {
                            listener.onSGSelfRenderingLoad(ads);
                        } else {
                            listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                        }
                    }
                }

                @Override
                public void onError(SGAdError error) {
                    // Failures count toward the total too, so a batch of 5 with 4 errors still
                    // delivers its one gathered ad.
                    counter[0]++;
                    if (counter[0] == total) {
                        detachFromLifecycle();
                        if (ads.size() != 0) {
                            listener.onSGSelfRenderingLoad(ads);
                        } else {
                            listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                        }
                    }
                }
            });
        }

    }

    public void fetchSGSelfRenderingAd(final SGAdNative.SGSelfRenderingADListener listener) {
        fetchSGSelfRenderingAd(listener,1);
    }


    public void fetchSGFeedAd(SGAdNative.SGFeedAdListener listener,int totalCount){
        // The same clamping as the self-rendering fetch: 0 becomes 1 and 9 becomes 5.
        if (totalCount <= 0) totalCount = 1;
        if (totalCount> MAX_AD_COUNT) totalCount = MAX_AD_COUNT;
        if (totalCount> 1) multiRequest = true;
        final int total = totalCount;
        final int[] counter = new int[1];
        counter[0] = 0;
        final List ads = new ArrayList<>();
        final SGAdNative.SGFeedAdListener mlistener=listener;
        for (int i = 0; i < total; i++) {
            loadAd(new AdFetcher.AdFetchListener() {

                @Override
                public void onSuccess(AdResponse adResponse) {
                    counter[0]++;
                    if (adResponse != null && adResponse.getStatus() == 0
                            && adResponse.getAdInfoList() != null && adResponse.getAdInfoList().getAdInfos() != null
                            && adResponse.getAdInfoList().getAdInfos().size() != 0) {
                        // Unlike the self-rendering path, each feed ad wraps the response's whole
                        // AdInfo list.
                        FeedAdImpl sgFeedAd=new FeedAdImpl(adResponse.getAdInfoList(),activity,videoOption);
                        ads.add(sgFeedAd);
                    }
                    if (counter[0] == total) {
                        detachFromLifecycle();
                        if (ads.size() != 0) {
                            mlistener.onSGFeedLoad(ads);
                        } else {
                            mlistener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                        }
                    }
                }

                @Override
                public void onError(SGAdError error) {
                    counter[0]++;
                    if (counter[0] == total) {
                        detachFromLifecycle();
                        if (ads.size() != 0) {
                            mlistener.onSGFeedLoad(ads);
                        } else {
                            mlistener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                        }
                    }
                }
            });
        }
    }

    public void fetchSGFeedAd( final SGAdNative.SGFeedAdListener listener) {
        fetchSGFeedAd(listener,1);
    }

    public void fetchSGSplashAd(final SGAdNative.SGSplashAdListener listener) {
        // With no timeout given, 2000 ms is used.
        fetchSGSplashAd(listener, 2000);
    }

    /*
 *
 加载开屏广告
   * @param listener
    加载结果监听器
   * @param timeoutMs : 超时时间或最小超时时间,其小于2s或者大于5s就重置为2s
*/
    public void fetchSGSplashAd(final SGAdNative.SGSplashAdListener listener, final int timeoutMs) {
        // Examples: 1500 and 6000 both become 2000, while 3000 and 5000 are kept as given.
        final int time_out_ms = (timeoutMs < 2000 ||
                timeoutMs > 5000) ? 2000 : timeoutMs;
        // The timer runs its task on its own thread, so a timeout error reaches the listener on
        // that thread.
        final Timer timeoutTimer = new Timer();

        final TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new SGAdError(AdErrorCode.FETCHADTIMEOUTERROR.code, AdErrorCode.FETCHADTIMEOUTERROR.message));
                }
                // This cancels the task and stops the timer, ending its thread.
                cancel();
                timeoutTimer.cancel();
            }
        };

        //set timeout timer
        timeoutTimer.schedule(timeoutTask, time_out_ms);

        loadAd(new AdFetcher.AdFetchListener() {

            @Override
            public void onSuccess(AdResponse adResponse) {
                // cancel() returns false once the timeout task has run, so a response arriving
                // after the timeout is dropped; when it returns true, the timeout can no longer
                // fire.
                if (timeoutTask != null && !timeoutTask.cancel()) {
                    return;
                }
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                // A response with status 5, or with no AdInfos, becomes NOADERROR.
                if (adResponse != null && adResponse.getStatus() != 5
                        && adResponse.getAdInfoList() != null && adResponse.getAdInfoList().getAdInfos() != null
                        && adResponse.getAdInfoList().getAdInfos().size() != 0) {
                    SplashAdImpl sgSplashAd = new SplashAdImpl(adResponse.getAdInfoList(), activity);
                    listener.onSGSplashLoad(sgSplashAd);
                } else {
                    listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
                }
            }

            @Override
            public void onError(SGAdError error) {
                // The same race as in onSuccess, so the listener gets either the timeout error or
                // the fetch result, not both.
                if (timeoutTask != null && !timeoutTask.cancel()) {
                    return;
                }
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * The shared path for every fetch: passes this loader's tag to AdFetcher, unregisters after
     * the result unless a batch is running, and sets the download-status flag on each AdInfo's
     * style config before forwarding.
     */
    private void loadAd(final AdFetcher.AdFetchListener listener) {
        try {
            adFetcher.fetchAd(adRequest, new AdFetcher.AdFetchListener() {

                @Override
                public void onSuccess(AdResponse adResponse) {
                    if (!multiRequest) {
                        detachFromLifecycle();
                    }
                    if (adResponse != null && adResponse.getAdInfoList() != null
                            && adResponse.getAdInfoList().getAdInfos() != null) {
                        for (AdInfo adInfo : adResponse.getAdInfoList().getAdInfos()) {
                            // Uses whatever value isShowNotifyDownLoadStatus set at the moment the
                            // response arrives.
                            adInfo.getStyle_config().setShowNotifyDownLoadStatus(showNotifyDownLoadStatus);
                        }
                    }
                    listener.onSuccess(adResponse);
                }


                @Override
                public void onError(SGAdError error) {
                    if (!multiRequest) {
                        detachFromLifecycle();
                    }
                    listener.onError(error);
                }
            }, tag);
        } catch (Exception e) {
            // Anything that escapes fetchAd is only logged, and the listener gets no call.
            Logger2.logError(e);
        }
    }

    public NativeAdLoader setExtraData(ExtraDatas extraDatas) {
        // A null argument leaves the request unchanged; otherwise each extra value overwrites the
        // matching request field, so setAdRequest must come first.
        if (extraDatas != null) {
            adRequest.setAdpos(extraDatas.getAd_pos());
            adRequest.setSeqnum(extraDatas.getSeq_num());
            adRequest.setExt_file(extraDatas.getExtFile());
            adRequest.setAge(extraDatas.getAge());
            adRequest.setGender(extraDatas.getGender());
            adRequest.setTitle(extraDatas.getTitle());
            adRequest.setRcat(extraDatas.getRcat());
            adRequest.setRtag(extraDatas.getRtag());
            adRequest.setRtitle(extraDatas.getRtitle());
            adRequest.setKeyWords(extraDatas.getKeywords());
        }
        return this;
    }
}
