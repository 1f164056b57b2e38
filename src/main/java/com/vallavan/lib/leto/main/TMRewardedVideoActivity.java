/*
 * Runs a rewarded video ad: the ad video always plays full screen, and either a WebView loads the
 * ad's click URL or, for ads whose adActionType is 2, an app card offers download, install and
 * open steps. start() packs the ad bean, ad config, app config and platform id into the Intent;
 * onCreate reads them back, and initViews wires the views, works out the install state and calls
 * setupVideo, which starts playback. Once the player is prepared, a CountDownTimer and a
 * one-second Timer post messages to the shared handler, which updates the time label and turns it
 * into a close button when time runs out. The download path writes the APK through OkHttp to a
 * temp file, reports progress on the main thread, renames the file at 100 percent, opens the
 * installer and waits for the package broadcast to move rewardState to 3. Tapping the close label
 * finishes the activity with result code 112 and result, status, type, reward and rewardStatus
 * extras built from these shared fields.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.ad.AdReporter;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.leto.widget.ModalDialog;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.dialog.TMRewardDialog;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ColorUtil;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.IOUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.StatusBarUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class TMRewardedVideoActivity extends AppCompatActivity {
    public static final String TAG = TMRewardedVideoActivity.class.getSimpleName();
    public WebView webView;
    public LinearLayout tmDownloadView;
    public VideoView videoView;
    public MgcAdBean adBean;
    public AdConfig adConfig;
    public TextView timeView;
    public CheckBox voiceCheckBox;
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds of video left, written by each countdown tick and by pause and seek handling;
     * the seek message and the countdown restart both read it.
     */
    public long remainingTime;
    public ImageView appIconView;
    public TextView appNameView;
    public TextView appDescView;
    public FrameLayout downloadLayout;
    public TextView downloadButton;
    public ProgressBar progressBar;
    public View downloadView;
    public View installView;
    public View openView;
    public View getRewardView;
    public View downloadRight;
    public View installLeft;
    public View installRight;
    public View openLeft;
    public View openRight;
    public View getRewardLeft;
    public AppConfig appConfig;
    public String appId;
    public String apkPath;
    public String tempApkPath;
    public IProgressListener progressListener;
    /**
     * Status code sent in the integral-wall reports: 0 for no APK, 1 for a downloaded but
     * uninstalled APK, 2 for an installed app, set in initViews alongside installState.
     */
    public int adStatus = 0;
    /**
     * Install state found in initViews: 1 for nothing on disk, 2 for an APK file present but not
     * installed, 3 for an installed app; it goes into the result extras as "status".
     */
    public int installState = 1;
    /**
     * Button state that starts as installState and then moves forward: 2 after a finished
     * download, 3 after the install broadcast, 4 in onResume once the opened app kept the user
     * away for 5 seconds or more.
     */
    public int rewardState = 1;
    public BroadcastReceiver installReceiver;
    /**
     * True only after the download button opened the installed app; onResume uses it together with
     * lastOpenTime to decide between states 3 and 4.
     */
    public boolean openedApp = false;
    /**
     * Set while downloadApk runs and cleared on each of its exit paths except an empty response;
     * the close handler returns at once while it is set.
     */
    public boolean downloading = false;
    /**
     * Keeps the click report to one per activity instance no matter how often the download button
     * is tapped.
     */
    public boolean adClicked = false;
    /**
     * Request code for the unknown-sources settings screen, matched in onActivityResult to resume
     * the install.
     */
    public int installRequestCode = 9;
    public View.OnClickListener downloadClickListener;
    /**
     * Set to true at the start of every download-button tap and decides whether the close result
     * carries type 3 with rewardCoins or type 1 with no reward.
     */
    public boolean rewarded;
    /**
     * Time of the last app launch from the download button, compared with the clock in onResume.
     */
    public long lastOpenTime;
    public int adPlatformId;
    public int reportSource;
    /**
     * Set to 1 when playback starts and to 3 on completion.
     */
    public int videoState = 1;
    /**
     * Video length in milliseconds: first the bean's seconds times 1000, then replaced with the
     * player's own duration in onPrepared.
     */
    public long videoDuration;
    public long playCount = 0;
    public boolean videoStarted = false;
    public boolean videoPaused = false;
    /**
     * Set by the completion callback and by the finish message; the close label acts only while it
     * is true.
     */
    public boolean videoFinished = false;
    public String clientKey;
    public boolean videoPrepared = false;
    /**
     * Repeating one-second poll that posts MSG_VIDEO; cancelled when the countdown ends or the
     * video is paused, and recreated on each resume.
     */
    public Timer playTimer = null;
    /**
     * Coins offered for this ad, drawn once in each initViews call.
     */
    public int rewardCoins;
    /**
     * Ensures the reward dialog is shown at most once; the next close tap takes the plain result
     * path.
     */
    public boolean rewardDialogShown = false;
    /**
     * Player handed to onPrepared, kept as a fallback for setVideoVolume when the reflective
     * lookup fails.
     */
    private MediaPlayer preparedPlayer;

    /**
     * Configures the WebView used for non-download ads, with JavaScript, DOM storage and file
     * access enabled; the attached client only calls through to the default behaviour.
     */
    private void setupWebView() {
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        webView.setHorizontalScrollBarEnabled(false); //水平不显示滚动条

        // Mixed-content mode only exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Draws the reward amount from the ad config range, inclusive of both ends, e.g. min 10 and
     * max 50 gives nextInt(41) + 10, a value from 10 to 50.
     */
    private int randomRewardCoins() {
        int max = adConfig.getHb_max_coins();
        int min = adConfig.getHb_min_coins();
        // Equal bounds return at once, so a config with both values 0 yields 0 without reaching
        // the zero bump below.
        if (max == min) return max;
        // A missing maximum of 0 falls back to 100 while keeping the configured minimum.
        if (max == 0) max = 100;

        // An inverted range is replaced by the whole 0 to 100 range.
        if (max < min) {
            max = 100;
            min = 0;
        }

        // nextInt takes max - min + 1 so that max itself can be drawn.
        int coins = new Random().nextInt(max - min + 1) + min;

        // A draw of 0 is raised to 1 so a random pick never offers zero coins.
        if (coins == 0) {
            coins++;
        }

        return coins;
    }

    /**
     * Decides whether the reward dialog is shown when the close label is tapped, using the open
     * flag and the hb_rate probability from the ad config.
     */
    private boolean isHbEnabled() {
        int isOpenHbReq = adConfig.getIs_open_hb();
        // An is_open_hb value of 2 turns the dialog off regardless of the rate.
        if (isOpenHbReq == 2) return false;

        double hb_rate = adConfig.getHb_rate();
        if (hb_rate == 0) return false;
        if (hb_rate == 1) return true;
        // Rates outside the open interval between 0 and 1 short-circuit to true; otherwise a draw
        // from 0 to 99 must exceed (1 - rate) * 100, e.g. rate 0.3 gives a threshold of 70, so
        // draws 71 to 99 pass, 29 chances in 100.
        return !(hb_rate < 1) || !(hb_rate > 0) || new Random().nextInt(100) > (1.0d - hb_rate) * 100;
    }

    /**
     * Launches the activity for result with request code 112; the context must be an Activity,
     * since it is cast to one, and the extras keys are the ones onCreate reads back.
     */
    public static void start(Context context, AdConfig adConfig, MgcAdBean adBean, AppConfig appConfig, int adPlatformId) {
        Intent intent = new Intent(context, TMRewardedVideoActivity.class);
        intent.putExtra("mgc_ad_bean", adBean);
        intent.putExtra("ad_config", adConfig);
        intent.putExtra("app_config", appConfig);
        intent.putExtra("ad_platform_id", adPlatformId);
        ((Activity) context).startActivityForResult(intent, 112);
    }

    public void initViews() {
        // Without an app config the client key is the current time in milliseconds and appId stays
        // null for the reports.
        if (appConfig == null) {
            clientKey = String.valueOf(System.currentTimeMillis());
        } else {
            clientKey = appConfig.mClientKey;
            appId = appConfig.getAppId();
        }
        // Runs again on every configuration change, so the amount is redrawn each time initViews
        // is called.
        rewardCoins = randomRewardCoins();
        webView = findViewById(MResource.getIdByName(this, "R.id.leto_webview"));
        tmDownloadView = findViewById(MResource.getIdByName(this, "R.id.leto_tmDownloadView"));
        videoView = findViewById(MResource.getIdByName(this, "R.id.leto_videoView"));
        timeView = findViewById(MResource.getIdByName(this, "R.id.leto_tv_time"));
        voiceCheckBox = findViewById(MResource.getIdByName(this, "R.id.leto_cb_voice"));
        appIconView = findViewById(MResource.getIdByName(this, "R.id.leto_app_icon"));
        appNameView = findViewById(MResource.getIdByName(this, "R.id.leto_app_name"));
        appDescView = findViewById(MResource.getIdByName(this, "R.id.leto_app_desc"));
        downloadLayout = findViewById(MResource.getIdByName(this, "R.id.leto_donwloadLayout"));
        downloadButton = findViewById(MResource.getIdByName(this, "R.id.leto_btn_download"));
        progressBar = findViewById(MResource.getIdByName(this, "R.id.leto_progressBar"));
        downloadView = findViewById(MResource.getIdByName(this, "R.id.leto_downloadView"));
        installView = findViewById(MResource.getIdByName(this, "R.id.leto_installView"));
        openView = findViewById(MResource.getIdByName(this, "R.id.leto_openView"));
        getRewardView = findViewById(MResource.getIdByName(this, "R.id.leto_getRewardView"));
        downloadRight = findViewById(MResource.getIdByName(this, "R.id.leto_download_right"));
        installLeft = findViewById(MResource.getIdByName(this, "R.id.leto_install_left"));
        installRight = findViewById(MResource.getIdByName(this, "R.id.leto_install_right"));
        openLeft = findViewById(MResource.getIdByName(this, "R.id.leto_open_left"));
        openRight = findViewById(MResource.getIdByName(this, "R.id.leto_open_right"));
        getRewardLeft = findViewById(MResource.getIdByName(this, "R.id.leto_get_reward_left"));
        // The close label ignores taps until videoFinished is set, then builds the result Intent
        // by ad type, download state and reward flag before finishing.
        timeView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {

            @Override
            public boolean onClicked() {
                if (videoFinished) {
                    Intent it = null;
                    int reward = 0;

                    // Download ads can pay a reward; any other ad type falls to the plain type 1
                    // result with no reward.
                    if (adBean.adActionType == 2) {
                        // While a download is in progress the activity closes at once, paying
                        // rewardCoins with type 3 only if the download button was tapped.
                        if (downloading) {
                            it = new Intent();
                            it.putExtra("result", 1);
                            it.putExtra("status", installState);
                            it.putExtra("type", rewarded ? 3 : 1);
                            reward = rewarded ? rewardCoins : 0;
                            it.putExtra("reward", reward);
                            it.putExtra("rewardStatus", rewardState);
                            setResult(112, it);
                            finish();
                            return true;
                        }

                        // The first close tap may show the reward dialog; once it has been shown,
                        // later taps go to the else branch that pays according to rewarded.
                        if (!rewardDialogShown) {
                            Dialog dialog = null;
                            // For an installed app, a user who already tapped the button gets type
                            // 3 with the coins; otherwise the dialog may offer the reward.
                            if (installState == 3) {
                                if (rewarded) {
                                    it = new Intent();
                                    it.putExtra("result", 1);
                                    it.putExtra("status", installState);
                                    it.putExtra("type", rewarded ? 3 : 1);
                                    reward = rewarded ? rewardCoins : 0;
                                } else {
                                    // The dialog's negative button closes with no reward; its
                                    // positive button runs the download listener, which sets
                                    // rewarded and opens the app.
                                    if (isHbEnabled()) {
                                        dialog = new TMRewardDialog(TMRewardedVideoActivity.this, MResource.getIdByName(TMRewardedVideoActivity.this, "R.layout.leto_tm_reward_dialog"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent it;
                                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    it = new Intent();
                                                    it.putExtra("result", 1);
                                                    it.putExtra("status", installState);
                                                    it.putExtra("type", 1);
                                                    it.putExtra("reward", 0);
                                                    it.putExtra("rewardStatus", rewardState);
                                                    setResult(112, it);
                                                    finish();
                                                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    // callOnClick runs the same guarded listener as a
                                                    // real tap on the download layout.
                                                    downloadLayout.callOnClick();
                                                }
                                            }
                                        });
                                        dialog.show();
                                        rewardDialogShown = true;
                                        return true;
                                    } else {
                                        it = new Intent();
                                        it.putExtra("result", 1);
                                        it.putExtra("status", installState);
                                        it.putExtra("type", 1);
                                    }
                                }
                            } else {
                                // For an app not yet installed the dialog is offered in the same
                                // way; when it is not, the result is type 1 and reward stays 0
                                // even if rewarded was set.
                                if (isHbEnabled()) {
                                    dialog = new TMRewardDialog(TMRewardedVideoActivity.this, MResource.getIdByName(TMRewardedVideoActivity.this, "R.layout.leto_tm_reward_dialog"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent it;
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                it = new Intent();
                                                it.putExtra("result", 1);
                                                it.putExtra("status", installState);
                                                it.putExtra("type", 1);
                                                it.putExtra("reward", 0);
                                                it.putExtra("rewardStatus", rewardState);
                                                setResult(112, it);
                                                finish();
                                            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                                                downloadLayout.callOnClick();
                                            }
                                        }
                                    });
                                    dialog.show();
                                    rewardDialogShown = true;
                                    return true;
                                } else {
                                    it = new Intent();
                                    it.putExtra("result", 1);
                                    it.putExtra("status", installState);
                                    it.putExtra("type", 1);
                                }
                            }
                        } else {
                            // Reached after the dialog was shown once: pays rewardCoins with type
                            // 3 only when rewarded is true.
                            it = new Intent();
                            it.putExtra("result", 1);
                            it.putExtra("status", installState);
                            it.putExtra("type", rewarded ? 3 : 1);
                            reward = rewarded ? rewardCoins : 0;
                        }
                    } else {
                        // Non-download ads always close with type 1 and the default reward of 0.
                        it = new Intent();
                        it.putExtra("result", 1);
                        it.putExtra("status", installState);
                        it.putExtra("type", 1);
                    }
                    // Shared tail for the branches that only set result, status and type: reward
                    // is 0 unless a rewarded branch set it, and rewardStatus carries the current
                    // rewardState.
                    it.putExtra("reward", reward);
                    it.putExtra("rewardStatus", rewardState);
                    setResult(112, it);
                    finish();
                }

                return true;
            }
        });

        // Fills the app card with the ad icon, with corner radius 18, and the subtitle and title
        // texts.
        GlideUtil.loadRoundedCorner(this, adBean.adIcon, appIconView, 18);
        appNameView.setText(adBean.adSubtitle);
        appDescView.setText(adBean.adTitle);
        progressBar.setVisibility(View.GONE);

        // Download button handler; what it does depends on rewardState: 3 opens the app, 2
        // installs the existing APK, any other value checks the network and starts a download.
        downloadClickListener = new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Set before any branch, so a tap counts toward the reward even if the download or
                // install then fails.
                rewarded = true;

                if (!adClicked) {
                    AdManager.getInstance().reportTmVideoAdClick(TMRewardedVideoActivity.this);
                    adClicked = true;
                }

                if (rewardState == 3) {
                    BaseAppUtil.openAppByPackageName(TMRewardedVideoActivity.this, adBean.dappPkgName);
                    openedApp = true;
                    // Start of the 5 second window that onResume measures when the user comes
                    // back.
                    lastOpenTime = System.currentTimeMillis();
                    AdManager.getInstance().reportTmAdAppActive(TMRewardedVideoActivity.this);
                    IntegralWallInfo integralWall = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, adStatus);
                    IntegralTaskReportManager.sendOpenApp(TMRewardedVideoActivity.this, clientKey, appId, reportSource, integralWall, adPlatformId);
                } else {
                    openedApp = false;
                    // State 2 only acts if the APK is still on disk; a missing file leaves the tap
                    // with no visible effect.
                    if (rewardState == 2) {
                        if (new File(apkPath).exists()) {
                            updateButtonText(2);
                            downloadButton.setText("安装");
                            // From API 26 installing needs the unknown-sources permission; the
                            // settings screen is opened and onActivityResult resumes the install
                            // when the user returns.
                            if (Build.VERSION.SDK_INT >= 26 && !BaseAppUtil.isHasInstallPermissionWithO(TMRewardedVideoActivity.this)) {
                                ToastUtil.s(TMRewardedVideoActivity.this, "请开启安装应用权限");
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                startActivityForResult(intent, installRequestCode);
                                return true;
                            }
                            BaseAppUtil.installApk(TMRewardedVideoActivity.this, new File(apkPath));
                            // The receiver moves rewardState to 3 once the matching package is
                            // added or replaced.
                            TMRewardedVideoActivity.this.registerInstallReceiver(adBean.dappPkgName);
                        }
                    } else {
                        // A missing connection stops the download before any report is sent.
                        if (!NetUtil.isNetWorkConneted(TMRewardedVideoActivity.this)) {
                            ToastUtil.s(TMRewardedVideoActivity.this, "网络不通，请检查网络后重试.");
                            return true;
                        }
                        // On Wi-Fi the download starts at once; on any other network a confirm
                        // dialog asks first, and only its right button starts the download.
                        if (NetUtil.getNetworkType(TMRewardedVideoActivity.this).equalsIgnoreCase("wifi")) {
                            progressBar.setVisibility(View.VISIBLE);
                            // Removing the listener keeps repeated taps from starting a second
                            // download; the progress listener puts it back at 100 percent or on
                            // abort.
                            downloadLayout.setOnClickListener(null);
                            downloadApk(TMRewardedVideoActivity.this, adBean.alternateClickUrl, progressListener);
                            AdManager.getInstance().reportTmAdAppDownloadStart(TMRewardedVideoActivity.this);
                            IntegralWallInfo integralWall = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, adStatus);
                            IntegralTaskReportManager.sendDownloadStart(TMRewardedVideoActivity.this, clientKey, appId, reportSource, integralWall, adPlatformId);
                        } else {
                            final ModalDialog dialog = new ModalDialog(TMRewardedVideoActivity.this);
                            dialog.setMessage("您现在处于非WIFI环境下，下载将消耗一定流量，是否继续？");
                            dialog.setLeftButton("取消", null);
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    downloadLayout.setOnClickListener(null);
                                    downloadApk(TMRewardedVideoActivity.this, adBean.alternateClickUrl, progressListener);
                                    AdManager.getInstance().reportTmAdAppDownloadStart(TMRewardedVideoActivity.this);
                                    IntegralWallInfo integralWall = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, adStatus);
                                    IntegralTaskReportManager.sendDownloadStart(TMRewardedVideoActivity.this, clientKey, appId, reportSource, integralWall, adPlatformId);
                                }
                            };
                            dialog.setRightButton("确定", listener);
                            dialog.setMessageTextColor("#666666");
                            dialog.setMessageTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                            dialog.setLeftButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                            dialog.setRightButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                            dialog.setLeftButtonTextColor("#999999");
                            dialog.setRightButtonTextColor("#FF9500");
                            dialog.show();
                        }
                    }
                }
                return true;
            }
        };

        // Receives download callbacks from the OkHttp worker thread and posts each one to the main
        // looper, because they touch views.
        progressListener = new IProgressListener() {
            @Override
            public void onProgressUpdate(final long cur, long len, long startPos) {
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LetoTrace.d(TAG, "progress: " + cur);
                        try {
                            // cur is the whole percentage computed in downloadApk, not a byte
                            // count.
                            progressBar.setProgress((int) cur);
                            downloadButton.setText(cur + "%");
                            // Percent 100 marks the end of the download: the temp file becomes the
                            // final APK path, success is reported and the install step starts as
                            // in the state 2 branch of the button.
                            if (cur == 100) {
                                FileUtil.renameFile(tempApkPath, apkPath);
                                AdManager.getInstance().reportTmAdAppDownloadSucceed(TMRewardedVideoActivity.this, apkPath);
                                IntegralWallInfo integralWall = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, adStatus);
                                IntegralTaskReportManager.sendDownloadSucceed(TMRewardedVideoActivity.this, clientKey, appId, reportSource, integralWall, adPlatformId);
                                // Restores the tap handler removed when the download started, so
                                // the button can install or retry.
                                downloadLayout.setOnClickListener(downloadClickListener);
                                if (new File(apkPath).exists()) {
                                    rewardState = 2;
                                    updateButtonText(rewardState);
                                    downloadButton.setText("安装");
                                    // Without install permission the settings screen opens and the
                                    // install waits for onActivityResult.
                                    if (Build.VERSION.SDK_INT >= 26 && !BaseAppUtil.isHasInstallPermissionWithO(TMRewardedVideoActivity.this)) {
                                        ToastUtil.s(TMRewardedVideoActivity.this, "请开启安装应用权限");
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                        startActivityForResult(intent, installRequestCode);
                                        return;
                                    }
                                    BaseAppUtil.installApk(TMRewardedVideoActivity.this, new File(apkPath));
                                    TMRewardedVideoActivity.this.registerInstallReceiver(adBean.dappPkgName);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void abort() {
                // Abort also runs on the main looper; it resets the progress bar, shows the retry
                // label and reattaches the button handler.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LetoTrace.d(TAG, "download abort....");
                        try {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.GONE);
                            downloadButton.setText("重新下载");
                            downloadLayout.setOnClickListener(downloadClickListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        // The download layout, not the inner text view, receives the taps.
        downloadLayout.setOnClickListener(downloadClickListener);

        // Both paths are derived from the download URL, so a finished file from an earlier run of
        // the same URL is found again.
        apkPath = FileConfig.getApkFilePath(this, adBean.alternateClickUrl);
        tempApkPath = FileConfig.getApkFileTempPath(this, adBean.alternateClickUrl);

        // An installed package wins over a leftover APK file; a file on disk without the package
        // gives state 2, and nothing gives state 1.
        if (BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
            installState = 3;
            adStatus = 2;
        } else {
            new File(apkPath);
            if (new File(apkPath).exists() && !BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
                installState = 2;
                adStatus = 1;
            } else {
                installState = 1;
                adStatus = 0;
            }
        }

        // rewardState starts equal to the install state found on disk and then moves on by itself.
        rewardState = installState;
        updateButtonText(rewardState);
        // A show report and a click report are both sent during setup, and the click URL from the
        // bean is reported as well.
        AdManager.getInstance().reportTmVideoAdShow(this);
        AdManager.getInstance().reportTmVideoAdClick(this);
        AdReporter.report(adBean.mgcClickReportUrl, null);
        // Setup ends by starting the video, so every view above must already be bound.
        setupVideo();
    }

    /**
     * Reads VideoView's private mMediaPlayer by reflection to set both channels; if the field is
     * missing or null, the player saved in onPrepared is used, and if neither works the volume
     * stays unchanged.
     */
    public void setVideoVolume(float volume, Object videoView) {
        try {
            Class videoClazz = Class.forName("android.widget.VideoView");
            Field mediaPlayerField = videoClazz.getDeclaredField("mMediaPlayer");
            mediaPlayerField.setAccessible(true);
            MediaPlayer mp = (MediaPlayer) mediaPlayerField.get(videoView);
            mp.setVolume(volume, volume);
        } catch (Exception e) {
            try {
                if (preparedPlayer != null) {
                    preparedPlayer.setVolume(volume, volume);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Maps states 1 to 3 to the download, install and open labels; any other value, including 4,
     * leaves the current text unchanged.
     */
    public void updateButtonText(int status) {
        switch (status) {
            case 1:
                downloadButton.setText("立即下载");
                break;
            case 2:
                downloadButton.setText("安装");
                break;
            case 3:
                downloadButton.setText("打开");
                break;
            default:
                break;
        }
    }

    /**
     * Restarts the on-screen countdown from the given milliseconds; zero or negative durations are
     * ignored, so a finished countdown is never restarted.
     */
    public void startCountDown(long duration) {
        if (duration <= 0) {
            return;
        }

        // Cancelling the old timer first keeps two timers from posting ticks at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // Integer division truncates, e.g. 14999 ms left shows as 14s.
                int remainTime = (int) (millisUntilFinished / 1000);
                LetoTrace.d("count down", "======remainTime=====" + remainTime);
                Message msg = new Message();
                msg.what = MSG_REMAIN_TIME;
                msg.obj = remainTime;
                handler.sendMessage(msg);
            }

            // The finish is posted through the handler so the label and the flag change on the
            // handler's thread.
            public void onFinish() {
                remainingTime = 0;
                handler.sendEmptyMessageDelayed(MSG_FINISH, 0);
            }
        }.start();
    }

    private static final int MSG_VIDEO = 10081;
    private static final int MSG_SEEK_TO = 10082;
    private static final int MSG_FINISH = 10083;
    private static final int MSG_REMAIN_TIME = 10084;

    /**
     * Created with no looper argument during construction of the activity, so it uses the main
     * thread looper; every message below touches views.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Time is up: the label becomes the close label and videoFinished lets the click
                // handler finish the activity; the one-second poll is stopped.
                case MSG_FINISH:
                    if (timeView != null) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText("关闭");
                        videoFinished = true;
                    }
                    // Stopping the poll here ends the repeated MSG_VIDEO posts once the close
                    // label is showing.
                    if (playTimer != null) {
                        playTimer.cancel();
                    }
                    break;
                case MSG_REMAIN_TIME:
                    int remainTime = (Integer) msg.obj;
                    if (timeView != null) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(remainTime + "s");
                    }
                    break;
                // Posted by restoreVideoState after a pause; the seek-complete listener then
                // restarts playback because videoPaused is set.
                case MSG_SEEK_TO:
                    if (videoView != null) {
                        LetoTrace.d("videoView", "seekTo " + remainingTime + "###############");

                        // Nothing left means the video already ran out, so it restarts from the
                        // beginning.
                        if (remainingTime == 0) {
                            videoView.seekTo(0);
                            videoView.start();
                            videoStarted = true;
                        } else {
                            videoView.setBackground(null);
                            // Seeks to the elapsed time, duration minus remaining, clamped at 0,
                            // e.g. 30000 ms duration with 12000 ms left seeks to 18000 ms.
                            int seekTo = (int) videoDuration - (int) remainingTime < 0 ?
                                    0 : (int) videoDuration - (int) remainingTime;
                            videoView.seekTo(seekTo);
                        }
                    }
                    break;
                // One-second poll from playTimer; it only logs the position unless the video has
                // finished, in which case it shows the close label and stops itself.
                case MSG_VIDEO:
                    if (videoView != null) {
                        long playAt = videoView.getCurrentPosition();
                        LetoTrace.d("videoView", "VIDEO_MSG   duration： " + playAt);
                        long duration = videoDuration;

                        if (videoFinished) {
                            if (timeView != null) {
                                timeView.setVisibility(View.VISIBLE);
                                timeView.setText("关闭");
                            }
                            if (playTimer != null) {
                                playTimer.cancel();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Streams the APK at url into the temp path on OkHttp's worker thread and reports to
     * progressListener; the rename to the final path happens in that listener at 100 percent.
     */
    public void downloadApk(final Context context, String url, final IProgressListener progressListener) {
        downloading = true;
        // A partial file from an earlier attempt is deleted so the new stream starts from an empty
        // file.
        if (new File(tempApkPath).exists()) {
            new File(tempApkPath).delete();
        }

        try {
            Map<String, String> headers = OkHttpUtil.parseJsonToMap(null);
            Request request = new Request.Builder().headers(Headers.of(headers)).url(url).build();
            // Both callbacks run off the main thread; the listener is responsible for switching to
            // the main looper.
            OkHttpUtil.downLoadFile(request, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (progressListener != null) {
                        progressListener.abort();
                    }
                    downloading = false;
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A missing response or body aborts the progress display without touching the
                    // downloading flag.
                    if (response == null || response.body() == null) {
                        if (progressListener != null) {
                            progressListener.abort();
                        }
                        return;
                    }
                    // Non-2xx responses are closed before aborting.
                    if (!response.isSuccessful()) {
                        response.close();
                        downloading = false;
                        if (progressListener != null) {
                            progressListener.abort();
                        }
                        return;
                    }
                    InputStream is = null;
                    // Copies in 4096-byte chunks, updating the percentage after each write.
                    byte[] buf = new byte[4096];
                    int len = 0;
                    long currentLen = 0;
                    FileOutputStream fos = null;
                    try {
                        File file = new File(tempApkPath);
                        is = response.body().byteStream();
                        fos = new FileOutputStream(file);
                        // contentLength is -1 when the server sends no length, which turns off the
                        // per-chunk updates below.
                        long totalLen = response.body().contentLength();
                        while ((len = is.read(buf)) >= 0) {
                            fos.write(buf, 0, len);
                            currentLen += len;
                            // Percent of bytes written, e.g. 4096 of 8192 bytes gives 50 and the
                            // final chunk gives 100.
                            int progress = (int) (currentLen * 1.0f / totalLen * 100);
                            if (progressListener != null && totalLen > 0) {
                                progressListener.onProgressUpdate(progress, currentLen, totalLen);
                            }
                        }
                        fos.flush();
                        // With an unknown length, one 100 update is sent after the loop so the
                        // install step still runs.
                        if (progressListener != null && totalLen <= 0) {
                            progressListener.onProgressUpdate(100, currentLen, totalLen);
                        }
                    } catch (IOException e) {
                        if (progressListener != null) {
                            progressListener.abort();
                        }
                    } finally {
                        // Runs on success and on read failure, clearing the flag and closing both
                        // streams.
                        downloading = false;
                        IOUtil.closeAll(is, fos);
                    }
                }
            });
        } catch (Exception e) {
            downloading = false;
            e.printStackTrace();
            if (progressListener != null) {
                progressListener.abort();
            }
        }
    }

    /**
     * Listens for the given package being added or replaced; on a match it unregisters itself,
     * reports install success, opens the app and moves rewardState to 3.
     */
    public void registerInstallReceiver(final String packageName) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so the filter must declare that scheme to match
        // them.
        intentFilter.addDataScheme("package");

        // Any earlier receiver is dropped first, so at most one is registered at a time.
        unregisterInstallReceiver();
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The scheme-specific part of the package URI is the package name; broadcasts for
                // other packages are ignored.
                if (intent.getData() == null || !TextUtils.equals(packageName, intent.getData().getSchemeSpecificPart())) {
                    return;
                }
                LetoTrace.d(TAG, "recv: install");
                // The receiver unregisters itself after the first match, but the field keeps its
                // reference, so a later unregisterInstallReceiver call hits the caught Throwable.
                try {
                    unregisterReceiver(installReceiver);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    AdManager.getInstance().reportTmAdAppInstallSucceed(TMRewardedVideoActivity.this);
                    IntegralWallInfo integralWall = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, adStatus);
                    IntegralTaskReportManager.sendInstallSucceed(TMRewardedVideoActivity.this, clientKey, appId, reportSource, integralWall, adPlatformId);
                    BaseAppUtil.openAppByPackageName(TMRewardedVideoActivity.this, packageName);
                    IntegralTaskReportManager.sendOpenApp(TMRewardedVideoActivity.this, clientKey, appId, reportSource, integralWall, adPlatformId);
                    // The button now shows the open label, and the next tap takes the open-app
                    // branch.
                    rewardState = 3;
                    updateButtonText(rewardState);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            registerReceiver(installReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the WebView or the app card by ad type, wires mute, preview images and player
     * callbacks, then starts the video; the countdown begins in onPrepared, not here.
     */
    public void setupVideo() {
        LetoTrace.d(TAG, "adBean = " + new Gson().toJson(adBean));

        // Download ads hide the WebView; all others load the click URL in it.
        if (adBean.adActionType == 2) {
            webView.setVisibility(View.GONE);
            tmDownloadView.setVisibility(View.VISIBLE);
        } else {
            setupWebView();
            webView.setVisibility(View.VISIBLE);
            tmDownloadView.setVisibility(View.GONE);
            webView.loadUrl(adBean.alternateClickUrl);
        }

        voiceCheckBox.setButtonDrawable(MResource.getIdByName(this, "R.drawable.leto_voice_open"));
        // A checked box means muted: volume 0 and the closed-speaker icon; unchecked restores full
        // volume.
        voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setVideoVolume(0, videoView);
                    voiceCheckBox.setButtonDrawable(MResource.getIdByName(TMRewardedVideoActivity.this, "R.drawable.leto_voice_close"));
                } else {
                    setVideoVolume(1, videoView);
                    voiceCheckBox.setButtonDrawable(MResource.getIdByName(TMRewardedVideoActivity.this, "R.drawable.leto_voice_open"));
                }
            }
        });

        videoView.setVideoPath(adBean.video.videourl);
        // First estimate from the bean's seconds, e.g. 15 becomes 15000 ms, used until onPrepared
        // reports the real length.
        videoDuration = adBean.video.duration * 1000L;
        if (adBean.video.ext != null) {
            if (!isDestroyed()) {
                // The preview image is shown as the video background until playback starts and
                // clears it.
                if (!TextUtils.isEmpty(adBean.video.ext.preimgurl)) {
                    GlideUtil.loadImageResource(this, adBean.video.ext.preimgurl, new IGlideLoadListener() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            videoView.setBackground(resource);
                        }
                    });
                }

                // The end image is only requested here; restoreVideoState shows it after a pause.
                if (!TextUtils.isEmpty(adBean.video.ext.endimgurl)) {
                    GlideUtil.load(this, adBean.video.ext.endimgurl);
                }
            }
        }

        // Preparation completes asynchronously after setVideoPath; it stores the player for volume
        // changes and, unless paused, starts the poll and the countdown from the full duration.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                LetoTrace.d("videoView", "onPrepared ############### duration =" + mp.getDuration());
                videoPrepared = true;
                preparedPlayer = mp;

                // If the user paused before preparation finished, the countdown waits for the
                // seek-complete resume instead.
                if (!videoPaused) {
                    // The real duration replaces the bean's estimate, so the countdown matches the
                    // actual video.
                    videoDuration = mp.getDuration();
                    remainingTime = videoDuration;
                    videoView.setBackground(null);
                    playTimer = new Timer();
                    // Polls every second from now on; each run only posts MSG_VIDEO to the
                    // handler.
                    playTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            handler.sendEmptyMessage(MSG_VIDEO);
                        }

                    }, 0, 1000);
                    startCountDown(remainingTime);
                }

                // Only resumes when restoreVideoState set videoPaused; ordinary seeks are ignored.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        if (videoPaused) {
                            int position = mediaPlayer.getCurrentPosition();
                            LetoTrace.d("videoView", "getCurrentPosition = " + position);
                            videoView.start();
                            videoStarted = true;
                            videoPaused = false;

                            // Remaining time comes from the actual position after the seek, e.g.
                            // 30000 ms duration at 18000 ms leaves 12000 ms for the new countdown.
                            remainingTime = videoDuration - position;
                            startCountDown(remainingTime);
                            videoView.setBackground(null);

                            playTimer = new Timer();
                            playTimer.schedule(new TimerTask() {

                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(MSG_VIDEO);
                                }

                            }, 0, 1000);
                        }
                    }
                });

                // Completion sets videoFinished, so the close label works even if the countdown
                // has not yet posted its finish.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (null != adBean && null != adBean.video) {
                            playCount++;
                            videoState = 3;
                            videoStarted = false;
                            videoPaused = false;
                            videoFinished = true;
                        }
                    }
                });

                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    }
                });
            }
        });

        // Shows a toast for I/O, timeout and server errors; returning false in every case leaves
        // the error to VideoView's own handling.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        switch (extra) {
                            case MediaPlayer.MEDIA_ERROR_IO:
                                ToastUtil.s(TMRewardedVideoActivity.this, "网络文件错误");
                                return false;
                            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                                ToastUtil.s(TMRewardedVideoActivity.this, "网络超时");
                                return false;
                            default:
                                return false;
                        }
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        ToastUtil.s(TMRewardedVideoActivity.this, "网络服务错误");
                        return false;
                    default:
                        return false;
                }
            }
        });

        // Tapping the video toggles pause: pausing saves the remaining time and stops the
        // countdown, resuming restarts the countdown from that saved time.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    LetoTrace.i("VideoView", "getCurrentPosition:" + videoView.getCurrentPosition());
                    // Saved so the countdown resumes from this point, e.g. 30000 ms duration
                    // paused at 10000 ms saves 20000 ms.
                    remainingTime = videoDuration - videoView.getCurrentPosition();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    videoPaused = true;
                    videoView.pause();
                } else {
                    videoView.setBackground(null);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // A remainingTime of 0 is ignored by startCountDown, so the countdown stays
                    // stopped.
                    startCountDown(remainingTime);
                    videoView.start();
                    videoPaused = false;
                }
            }
        });

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    LetoTrace.d("videoView", "onInfo  = start ");
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    LetoTrace.d("videoView", "onInfo  = end ");
                }
                return false;
            }
        });
        // Playback state is reset before start; VideoView begins playing once preparation
        // finishes.
        playCount = 0;
        videoState = 1;
        remainingTime = videoDuration;
        videoStarted = true;
        videoView.start();
    }

    /**
     * Called from onResume after the player was prepared; a paused video gets the end image as
     * background, a seek back to its elapsed time and its mute state reapplied.
     */
    public void restoreVideoState() {
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                if (adBean.video.ext != null && !isDestroyed()) {
                    GlideUtil.loadImageResource(this, adBean.video.ext.endimgurl, new IGlideLoadListener() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            videoView.setBackground(resource);
                        }
                    });
                }
                // The short delay lets the resume finish before the seek message is handled.
                handler.sendEmptyMessageDelayed(MSG_SEEK_TO, 10);
                // Marks the video paused so the seek-complete listener restarts playback and the
                // countdown.
                videoPaused = true;
                // Reapplies the checkbox's mute state to the player after the resume.
                if (voiceCheckBox != null) {
                    if (voiceCheckBox.isChecked()) {
                        setVideoVolume(0, videoView);
                        voiceCheckBox.setButtonDrawable(MResource.getIdByName(TMRewardedVideoActivity.this, "R.drawable.leto_voice_close"));
                    } else {
                        setVideoVolume(1, videoView);
                        voiceCheckBox.setButtonDrawable(MResource.getIdByName(TMRewardedVideoActivity.this, "R.drawable.leto_voice_open"));
                    }
                }
            } else {
                if (adBean != null && adBean.video != null && adBean.video.ext != null) {
                    if (!TextUtils.isEmpty(adBean.video.ext.endimgurl)) {
                        if (isDestroyed()) {
                            GlideUtil.loadImageResource(this, adBean.video.ext.preimgurl, new IGlideLoadListener() {
                                @Override
                                public void onResourceReady(Drawable resource) {
                                    if (videoView != null) {
                                        videoView.setBackground(resource);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses playback, cancels the countdown and stops the poll; remainingTime keeps the value
     * from the last tick, which restoreVideoState uses for its seek.
     */
    public void pauseVideo() {
        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                // 消除掉线程
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // videoPaused makes the seek-complete listener resume playback later.
                videoPaused = true;
                if (playTimer != null) {
                    playTimer.cancel();
                    playTimer.purge();
                }
            }
        } catch (Exception e) {

        }
    }

    public boolean isVideoPlaying() {
        if (videoView != null) {
            return videoView.isPlaying();
        }

        return false;
    }

    /**
     * Runs when the unknown-sources settings screen returns; the install resumes only if
     * permission is now granted and the APK file still exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == installRequestCode && BaseAppUtil.isHasInstallPermissionWithO(this)) {
            if (TextUtils.isEmpty(apkPath)) return;
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                BaseAppUtil.installApk(this, apkFile);
                registerInstallReceiver(adBean.dappPkgName);
            }
        }
    }

    /**
     * Does not call super, so the back key never closes the activity; only the close label
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        LetoTrace.d(TAG, "onBackPressed ");
    }

    /**
     * Rebuilds the layout and reruns initViews, which reads install state again, redraws the
     * reward coins, repeats the show and click reports and restarts the video.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_tm_rewarded_video"));
        initViews();
    }

    /**
     * Reads the launch extras, sets full screen and orientation, then inflates the layout and runs
     * initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LetoTrace.d(TAG, "onCreate");
        // Status bar colouring needs API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusBarColor(this, ColorUtil.parseColor("#ffffff"));
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Bundle bundle = getIntent().getExtras();
        this.adBean = (MgcAdBean) bundle.getSerializable("mgc_ad_bean");
        // Without an ad bean the activity closes at once with result 0 and type 0, before any view
        // is set up.
        if (this.adBean == null) {
            LetoTrace.d(TAG, "force to finish");
            Intent it = new Intent();
            it.putExtra("result", 0);
            it.putExtra("status", installState);
            it.putExtra("type", 0);
            it.putExtra("reward", rewardCoins);
            setResult(112, it);
            finish();
            return;
        }

        adConfig = bundle.getParcelable("ad_config");
        appConfig = bundle.getParcelable("app_config");
        adPlatformId = bundle.getInt("ad_platform_id");
        // A null app config keeps the manifest orientation; "portrait" locks portrait and any
        // other value locks landscape.
        if (appConfig == null) {
            // keep the default orientation
        } else if (appConfig.getRequestedOrientation().equals("portrait")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_tm_rewarded_video"));
        initViews();
    }

    /**
     * Drops the install receiver and clears the listener and bean, so lifecycle callbacks that
     * check adBean do nothing afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LetoTrace.d(TAG, "onDestroy");
        unregisterInstallReceiver();
        progressListener = null;
        this.adBean = null;
    }

    /**
     * Unregisters and forgets the install receiver; a receiver that already unregistered itself
     * throws, which is caught.
     */
    private void unregisterInstallReceiver() {
        if (installReceiver != null) {
            try {
                unregisterReceiver(installReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            installReceiver = null;
        }
    }

    /**
     * Pauses the video when the activity leaves the foreground; it is resumed through
     * restoreVideoState in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adBean == null) return;

        if (isVideoPlaying()) {
            pauseVideo();
        }
    }

    /**
     * Refreshes the button state after returning from the installer or the opened app, then
     * restores the paused video.
     */
    @Override
    public void onResume() {
        super.onResume();
        LetoTrace.d(TAG, "onResume");

        if (adBean != null) {
            // The open state is only reviewed after the button launched the app; otherwise the
            // label is refreshed if the package is now installed.
            if (openedApp) {
                if (rewardState == 3) {
                    // Returning within 5000 ms keeps state 3; a longer stay, e.g. 8 seconds, moves
                    // to state 4, which leaves the label unchanged.
                    if (System.currentTimeMillis() - lastOpenTime < 5000L) {
                        rewardState = 3;
                    } else {
                        rewardState = 4;
                    }
                    updateButtonText(rewardState);
                }
            } else {
                if (BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
                    updateButtonText(rewardState);
                }
            }
        }

        // Before preparation there is no player position to restore.
        if (videoPrepared) {
            restoreVideoState();
        }
    }

    /**
     * Writes the ad bean, both configs and the platform id under the same keys that start() puts
     * into the Intent.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistentState) {
        super.onSaveInstanceState(bundle, persistentState);
        bundle.putSerializable("mgc_ad_bean", adBean);
        bundle.putParcelable("ad_config", adConfig);
        bundle.putParcelable("app_config", appConfig);
        bundle.putInt("ad_platform_id", adPlatformId);
    }

    @Override
    public void onStart() {
        super.onStart();
        LetoTrace.d(TAG, "onStart");
    }

}
