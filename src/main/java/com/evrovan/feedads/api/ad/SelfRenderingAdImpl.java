/*
 * Lets an app render one AdInfo with its own layout while this class tracks exposure, clicks and
 * downloads. registerViewForInteraction hooks the app's container: its status callbacks update the
 * attach status, visibility state and last on-screen result, and they call onAdShow when the
 * container becomes fully shown. Click and download views are wired to handleClick and
 * handleDownloadClick. onAdShow sends the impression URL and notifies the app listener, at most
 * once per second through a delayed Handler message. Clicks report the click URL, then open a
 * landing URL carrying touch statistics or start a file download.
 */
package com.evrovan.feedads.api.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.feedads.adpage.WebViewActivity;
import com.evrovan.feedads.api.AdClient;
import com.evrovan.feedads.api.listener.ViewStatusListener;
import com.evrovan.feedads.api.opensdk.SGAdError;
import com.evrovan.feedads.api.opensdk.SGSelfRenderingContainer;
import com.evrovan.feedads.api.opensdk.SGSelfRenderingData;
import com.evrovan.feedads.api.opensdk.VideoOption;
import com.evrovan.feedads.api.view.SogouVideoView;
import com.evrovan.feedads.data.entity.response.AdInfo;
import com.evrovan.feedads.data.request.HttpRequester;
import com.evrovan.feedads.data.request.RequestConfig;
import com.evrovan.feedads.download.Downloader;
import com.evrovan.feedads.stat.ClickStat;
import com.evrovan.feedads.util.DeviceUtils;
import com.evrovan.feedads.util.Logger2;
import com.evrovan.feedads.util.LogoLoader;

import java.util.List;

public class SelfRenderingAdImpl implements SGSelfRenderingData, SGSelfRenderingData.AdInteractionListener {
    private AdInfo adInfo;
    private Context context;
    private SGSelfRenderingData.AdInteractionListener listener;
    private SogouVideoView videoView;
    /**
     * Attach state of the registered container; onVisibilityChanged only counts an exposure while
     * this is ATTACHED.
     */
    private SGSelfRenderingContainer.ViewStatus status = SGSelfRenderingContainer.ViewStatus.INIT;
    /**
     * Last value from onVisibilityStateChanged; repeat exposures on scroll or redraw require it to
     * be View.VISIBLE.
     */
    private int visibilityState = View.VISIBLE;
    /**
     * Holds the previous isVisibleOnScreen result, where true means hidden or covered, so a change
     * from true to false marks the container coming fully into view.
     */
    private boolean wasVisible = false;
    /**
     * Set by the first fully shown pre-draw, so that path fires only one time.
     */
    private boolean impressionSent = false;
    private VideoOption videoOption;
    /**
     * Message code whose pending presence in handler marks the one-second window after an
     * exposure.
     */
    private int messageWhat = 1;
    /**
     * Messages only serve as a timer and carry no work; the no-argument constructor ties the
     * handler to the Looper of the creating thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public SelfRenderingAdImpl(Context context, AdInfo adInfo, VideoOption videoOption) {
        this.adInfo = adInfo;
        this.videoOption = videoOption;
        this.context = context;
    }

    /**
     * Keeps the listener for all later callbacks and replaces any click listeners already set on
     * the given views.
     */
    @Override
    public void registerViewForInteraction(SGSelfRenderingContainer view, List<View> clickViews, final List<View> downViews, SGSelfRenderingData.AdInteractionListener listener) {
        this.listener = listener;

        view.setViewStatusListener(new ViewStatusListener() {

            @Override
            public void onAttached() {
                status = SGSelfRenderingContainer.ViewStatus.ATTACHED;
            }

            @Override
            public void onDetached() {
                status = SGSelfRenderingContainer.ViewStatus.DETACHED;
            }

            @Override
            public void onVisibilityChanged(boolean visibility) {
                // isVisibleOnScreen returns false when the container is fully shown, so this fires
                // when it is fully shown, reported visible, in VISIBLE state and attached.
                if (!isVisibleOnScreen(view) && visibility && visibilityState == View.VISIBLE && status == SGSelfRenderingContainer.ViewStatus.ATTACHED) {
                    onAdShow();
                }
            }

            @Override
            public void onVisibilityStateChanged(int visibilityState) {
                SelfRenderingAdImpl.this.visibilityState = visibilityState;
            }

            @Override
            public void onPreDraw() {
                boolean isVisible = isVisibleOnScreen(view);
                // The first fully shown frame always counts, with no hidden frame needed before
                // it. Returning early leaves wasVisible false, so the next trigger needs a hidden
                // frame first.
                if (!impressionSent && !isVisible) {
                    impressionSent = true;
                    onAdShow();
                    return;
                } else if (!isVisible && wasVisible && visibilityState == View.VISIBLE) {
                    onAdShow();
                }
                wasVisible = isVisible;
            }

            @Override
            public void onScrollChanged() {
                boolean isVisible = isVisibleOnScreen(view);
                // Fires again only on a change from hidden or covered to fully shown, for example
                // after scrolling the ad back into view; onAdShow's one-second window still
                // applies.
                if (!isVisible && wasVisible && visibilityState == View.VISIBLE) {
                    onAdShow();
                }
                wasVisible = isVisible;
            }
        });

        // With no click views, the whole container becomes clickable.
        if (clickViews != null && clickViews.size() != 0) {
            for (View cv : clickViews) {
                cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });
            }
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
        }

        // Download views are wired after click views, so a view in both lists ends up with the
        // download handler, since a view keeps only its last click listener.
        if (downViews != null && downViews.size() != 0) {
            for (View dv : downViews) {
                dv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleDownloadClick();
                    }
                });
            }
        }
    }

    @Override
    public int getTemplateId() {
        return adInfo.getTemplateid();
    }

    @Override
    public String[] getImgList() {
        return adInfo.getImglist();
    }

    @Override
    public String getTitle() {
        return adInfo.getTitle();
    }

    @Override
    public String getClient() {
        return adInfo.getClient();
    }

    /**
     * Releases the video, reports onAdClose to the current listener, then clears it so later
     * callbacks reach no one.
     */
    @Override
    public void destroy() {
        if (videoView != null) {
            videoView.release();
        }

        onAdClose();

        listener = null;
    }

    @Override
    public View getVideoView() {
        // Ads without a video URL have no video view and return null.
        if (TextUtils.isEmpty(adInfo.getVurl())) {
            return null;
        }
        // Built once and cached; clicks inside the player go straight to the listener callbacks
        // rather than through handleClick.
        if (videoView == null) {
            videoView = new SogouVideoView(context);
            videoView.setEasyPlay(true);
            videoView.setVideoOption(videoOption);
            videoView.setAdListener(AdClient.getAdListener());
            videoView.setSogouViewListener(new SogouVideoView.SogouViewListener() {
                @Override
                public void onClick() {
                    onAdClick();
                }

                @Override
                public void onDownloadClick() {
                    onAdClickDownLoad();
                }
            });
            videoView.setAdData(adInfo);
        }
        return videoView;
    }

    @Override
    public boolean isDownLoadAd() {
        // An ad counts as a download ad exactly when it has a download URL.
        return !TextUtils.isEmpty(adInfo.getDurl());
    }

    @Override
    public Bitmap getLogo(Context context) {
        return LogoLoader.getInstance().getLogo(context);
    }

    @Override
    public void onAdShow() {
        // A pending message means an exposure was reported less than a second ago, so repeat calls
        // in that window, such as pre-draw and scroll in the same frame, are dropped.
        if (!handler.hasMessages(messageWhat)) {
            sendImpressionFeedback();

            if (listener != null) {
                listener.onAdShow();
            }

            // Starts the one-second window; handleMessage ignores the message, and its only effect
            // is making hasMessages true until it is delivered.
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdClickDownLoad() {
        if (listener != null) {
            listener.onAdClickDownLoad();
        }
    }

    @Override
    public void onAdError(SGAdError sgAdError) {
        if (listener != null) {
            listener.onAdError(sgAdError);
        }
    }

    /**
     * Fire-and-forget GET of the impression URL, skipped when the URL is empty.
     */
    private void sendImpressionFeedback() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getIurl())) {
            Logger2.log("send imp feedback.");
            HttpRequester.getSilently(adInfo.getIurl());
        }
    }

    private void sendClickFeedback() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getCurl())) {
            Logger2.log("send click feedback.");
            HttpRequester.getSilently(adInfo.getCurl());
        }
    }

    /**
     * Notifies the listener and reports the click before building the landing URL. Any exception,
     * including a null style config or a failed activity start, is logged and recorded instead of
     * thrown.
     */
    public void handleClick() {
        try {
            onAdClick();
            String link = adInfo.getLink();
            sendClickFeedback();
            // An empty link falls back to a default page chosen by the configured host type, where
            // 0 selects the first address.
            if (TextUtils.isEmpty(link)) {
                if (RequestConfig.getInstance().getHostType() == 0) {
                    link = "https://wap.evrovan.com/?";
                } else {
                    link = "https://wap.sogo.com/?";
                }
            }

            String url = String.format("%s%s", link, buildQueryParams());

            // An open_outside_web value of 0 keeps the page in WebViewActivity, passing the URL
            // and ad id as extras; any other value hands it to whatever app handles ACTION_VIEW.
            if (adInfo.getStyle_config().getOpen_outside_web() == 0) {
                // show web activity
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("url", url);
                webIntent.putExtra("adid", adInfo.getAdid());
                context.startActivity(webIntent);
            } else {
                // open in browser
                Intent intentBrowser = new Intent();
                intentBrowser.setAction("android.intent.action.VIEW");
                intentBrowser.setData(Uri.parse(url));
                context.startActivity(intentBrowser);
            }
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.recordException(e);
        }
    }

    /**
     * Appends touch statistics from the shared ad listener as query text. For ml=1, mc=2,
     * touchTime=100, touchDuration=0, down (10,20), up (12,22) and a 1080x1920 screen it yields
     * &ml=1&mc=2&ma=100,9999,10,20,12,22,1080,1920, since a zero touch duration is sent as 9999.
     */
    private String buildQueryParams() {
        StringBuffer sb = new StringBuffer();
        ClickStat stat = AdClient.getAdListener().clickStat;
        // Zero coordinates are only logged, and they are still sent as zeros.
        if (stat.downX == 0 && stat.downY == 0) {
            Logger2.log("请检测是否正常调用onTouch");
        }
        if (stat.upX == 0 && stat.upY == 0) {
            Logger2.log("请检测是否正常调用onTouch");
        }
        int bmin = stat.touchDuration == 0 ? 9999 : stat.touchDuration;
        return sb.append(String
                .format("&ml=%d&mc=%d&ma=%d,%d,%d,%d,%d,%d,%d,%d",
                        stat.ml, stat.mc, stat.touchTime, bmin, stat.downX,
                        stat.downY, stat.upX, stat.upY, DeviceUtils.getScreenWidth(context),
                        DeviceUtils.getScreenHeight(context)))
                .toString();
    }

    /**
     * Builds the same URL as handleClick, but only requests it silently, and only when the ad has
     * a download URL; ads without one just notify the listener and send click feedback.
     */
    public void handleDownloadClick() {
        try {
            onAdClickDownLoad();
            String link = adInfo.getLink();
            sendClickFeedback();
            if (TextUtils.isEmpty(link)) {
                if (RequestConfig.getInstance().getHostType() == 0) {
                    link = "https://wap.evrovan.com/?";
                } else {
                    link = "https://wap.sogo.com/?";
                }
            }

            String url = String.format("%s%s", link, buildQueryParams());

            if (!TextUtils.isEmpty(adInfo.getDurl())) {
                // if have per click report
                if (!TextUtils.isEmpty(url)) {
                    HttpRequester.getSilently(url);
                }
                // The download URL and the style config's notification flag are handed to
                // Downloader.
                Downloader.download(context, "", adInfo.getDurl(),
                        adInfo.getStyle_config().isShowNotifyDownLoadStatus(), null);
            }
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.recordException(e);
        }

    }

    /**
     * Returns true when the view is not fully shown: it is not VISIBLE, its visible rectangle is
     * smaller than its measured size, an ancestor is not VISIBLE, or a later sibling of it or of
     * an ancestor fully covers it. False means fully on screen.
     */
    public boolean isVisibleOnScreen(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }

        Rect rect = new Rect();
        boolean visible = view.getGlobalVisibleRect(rect);
        // Clipping by a parent or the screen shrinks the global rect, so a 300px-tall view with
        // only 200px showing fails this check.
        boolean heightVisible = rect.bottom - rect.top >= view.getMeasuredHeight();
        boolean widthVisible = rect.right - rect.left >= view.getMeasuredWidth();
        boolean totalViewVisible = visible && heightVisible && widthVisible;
        if (!totalViewVisible) {
            return true;
        }

        View tmpView = view;
        while (tmpView.getParent() instanceof ViewGroup) {
            ViewGroup currentGroup = (ViewGroup) tmpView.getParent();
            if (currentGroup.getVisibility() != View.VISIBLE) {
                return true;
            }

            // Only children after this one, which draw on top in default order, can cover it; if
            // the child isn't found, the start passes the end and nothing is checked.
            int start = indexOfChild(tmpView, currentGroup) + 1;
            for (int i = start; i < currentGroup.getChildCount(); i++) {
                Rect currentLoc = new Rect();
                view.getGlobalVisibleRect(currentLoc);
                View remainingView = currentGroup.getChildAt(i);
                // A ColorDrawable background with alpha other than 255 is treated as see-through
                // and never covers the ad.
                if (remainingView.getBackground() != null && remainingView.getBackground()
                        instanceof ColorDrawable && ((ColorDrawable) remainingView.getBackground())
                        .getAlpha() != 255) {
                    continue;
                }

                if (remainingView.getVisibility() != View.VISIBLE) {
                    continue;
                }

                Rect otherViewRect = new Rect();
                remainingView.getGlobalVisibleRect(otherViewRect);

                // Only full containment of the ad's own rectangle counts; a sibling overlapping
                // half of it does not.
                if (otherViewRect.left <= currentLoc.left && otherViewRect.right >= currentLoc.right && otherViewRect.top <= currentLoc.top && otherViewRect.bottom >= currentLoc.bottom) {
                    return true;
                }
            }

            tmpView = currentGroup;
        }

        return false;
    }

    /**
     * Linear search by identity; returns childCount when the view is not a child.
     */
    private int indexOfChild(View view, ViewGroup parent) {
        int index = 0;
        while (index < parent.getChildCount()) {
            if (parent.getChildAt(index) == view) {
                break;
            }
            index++;
        }
        return index;
    }
}
