/*
 * Shows a dialog that promotes an app and walks the user through downloading, installing and
 * opening it, then claiming a coin reward. One guarded click listener on the button image acts on
 * taskStatus. downloadApk streams the APK to a temp file and reports to _progressListener, which
 * renames the file to its final path at 100% and starts installation. listenerInstall registers a
 * package broadcast receiver; on a match it reports the install, opens the app and moves to the
 * open state. When a feed ad is configured, one is loaded into the extra container on attach and
 * torn down with the ApiContainer on detach.
 */
package com.vallavan.lib.leto.api.adpush.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.api.adpush.PushAppListener;
import com.vallavan.lib.leto.api.adpush.PushAppManager;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.leto.widget.ModalDialog;
import com.pelnefen.game.base.ad.AdPreloader;
import com.pelnefen.game.base.ad.bean.mgc.PushAdBean;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.PushAppReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.IOUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IApiResultListener so that loadFeedAd in onAttachedToWindow can call back into
 * onApiSuccess with the loaded feed ad id.
 */
public class PushAdDialog extends Dialog implements ApiContainer.IApiResultListener {
    public static final String TAG = PushAdDialog.class.getSimpleName();

    public ImageView _closeView;
    public PushAdBean _adBean;
    public View.OnClickListener _downloadListener;
    public View _dialogContainer;
    /**
     * _apkFile is the final APK path and _apkTempFile the download path; initView derives both
     * from the download URL. The temp file becomes the final one only through the rename at 100%.
     */
    public String _apkFile;
    public String _apkTempFile;
    public Context _ctx;
    public FrameLayout _extraContainer;
    public ImageView _iconView;
    public ImageView _buttonLayout;
    public IProgressListener _progressListener;
    public ProgressBar _progressBar;
    /**
     * Client key sent with every report: the app config key, or the current time in milliseconds
     * when there is no config.
     */
    public String _ckey;
    public View _middleSepView;
    public String _gameId;
    public int _integralWallType;
    /**
     * Set together with isOpenApp each time the promoted app is launched from this dialog.
     */
    public long _openTimeStamp;
    public FeedAd _feedAd;
    public ApiContainer _apiContainer;
    public TextView _titleView;
    public ILetoContainer _letoContainer;
    public TextView _tipView;
    public TextView _nameView;
    public ViewGroup _adContainer;
    public AppConfig _appConfig;
    public int _adPlatformId;
    public PushAppListener _listener;
    public TextView _buttonView;
    /**
     * Drives the button: 1 download, 2 install, 3 open, 4 claim reward, 5 done and close.
     * setStatus only changes the label and never this field.
     */
    public int taskStatus = 1;
    /**
     * Passed unchanged into every IntegralWallInfo report.
     */
    public int _apkStatus = 0;
    public int initStatus = 1;
    public int mCoinNum;
    public boolean isOpenApp = false;
    /**
     * True from the start of downloadApk until its request fails, finishes or aborts.
     */
    public boolean isDownLoading = false;
    /**
     * Set once the reward is granted; until then onBackPressed ignores the back key.
     */
    public boolean _coinAdded = false;

    /**
     * At most one receiver is held at a time, because listenerInstall unregisters any earlier one
     * first.
     */
    public BroadcastReceiver installBroadcastReceiver;

    /**
     * Takes the Leto container from the context, either directly or through a provider. When
     * neither yields one, a standalone ApiContainer is built and also serves as the container,
     * with an AppConfig made from the channel and user id, so _letoContainer is non-null before
     * initView runs.
     */
    public PushAdDialog(Context context, PushAdBean adBean, PushAppListener listener) {
        super(context);
        this._listener = listener;

        if (context instanceof ILetoContainer) {
            _letoContainer = (ILetoContainer) context;
        } else
        if (context instanceof ILetoContainerProvider) {
            _letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
        }

        if (_letoContainer != null) {
            _appConfig = _letoContainer.getAppConfig();
            _apiContainer = new ApiContainer(_letoContainer.getLetoContext(), _appConfig, _letoContainer.getAdContainer());
        } else {
            _appConfig = new AppConfig(BaseAppUtil.getChannelID(context), LoginManager.getUserId(context));
            _letoContainer = _apiContainer = new ApiContainer(context, null, null);
        }
        initView(adBean, _letoContainer);
    }

    /**
     * Dismisses the dialog; only onBackPressed calls it, and only once the reward has been added.
     */
    private void exit() {
        dismiss();
    }

    /**
     * Streams the APK at appdownloadurl into _apkTempFile, which initView must already have set.
     * Progress goes to progressListener after each chunk, and every failure path calls abort,
     * which re-enables the button.
     */
    public void downloadApk(Context context, String appdownloadurl, IProgressListener progressListener) {
        this.isDownLoading = true;
        // Removes any partial file left by an earlier attempt before writing anew.
        if (new File(_apkTempFile).exists()) {
            new File(_apkTempFile).delete();
        }
        try {
            Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(null));
            Request request = new Request.Builder().headers(headers).url(appdownloadurl).build();

            OkHttpUtil.downLoadFile(request, new Callback() {

                // Connection or network failure: abort lets the listener reset the button for a
                // retry.
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (progressListener != null) {
                        progressListener.abort();
                    }
                    isDownLoading = false;
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream is = null;
                    byte[] buf = new byte[4096];
                    int len = 0;
                    FileOutputStream fos = null;
                    long current = 0;
                    long total = 0;
                    try {
                        // Only a successful response with a body is written; any other response
                        // aborts without creating the temp file.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            File file = new File(_apkTempFile);
                            is = response.body().byteStream();
                            fos = new FileOutputStream(file);
                            // OkHttp reports -1 when the length is unknown, and the progress math
                            // below treats any value of zero or less as unknown.
                            total = response.body().contentLength();
                            while ((len = is.read(buf)) >= 0) {
                                current += len;
                                fos.write(buf, 0, len);
                                // 计算当前下载百分比，并更新界面
                                int progress = total > 0 ? (int) (current * 1.0f / total * 100) : 0;
                                if (progressListener != null) {
                                    progressListener.onProgressUpdate(progress, current, total);
                                }
                            }
                            fos.flush();
                            // With an unknown length the loop never reports 100, so one last
                            // update passes the byte count as both downloaded and total, which
                            // triggers the rename and install in the listener.
                            if (total <= 0 && progressListener != null) {
                                progressListener.onProgressUpdate(100, current, current);
                            }
                            isDownLoading = false;
                        } else {
                            if (progressListener != null) {
                                progressListener.abort();
                            }
                        }
                    } catch (IOException e) {
                        // A read or write error mid-stream aborts; the partial temp file stays
                        // until the next attempt deletes it.
                        if (progressListener != null) {
                            progressListener.abort();
                        }
                    } finally {
                        // Runs on every path, so the flag clears and both streams close even after
                        // an abort.
                        isDownLoading = false;
                        IOUtil.closeAll(is, fos);
                    }
                }
            });
        } catch (Exception e) {
            // Covers errors raised before the request starts, such as an invalid URL rejected by
            // Request.Builder.
            isDownLoading = false;
            e.printStackTrace();
            if (progressListener != null) {
                progressListener.abort();
            }
        }
    }

    /**
     * Inflates the layout, derives the key and APK paths, binds the views, sizes the feed area and
     * wires the click and progress listeners. The constructor calls it once.
     */
    public void initView(PushAdBean adBean, ILetoContainer letoContainer) {
        Context context = getContext();
        setContentView(MResource.getIdByName(context, "R.layout.leto_activity_push_ad"));
        // Without a config the key falls back to the current time, and _gameId stays null.
        if (_appConfig == null) {
            _ckey = String.valueOf(System.currentTimeMillis());
        } else {
            _ckey = _appConfig.mClientKey;
            _gameId = _appConfig.getAppId();
        }

        // Coin amount that the reward step later claims.
        mCoinNum = PushAppManager.getInstance().getPushAppReward();
        this._adBean = adBean;
        this._apkFile = FileConfig.getApkFilePath(context, adBean.app_download_url);
        this._apkTempFile = FileConfig.getApkFileTempPath(context, adBean.app_download_url);
        _letoContainer = letoContainer;

        _extraContainer = (FrameLayout) findViewById(MResource.getIdByName(context, "R.id.leto_extra_container"));

        _titleView = (TextView) findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        _closeView = (ImageView) findViewById(MResource.getIdByName(context, "R.id.leto_close"));
        _tipView = (TextView) findViewById(MResource.getIdByName(context, "R.id.leto_tip"));
        _nameView = (TextView) findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        _iconView = (ImageView) findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        _progressBar = (ProgressBar) findViewById(MResource.getIdByName(context, "R.id.leto_progressBar"));
        _buttonView = (TextView) findViewById(MResource.getIdByName(context, "R.id.leto_btn_download"));
        _buttonLayout = (ImageView) findViewById(MResource.getIdByName(context, "R.id.leto_donwloadLayout"));
        _middleSepView = findViewById(MResource.getIdByName(context, "R.id.leto_middle_sep"));
        _dialogContainer = findViewById(MResource.getIdByName(context, "R.id.leto_dialog_container"));

        // The feed area is shown only when a feed ad is configured; onAttachedToWindow makes the
        // same check before loading one.
        if (AdPreloader.getInstance(context).isFeedConfigured()) {
            _middleSepView.setVisibility(View.VISIBLE);
            _extraContainer.setVisibility(View.VISIBLE);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // in landscape, widen the dialog and the extra container to the feed ad width
            boolean isLandscape = (metrics.widthPixels > metrics.heightPixels);
            if (isLandscape) {
                Point point = AdPreloader.getInstance(context).getCurrentSizePx();
                int middleSepMargin = DensityUtil.dip2px(context, 6);

                ViewGroup.LayoutParams layoutParams = _dialogContainer.getLayoutParams();
                // For a feed width of 960 px and a 6 dp margin that converts to 12 px, both the
                // dialog and the extra container become 972 px wide.
                layoutParams.width = point.x + middleSepMargin;
                _dialogContainer.setLayoutParams(layoutParams);

                layoutParams = _extraContainer.getLayoutParams();
                layoutParams.width = point.x + middleSepMargin;
                _extraContainer.setLayoutParams(layoutParams);
            }
        } else {
            _middleSepView.setVisibility(View.GONE);
            _extraContainer.setVisibility(View.GONE);
        }

        // One guarded listener handles every button state. The download and progress paths remove
        // it and set it again to block repeat taps.
        _downloadListener = new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Open state: launches the app, records the time in _openTimeStamp and reports the
                // open.
                if (taskStatus == 3) { // open
                    BaseAppUtil.openAppByPackageName(getContext(), _adBean.packagename);

                    isOpenApp = true;
                    _openTimeStamp = System.currentTimeMillis();
                    IntegralWallInfo integralWallInfo = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                    integralWallInfo.setAppId(_adBean.app_id);
                    PushAppReportManager.sendOpenApp(getContext(), _ckey, _gameId, _integralWallType, integralWallInfo);
                } else if (taskStatus == 2) {//install
                    isOpenApp = false;
                    // Nothing happens unless the finished APK exists at the final path.
                    if (new File(_apkFile).exists()) {
                        setStatus(2);
                        _buttonView.setText("安装");

                        // On Android 8.0 and later without install permission, sends the user to
                        // the unknown-sources settings screen and returns without installing. A
                        // later tap runs this check again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !BaseAppUtil.isHasInstallPermissionWithO(getContext())) {
                            ToastUtil.s(getContext(), "请开启安装应用权限");
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                            return true;
                        }

                        BaseAppUtil.installApk(getContext(), new File(_apkFile));
                        // Watches for the package to appear so the dialog can move to the open
                        // state.
                        listenerInstall(_adBean.packagename);
                    }
                } else if (taskStatus == 4) {//reward
                    // Claims mCoinNum coins. The dialog moves to the done state only in
                    // onCoinAdded, so a failed request leaves status 4 and the button can be
                    // tapped again.
                    MGCApiUtil.addCoin(getContext(), "", mCoinNum, "", 42, new HttpCallbackDecode<AddCoinResultBean>(getContext(), null) {
                        @Override
                        public void onDataSuccess(AddCoinResultBean data) {
                            onCoinAdded(data);
                        }

                        @Override
                        public void onFailure(String errCode, String errMsg) {
                            super.onFailure(errCode, errMsg);
                        }

                        public void onCoinAdded(AddCoinResultBean data) {
                            _buttonView.setText("确定");
                            taskStatus = 5;
                            _coinAdded = true;
                            // Posts a DataRefreshEvent so that subscribers can reload after the
                            // balance changes.
                            EventBus.getDefault().post(new DataRefreshEvent());
                            try {
                                // Errors from saving the package are ignored; the done state above
                                // is already set.
                                PushAppManager.getInstance().savePushApp(getContext(), _adBean.packagename);
                            } catch (Throwable e) {

                            }
                        }
                    });

                } else if (taskStatus == 5) {
                    // Done state: reports result 1 to the caller's listener, then closes.
                    if (_listener != null) {
                        _listener.onResult(1);
                    }
                    PushAdDialog.this.dismiss();
                } else if (taskStatus == 1) {//download
                    isOpenApp = false;
                    // Requires a connection. On a non-Wi-Fi network the download starts only after
                    // the user confirms the data-usage prompt, and cancel leaves everything
                    // unchanged.
                    if (NetUtil.isNetWorkConneted(getContext())) {
                        if (!NetUtil.getNetworkType(getContext()).equalsIgnoreCase("wifi")) {
                            ModalDialog dialog = new ModalDialog(getContext());
                            dialog.setMessage("您现在处于非WIFI环境下，下载将消耗一定流量，是否继续？");

                            dialog.setLeftButton("取消", null);

                            dialog.setRightButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    _progressBar.setVisibility(View.VISIBLE);
                                    // Clearing the button listener blocks taps until the progress
                                    // listener sets it again at 100% or on abort.
                                    _buttonLayout.setOnClickListener(null);
                                    downloadApk(getContext(), _adBean.app_download_url, _progressListener);
                                    IntegralWallInfo integralWallInfo = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                                    integralWallInfo.setAppId(_adBean.app_id);
                                    PushAppReportManager.sendDownloadStart(getContext(), _ckey, _gameId, _integralWallType, integralWallInfo);
                                }
                            });

                            dialog.setMessageTextColor("#666666");
                            dialog.setMessageTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            dialog.setLeftButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            dialog.setRightButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            dialog.setLeftButtonTextColor("#999999");
                            dialog.setRightButtonTextColor("#FF9500");
                            dialog.show();
                        } else {
                            _progressBar.setVisibility(View.VISIBLE);
                            _buttonLayout.setOnClickListener(null);
                            downloadApk(getContext(), _adBean.app_download_url, _progressListener);
                            IntegralWallInfo integralWallInfo = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                            integralWallInfo.setAppId(_adBean.app_id);
                            PushAppReportManager.sendDownloadStart(getContext(), _ckey, _gameId, _integralWallType, integralWallInfo);
                        }
                    } else {
                        ToastUtil.s(getContext(), "网络不通，请检查网络后重试.");
                    }

                }

                return true;
            }
        };

        // Callbacks can arrive on the download thread, so each one posts its UI work to the main
        // looper.
        this._progressListener = new IProgressListener() {
            @Override
            public void onProgressUpdate(long progress, long downloaded, long total) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LetoTrace.d(TAG, "progress: " + progress);
                        try {
                            _progressBar.setProgress((int) progress);
                            _buttonView.setText(progress + "%");
                            // 100% marks completion: the temp file is renamed to the final path,
                            // success is reported and the button is enabled again.
                            if (progress == 100) {
                                FileUtil.renameFile(_apkTempFile, _apkFile);
                                IntegralWallInfo integralWallInfo = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                                integralWallInfo.setAppId(_adBean.app_id);
                                PushAppReportManager.sendDownloadSucceed(context, _ckey, _gameId, _integralWallType, integralWallInfo);

                                _buttonLayout.setOnClickListener(_downloadListener);
                                // Moves to install only when the final file exists; otherwise
                                // taskStatus keeps its value.
                                if (new File(_apkFile).exists()) {
                                    taskStatus = 2;
                                    setStatus(taskStatus);
                                    _buttonView.setText("安装");

                                    // Without install permission this path only shows a toast; the
                                    // settings screen opens when the user taps install.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !BaseAppUtil.isHasInstallPermissionWithO(context)) {
                                        ToastUtil.s(context, "请开启安装应用权限");
                                        return;
                                    }
                                    BaseAppUtil.installApk(context, new File(_apkFile));
                                    listenerInstall(_adBean.packagename);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Resets the bar, labels the button for a re-download and enables it again. taskStatus
            // is untouched, so the next tap starts the download again.
            @Override
            public void abort() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LetoTrace.d(TAG, "download abort....");
                        try {
                            _progressBar.setProgress(0);
                            _progressBar.setVisibility(View.GONE);
                            _buttonView.setText("重新下载");
                            _buttonLayout.setOnClickListener(_downloadListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };

        this._buttonLayout.setOnClickListener(_downloadListener);
    }

    /**
     * Does nothing when no receiver is held. Errors from unregistering are logged, and the field
     * is cleared either way.
     */
    private void unregisterInstallReceiver() {
        if (installBroadcastReceiver != null) {
            try {
                getContext().unregisterReceiver(installBroadcastReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            installBroadcastReceiver = null;
        }
    }

    /**
     * Registers a receiver for package-added and package-replaced broadcasts on the package
     * scheme, dropping any earlier receiver first.
     */
    public void listenerInstall(final String packageName) {
        unregisterInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        installBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LetoTrace.d(TAG, "recv: install");
                // The broadcast data is a package: URI, so its scheme-specific part is the package
                // name. Broadcasts for other packages are ignored, and the receiver stays
                // registered.
                if (intent.getData() == null || !intent.getData().getSchemeSpecificPart().equals(packageName)) {
                    return;
                }
                // Unregisters on the first match, so later broadcasts cannot repeat the reports.
                unregisterInstallReceiver();
                try {
                    IntegralWallInfo integralWallInfo = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                    integralWallInfo.setAppId(_adBean.app_id);
                    PushAppReportManager.sendInstallSucceed(getContext(), _ckey, _gameId, _integralWallType, integralWallInfo);

                    isOpenApp = true;
                    _openTimeStamp = System.currentTimeMillis();
                    BaseAppUtil.openAppByPackageName(getContext(), packageName);
                    PushAppReportManager.sendOpenApp(getContext(), _ckey, _gameId, _integralWallType, integralWallInfo);

                    // Moves to the open state, so the next tap launches the app again.
                    taskStatus = 3;
                    setStatus(taskStatus);

                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        };
        try {
            getContext().registerReceiver(installBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feed ad failures are ignored, and the extra container stays empty.
     */
    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, boolean byUser) {
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object result) {
        // The result of LOAD_FEED_AD is the feed ad id, which is used to fetch the ad from the
        // ApiContainer.
        if (apiName == ApiContainer.ApiName.LOAD_FEED_AD) {
            int feedAdId = (Integer) result;
            _feedAd = _apiContainer.getFeedAd(feedAdId);
            if (_feedAd != null) {
                FeedAdView feedAdView = _feedAd.getView();
                if (feedAdView != null) {
                    // Called before addView, which throws if the view still has a parent.
                    feedAdView.removeFromSuperview();
                    _extraContainer.addView(feedAdView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                }
            }
        }
    }

    /**
     * Pauses the host container while the dialog is shown and starts the feed ad load, whose
     * result arrives in onApiSuccess.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (_letoContainer == null) return;
        _letoContainer.pauseContainer();
        if (AdPreloader.getInstance(getContext()).isFeedConfigured()) {
            _apiContainer.loadFeedAd(this);
        }
    }

    /**
     * Back closes the dialog only after the reward has been added; before that, the key does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        if (_coinAdded) {
            exit();
        }
    }

    /**
     * Tears down in order: the install receiver, then the listener and ad data, then the feed ad
     * through the container, and finally the container itself.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterInstallReceiver();
        _progressListener = null;
        _adBean = null;
        if (_feedAd != null && _apiContainer != null) {
            _apiContainer.destroyFeedAd(this, _feedAd.getAdId());
            _feedAd.destroy();
            _feedAd = null;
        }
        if (_apiContainer != null) {
            _apiContainer.destroy();
            _apiContainer = null;
        }
    }

    /**
     * Maps a status code to its button label. Code 5 and unknown codes leave the text as it is.
     */
    public void setStatus(int status) {
        switch (status) {
            case 1:
                _buttonView.setText("立即下载");
                break;
            case 2:
                _buttonView.setText("安装");
                break;
            case 3:
                _buttonView.setText("打开");
                break;
            case 4:
                _buttonView.setText("领取");
                break;
            default:
                break;
        }
    }
}
