/*
 * Plays a cached reward video ad full screen, then swaps to a playable end card or a static cover
 * card. onCreate looks up the AdData and the app's listeners in AdUtils' cache using the intent's
 * index. It then wires the video view, countdown, bottom action bar and close controls, and arms a
 * load-timeout message on the WeakHandler. The prepare, completion and error callbacks then drive
 * the timerStarted, videoCompleted and finished flags, and onVideoComplete and initCoverView build
 * their end views lazily on first use. Both download click paths write the same downloadState and
 * downloadProgress, while onResume and onPause pause or resume the player and countdown and report
 * stay time.
 */
package com.pelridex.sdk.ad.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelridex.sdk.R;
import com.pelridex.sdk.WNAdDownloadListener;
import com.pelridex.sdk.WNAdSdk;
import com.pelridex.sdk.WNRewardVideoAd;
import com.pelridex.sdk.ad.AdUtils;
import com.pelridex.sdk.ad.SdkInfo;
import com.pelridex.sdk.ad.component.DownloadService;
import com.pelridex.sdk.ad.model.AdData;
import com.pelridex.sdk.ad.model.CachedRewardAd;
import com.pelridex.sdk.ad.tracker.AdTracker;
import com.pelridex.sdk.ad.tracker.ReportHandler;
import com.pelridex.sdk.ad.utils.AppUtils;
import com.pelridex.sdk.ad.utils.HttpUtil;
import com.pelridex.sdk.ad.utils.RequestCallback;
import com.pelridex.sdk.ad.utils.WeakHandler;
import com.pelridex.sdk.ad.widget.DownloadProgressButton;
import com.pelridex.sdk.ad.widget.GifView;
import com.pelridex.sdk.ad.widget.PausableCountdown;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RewardVideoActivity extends Activity implements WeakHandler.MessageCallback {

    /**
     * Time of the last onResume or onPause, in millis. A value of 0 means there is no prior mark,
     * so the next lifecycle call skips its stay-time report; finish() resets it to 0.
     */
    private long lastTimestamp = 0L;

    /**
     * timerStarted keeps the countdown from starting more than once. videoCompleted is set by
     * onVideoComplete and by the error listener; it stops onPause and onResume from driving the
     * player and makes onVideoComplete run once. finished is set when the countdown reaches zero.
     */
    boolean finished, muted, timerStarted, videoCompleted, suspended;

    UniversalVideoView videoView;
    ImageView muteButton, coverImage;
    ProgressBar loadingBar;
    TextView countdownView;

    /**
     * Loaded once in initCoverView and kept so handleMsg can restart it on the cover button when
     * message 2012 arrives.
     */
    private Animation wobbleAnimation;
    WNRewardVideoAd.InteractionListener interactionListener;
    WNAdDownloadListener downloadListener;

    View closeWrapper, jumpButton;
    private View closeButton;

    private View coverInfo, coverApp;
    DownloadProgressButton coverDownloadButton;
    private RelativeLayout coverLayout;
    private View bottomBarInfo, bottomBarApp;
    DownloadProgressButton bottomDownloadButton;
    View bottomBar;
    private int orientation;
    /**
     * downloadState is 0 when idle or after a failure, 1 after onStarted, 2 after onFinished or
     * when onResume finds the apk file, and 3 when onResume finds the package installed.
     * downloadProgress is a 0-100 percentage. The bottom-bar and cover callbacks share both
     * fields, so a cover built later starts from whatever the bottom bar reached.
     */
    int downloadState = 0, downloadProgress = 0;
    /**
     * Button labels copied from the creative in onCreate; the download callbacks and onResume put
     * them on the buttons as the state changes.
     */
    String defaultButtonText = "", downloadingText = "", downloadFinishedText = "";
    private String openText = "";

    AdData ad;
    PausableCountdown countdownTimer;

    GifView playableGif;
    WebView playableWeb;
    FrameLayout playableLayout;
    /**
     * Set in onCreate from the creative. onVideoComplete needs it non-empty to choose the playable
     * end card over the static cover.
     */
    String playableUrl;

    /**
     * Delivers delayed messages back to handleMsg: 201 for the load timeout and 2012 for the
     * repeating wobble. The one-second loading-bar runnable is posted here too, so onDestroy's
     * removeCallbacksAndMessages cancels all three.
     */
    final WeakHandler handler = new WeakHandler(this);

    /**
     * Back presses are swallowed, so the ad closes only through the close views, the jump button,
     * the load timeout or an explicit finish().
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * isDestroyed() exists only from API 17, so on older devices this relies on isFinishing()
     * alone.
     */
    final boolean isDestroyedOrFinishing() {
        return isFinishing() || (Build.VERSION.SDK_INT >= 17 && isDestroyed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The orientation extra defaults to 1. Only 0 selects the landscape layout here and the
        // landscape lock in onResume.
        orientation = getIntent().getIntExtra("orientation", 1);
        setContentView(orientation == 0 ? R.layout.ad_activity_land_reward_video : R.layout.ad_activity_reward_video);
        // A missing cache entry, or one AdUtils rejects, closes the activity before any view is
        // set up. The rest of onCreate then reads creatives.get(0) without further checks.
        CachedRewardAd relatedAds = AdUtils.getCachedAd(getIntent().getStringExtra("ad_cache_index"));
        if (null == relatedAds || !AdUtils.isValid(relatedAds.adData)) {
            finish();
            return;
        }

        ad = relatedAds.adData;
        interactionListener = relatedAds.getInteractionListener();
        downloadListener = relatedAds.getDownloadListener();

        // The timeout is given in seconds and converted to the milliseconds the handler needs; for
        // example, 7.5 becomes 7500 ms before message 201 fires.
        final long ad_timeout = (long) (ad.content.creatives.get(0).loadTimeout * 1000.0);

        videoView = findViewById(R.id.reward_ad_video);
        loadingBar = findViewById(R.id.reward_ad_loading);
        coverImage = findViewById(R.id.reward_ad_cover_img);

        // Shows the spinner only if playback hasn't begun after one second, so fast-loading videos
        // never flash it; onPrepared hides it again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!timerStarted && !videoCompleted) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }
        }, 1000L);

        // Rounded up to whole seconds; for example, a 14.2 s video gives a 15 s countdown.
        final int countdown = (int) Math.ceil(ad.content.creatives.get(0).videoDuration);
        playableUrl = ad.content.creatives.get(0).playableUrl;
        final String endCardFullUrl = ad.content.creatives.get(0).endCardUrl;
        // On the first prepare, this cancels the load timeout, shows the mute button and bottom
        // bar, and starts the countdown. When preparing after completion or while suspended, it
        // pauses the timer instead, so the count doesn't run under an end view.
        videoView.setOnPreparedListener(new UniversalVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                loadingBar.setVisibility(View.GONE);
                // Playback began in time, so the pending timeout must not close the ad.
                handler.removeMessages(201);
                if (!videoCompleted && !suspended) {
                    muteButton.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    if (!timerStarted) {
                        countdownTimer.start();
                        timerStarted = true; // 计时器只启动一次
                    }
                } else {
                    countdownTimer.pause();
                }
            }
        });
        // The view is hidden and the countdown cancelled before the end view is chosen, so only
        // the end card or cover remains on screen.
        videoView.setOnCompletionListener(new UniversalVideoView.OnCompletionListener() {
            @Override
            public void onCompletion() {
                videoView.setVisibility(View.GONE);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                onVideoComplete(endCardFullUrl);
            }
        });
        // A playback failure hides all playback controls and reports code 60015 with the error
        // name and extra value. It also shows that text as a toast and falls straight back to the
        // cover card.
        videoView.setOnErrorListener(new UniversalVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                handler.removeMessages(201);
                videoView.setVisibility(View.GONE);
                countdownTimer.cancel();
                countdownView.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                StringBuilder error = new StringBuilder();
                // Known MediaPlayer error constants are written by name and any other code by its
                // number. For example, what=-110 with extra=0 gives "MEDIA_ERROR_TIMED_OUT(0)",
                // and what=7 with extra=3 gives "7(3)".
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                        error.append("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                        error.append(" (").append(extra);
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        error.append("MEDIA_ERROR_SERVER_DIED");
                        error.append("(").append(extra);
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        error.append("MEDIA_ERROR_UNKNOWN");
                        error.append(" (").append(extra);
                        break;
                    case MediaPlayer.MEDIA_ERROR_IO:
                        error.append("MEDIA_ERROR_IO");
                        error.append("(").append(extra);
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        error.append("MEDIA_ERROR_MALFORMED");
                        error.append("(").append(extra).append(")");
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        error.append("MEDIA_ERROR_TIMED_OUT");
                        error.append("(").append(extra).append(")");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        error.append("MEDIA_ERROR_UNSUPPORTED");
                        error.append("(").append(extra).append(")");
                        break;
                    default:
                        error.append(what);
                        error.append("(").append(extra).append(")");
                        break;
                }
                AdTracker.reportError(ad, 60015, error.toString());
                Toast.makeText(RewardVideoActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                // Set before initCoverView so that a later completion callback returns early in
                // onVideoComplete and the lifecycle methods stop driving the player.
                videoCompleted = true;
                initCoverView();
                return true;
            }
        });

        // The video is played from the local cache file that HttpUtil derives from videoUrl under
        // cacheDir/ad_cache, not from the URL itself.
        String cachedFileName = HttpUtil.getCacheFilePath(new File(getApplication().getCacheDir(), "ad_cache"), ad.content.creatives.get(0).videoUrl);
        final int width = ad.content.creatives.get(0).videoWidth;
        final int height = ad.content.creatives.get(0).videoHeight;
        videoView.setVideoPath(cachedFileName);
        // The video is stretched to fill only when its aspect matches the layout's orientation;
        // for example, a 1280x720 video is stretched in landscape but fit-centred in portrait. The
        // cover image follows the same rule.
        if (orientation == 0) {
            videoView.setFitXY(width > height);
            coverImage.setScaleType(width > height ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        } else {
            videoView.setFitXY(width < height);
            coverImage.setScaleType(width < height ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        }
        videoView.requestFocus();
        videoView.slotId = ad.slotId;
        videoView.uuid = ad.uuid;
        videoView.adxInfo = ad.adxInfo;

        countdownView = findViewById(R.id.reward_ad_countdown);
        countdownView.setVisibility(View.VISIBLE);
        // Runs for the rounded duration in milliseconds. onPrepared starts it, onPause and
        // onResume pause and resume it, and completion, error and onDestroy cancel it.
        countdownTimer = new PausableCountdown(countdown * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up; for example, 14001 ms shows 15 until a
                // full second has elapsed. The min keeps the label from ever exceeding the
                // starting value.
                int remaining = (int) Math.ceil(millisUntilFinished / 1000.0);
                countdownView.setText(String.valueOf(Math.min(remaining, countdown)));
            }

            @Override
            public void onFinish() {
                finished = true;
                countdownView.setText("0");
                // The jump button appears only when there is an end-card URL; without one, the
                // user waits for completion and the cover card.
                if (!TextUtils.isEmpty(endCardFullUrl)) {
                    showJumpButton();
                }
            }
        };

        muteButton = findViewById(R.id.reward_ad_mute);
        // muted starts false, so the first icon is the unmuted one. The click handler flips the
        // flag, the player volume and the icon together.
        muteButton.setImageResource(muted ? R.mipmap.ad_video_mute_on : R.mipmap.ad_video_mute_off);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (muted) {
                    muted = false;
                    videoView.setVolume(1.0f, 1.0f);
                    muteButton.setImageResource(R.mipmap.ad_video_mute_off);
                } else {
                    muted = true;
                    videoView.setVolume(0.0f, 0.0f);
                    muteButton.setImageResource(R.mipmap.ad_video_mute_on);
                }
            }
        });

        // adType picks the bottom bar's content. Type 5 shows the app icon, name, score and
        // comment count; 9, 12, 10 and 11 each show a fixed account icon, a label string and the
        // account name; any other value shows a title and description block.
        final int adType = ad.adType;
        defaultButtonText = ad.content.creatives.get(0).actionText;
        downloadingText = ad.content.creatives.get(0).downloadingText;
        downloadFinishedText = ad.content.creatives.get(0).downloadedText;
        openText = ad.content.creatives.get(0).openText;

        bottomBar = findViewById(R.id.reward_ad_bottom_bar);
        bottomBarApp = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app);
        bottomBarInfo = bottomBar.findViewById(R.id.reward_ad_ad_bottom_bar_info);
        bottomDownloadButton = bottomBar.findViewById(R.id.reward_ad_bottom_bar_action);
        // Set before the type branches so every type starts with the creative's action text.
        bottomDownloadButton.setCurrentText(defaultButtonText);

        if (adType == 5) {
            ImageView appIcon = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_icon);
            String appIconUrl = ad.content.creatives.get(0).iconUrl;
            // An empty icon URL hides the icon instead of leaving a blank slot.
            if (TextUtils.isEmpty(appIconUrl)) {
                appIcon.setVisibility(View.GONE);
            } else {
                HttpUtil.loadImage(appIconUrl, 0, appIcon);
                appIcon.setVisibility(View.VISIBLE);
            }
            TextView appName = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_name);
            appName.setText(ad.content.appInfo.appName);
            ImageView appScoreImage = findViewById(R.id.reward_ad_bottom_bar_app_score);
            appScoreImage.setImageResource(AdUtils.getScoreIcon((int) ad.content.creatives.get(0).score));
            appScoreImage.setVisibility(View.VISIBLE);
            TextView appComment = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_comment);
            appComment.setText(String.format(getString(R.string.ad_comment_number), ad.content.creatives.get(0).commentCount));
            bottomBarApp.setVisibility(View.VISIBLE);
            bottomBarInfo.setVisibility(View.GONE);
            bottomDownloadButton.setTextCoverColor(getResources().getColor(R.color.sdk_white_color));
            bottomDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_primary_color));
            bottomDownloadButton.setBackgroundResource(R.drawable.ad_btn_download_bg);
            // Only adType 5 sets the button state explicitly here; the download callbacks later
            // move it to 1 and back to 0.
            bottomDownloadButton.setState(0);
        } else if (adType == 9) {
            ImageView appIcon = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_icon);
            appIcon.setImageResource(R.mipmap.ad_video_app_wechat);
            appIcon.setVisibility(View.VISIBLE);
            TextView appName = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_name);
            appName.setText(R.string.ad_video_wechat_number);
            ImageView appScoreImage = findViewById(R.id.reward_ad_bottom_bar_app_score);
            appScoreImage.setVisibility(View.GONE);
            TextView appComment = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_comment);
            appComment.setText(ad.content.creatives.get(0).accountName);
            bottomBarApp.setVisibility(View.VISIBLE);
            bottomBarInfo.setVisibility(View.GONE);
            bottomDownloadButton.setTextCoverColor(getResources().getColor(R.color.wechat_primary_color));
            bottomDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_white_color));
            bottomDownloadButton.setBackgroundResource(R.drawable.ad_btn_open_wechat_bg);
        } else if (adType == 12) {
            ImageView appIcon = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_icon);
            appIcon.setImageResource(R.mipmap.ad_video_app_wechat);
            appIcon.setVisibility(View.VISIBLE);
            TextView appName = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_name);
            appName.setText(R.string.ad_video_wepub_number);
            ImageView appScoreImage = findViewById(R.id.reward_ad_bottom_bar_app_score);
            appScoreImage.setVisibility(View.GONE);
            TextView appComment = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_comment);
            appComment.setText(ad.content.creatives.get(0).accountName);
            bottomBarApp.setVisibility(View.VISIBLE);
            bottomBarInfo.setVisibility(View.GONE);
            bottomDownloadButton.setTextCoverColor(getResources().getColor(R.color.wechat_primary_color));
            bottomDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_white_color));
            bottomDownloadButton.setBackgroundResource(R.drawable.ad_btn_open_wechat_bg);
        } else if (adType == 10) {
            ImageView appIcon = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_icon);
            appIcon.setImageResource(R.mipmap.ad_video_app_alipay);
            appIcon.setVisibility(View.VISIBLE);
            TextView appName = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_name);
            appName.setText(R.string.ad_video_alipay_number);
            ImageView appScoreImage = findViewById(R.id.reward_ad_bottom_bar_app_score);
            appScoreImage.setVisibility(View.GONE);
            TextView appComment = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_comment);
            appComment.setText(ad.content.creatives.get(0).accountName);
            bottomBarApp.setVisibility(View.VISIBLE);
            bottomBarInfo.setVisibility(View.GONE);
            bottomDownloadButton.setTextCoverColor(getResources().getColor(R.color.alipay_primary_color));
            bottomDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_white_color));
            bottomDownloadButton.setBackgroundResource(R.drawable.ad_btn_open_alipay_bg);
        } else if (adType == 11) {
            ImageView appIcon = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_icon);
            appIcon.setImageResource(R.mipmap.ad_video_app_qq);
            appIcon.setVisibility(View.VISIBLE);
            TextView appName = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_name);
            appName.setText(R.string.ad_video_qq_number);
            ImageView appScoreImage = findViewById(R.id.reward_ad_bottom_bar_app_score);
            appScoreImage.setVisibility(View.GONE);
            TextView appComment = bottomBar.findViewById(R.id.reward_ad_bottom_bar_app_comment);
            appComment.setText(ad.content.creatives.get(0).accountName);
            bottomBarApp.setVisibility(View.VISIBLE);
            bottomBarInfo.setVisibility(View.GONE);
            bottomDownloadButton.setTextCoverColor(getResources().getColor(R.color.qq_primary_color));
            bottomDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_white_color));
            bottomDownloadButton.setBackgroundResource(R.drawable.ad_btn_open_qq_bg);
        } else {
            TextView adInfoTitle = bottomBar.findViewById(R.id.reward_ad_ad_bottom_bar_info_title);
            TextView adInfoDescription = bottomBar.findViewById(R.id.reward_ad_ad_bottom_bar_info_description);
            // The platform tag is appended only in debug builds, falling back to "(ADX)" when the
            // ad has no platform name.
            String platformName = !TextUtils.isEmpty(ad.platform) ? "(" + ad.platform + ")" : "(ADX)";
            String title;
            // With a title, the first row holds the title and the second holds the bracketed ad
            // label plus the description. Without a title, the description moves up and the second
            // row is just the ad label.
            if (!TextUtils.isEmpty(ad.content.creatives.get(0).title)) {
                title = ad.content.creatives.get(0).title;
                adInfoTitle.setText(title);
                title = "(" + getString(R.string.ad_text) + ")" + ad.content.creatives.get(0).description + (WNAdSdk.isDebug() ? platformName : "");
            } else {
                adInfoTitle.setText(ad.content.creatives.get(0).description);
                title = getString(R.string.ad_text) + (WNAdSdk.isDebug() ? platformName : "");
            }
            adInfoDescription.setText(title);
            bottomBarApp.setVisibility(View.GONE);
            bottomBarInfo.setVisibility(View.VISIBLE);
            bottomDownloadButton.setTextCoverColor(getResources().getColor(R.color.sdk_primary_color));
            bottomDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_white_color));
            bottomDownloadButton.setBackgroundResource(R.drawable.ad_btn_download_bg);
        }

        // The logo is loaded only when the creative supplies a URL; otherwise the layout's default
        // stays.
        if (!TextUtils.isEmpty(ad.content.creatives.get(0).logoUrl)) {
            ImageView adLogo = findViewById(R.id.reward_ad_logo);
            HttpUtil.loadImage(ad.content.creatives.get(0).logoUrl, 0, adLogo);
        }

        // A tap notifies the listener first, then lets AdUtils.handleClick act on the ad. The
        // callback updates the shared downloadState and downloadProgress along with the bottom
        // button, so initCoverView can later mirror them on the cover.
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
                AdUtils.handleClick(RewardVideoActivity.this, ad, 1, new DownloadService.DownloadCallback() {
                    @Override
                    public void onStarted(long adId, String url, String filePath) {
                        downloadState = 1;
                        if (downloadListener != null) {
                            downloadListener.onDownloadStarted(adId, url, filePath);
                        }
                        if (bottomDownloadButton != null) {
                            bottomDownloadButton.setState(1);
                            bottomDownloadButton.setProgressText(downloadingText, 0.0f);
                        }
                    }

                    @Override
                    public void onProgress(long readBytes, long allBytes) {
                        // Integer percentage computed in long arithmetic; for example, 3,000,000
                        // of 12,000,000 bytes gives 25. A total of 0 yields 0 instead of dividing
                        // by zero.
                        downloadProgress = allBytes == 0 ? 0 : (int) ((readBytes * 100) / allBytes);
                        if (bottomDownloadButton != null) {
                            bottomDownloadButton.setState(1);
                            bottomDownloadButton.setProgressText(downloadingText, downloadProgress);
                        }
                    }

                    @Override
                    public void onFinished(long adId, String url, String filePath) {
                        downloadState = 2;
                        if (downloadListener != null) {
                            downloadListener.onDownloadFinished(adId, url, filePath);
                        }
                        if (bottomDownloadButton != null) {
                            bottomDownloadButton.setState(0);
                            bottomDownloadButton.setCurrentText(downloadFinishedText);
                        }
                    }

                    @Override
                    public void onFailed(String url, String filePath) {
                        // A failure resets the state, progress and label to idle so a later tap
                        // can start over; the toast is posted to the UI thread.
                        downloadState = 0;
                        downloadProgress = 0;
                        if (downloadListener != null) {
                            downloadListener.onDownloadFailed(url, filePath);
                        }
                        if (bottomDownloadButton != null) {
                            bottomDownloadButton.setState(0);
                            bottomDownloadButton.setCurrentText(defaultButtonText);
                            bottomDownloadButton.setProgress(0.0f);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RewardVideoActivity.this, getString(R.string.ad_notification_download_failed), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        });

        // Both close views end the ad through the overridden finish(), which tells the listener
        // before the activity closes.
        closeWrapper = findViewById(R.id.reward_ad_close_wrapper);
        closeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeButton = findViewById(R.id.reward_ad_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays hidden until the countdown finishes with an end-card URL; showJumpButton attaches
        // its click handler then.
        jumpButton = findViewById(R.id.reward_ad_jump);

        // The cover image serves as the backdrop for both end views and is made visible only after
        // playback.
        String coverImgUrl = ad.content.creatives.get(0).coverUrl;
        if (!TextUtils.isEmpty(coverImgUrl)) {
            HttpUtil.loadImage(coverImgUrl, 0, coverImage);
        }

        // The end-card URL is loaded into the playable preview image with a default drawable as
        // placeholder. onVideoComplete switches to that drawable if nothing loaded.
        final String playableIconUrl = endCardFullUrl;
        playableGif = findViewById(R.id.ad_playable_gif);
        if (null != playableGif) {
            if (!TextUtils.isEmpty(playableIconUrl)) {
                HttpUtil.loadImage(playableIconUrl, R.mipmap.ad_video_playable_default, playableGif);
            }
        }

        // The playable page is preloaded during playback with a transparent background, JavaScript
        // and the jsTracker bridge, so it is ready when the video ends.
        final String playableHtmlUrl = playableUrl;
        playableWeb = findViewById(R.id.ad_playable_web);
        if (null != playableWeb) {
            if (!TextUtils.isEmpty(playableHtmlUrl)) {
                playableWeb.setBackgroundColor(0);
                playableWeb.setWebViewClient(new RewardVideoActivity.PlayableWebClient(playableHtmlUrl));
                playableWeb.getSettings().setJavaScriptEnabled(true);
                playableWeb.addJavascriptInterface(new AdTracker.JsTracker(), "jsTracker");
                playableWeb.loadUrl(playableHtmlUrl);
            }
        }

        // 上报
        AdTracker.reportShow(ad);

        // A listener exception is caught so it cannot abort onCreate before the load timeout is
        // scheduled.
        if (interactionListener != null) {
            try {
                interactionListener.onAdShow();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        // Message 201 is the load timeout: after the creative's loadTimeout, handleMsg reports
        // error 60012 and closes the activity. onPrepared and the error listener remove it so
        // playback and the cover can stay up, and onDestroy clears it with every other pending message.
        handler.sendEmptyMessageDelayed(201, ad_timeout);
    }

    /**
     * Handles the two delayed messages and ignores any other code. For 201 it reports code 60012,
     * shows the timeout toast and closes through finish(). For 2012 it restarts the wobble on the
     * cover button, once initCoverView has created both the button and the animation.
     */
    @Override
    public final void handleMsg(Message msg) {
        if (msg.what == 201) {
            AdTracker.reportError(ad, 60012, "视频加载超时");
            Toast.makeText(RewardVideoActivity.this, getString(R.string.ad_video_timeout), Toast.LENGTH_LONG).show();
            finish();
        } else if (msg.what == 2012) {
            if (coverDownloadButton != null && wobbleAnimation != null) {
                coverDownloadButton.startAnimation(wobbleAnimation);
            }
        }
    }

    /**
     * WebView client for the playable page. It keeps navigation inside this WebView and exposes
     * jsTracker only to pages with the same scheme, host and port as the starting URL.
     */
    private class PlayableWebClient extends WebViewClient {
        private final String pageUrl;

        PlayableWebClient(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        /**
         * The bridge is added or removed before the next load, so each page gets the exposure its
         * origin allows. Any URL other than the starting one is loaded explicitly and consumed
         * with true; the starting URL returns false so the WebView loads it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isSameOrigin(url, pageUrl)) {
                view.addJavascriptInterface(new AdTracker.JsTracker(), "jsTracker");
            } else {
                view.removeJavascriptInterface("jsTracker");
            }
            // 可试玩页面内的跳转仍在当前 WebView 中加载
            if (!TextUtils.equals(url, pageUrl)) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        /**
         * Compares scheme and host case-insensitively and ports exactly. Uri.getPort() is -1 when
         * no port is written, so a URL with :443 and one without count as different origins. A
         * null argument, or a first URL lacking a scheme or host, is never same-origin.
         */
        private boolean isSameOrigin(String first, String second) {
            if (first == null || second == null) {
                return false;
            }
            Uri a = Uri.parse(first);
            Uri b = Uri.parse(second);
            String schemeA = a.getScheme();
            String hostA = a.getHost();
            return schemeA != null && hostA != null
                    && schemeA.equalsIgnoreCase(b.getScheme())
                    && hostA.equalsIgnoreCase(b.getHost())
                    && a.getPort() == b.getPort();
        }
    }

    /**
     * Called from the completion listener with the end-card URL and guarded to run at most once by
     * videoCompleted (also set on error) and the finishing check. It shows the playable end card
     * when the page view, its URL and the end-card URL all exist, and the static cover otherwise.
     * In both cases it then notifies the listener and fires the completion trackers.
     */
    private void onVideoComplete(String endCardUrl) {
        if (isDestroyedOrFinishing() || videoCompleted) {
            return;
        }
        videoCompleted = true;
        if (playableWeb != null && !TextUtils.isEmpty(playableUrl) && !TextUtils.isEmpty(endCardUrl)) {
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            // Built only on the first pass; the null check keeps listeners and the type-2
            // page-show report from being added twice.
            if (playableLayout == null) {
                playableLayout = findViewById(R.id.reward_ad_playable);
                // Having neither a movie nor a bitmap means the end-card image never loaded, so
                // the bundled placeholder is shown.
                if (playableGif != null && playableGif.movie == null && playableGif.bitmap == null) {
                    playableGif.setImageResource(R.mipmap.ad_video_playable_default);
                }
                final View playableCover = playableLayout.findViewById(R.id.ad_playable_cover);
                playableCover.setVisibility(View.VISIBLE);
                // 上报
                AdTracker.reportPageShow(ad, 2);
                // Tapping anywhere on the playable area dismisses the overlay cover so the page
                // underneath can be used; only the cover's action button reports a click.
                playableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playableCover.setVisibility(View.GONE);
                    }
                });
                playableLayout.findViewById(R.id.ad_playable_cover_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }
                });
            }
            // Views are switched only while the layout is still hidden: the playback controls are
            // hidden and the close control is shown.
            if (playableLayout != null && playableLayout.getVisibility() == View.GONE) {
                countdownView.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                playableLayout.setVisibility(View.VISIBLE);
                closeWrapper.setVisibility(View.VISIBLE);
            }
        } else {
            initCoverView();
        }
        if (interactionListener != null) {
            interactionListener.onVideoComplete();
        }

        AdData adData = ad;
        // The tracker requests are fire-and-forget; every result callback is empty.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onRequestStart(int requestCount, String url) {

            }

            @Override
            public void onRequestStop(int requestCount, String url) {

            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError(String url, Exception e) {

            }

            @Override
            public void onFinish() {

            }
        };
        // One timestamp is shared by every tracker URL and by the video_complete event.
        long currentTimeMillis = System.currentTimeMillis();
        if (adData != null && adData.content != null && adData.content.appInfo != null) {
            List completeUrls = adData.content.appInfo.videoCompleteUrls;
            String userId = adData.userId;
            String mediaExtra = adData.mediaExtra;
            if (completeUrls != null && completeUrls.size() != 0) {
                Iterator iterator = completeUrls.iterator();
                while (iterator.hasNext()) {
                    // Parameters are joined with "&", so each stored complete URL is expected to
                    // already carry a query string. userId and mediaExtra are appended URL-encoded,
                    // and only when non-empty.
                    String url = (String) iterator.next() + "&ctime=" + currentTimeMillis;
                    // For example, a stored entry ending in ?k=1 with userId "a b" becomes
                    // ?k=1&ctime=<millis>&userId=a%20b, and mediaExtra is added the same way after
                    // it.
                    if (!TextUtils.isEmpty(userId)) {
                        url = url + "&userId=" + Uri.encode(userId);
                    }
                    if (!TextUtils.isEmpty(mediaExtra)) {
                        url = url + "&mediaExtra=" + Uri.encode(mediaExtra);
                    }
                    HttpUtil.get(url, SdkInfo.getInstance().getUserAgent(), callback);
                }
            }
        }
        // The duration is truncated, so a 14.9 s video is reported as "14".
        if (AdUtils.isValid(adData)) {
            Map<String, String> map = new HashMap<>();
            map.put("slot_id", adData.slotId);
            map.put("uuid", adData.uuid);
            map.put("video_url", adData.content.creatives.get(0).videoUrl);
            map.put("video_duration", String.valueOf((long) adData.content.creatives.get(0).videoDuration));
            map.put("adx_info", adData.adxInfo);
            ReportHandler.onEvent("video_complete", map, currentTimeMillis);
        }
    }

    /**
     * Called from the countdown's onFinish. The close listener is attached only at the moment the
     * button is shown.
     */
    private void showJumpButton() {
        if (jumpButton != null) {
            jumpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            jumpButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the static cover card; it is called from onVideoComplete when no playable end card
     * applies, and from the video error listener. The layout is configured only while coverLayout
     * is null, normally the first call, and later calls just make it visible; onDestroy nulls
     * coverLayout.
     */
    final void initCoverView() {
        if (null != coverImage) {
            coverImage.setVisibility(View.VISIBLE);
        }
        if (null == coverLayout) {
            coverLayout = findViewById(R.id.reward_ad_cover);
            final int adType = ad.adType;
            coverApp = coverLayout.findViewById(R.id.reward_ad_cover_app);
            coverInfo = coverLayout.findViewById(R.id.reward_ad_cover_info);
            coverDownloadButton = coverLayout.findViewById(R.id.reward_ad_cover_action);
            coverDownloadButton.setCurrentText(defaultButtonText);
            // 上报
            AdTracker.reportPageShow(ad, 1);
            // For adType 5 the cover button starts from any download begun from the bottom bar.
            // State 3 shows the open text, 2 the finished text and 1 the current percentage; any
            // other state keeps the default label.
            if (adType == 5) {
                ImageView appIcon = coverLayout.findViewById(R.id.reward_ad_cover_app_icon);
                String appIconUrl = ad.content.creatives.get(0).iconUrl;
                if (TextUtils.isEmpty(appIconUrl)) {
                    appIcon.setVisibility(View.GONE);
                } else {
                    HttpUtil.loadImage(appIconUrl, 0, appIcon);
                }
                TextView appName = coverLayout.findViewById(R.id.reward_ad_cover_app_name);
                appName.setText(ad.content.appInfo.appName);
                ImageView appScoreImage = findViewById(R.id.reward_ad_cover_app_score);
                appScoreImage.setImageResource(AdUtils.getScoreIcon((int) ad.content.creatives.get(0).score));
                appScoreImage.setVisibility(View.VISIBLE);
                TextView appComment = coverLayout.findViewById(R.id.reward_ad_cover_app_comment);
                appComment.setText(String.format(getString(R.string.ad_comment_number), ad.content.creatives.get(0).commentCount));
                coverApp.setVisibility(View.VISIBLE);

                if (downloadState == 3) {
                    coverDownloadButton.setCurrentText(openText);
                    coverDownloadButton.setState(0);
                } else if (downloadState == 2) {
                    coverDownloadButton.setCurrentText(downloadFinishedText);
                    coverDownloadButton.setState(0);
                } else if (downloadState == 1) {
                    coverDownloadButton.setProgressText(downloadingText, downloadProgress);
                    coverDownloadButton.setState(1);
                } else {
                    coverDownloadButton.setState(0);
                }

                coverDownloadButton.setTextCoverColor(getResources().getColor(R.color.sdk_white_color));
                coverDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_primary_color));
            } else if (adType == 9) {
                ImageView appIcon = coverLayout.findViewById(R.id.reward_ad_cover_app_icon);
                appIcon.setImageResource(R.mipmap.ad_video_app_wechat);
                TextView appName = coverLayout.findViewById(R.id.reward_ad_cover_app_name);
                appName.setText(getResources().getString(R.string.ad_video_wechat_number) + " " + ad.content.creatives.get(0).accountName);
                ImageView appScoreImage = findViewById(R.id.reward_ad_cover_app_score);
                appScoreImage.setVisibility(View.GONE);
                TextView appComment = coverLayout.findViewById(R.id.reward_ad_cover_app_comment);
                appComment.setText(ad.content.creatives.get(0).title);
                coverApp.setVisibility(View.VISIBLE);

                coverDownloadButton.setBackgroundColor(getResources().getColor(R.color.wechat_primary_color));
            } else if (adType == 12) {
                ImageView appIcon = coverLayout.findViewById(R.id.reward_ad_cover_app_icon);
                appIcon.setImageResource(R.mipmap.ad_video_app_wechat);
                TextView appName = coverLayout.findViewById(R.id.reward_ad_cover_app_name);
                appName.setText(getResources().getString(R.string.ad_video_wepub_number) + " " + ad.content.creatives.get(0).accountName);
                ImageView appScoreImage = findViewById(R.id.reward_ad_cover_app_score);
                appScoreImage.setVisibility(View.GONE);
                TextView appComment = coverLayout.findViewById(R.id.reward_ad_cover_app_comment);
                appComment.setText(ad.content.creatives.get(0).title);
                coverApp.setVisibility(View.VISIBLE);

                coverDownloadButton.setBackgroundColor(getResources().getColor(R.color.wechat_primary_color));
            } else if (adType == 10) {
                ImageView appIcon = coverLayout.findViewById(R.id.reward_ad_cover_app_icon);
                appIcon.setImageResource(R.mipmap.ad_video_app_alipay);
                TextView appName = coverLayout.findViewById(R.id.reward_ad_cover_app_name);
                appName.setText(getResources().getString(R.string.ad_video_alipay_number) + " " + ad.content.creatives.get(0).accountName);
                ImageView appScoreImage = findViewById(R.id.reward_ad_cover_app_score);
                appScoreImage.setVisibility(View.GONE);
                TextView appComment = coverLayout.findViewById(R.id.reward_ad_cover_app_comment);
                appComment.setText(ad.content.creatives.get(0).title);
                coverApp.setVisibility(View.VISIBLE);

                coverDownloadButton.setBackgroundColor(getResources().getColor(R.color.alipay_primary_color));
            } else if (adType == 11) {
                ImageView appIcon = coverLayout.findViewById(R.id.reward_ad_cover_app_icon);
                appIcon.setImageResource(R.mipmap.ad_video_app_qq);
                TextView appName = coverLayout.findViewById(R.id.reward_ad_cover_app_name);
                appName.setText(getResources().getString(R.string.ad_video_qq_number) + " " + ad.content.creatives.get(0).accountName);
                ImageView appScoreImage = findViewById(R.id.reward_ad_cover_app_score);
                appScoreImage.setVisibility(View.GONE);
                TextView appComment = coverLayout.findViewById(R.id.reward_ad_cover_app_comment);
                appComment.setText(ad.content.creatives.get(0).title);
                coverApp.setVisibility(View.VISIBLE);

                coverDownloadButton.setBackgroundColor(getResources().getColor(R.color.qq_primary_color));
            } else {
                coverApp.setVisibility(View.GONE);
                coverInfo.setVisibility(View.VISIBLE);
                TextView adInfoDescription = coverInfo.findViewById(R.id.reward_ad_cover_info_detail);
                String title = ad.content.creatives.get(0).description;
                adInfoDescription.setText(!TextUtils.isEmpty(ad.content.creatives.get(0).title) ? ad.content.creatives.get(0).title : title);
                coverDownloadButton.setBackgroundColor(getResources().getColor(R.color.sdk_primary_color));
            }

            // The wobble loops. When it ends while downloadState is 0, message 2012 is queued 3 s
            // later and handleMsg starts it again. A tap on the cover removes 2012, and a started
            // download moves the state off 0, which ends the loop.
            wobbleAnimation = AnimationUtils.loadAnimation(this, R.anim.wobble);
            wobbleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (downloadState == 0) {
                        // 默认状态动画并可以重复触发
                        handler.sendEmptyMessageDelayed(2012, 3000L);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Every non-app type wobbles; app ads (type 5) wobble only before a download has
            // begun.
            if (adType != 5 || downloadState == 0) {
                coverDownloadButton.startAnimation(wobbleAnimation);
            }
            coverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                    if (handler != null) {
                        handler.removeMessages(2012);
                    }
                    // Same handling as the bottom bar, but it updates the cover button; it writes
                    // the same shared downloadState and downloadProgress.
                    AdUtils.handleClick(RewardVideoActivity.this, ad, 1, new DownloadService.DownloadCallback() {
                        @Override
                        public void onProgress(long readBytes, long allBytes) {
                            downloadProgress = allBytes == 0 ? 0 : (int) ((readBytes * 100) / allBytes);
                            if (coverDownloadButton != null) {
                                coverDownloadButton.setState(1);
                                coverDownloadButton.setProgressText(downloadingText, downloadProgress);
                            }
                        }

                        @Override
                        public void onStarted(long adId, String url, String filePath) {
                            downloadState = 1;
                            if (downloadListener != null) {
                                downloadListener.onDownloadStarted(adId, url, filePath);
                            }
                            if (coverDownloadButton != null) {
                                coverDownloadButton.setState(1);
                                coverDownloadButton.setProgressText(downloadingText, 0.0f);
                            }
                        }

                        @Override
                        public void onFailed(String url, String filePath) {
                            downloadState = 0;
                            downloadProgress = 0;
                            if (downloadListener != null) {
                                downloadListener.onDownloadFailed(url, filePath);
                            }
                            if (coverDownloadButton != null) {
                                coverDownloadButton.setState(0);
                                coverDownloadButton.setCurrentText(defaultButtonText);
                                coverDownloadButton.setProgress(0.0f);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(RewardVideoActivity.this, getString(R.string.ad_notification_download_failed), Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onFinished(long adId, String url, String filePath) {
                            downloadState = 2;
                            if (downloadListener != null) {
                                downloadListener.onDownloadFinished(adId, url, filePath);
                            }
                            if (coverDownloadButton != null) {
                                coverDownloadButton.setState(0);
                                coverDownloadButton.setCurrentText(downloadFinishedText);
                            }
                        }
                    });
                }
            });
        }
        // Reveals the cover and the close control while hiding the countdown, mute button and
        // bottom bar; skipped when the cover is already visible.
        if (null != coverLayout && coverLayout.getVisibility() == View.GONE) {
            countdownView.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            coverLayout.setVisibility(View.VISIBLE);
            closeWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every exit path goes through here, so the listener hears onAdClose for close, jump and
     * timeout alike. Its exceptions are caught so the activity still finishes. Resetting
     * lastTimestamp makes an onPause that follows skip its stay-time report.
     */
    @Override
    public void finish() {
        if (null != interactionListener) {
            try {
                interactionListener.onAdClose();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        super.finish();
        lastTimestamp = 0L;
    }

    /**
     * Removes every pending message and runnable on the handler so none reach a destroyed
     * activity. It then stops the countdown and player, clears the wobble and drops the ad, cover
     * and listener references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        if (null != videoView) {
            videoView.releasePlayer();
        }
        if (coverDownloadButton != null) {
            coverDownloadButton.clearAnimation();
        }
        countdownTimer = null;
        videoView = null;
        ad = null;
        coverLayout = null;
        interactionListener = null;
        downloadListener = null;
    }

    /**
     * Orientation is locked on each resume: 0 gives landscape and anything else portrait.
     */
    @Override
    protected void onResume() {
        setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();

        if (!videoCompleted && !suspended) {
            // When getCurrentState() returns 4, the existing player and the countdown are resumed.
            // Otherwise playback is started again, and the countdown resumes only if it was ever
            // started, so a video still loading doesn't tick early.
            if (videoView.getCurrentState() == 4) {
                try {
                    videoView.resumePlayback();
                } catch (Exception ignored) {
                }
                if (null != countdownTimer) {
                    countdownTimer.resume();
                }
            } else {
                if (null != countdownTimer && timerStarted) {
                    countdownTimer.resume();
                }
                try {
                    videoView.startPlayback();
                } catch (Exception ignored) {
                }
            }
        }

        // For adType 5, install status is rechecked on every resume, so returning from an
        // installer updates both buttons. An installed package wins (state 3, open text);
        // otherwise an apk at externalCache/ad_cache/<package>.apk means downloaded (state 2). If
        // neither is found, downloadState is left as it was; the result is copied into
        // ad.downloadState.
        int adType = ad.adType;
        String apkName = ad.content.appInfo.packageName;
        File cacheDir = new File(getBaseContext().getExternalCacheDir(), "ad_cache");
        File file = new File(cacheDir, apkName + ".apk");
        if (adType == 5) {
            if (AppUtils.isInstalled(this, apkName)) {
                downloadState = 3; // 更新为已安装
                if (bottomDownloadButton != null) {
                    bottomDownloadButton.setCurrentText(openText);
                }
                if (coverDownloadButton != null) {
                    coverDownloadButton.setCurrentText(openText);
                }
            } else if (file.exists()) {
                downloadState = 2; // 安装包已下载完成
                if (bottomDownloadButton != null) {
                    bottomDownloadButton.setCurrentText(downloadFinishedText);
                }
                if (coverDownloadButton != null) {
                    coverDownloadButton.setCurrentText(downloadFinishedText);
                }
            }
            ad.downloadState = downloadState;
            // 上报
            if (!videoCompleted) {
                AdTracker.reportPageShow(ad, 0);
            }
        }

        // Reports the time since the previous onPause with flag 1 and 1 for landscape or 0 for
        // portrait. The first resume has no mark yet and reports nothing.
        if (lastTimestamp != 0L) {
            AdTracker.reportStayTime(orientation == 0 ? 1 : 0, 1, System.currentTimeMillis() - lastTimestamp); // active
        }
        lastTimestamp = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!videoCompleted && !suspended) {
            // When getCurrentState() returns 3, the player is paused in place; in any other state
            // the underlying MediaPlayer is stopped and reset. The countdown is paused either way.
            if (videoView.getCurrentState() == 3) {
                try {
                    videoView.pausePlayback();
                } catch (Exception ignored) {
                }
                if (null != countdownTimer) {
                    countdownTimer.pause();
                }
            } else {
                try {
                    if (videoView.mediaPlayer != null) {
                        videoView.mediaPlayer.stop();
                        videoView.mediaPlayer.reset();
                    }
                } catch (Exception ignored) {
                }
                if (null != countdownTimer) {
                    countdownTimer.pause();
                }
            }
        }

        // Reports the time since the previous onResume with flag 0, then restarts the mark that
        // the next onResume measures from.
        if (lastTimestamp != 0L) {
            AdTracker.reportStayTime(orientation == 0 ? 1 : 0, 0, System.currentTimeMillis() - lastTimestamp); // inactive
        }
        lastTimestamp = System.currentTimeMillis();
    }
}
