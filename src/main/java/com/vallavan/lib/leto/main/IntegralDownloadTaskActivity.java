/*
 * Runs a four-step reward task for an advertised app: download its APK, install it, open it for at
 * least five seconds, then claim a reward. A row of step indicators and one action button show how
 * far the task has got. onCreate reads the ad bean and options from the launching intent, picks
 * the first step from whether the app is installed or its APK already exists, and wires one click
 * listener whose branch follows rewardState. downloadApk streams the file on an OkHttp callback
 * thread and reports to progressListener, which posts UI work to the main thread and starts
 * installing at 100%. registerInstallReceiver then waits for the package and opens the app, and
 * onResume turns the user's return into the claim step; each exit calls setResult with code 64 and
 * result, status and type extras.
 */
package com.vallavan.lib.leto.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.leto.widget.ModalDialog;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ColorUtil;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers as the ApiContainer result listener, so a rewarded video shown through apiContainer
 * ends the task with a reward in onApiSuccess.
 */
public class IntegralDownloadTaskActivity extends BaseActivity implements ApiContainer.IApiResultListener {
	public static final String TAG = IntegralDownloadTaskActivity.class.getSimpleName();
	public TextView titleView, awardView, contentView;
	public TextView appNameView;
	public TextView appDescView;
	public ImageView iconView;
	public FrameLayout downloadLayout;
	public TextView buttonView;
	public ProgressBar progressBar;
	public FrameLayout watchVideoLayout;
	/**
	 * The promoted ad. Its package name, download URL, icon and texts drive the whole screen; it
	 * is set in onCreate and cleared in onDestroy.
	 */
	public MgcAdBean adBean;
	public String appId;
	public AppConfig appConfig;
	/**
	 * Local file derived from the download URL in onCreate; the download writes here, and
	 * existence checks and installation read it.
	 */
	public String apkPath;
	/**
	 * Set once in onCreate from the install and file checks, and copied into every
	 * IntegralWallInfo report.
	 */
	public int appStatus = 0;//0.未下载 1.已下载未安装 2.已安装
	/**
	 * Uses the same numbers as UI_NORMAL to UI_OPEN, so onCreate can copy it straight into
	 * rewardState. It is returned as the "status" extra, and the value 3 (already installed when
	 * the screen opened) makes the claim step finish without a dialog.
	 */
	public int status = 1;//1.点击下载 2.点击安装 3.点击启动
	public FrameLayout adContainer;
	public IProgressListener progressListener;
	public View downloadLine, installLine, openLine, getRewardLine, downloadRight, installLeft, installRight,
		openLeft, openRight, getRewardLeft;
	/**
	 * Launch option read from the intent. Types 4 and 5 report events to AdManager; 4 and 6 hide
	 * the award and video areas; 2 shows the coin award; 5 and 7 offer a video alternative. The
	 * short start overload leaves it at 0, which matches none of these.
	 */
	public int type;
	/**
	 * Time of the last app launch from this screen; onResume measures the five-second rule from
	 * it.
	 */
	public long lastOpenTime;
	public RelativeLayout leftLayout;
	/**
	 * Set to 1 for types 4 and 6 and to 3 for types 5 and 7, otherwise left at 0; passed to every
	 * IntegralTaskReportManager call.
	 */
	public int reportSource;
	/**
	 * Taken from appConfig, or the current time in milliseconds when no config was passed.
	 */
	public String clientKey;
	public int adPlatformId;
	public BroadcastReceiver installReceiver;
	public String awardCoin;
	public ApiContainer apiContainer;
	/**
	 * Number of skipped video ads, formatted into the instructions and the reward dialog.
	 */
	public int skipVideoAdNum = 0;
	/**
	 * True only after this screen launched the target app; onResume uses it to decide whether
	 * coming back counts toward the reward. Every other button branch resets it.
	 */
	public boolean openedApp = false;
	public boolean downloading = false;
	/**
	 * Makes sure the click is reported to AdManager only once per screen instance.
	 */
	public boolean adClicked = false;
	/**
	 * Request code used when sending the user to the unknown-sources settings; onActivityResult
	 * matches it to retry installation.
	 */
	public int installRequestCode = 9;

	/**
	 * Starts the screen for a result with request code 64 and passes every option as an extra. The
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void start(Context context, int type, String awardCoin, int skipVideoAdNum, MgcAdBean mgcAdBean, AppConfig appConfig, int adPlatformId) {
		Intent intent = new Intent(context, IntegralDownloadTaskActivity.class);
		intent.putExtra("mgc_ad_bean", mgcAdBean);
		intent.putExtra("type", type);
		intent.putExtra("skip_video_ad_num", skipVideoAdNum);
		intent.putExtra("award_coin", awardCoin);
		intent.putExtra("app_config", appConfig);
		intent.putExtra("ad_platform_id", adPlatformId);
		((Activity) context).startActivityForResult(intent, 64);
	}

	/**
	 * Passes only the ad bean. onCreate then reads type 0, a skip count of 0, a null award and a
	 * null appConfig, which gives a time-based client key and no appId.
	 */
	public static void start(Context context, MgcAdBean mgcAdBean) {
		Intent intent = new Intent(context, IntegralDownloadTaskActivity.class);
		intent.putExtra("mgc_ad_bean", mgcAdBean);
		((Activity) context).startActivityForResult(intent, 64);
	}

	/**
	 * Step constants. Values 1 to 3 match the status codes, which lets onCreate seed rewardState
	 * from status.
	 */
	public static final int UI_NORMAL = 1;
	public static final int UI_INSTALL = 2;
	public static final int UI_OPEN = 3;
	public static final int UI_GETREWARD = 4;
	/**
	 * Current step. It selects the click branch and the indicator colours, and on a back tap it
	 * decides whether result is 1.
	 */
	public int rewardState = UI_NORMAL;

	/**
	 * First resets all four step lines to the plain hint drawable and all six connectors to gray,
	 * then colours everything up to the given step. For example, UI_OPEN reddens the download,
	 * install and open lines and lights downloadRight, installLeft, installRight and openLeft.
	 * Because of the reset it can also move backwards, and an unknown state leaves everything gray
	 * with the button text unchanged.
	 */
	public void updateViewState(int state) {
		downloadLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint"));
		installLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint"));
		openLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint"));
		getRewardLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint"));

		downloadRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_gray"));
		installLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_gray"));
		installRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_gray"));
		openLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_gray"));
		openRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_gray"));
		getRewardLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_gray"));
		switch (state) {
			case UI_NORMAL:
				downloadLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				buttonView.setText("立即下载领取奖励");
				break;
			case UI_INSTALL:
				downloadLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				installLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				buttonView.setText("安装");
				downloadRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				installLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				break;
			case UI_OPEN:
				downloadLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				installLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				openLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				buttonView.setText("打开");
				downloadRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				installLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				installRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				openLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				break;
			case UI_GETREWARD:
				downloadLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				installLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				openLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				getRewardLine.setBackgroundResource(MResource.getIdByName(this,"R.drawable.leto_integral_task_progress_hint_red"));
				buttonView.setText("领取奖励");
				downloadRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				installLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				installRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				openLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				openRight.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				getRewardLeft.setBackgroundResource(MResource.getIdByName(this,"R.color.leto_interal_task_hight_light"));
				break;
			default:
				break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LetoTrace.d(TAG, "onCreate");
		// The status bar colour is set only on API 21 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			StatusBarUtil.setStatusBarColor(this, ColorUtil.parseColor("#ffffff"));
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout and every view id are looked up by name at runtime through MResource rather
		// than through R constants.
		setContentView(MResource.getIdByName(this,"R.layout.leto_activity_integral_task_detail"));
		titleView = findViewById(MResource.getIdByName(this,"R.id.leto_tv_title"));
		iconView = findViewById(MResource.getIdByName(this,"R.id.leto_app_icon"));
		appNameView = findViewById(MResource.getIdByName(this,"R.id.leto_app_name"));
		appDescView = findViewById(MResource.getIdByName(this,"R.id.leto_app_desc"));
		awardView = findViewById(MResource.getIdByName(this,"R.id.leto_award"));
		contentView = findViewById(MResource.getIdByName(this,"R.id.leto_content"));
		downloadLayout = findViewById(MResource.getIdByName(this,"R.id.leto_donwloadLayout"));
		buttonView = findViewById(MResource.getIdByName(this,"R.id.leto_btn_download"));
		progressBar = findViewById(MResource.getIdByName(this,"R.id.leto_progressBar"));
		watchVideoLayout = findViewById(MResource.getIdByName(this,"R.id.leto_watch_video"));
		downloadLine = findViewById(MResource.getIdByName(this,"R.id.leto_downloadView"));
		installLine = findViewById(MResource.getIdByName(this,"R.id.leto_installView"));
		openLine = findViewById(MResource.getIdByName(this,"R.id.leto_openView"));
		getRewardLine = findViewById(MResource.getIdByName(this,"R.id.leto_getRewardView"));
		downloadRight = findViewById(MResource.getIdByName(this,"R.id.leto_download_right"));
		installLeft = findViewById(MResource.getIdByName(this,"R.id.leto_install_left"));
		installRight = findViewById(MResource.getIdByName(this,"R.id.leto_install_right"));
		openLeft = findViewById(MResource.getIdByName(this,"R.id.leto_open_left"));
		openRight = findViewById(MResource.getIdByName(this,"R.id.leto_open_right"));
		getRewardLeft = findViewById(MResource.getIdByName(this,"R.id.leto_get_reward_left"));
		leftLayout = findViewById(MResource.getIdByName(this,"R.id.leto_rl_left"));
		// The back tap sets cancelled first, so a running download loop stops and deletes its
		// partial file. Result is 1 only if the claim step was reached, and type 0 marks an exit
		// without a video or a claim.
		leftLayout.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				cancelled = true;
				Intent intent = new Intent();
				intent.putExtra("result", rewardState == UI_GETREWARD?1:0);
				intent.putExtra("status", status);
				intent.putExtra("type", 0);
				setResult(64, intent);
				finish();
				return true;
			}
		});
		adContainer = findViewById(MResource.getIdByName(this,"R.id.leto_ad_container"));

		Bundle bundle = getIntent().getExtras();
		adBean = (MgcAdBean) bundle.getSerializable("mgc_ad_bean");
		// Without an ad bean there is nothing to show, so the screen finishes with result 0 before
		// any other field is used.
		if (adBean == null) {
			LetoTrace.d(TAG, "force to finish");
			Intent intent = new Intent();
			intent.putExtra("result", 0);
			intent.putExtra("status", status);
			intent.putExtra("type", 0);
			setResult(64, intent);
			finish();
			return;
		}
		type = bundle.getInt("type");
		skipVideoAdNum = bundle.getInt("skip_video_ad_num");
		awardCoin = bundle.getString("award_coin");
		appConfig = bundle.getParcelable("app_config");
		adPlatformId = bundle.getInt("ad_platform_id");
		// Without appConfig, appId stays null and the client key is a timestamp.
		if (appConfig == null) {
			clientKey = String.valueOf(System.currentTimeMillis());
		} else {
			clientKey = appConfig.mClientKey;
			appId = appConfig.getAppId();
		}

		// Created for every type, but only types 5 and 7 show the video button that calls
		// showVideo.
		apiContainer = new ApiContainer(this, appConfig, adContainer);
		apiContainer.setSkipIntegralDownload(true);
		GlideUtil.loadRoundedCorner(this, adBean.adIcon, iconView,18);
		appNameView.setText(adBean.adSubtitle);
		appDescView.setText(adBean.adTitle);
		progressBar.setVisibility(View.GONE);
		// Types 4 and 5 report an impression to AdManager once, when the screen is created.
		if(type == 4 || type == 5){
			AdManager.getInstance().reportTmVideoAdShow(this);
		}

		// Single handler for the action button, branching on rewardState. UI_OPEN launches the
		// app, UI_INSTALL installs the existing APK again, UI_GETREWARD ends with the reward, and
		// any other state starts the download.
		downloadClickListener = new ClickGuard.GuardedOnClickListener() {
			@Override
			public boolean onClicked() {
				if(!adClicked && (type == 4 || type == 5)){
					AdManager.getInstance().reportTmVideoAdClick(IntegralDownloadTaskActivity.this);
					adClicked = true;
				}
				// Any tap on the action button grays out the watch-video area.
				watchVideoLayout.setBackgroundResource(MResource.getIdByName(IntegralDownloadTaskActivity.this,"R.drawable.leto_integral_watch_video_bg_gray"));
				// Recording openedApp and lastOpenTime here lets onResume later check whether five
				// seconds have passed.
				if (rewardState == UI_OPEN) {
					BaseAppUtil.openAppByPackageName(IntegralDownloadTaskActivity.this, adBean.dappPkgName);
					openedApp = true;
					lastOpenTime = System.currentTimeMillis();
					if(type == 4 || type == 5){
						AdManager.getInstance().reportTmAdAppActive(IntegralDownloadTaskActivity.this);
					}
					IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, appStatus);
					IntegralTaskReportManager.sendOpenApp(IntegralDownloadTaskActivity.this, clientKey, appId, reportSource, integralWallInfo, adPlatformId);
				} else if (rewardState == UI_INSTALL) {
					openedApp = false;
					File apkFile = new File(apkPath);
					if (apkFile.exists()) {
						updateViewState(UI_INSTALL);
						buttonView.setText("安装");
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
							&& !BaseAppUtil.isHasInstallPermissionWithO(IntegralDownloadTaskActivity.this)) {
							ToastUtil.s(IntegralDownloadTaskActivity.this, "请开启安装应用权限");
							startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), installRequestCode);
							return true;
						}

						BaseAppUtil.installApk(IntegralDownloadTaskActivity.this, new File(apkPath));

						// The receiver is registered after the installer is launched, so the
						// package-added broadcast can move the task to the open step.
						registerInstallReceiver(adBean.dappPkgName);
					}
				} else if (rewardState == UI_GETREWARD) {
					openedApp = false;
					// If the app was already installed when the screen opened (status 3), the
					// dialog is skipped and the screen finishes at once with type 2.
					if (status == 3) {
						Intent intent = new Intent();
						intent.putExtra("result", 1);
						intent.putExtra("status", status);
						intent.putExtra("type", 2);
						setResult(64, intent);
						finish();
						return true;
					}
					// For example, skipVideoAdNum 3 with awardCoin "50" gives the three-ad reward
					// text followed by the 50-coin clause; an empty or null awardCoin leaves the
					// coin clause out.
					String content = String.format("恭喜你获得免%d次广告的奖励", skipVideoAdNum);
					if (!TextUtils.isEmpty(awardCoin)) {
						content += String.format("， 并获得%s金币", awardCoin);
					}
					ModalDialog custmDialog = new ModalDialog(IntegralDownloadTaskActivity.this);
					custmDialog.setMessage(content);
					// The right button's listener is empty. The result and finish happen in the
					// dismiss listener, so however the dialog is dismissed, the task ends with
					// result 1 and type 2.
					custmDialog.setRightButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					custmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialogInterface) {
							Intent intent = new Intent();
							intent.putExtra("result", 1);
							intent.putExtra("status", status);
							intent.putExtra("type", 2);
							setResult(64, intent);
							finish();
						}
					});
					custmDialog.setMessageTextColor("#666666");
					custmDialog.setMessageTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					custmDialog.setLeftButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					custmDialog.setRightButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					custmDialog.setLeftButtonTextColor("#999999");
					custmDialog.setRightButtonTextColor("#FF9500");
					custmDialog.setCountDown(3, 1);
					custmDialog.show();
				} else {
					// Reached in UI_NORMAL, including after an aborted download. Without a network
					// it only shows a toast; on a non-wifi network it asks for confirmation first.
					openedApp = false;
					if (NetUtil.isNetWorkConneted(IntegralDownloadTaskActivity.this)) {
						if (!NetUtil.getNetworkType(IntegralDownloadTaskActivity.this).equalsIgnoreCase("wifi")) {
							ModalDialog custmDialog = new ModalDialog(IntegralDownloadTaskActivity.this);
							custmDialog.setMessage("您现在处于非WIFI环境下，下载将消耗一定流量，是否继续？");
							custmDialog.setLeftButton("取消", null);
							custmDialog.setRightButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									progressBar.setVisibility(View.VISIBLE);
									// Removing the listener while downloading prevents a second
									// parallel download. progressListener reattaches it on abort
									// or at 100%.
									downloadLayout.setOnClickListener(null);
									downloadApk(IntegralDownloadTaskActivity.this, adBean.alternateClickUrl, apkPath, progressListener);
									if(type == 4 || type == 5){
										AdManager.getInstance().reportTmAdAppDownloadStart(IntegralDownloadTaskActivity.this);
									}
									IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, appStatus);
									IntegralTaskReportManager.sendDownloadStart(IntegralDownloadTaskActivity.this, clientKey, appId, reportSource, integralWallInfo, adPlatformId);
								}
							});
							custmDialog.setMessageTextColor("#666666");
							custmDialog.setMessageTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
							custmDialog.setLeftButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
							custmDialog.setRightButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
							custmDialog.setLeftButtonTextColor("#999999");
							custmDialog.setRightButtonTextColor("#FF9500");
							custmDialog.show();
						} else {
							progressBar.setVisibility(View.VISIBLE);
							downloadLayout.setOnClickListener(null);
							downloadApk(IntegralDownloadTaskActivity.this, adBean.alternateClickUrl, apkPath, progressListener);
							if(type == 4 || type == 5){
								AdManager.getInstance().reportTmAdAppDownloadStart(IntegralDownloadTaskActivity.this);
							}
							IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, appStatus);
							IntegralTaskReportManager.sendDownloadStart(IntegralDownloadTaskActivity.this, clientKey, appId, reportSource, integralWallInfo, adPlatformId);
						}
					} else {
						ToastUtil.s(IntegralDownloadTaskActivity.this, "网络不通，请检查网络后重试.");
					}
				}
				return true;
			}
		};
		// The callbacks arrive on the OkHttp thread, so each one posts to the main looper before
		// touching views. Exceptions during these UI updates are caught and printed.
		progressListener = new IProgressListener() {
			@Override
			public void abort() {
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						LetoTrace.d(TAG, "download abort....");
						try {
							progressBar.setProgress(0);
							progressBar.setVisibility(View.GONE);
							buttonView.setText("重新下载");
							downloadLayout.setOnClickListener(downloadClickListener);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}

			@Override
			public void onProgressUpdate(final long progress, long downloaded, long total) {
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						LetoTrace.d(TAG, "progress: " + progress);
						try {
							progressBar.setProgress((int) progress);
							buttonView.setText(progress + "%");
							// Reached when the bytes read equal the content length, or through the
							// extra final call downloadApk makes when the length is unknown.
							if(progress == 100){
								if(type == 4 || type == 5) {
									AdManager.getInstance().reportTmAdAppDownloadSucceed(IntegralDownloadTaskActivity.this, apkPath);
								}
								IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, appStatus);
								IntegralTaskReportManager.sendDownloadSucceed(IntegralDownloadTaskActivity.this, clientKey, appId, reportSource, integralWallInfo, adPlatformId);
								downloadLayout.setOnClickListener(downloadClickListener);
								File apkFile = new File(apkPath);
								if (apkFile.exists()) {
									rewardState = UI_INSTALL;
									updateViewState(rewardState);
									buttonView.setText("安装");
									// Without install permission this returns before installApk
									// and receiver registration; onActivityResult does both once
									// permission is granted.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
										&& !BaseAppUtil.isHasInstallPermissionWithO(IntegralDownloadTaskActivity.this)) {
										ToastUtil.s(IntegralDownloadTaskActivity.this, "请开启安装应用权限");
										startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), installRequestCode);
										return;
									}
									BaseAppUtil.installApk(IntegralDownloadTaskActivity.this, new File(apkPath));
									registerInstallReceiver(adBean.dappPkgName);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		};

		downloadLayout.setOnClickListener(downloadClickListener);

		// These type settings must run after the listeners are built and before the step is
		// chosen, because reportSource is read by later reports.
		if (type == 4 || type == 6) {
			reportSource = 1;
			awardView.setVisibility(View.GONE);
			watchVideoLayout.setVisibility(View.GONE);
		} else if (type == 2) {
			awardView.setVisibility(View.VISIBLE);
			watchVideoLayout.setVisibility(View.GONE);
			awardView.setText(awardCoin);
		} else if (type == 5 || type == 7) {
			reportSource = 3;
			awardView.setVisibility(View.GONE);
			watchVideoLayout.setVisibility(View.VISIBLE);
			watchVideoLayout.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
				@Override
				public boolean onClicked() {
					IntegralTaskReportManager.sendVideoClick(IntegralDownloadTaskActivity.this, clientKey, appId, 2);
					if (apiContainer != null) {
						apiContainer.showVideo(IntegralDownloadTaskActivity.this);
					}
					return true;
				}
			});
		}
		// The same path, derived from the download URL through FileConfig, is used for existence
		// checks, the download target and installation.
		apkPath = FileConfig.getApkFilePath(this, adBean.alternateClickUrl);
		// Chooses the first step: an installed app gives status 3 (open), an existing APK gives
		// status 2 (install), and otherwise status 1 (download). The instruction text also changes
		// for types 5 and 7, which offer the video alternative.
		if (BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
			status = 3;
			appStatus = 2;
			String content = "";
			if (type == 5 || type == 7) {
				content = "打开APP使用5秒，返回当前页面即可领取奖励\n注意：\n1、不要删除辛辛苦苦安装的APP，后续有更多奖励\n2、选择观看激励视频也可免费获取道具";
			} else {
				content = "打开APP使用5秒，返回当前页面即可领取奖励\n" +
					"注意：\n" +
					"1、不要删除辛辛苦苦安装的APP，后续有更多奖励";
			}

			contentView.setText(content);
		} else {
			File apk = new File(apkPath);
			if ((!new File(apkPath).exists()) || BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
				status = 1;
				appStatus = 0;
				String content = "";
				if (type == 5 || type == 7) {
					content = String.format("1、下载、安装APP；\n2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n" +
						"注意：\n" +
						"1、完成APP下载、安装、打开，即可返回领取奖励\n" +
						"2、不要删除辛辛苦苦安装的APP，后续有更多奖励\n" +
						"3、选择观看激励视频也可免费获取道具", skipVideoAdNum);
				} else {
					content = String.format("1、下载、安装APP；\n" +
						"2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n" +
						"注意：\n" +
						"1、完成APP下载、安装、打开，即可返回领取奖励\n" +
						"2、不要删除辛辛苦苦安装的APP，后续有更多奖励", skipVideoAdNum);
				}
				contentView.setText(content);
			} else {
				status = 2;
				appStatus = 1;
				String content = "";
				if (type == 5 || type == 7) {
					content = String.format("1、下载、安装APP；\n2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n" +
						"注意：\n" +
						"1、完成APP下载、安装、打开，即可返回领取奖励\n" +
						"2、不要删除辛辛苦苦安装的APP，后续有更多奖励\n" +
						"3、选择观看激励视频也可免费获取道具", skipVideoAdNum);
				} else {
					content = String.format("1、下载、安装APP；\n" +
						"2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n" +
						"注意：\n" +
						"1、完成APP下载、安装、打开，即可返回领取奖励\n" +
						"2、不要删除辛辛苦苦安装的APP，后续有更多奖励", skipVideoAdNum);
				}
				contentView.setText(content);
			}
		}
		// Seeds the step from status, which works because the codes 1 to 3 match UI_NORMAL to
		// UI_OPEN.
		rewardState = status;
		updateViewState(rewardState);
	}

	/**
	 * Builds a request with headers from OkHttpUtil.parseJsonToMap and hands it to
	 * OkHttpUtil.downLoadFile. The outcome arrives later on the callback thread, and every failure
	 * path calls abort so the UI can offer a retry.
	 */
	public void downloadApk(final Context context, String downloadUrl, String apkPath, final IProgressListener progressListener) {
		downloading = true;
		try {
			Map<String, String> headers = OkHttpUtil.parseJsonToMap(null);
			Headers headerBuild = Headers.of(headers);
			Request request = new Request.Builder().headers(headerBuild).url(downloadUrl).build();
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
					// A missing body or a non-2xx response aborts without writing any file.
					if (response == null || response.body() == null || !response.isSuccessful()) {
						if (progressListener != null) {
							progressListener.abort();
						}
						return;
					}
					InputStream is = null;
					// Copies in 4 KB chunks, sending a progress update after each chunk.
					byte[] buf = new byte[1024*4];
					int len = 0;
					FileOutputStream fos = null;
					File file = null;
					// The stream is written to the activity's apkPath field.
					file = new File(IntegralDownloadTaskActivity.this.apkPath);
					try {
						is = response.body().byteStream();
						long total = response.body().contentLength();
						fos = new FileOutputStream(file);
						long sum = 0;
						while ((len = is.read(buf)) >= 0) {
							fos.write(buf, 0, len);
							sum += len;

							// For example, total 2,000,000 bytes and sum 500,000 gives 0.25 × 100
							// = 25. An unknown length (contentLength not positive) keeps the value
							// at 0 throughout.
							int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
							// 页面关闭时取消下载，并删除未完成的文件
							if (cancelled) {
								try {
									if (file.exists()) {
										file.delete();
									}
								} catch (Exception e) {

								}
								LetoTrace.d("version update cancel");
								break;
							}

							if (progressListener != null) {
								progressListener.onProgressUpdate(progress, sum, total);
							}
						}
						fos.flush();
						// When the length is unknown, a final 100 update, using sum as the total,
						// triggers the completion path; it is skipped if the page was cancelled.
						if (total <= 0 && !cancelled && progressListener != null) {
							progressListener.onProgressUpdate(100, sum, sum);
						}

					} catch (IOException e) {
						if (progressListener != null) {
							progressListener.abort();
						}
					} finally {
						// The finally block clears the flag and closes both streams whether
						// copying succeeded, failed or was cancelled.
						downloading = false;
						IOUtil.closeAll(is, fos);
					}
				}
			});
		} catch (Exception e) {
			// Exceptions while building the request are handled here on the caller's thread; abort
			// still posts its UI work to the main handler.
			downloading = false;
			e.printStackTrace();
			if (progressListener != null) {
				progressListener.abort();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LetoTrace.d(TAG, "onConfigurationChanged " + newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();
		LetoTrace.d(TAG, "onResume");
		// Only when this screen opened the app and the step is UI_OPEN does the elapsed time
		// matter: back after 3 s stays at UI_OPEN, back after 7 s moves to UI_GETREWARD. When
		// openedApp is false, the view is redrawn only if the package is installed, and
		// rewardState stays as it was.
		if(adBean != null) {
			if (openedApp)  {
				if (rewardState != UI_OPEN) {
					return;
				}
				//打开应用后至少使用 5 秒才可领取奖励
				if (System.currentTimeMillis() - lastOpenTime < 5*1000) {
					rewardState = UI_OPEN;
				} else {
					rewardState = UI_GETREWARD;
				}
			} else {
				if (!BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
					return;
				}
			}
			updateViewState(rewardState);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		LetoTrace.d(TAG, "onStart");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LetoTrace.d(TAG, "onDestroy");
		// Setting cancelled stops a running download loop, which then deletes the partial file.
		// The receiver is removed and the video container released.
		cancelled = true;
		unregisterInstallReceiver();
		adBean = null;
		if (apiContainer != null) {
			apiContainer.destroy();
			apiContainer = null;
		}
	}

	/**
	 * Catches a failed unregister, for example when the receiver was already removed. Clearing the
	 * field makes repeated calls do nothing.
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
	 * Listens for added or replaced packages, removing any earlier receiver first so only one is
	 * active. On a match it unregisters itself, reports the install, opens the app and moves to
	 * UI_OPEN, so the five-second count starts from this automatic launch.
	 */
	public void registerInstallReceiver(final String packageName){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		intentFilter.addDataScheme("package");
		unregisterInstallReceiver();
		installReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				// The package name comes from the scheme-specific part of the broadcast's package:
				// URI; broadcasts for any other package are ignored.
				if (intent.getData() == null || !TextUtils.equals(packageName, intent.getData().getSchemeSpecificPart())) {
					return;
				}
				LetoTrace.d(TAG, "recv: install");
				try {
					unregisterReceiver(installReceiver);
				}catch (Throwable e) {
					e.printStackTrace();
				}
				try {
					if(type == 4 || type == 5) {
						AdManager.getInstance().reportTmAdAppInstallSucceed(IntegralDownloadTaskActivity.this);
					}
					IntegralWallInfo integralWallInfo = new IntegralWallInfo(adBean.dappName, adBean.dappPkgName, appStatus);
					IntegralTaskReportManager.sendInstallSucceed(IntegralDownloadTaskActivity.this, clientKey, appId, reportSource, integralWallInfo, adPlatformId);
					BaseAppUtil.openAppByPackageName(IntegralDownloadTaskActivity.this, packageName);
					openedApp = true;
					lastOpenTime = System.currentTimeMillis();
					IntegralTaskReportManager.sendOpenApp(IntegralDownloadTaskActivity.this, clientKey, appId, reportSource, integralWallInfo, adPlatformId);
					rewardState = UI_OPEN;
					updateViewState(rewardState);
				}catch (Throwable e){
					e.printStackTrace();
				}
			}
		};
		try {
			registerReceiver(installReceiver, intentFilter);
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Any successful API callback, whatever apiName it carries, is treated as a finished video.
	 * The screen ends with result 1 and type 1.
	 */
	@Override
	public void onApiSuccess(ApiContainer.ApiName apiName, Object data) {
		LetoTrace.d(TAG, "video end ......");
		rewardState = UI_GETREWARD;
		Intent intent = new Intent();
		intent.putExtra("result", 1);
		intent.putExtra("status", status);
		intent.putExtra("type", 1);
		setResult(64, intent);
		finish();
	}

	@Override
	public void onApiFailed(ApiContainer.ApiName apiName, boolean release) {
		LetoTrace.d(TAG, "video fail.");
		if (release) {
			dismissLoading();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (BaseAppUtil.isHasInstallPermissionWithO(this)) {
			if (requestCode == installRequestCode) {
				if (!TextUtils.isEmpty(apkPath)) {
					File apkFile = new File(apkPath);
					if (apkFile.exists()) {
						BaseAppUtil.installApk(IntegralDownloadTaskActivity.this, apkFile);

						registerInstallReceiver(adBean.dappPkgName);
					}
				}
			}
		}
	}

	/**
	 * Once true, the download loop deletes its partial file and stops; nothing resets it, since it
	 * is set only by the back tap and onDestroy.
	 */
	public boolean cancelled = false;
	/**
	 * Kept in a field so progressListener can reattach it after a download removed it from
	 * downloadLayout.
	 */
	public View.OnClickListener downloadClickListener;
}
