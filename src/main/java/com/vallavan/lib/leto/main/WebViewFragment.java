/*
 * Shows a game's web page in a WebView inside a fragment and connects the page to the host through
 * a JavaScript bridge named "mgc". onCreateView calls initialize, which builds an AppConfig, binds
 * the views, configures the WebView, and tries to load the page. The page URL usually comes later
 * from fetchGameDetail, whose onGameDetailLoaded calls loadPageUrl on the main thread, and the
 * urlLoaded flag lets only the first non-empty URL load. Calls from the page arrive through the
 * IMgcListener methods and EventBus subscribers, and each one answers by running a javascript: URL
 * through runScript. The caller must set the public launch fields, such as appId, srcAppId,
 * windowType, scene and url, before the view is created, because initialize reads them once.
 */
package com.vallavan.lib.leto.main;

import sdk.net.http.params.CommonHttpParams;
import sdk.net.http.request.RequestBuilder;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoComponent;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.api.bean.QueryOrderRequestBean;
import com.vallavan.lib.leto.api.bean.QueryOrderResultBean;
import com.vallavan.lib.leto.api.payment.IMgcListener;
import com.vallavan.lib.leto.api.payment.MgcJsInterface;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.dot.ThirdDotManager;
import com.vallavan.lib.leto.mgc.coin.CoinManager;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.vallavan.lib.leto.utils.WebLoadAssertUtil;
import com.vallavan.lib.leto.widget.ExitGameDialog;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.WebLoadAssert;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.event.MoreGameEvent;
import com.pelnefen.game.base.event.PaymentEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.interact.GetCodeInteract;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.interact.SyncUserInfoInteract;
import com.pelnefen.game.base.interact.VerifyUserInteract;
import com.pelnefen.game.base.listener.ILoginListener;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginDialog;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.ReportTaskManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public fields act as launch arguments and as shared state between the view setup, the
 * WebView callbacks, the bridge callbacks and the lifecycle reporting.
 */
public class WebViewFragment extends BaseFragment implements View.OnClickListener, IMgcListener {

	public final static String TAG = WebViewFragment.class.getName();
	public WebView webView;

	/**
	 * onPayment and onRestart compare event ids against this field with equals, so it must be
	 * non-null by the time events arrive. An empty value turns off the start, continue, suspend
	 * and exit reports.
	 */
	public String appId;
	public ImageView cancelIcon;
	public ImageView returnIcon;
	public TextView backText;
	public TextView titleText;
	public View titleBar;

	public RelativeLayout functionLayout;

	public View splitView;
	public ImageView favoriteButton;
	public RelativeLayout closeButton;
	public RelativeLayout moreButton;
	public TextView moreText;
	public TextView moreGameNumberText;
	/**
	 * This is filled from the game model's package URL in onGameDetailLoaded. loadPageUrl does
	 * nothing while it is empty. shouldOverrideUrlLoading compares its host with the host of each
	 * navigation.
	 */
	public String url;

	public String apkUrl;
	public String apkPackageName;

	public FrameLayout loadingPanel;
	public String orientation;
	public int scene;
	public String clientKey;
	public int backIconRes;
	public int titleBackgroundColor;
	public int titleTextColor;
	public String titleString;
	/**
	 * applyTheme picks the fullscreen theme for 1 or 2 and the no-title theme for 3 or 4.
	 * bindViews hides the title bar for 1 or 3. With the default of 4, the activity gets the
	 * no-title theme and the title bar stays visible.
	 */
	public int windowType = 4;
	public CommonHttpParams httpParams;
	/**
	 * A value of 1 loads the page by GET, with the common params appended and the headers
	 * attached. Any other value POSTs the params as the body, and no headers are sent.
	 */
	public int requestMethod = 1;
	public MgcJsInterface jsBridge;
	/**
	 * gameName appears only in log lines. iconUrl is drawn by updateGameInfo before the game model
	 * arrives.
	 */
	public String gameName, iconUrl;
	public TextView gameVersionText;
	public TextView letoVersionText;
	public ImageView gameIconView;
	public int compact;
	public GameModel gameModel;
	/**
	 * updateGameInfo recomputes both flags and updateButtons reads them. Their initial values
	 * matter only until updateGameInfo first runs.
	 */
	public boolean gameCenterSupported = true;
	public boolean showCloseButton = true;
	public AppConfig appConfig;
	public List<WebLoadAssert> loadAssets = WebLoadAssertUtil.getWebLoadAsserts();
	public Dialog loginDialog;
	public CoinManager coinManager;
	/**
	 * These are overwritten from the game model. updateGameInfo reads isMore, and it first runs
	 * from bindViews, before any model is loaded.
	 */
	public int isCollect = 2;
	public int isMore = 0;
	public boolean fromRecent;
	/**
	 * A value of 0 means this fragment has not started an APK download. The close dialog and the
	 * favorite button start a download only while it is still 0, so repeated taps do not queue
	 * another download.
	 */
	public long downloadId;
	/**
	 * This is set near the end of bindViews. onResume, onPause and onDestroy send their reports
	 * only after it is true.
	 */
	public boolean initialized = false;

	public ReportTaskManager reportTaskManager;
	/**
	 * When true, page start and page finish show and hide loadingPanel. The default is false, and
	 * bindViews hides the panel, so no loading panel appears unless a caller turns this on.
	 */
	public boolean showLoadingPanel = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout id is looked up by resource name at run time through MResource, and so is
		// every view id below.
		View view = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "leto_activity_float_web"),
				container, false);
		initialize(view);
		return view;
	}

	private void initialize(View view) {
		// windowType has to be set before onCreateView, because the theme choice is made here and
		// only once.
		applyTheme();
		// The guard keeps the fragment from registering twice if the view is created again.
		// EventBus rejects a second registration of the same subscriber.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		LoginControl.init(getActivity());

		// This AppConfig is extended later: onGameDetailLoaded sets the ad flag and the
		// high-reward coin on it, and onDestroy passes it to the exit statistics.
		appConfig = new AppConfig(appId, LoginManager.getUserId(getContext()));
		appConfig.setOrientation(orientation);
		appConfig.setClientKey(clientKey);
		appConfig.setScene(scene);
		appConfig.setPackageType(0);
		appConfig.setMgcVersion("1.0.0");
		appConfig.setCompact(compact);

		// The order matters. configureWebView and applyStyles need the views bound here.
		// loadPageUrl goes last and only loads if a caller already set url; otherwise it waits for
		// the game detail.
		bindViews(view);
		configureWebView();
		applyStyles();
		loadPageUrl();
	}

	private void bindViews(View view) {
		webView = (WebView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_wv_content"));
		backText = (TextView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_tv_back"));
		returnIcon = (ImageView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_iv_return"));
		cancelIcon = (ImageView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_iv_cancel"));
		// The back controls start hidden. The shouldInterceptRequest callback shows them once the
		// WebView history allows going back.
		cancelIcon.setVisibility(View.GONE);
		backText.setVisibility(View.INVISIBLE);
		returnIcon.setVisibility(View.INVISIBLE);
		titleText = (TextView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_tv_charge_title"));
		titleBar = view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_rl_top"));
		functionLayout = (RelativeLayout) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_ll_function"));
		functionLayout.setVisibility(View.GONE);
		splitView = view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_v_split"));
		favoriteButton = (ImageView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_iv_favorite"));
		favoriteButton.setOnClickListener(this);
		favoriteButton.setVisibility(View.GONE);
		
		closeButton = (RelativeLayout) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_rl_close"));
		closeButton.setOnClickListener(this);
		moreButton = (RelativeLayout) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_rl_more"));
		moreButton.setOnClickListener(this);
		moreText = (TextView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_tv_more"));
		moreGameNumberText = (TextView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_tv_number"));
		moreGameNumberText.setVisibility(View.GONE);

		backText.setOnClickListener(this);
		cancelIcon.setOnClickListener(this);
		returnIcon.setOnClickListener(this);

		// With windowType 1 or 3, the floating function layout replaces the title bar. Even so,
		// functionLayout is hidden again at the end of this method whatever the window type.
		if (windowType == 1 || windowType == 3) {
			titleBar.setVisibility(View.GONE);
			functionLayout.setVisibility(View.VISIBLE);
		} else {
			titleBar.setVisibility(View.VISIBLE);
			functionLayout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(titleString)) titleText.setText(titleString);

		loadingPanel = view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_loading_panel"));
		gameVersionText = (TextView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_tv_game_version"));
		letoVersionText = (TextView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_tv_leto_version"));
		gameIconView = (ImageView) view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_iv_icon"));
		// updateGameInfo runs here with isMore still at 0. For example, on a launch where
		// fromRecent is false, gameCenterSupported becomes false and showCloseButton becomes true,
		// so only the full-width close button shows. onGameDetailLoaded does not call
		// updateGameInfo, so these buttons change later only on the fromRecent path.
		updateGameInfo();
		fetchGameDetail();
		
		// A missing clientKey defaults to the current time in milliseconds. appConfig already
		// received the earlier value in initialize, so this default reaches only the report
		// manager.
		if (!TextUtils.isEmpty(appId)) {
			if (TextUtils.isEmpty(clientKey))
				clientKey = String.valueOf(System.currentTimeMillis());
			reportTaskManager = new ReportTaskManager(getActivity());
			reportTaskManager.setAppId(appId);
			reportTaskManager.setClientKey(clientKey);
			reportTaskManager.setServiceKey(null);
			StatisticEvent startEvent = StatisticEvent.LETO_GAME_START;
			// This sends the start log. onResume sends continue logs and onPause sends suspend
			// logs. Because onResume follows onCreateView, the first resume also sends a continue
			// log right after this start log.
			reportTaskManager.sendStartLog(getActivity(), appId, startEvent.ordinal(), scene, null);
			if(AdManager.getInstance() != null){
				AdManager.getInstance().ensurePolicyLoaded();
				// The task list is requested only when the static integralWallReady flag is
				// already set.
				if(AdManager.integralWallReady){
					AdManager.getInstance().getTmTaskList(getActivity());
				}
			}
		}
		this.initialized = true;
		functionLayout.setVisibility(View.GONE);
		loadingPanel.setVisibility(View.GONE);
	}

	public void fetchGameDetail() {
		// A cached detail is used at once only if its id matches appId. The network fetch below
		// runs in every case. The cached path does not assign this.gameModel, so the close
		// button's collect logic waits for the network result.
		final GameModel detail = GameUtil.getGameDetail(getActivity(), appId);
		if (detail != null && appId.equals(String.valueOf(detail.getId()))) {
			onGameDetailLoaded(detail);
		}
		GetGameInfoInteract.getGameInfo(getActivity(), this.appId, new GetGameInfoInteract.GetGameInfoListener() {
			@Override
			public void onFail(String retCode, String retMsg) {
				LetoTrace.d(TAG, "get game detail error:" + retMsg);
			}

			@Override
			public void onSuccess(GameModel gameModel) {
				if (gameModel != null) {
					// A successful fetch replaces gameModel and refreshes the cache.
					// onGameDetailLoaded then runs a second time, but loadPageUrl will not reload
					// the page if the cached detail already loaded a URL.
					WebViewFragment.this.gameModel = gameModel;
					GameUtil.saveGameDetail(getActivity(), gameModel);
					// On the fromRecent path, the icon and buttons are refreshed only when there
					// was no cached detail or the cached id matched. On the other path, the game
					// is saved under record type 1, the list that getRecentList sends to the page.
					if (fromRecent) {
						if (detail == null || appId.equals(String.valueOf(detail.getId())))
							updateGameInfo();
					} else {
						String user = LoginManager.getUserId(getActivity());
						GameUtil.saveGameRecord(getActivity(), user, 1, WebViewFragment.this.gameModel);
					}

					onGameDetailLoaded(gameModel);

					if (coinManager != null) {
						coinManager.setAppConfig(appConfig);
					}
				}
			}
		});
	}

	public void onGameDetailLoaded(final GameModel gameModel) {
		// Posting to the main looper makes the view updates and loadPageUrl run on the UI thread,
		// whatever thread the detail callback arrives on.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (gameModel != null) {
					url = gameModel.getPackageurl();
					apkUrl = gameModel.getApkurl();
					apkPackageName = gameModel.getApkpackagename();

					isMore = gameModel.getIs_more();
					isCollect = gameModel.getIs_collect();

					// An is_open_ad value of exactly 1 enables ads. Any other value disables them.
					appConfig.setAdEnabled(gameModel.is_open_ad == 1);
					appConfig.setHighrewardcoin(gameModel.getHighrewardcoin());

					gameVersionText.setText(gameModel.getVersion());
					// The version label is prefixed with "t" when SdkApi.isTestServer is set,
					// which marks a test-server build on screen.
					letoVersionText.setText((SdkApi.isTestServer ? "t" : "") + Leto.getVersion() + "");
					// The icon is loaded only when there is an icon URL and the icon view is
					// currently visible.
					if (!TextUtils.isEmpty(gameModel.getIcon()) &&
							gameIconView.getVisibility() == View.VISIBLE)
						GlideUtil.loadRoundedCorner(getActivity(), gameModel.getIcon(), gameIconView, 13);

					// Only the first call that arrives with a non-empty url loads the page. If a
					// later model carries a different package URL, that URL is not loaded, because
					// urlLoaded is already true.
					loadPageUrl();
				}
			}
		});
	}

	private void updateGameInfo() {
		if (!TextUtils.isEmpty(iconUrl)) {
			GlideUtil.loadRoundedCorner(getActivity(), iconUrl, gameIconView, 13);
		}
		// gameCenterSupported ends up true only when LetoComponent.supportGameCenter() is true and
		// isMore is 1. Every other combination gives false.
		if (LetoComponent.supportGameCenter()) {
			LetoTrace.d(TAG, "support gamecenter");
			gameCenterSupported = true;
			if (isMore == 1) {
				gameCenterSupported = true;
			} else {
				gameCenterSupported = false;
			}
		} else {
			LetoTrace.d(TAG, "unsupport gamecenter");
			gameCenterSupported = false;
		}
		updateMoreGameBadge();
		// The close button is offered only when the game was not opened from the recent list.
		if (fromRecent) {
			this.showCloseButton = false;
		} else {
			this.showCloseButton = true;
		}
		updateButtons();
	}

	public void updateButtons() {
		// There are four layouts. With both buttons, the split line shows and each button uses a
		// half-width drawable. With only one button, it uses the full-width drawable. With
		// neither, all three views are hidden.
		if (gameCenterSupported && showCloseButton) {
			splitView.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_close_half_selector"));
			moreButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_more_half_selector"));
		} else if (gameCenterSupported) {
			splitView.setVisibility(View.GONE);
			closeButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_more_selector"));
		} else if (showCloseButton) {
			splitView.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setBackgroundResource(MResource.getIdByName(getActivity(), "R.drawable.leto_btn_close_selector"));
		} else {
			splitView.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			closeButton.setVisibility(View.GONE);
		}
	}

	private void updateMoreGameBadge() {
		// The badge follows a stored period. A stored date of 0 means no period has started.
		// Inside a period, as judged by TimeUtil.isThirtyBetween, the same stored number is shown
		// again until the stored shown-flag becomes true. Outside a period, a new number is drawn
		// and a new period starts at now.
		long date = LoginControl.getMoreGameDate();
		if (date == 0) {
			// The number comes from BaseAppUtil.getNum(1, 9). It is stored so the same value
			// appears on every launch within the period.
			int number = BaseAppUtil.getNum(1, 9);
			moreGameNumberText.setText(number + ""); //显示小红点
			moreGameNumberText.setVisibility(View.VISIBLE);

			//存储小红点的状态
			LoginControl.setMoreGameNumber(number);
			LoginControl.setMoreGameShow(false);
			LoginControl.setMoreGameDate(System.currentTimeMillis());
		} else {
			long now = System.currentTimeMillis();
			if (TimeUtil.isThirtyBetween(date, now)) {
				//还在日期内判断是否出现过
				if (LoginControl.getMoreGameShow()) {
					//一个周期内只显示一次，true时表示已显示过
					moreGameNumberText.setVisibility(View.INVISIBLE);
					// With the badge invisible, the "more" label is re-centered in its parent, so
					// it does not keep the offset it had next to the badge.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					moreText.setLayoutParams(layoutParams);
				} else {
					int number = LoginControl.getMoreGameNumber();
					moreGameNumberText.setText(number + ""); //显示小红点
					moreGameNumberText.setVisibility(View.VISIBLE);
				}
			} else {
				//不在日期内，存储进入时间并且为本次启动应用随机出小红点
				int number = BaseAppUtil.getNum(1, 9);
				moreGameNumberText.setText(number + ""); //显示小红点
				moreGameNumberText.setVisibility(View.VISIBLE);

				//存储小红点的状态
				LoginControl.setMoreGameNumber(number);
				LoginControl.setMoreGameShow(false);
				LoginControl.setMoreGameDate(now);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == backText.getId() || v.getId() == returnIcon.getId()) {
			String url = webView.getUrl();
			LetoTrace.e(TAG, "当前页面的url=" + url);
			// Back navigates the page history while it can. When there is no history, it only
			// hides the back controls and leaves the activity open.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				backText.setVisibility(View.INVISIBLE);
				returnIcon.setVisibility(View.INVISIBLE);

			}
		} else if (v.getId() == cancelIcon.getId()) {
			//取消关闭
			getActivity().finish();
		} else if (v.getId() == closeButton.getId()) {
			// The activity finishes at once when no game model has loaded yet, or when is_collect
			// is not 1. If is_collect is 1 but the game's APK package is already installed, it
			// also finishes at once. Only an uninstalled package leads to the exit dialog.
			if (gameModel != null) {
				if (gameModel.getIs_collect() == 1) {
					if (BaseAppUtil.isInstallApp(getActivity(), gameModel.getApkpackagename())) {
						getActivity().finish();
					} else {
						ExitGameDialog dialog = new ExitGameDialog();
						dialog.show(getActivity(), gameModel, new ExitGameDialog.ExitDialogListener() {
							@Override
							public void onConfirm() {
								String user = LoginManager.getUserId(getActivity());
								// Confirming saves the game under record type 2, the list that
								// getFavoritesList reads, and then finishes the activity whether
								// or not a download starts.
								GameUtil.saveGameRecord(getActivity(), user, 2, gameModel);
								String downloadUrl = gameModel.getApkurl();
								if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(gameModel.getApkpackagename())) {
									if (!BaseAppUtil.isInstallApp(getActivity(), gameModel.getApkpackagename())) {
										// The cached APK is named after the MD5 of its URL, inside
										// the app's external Downloads directory. If that file
										// already exists, it is installed instead of downloaded
										// again.
										File downloadFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
												, MD5.md5(downloadUrl));
										if (!downloadFile.exists()) {
											if (downloadId == 0) {
												downloadId = BaseAppUtil.downloadApk(getActivity(), downloadUrl, gameModel.getName());
												HashMap<String, String> params = new HashMap<String, String>();
												params.put("SRC_APP_ID", srcAppId);
												params.put("APP_ID", appId);
												params.put("PACKAGE_NAME", getActivity().getPackageName());
												ThirdDotManager.sendGameDownloadEvent(getActivity(), params);
											}
										} else {
											BaseAppUtil.installApk(getActivity(), downloadFile);
										}
									}
								}
								LetoTrace.d(TAG, "back exit game：" + appId + " " + gameModel.getName());
								getActivity().finish();
							}

							@Override
							public void onCancel() {
								LetoTrace.d(TAG, "back exit game：" + appId + " " + gameModel.getName());
								getActivity().finish();
							}
						});
					}
				} else {
					getActivity().finish();
				}
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == moreButton.getId()) {
			MoreGameEvent event = new MoreGameEvent(appId, "");
			event.setOrientation(orientation);
			// Leto is initialized on demand, so the more-games action works even if the host never
			// initialized it.
			if (Leto.getInstance() == null) Leto.init(getActivity());
			Leto.getInstance().onMoreGame(getActivity(), event);
		} else if (v.getId() == favoriteButton.getId()) {
			// The favorite handler is an anonymous listener that is called right away with the
			// same view. It saves the game under record type 2, then starts at most one APK
			// download.
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String user = LoginManager.getUserId(getActivity());
					GameUtil.saveGameRecord(getActivity(), user, 2, gameModel);
					if (gameModel != null) {
						String downloadUrl = gameModel.getApkurl();
						if (TextUtils.isEmpty(downloadUrl)){
							return;
						}
						if (downloadId == 0) {
							downloadId = BaseAppUtil.downloadApk(getActivity(), downloadUrl, gameModel.getName());
							// A returned id of 0 leaves downloadId at 0, so the next tap retries
							// the download. The download event is still reported for this attempt.
							if(downloadId == 0){
								ToastUtil.s(getActivity(), getResources().getString(MResource.getIdByName(getActivity(), "R.string.leto_toast_open_file_storage_permission")));
							}else{
								ToastUtil.s(getActivity(), getResources().getString(MResource.getIdByName(getActivity(), "R.string.leto_loading_download")));
							}
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("SRC_APP_ID", srcAppId);
							params.put("APP_ID", appId);
							params.put("PACKAGE_NAME", getActivity().getPackageName());
							ThirdDotManager.sendGameDownloadEvent(getActivity(), params);
						} else {
							LetoTrace.d(TAG, "downloading ...");
						}
					}
				}
			}.onClick(v);
		}
	}

	private void loadPageUrl() {
		if (!urlLoaded && !TextUtils.isEmpty(url)) {
			httpParams = SdkApi.getCommonHttpParams("");
			StringBuilder params = httpParams.buildParams();
			if (requestMethod == 1) {
				if (url.contains("?")) {
					params = params.replace(0, 1, "&");
					webView.loadUrl(url + params, httpParams.getHeaders());
				} else {
					webView.loadUrl(url + params, httpParams.getHeaders());
				}
				LetoTrace.d(TAG, url + params.toString() + "====>" + httpParams.getHeaders().toString());
			} else {
				webView.postUrl(url, params.substring(1).getBytes());
				LetoTrace.e(TAG, url + params.toString() + "====>" + httpParams.getHeaders().toString());
			}
			LetoTrace.e(TAG, "request_url=" + url);
			// Setting this flag makes every later call a no-op, including the ones from repeated
			// onGameDetailLoaded runs.
			urlLoaded = true;
		}
	}

	/**
	 * This is the flag that limits the page to a single initial load. It is written only by
	 * loadPageUrl.
	 */
	public boolean urlLoaded = false;

	/**
	 * 动态主题替换
	 */
	private void applyTheme() {
		LetoTrace.e("hongliang", "windowType=" + windowType);
		if (windowType == 1 || windowType == 2) {
			getActivity().setTheme(MResource.getIdByName(getActivity(), "R.style.leto_FullscreenTheme"));
		} else if (windowType == 3 || windowType == 4) {
			getActivity().setTheme(MResource.getIdByName(getActivity(), "R.style.leto_NoTitle_AppTheme"));
		}
	}

	private void applyStyles() {
		// A value of 0 means "not set" for each style field, so a color whose int value is 0
		// cannot be applied through these setters.
		if (titleBackgroundColor != 0) titleBar.setBackgroundColor(titleBackgroundColor);
		if (backIconRes != 0) returnIcon.setImageResource(backIconRes);
		if (titleTextColor != 0) {
			backText.setTextColor(titleTextColor);
			titleText.setTextColor(titleTextColor);
		}
	}

	private void configureWebView() {
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// File access is allowed, but pages loaded from file URLs cannot read other files or reach
		// other origins.
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// The app cache has no size limit. applyCacheMode then picks network or cache loading from
		// the current connectivity.
		webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		// The page calls this bridge as window.mgc. This fragment is the IMgcListener that
		// receives those calls, and the bridge carries appId and srcAppId, so both must be set
		// before the view is created.
		jsBridge = new MgcJsInterface(getActivity(), "", this);
		jsBridge.setAppId(appId);
		jsBridge.setSrcAppId(srcAppId);
		webView.addJavascriptInterface(jsBridge, "mgc");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onFormResubmission(WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
				// resend is sent, so a page loaded by POST (any requestMethod other than 1) can
				// reload with its form body.
				resend.sendToTarget();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The cache mode is chosen again after every page load, so a change in
				// connectivity affects the next load.
				applyCacheMode(webView);
				if(showLoadingPanel && loadingPanel.getVisibility() == View.VISIBLE)loadingPanel.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				LetoTrace.e("Webview onPageStarted", "url=" + url);
				if(showLoadingPanel && loadingPanel.getVisibility() == View.GONE)loadingPanel.setVisibility(View.VISIBLE);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// WebView calls this overload for resource loads on a background thread, and the
				// default request-object overload also forwards to it. canGoBack and the
				// visibility changes must run on the UI thread, so they are posted there.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						int visibility = webView.canGoBack() ? View.VISIBLE : View.INVISIBLE;
						backText.setVisibility(visibility);
						returnIcon.setVisibility(visibility);
					}
				});
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LetoTrace.e(TAG, "url=" + url);
				// Links to another host than the page's open outside, so that only the page's own
				// host gets the mgc bridge.
				if (!(url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))
						|| !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewFragment.this.url).getHost())) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						view.getContext().startActivity(intent);
					} catch (ActivityNotFoundException activityNotFound) {
						ToastUtil.s(view.getContext(), getResources().getString(MResource.getIdByName(getActivity(), "R.string.leto_error_no_application_to_open_url")));
					}
					return true;
				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's own title wins. titleString is used only when the page reports an
				// empty title.
				if (!TextUtils.isEmpty(title)) {
					titleText.setText(title);
				} else if (!TextUtils.isEmpty(titleString)) {
					titleText.setText(titleString);
				}
			}
		});
		applyCacheMode(webView);
	}

	private void applyCacheMode(WebView webView) {
		if (webView == null) {
			return;
		}
		boolean isConnected = NetUtil.isNetWorkConneted(webView.getContext());
		// Offline, the WebView serves cached content even when it is stale and uses the network
		// only on a cache miss. Online, it uses the normal cache rules.
		int mode = (isConnected ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setCacheMode(mode);
	}

	private void runScript(final String script) {
		// Scripts run as javascript: URLs posted to the main thread, because callers include
		// AsyncTask background work and BACKGROUND EventBus handlers. The null check skips scripts
		// that arrive after onDestroy has cleared webView.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					webView.loadUrl(script);
				}
			}
		});
	}

	/**
	 * This polls the order status and reports the result to the page through payNotify. Status "2"
	 * is reported at once. Any other status, a null result, or a failure retries immediately with
	 * tryNum - 1. When tryNum reaches 0, the last status or '-1' is reported. For example,
	 * paySuccess passes 3, so it makes up to 4 requests.
	 */
	private void queryOrder(final String cpOrderId, final String orderId, final float money, final String message, final int tryNum) {
		QueryOrderRequestBean requestOrderRequestBean = new QueryOrderRequestBean();
		requestOrderRequestBean.setOrder_id(orderId);
		HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(requestOrderRequestBean));
		HttpCallbackDecode<QueryOrderResultBean> queryOrderCallback = new HttpCallbackDecode<QueryOrderResultBean>(getActivity(), httpParams.getAuthkey()) {
			@Override
			public void onDataSuccess(QueryOrderResultBean data) {
				if (data != null) {
					String json = new Gson().toJson(data);
					LetoTrace.d(TAG, "quereyOrder result = " + json);
					LetoTrace.d(TAG, "payNotify result = " + data.getCp_order_id() + "','" + data.getStatus());
					if ("2".equals(data.getStatus())) {
						runScript("javascript:payNotify('" + data.getCp_order_id() + "','" + data.getStatus() + "')");
					} else if (tryNum > 0) {
						queryOrder(cpOrderId, orderId, money, message, tryNum - 1);
					}else{
						runScript("javascript:payNotify('" + data.getCp_order_id() + "','" + data.getStatus() + "')");
					}

				} else {
					LetoTrace.d(TAG, "data = null");
					if (tryNum > 0) {
						LetoTrace.d(TAG, "data = null, tryNum>0");
						queryOrder(cpOrderId, orderId, money, message, tryNum - 1);
					}else{
						runScript("javascript:payNotify('" + cpOrderId + "','-1" + "')");
					}
				}
			}

			@Override
			public void onFailure(String code, String message) {
				super.onFailure(code, message);
				if (tryNum > 0) {
					queryOrder(cpOrderId, orderId, money, message, tryNum - 1);
				}else{
					// After the retries are used up on failure, payNotify also receives the money
					// amount as a third argument. The null-data path sends only two arguments.
					runScript("javascript:payNotify('" + cpOrderId + "','-1','" + money + "')");
				}
			}
		};
		queryOrderCallback.setShowTs(true);
		new RequestBuilder().url(SdkApi.getQueryorder()).params(httpParams.getHttpParams()).type(1)
				.callback(queryOrderCallback).context(getActivity()).send();
		// The loading dialog is shown after the request is queued. Each retry shows it again.
		showLoading(false, getResources().getString(MResource.getIdByName(getActivity(), "R.string.leto_loading_query_order")));
	}

	@Override
	public void downloadApk(String url) {
		// The URL is opened with a browsable VIEW intent, so the system picks an app such as a
		// browser to handle the download.
		String action = "android.intent.action.VIEW";
		Intent wanIntent = new Intent();
		wanIntent.setAction(action);
		wanIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		wanIntent.setData(Uri.parse(url));
		startActivity(wanIntent);
	}

	@Override
	public void paySuccess(String cpOrderId,String orderId, float money) {
		// paySuccess allows 3 retries after the first query.
		queryOrder(cpOrderId, orderId, money, "pay success，order process", 3);
	}

	@Override
	public void payFail(int errCode, float money, String message) {
		if (TextUtils.isEmpty(message)) {
			ToastUtil.s(getActivity(), getActivity().getResources().getString(MResource.getIdByName(getActivity(), "R.string.leto_error_pay_fail")));
		} else {
			ToastUtil.s(getActivity(), message);
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onPayment(PaymentEvent paymentEvent) {
		LetoTrace.d(TAG, "eventbus: onPayment");
		// Events for other games are ignored. A status of 1 queries the order with 2 retries. Any
		// other status reports '-1' with the amount directly.
		if (appId.equals(paymentEvent.getAppId())) {//判断是否当前游戏
			if (paymentEvent.getStatus() == 1) {
				queryOrder(paymentEvent.getCpOrderId(), paymentEvent.getOrderId(), paymentEvent.getMoney(), "pay success，order process...", 2);
			} else {
				runScript("javascript:payNotify('" + paymentEvent.getCpOrderId() + "','-1','" + paymentEvent.getMoney() + "')");
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onRestart(com.pelnefen.game.base.event.RestartGameEvent restartEvent) {
		LetoTrace.d(TAG, "rece eventbus: " + new Gson().toJson(restartEvent).toString());
		LetoTrace.d(TAG, "current game id:" + appId + "   gameName: " + gameName);
		LetoTrace.d(TAG, "start game id:" + restartEvent.getAppId() + "   gameName: " + restartEvent.getName());

		//只处理由当前游戏发起的重启
		if (!restartEvent.getSrcAppId().equals(appId)) {
			return;
		}
		//跳转游戏与当前游戏相同时，关闭当前游戏
		if (restartEvent.getAppId().equals(appId))
			getActivity().finish();
		//establish game event
		com.pelnefen.game.base.event.StartGameEvent gameEvent = new com.pelnefen.game.base.event.StartGameEvent(restartEvent.getStartMode(), restartEvent.getAppId());
		// Every field is copied from the restart event, and the event itself is passed as the game
		// model for the new start request.
		gameEvent.setAppId(restartEvent.getAppId());
		gameEvent.setStartPath(restartEvent.getStartPath());
		gameEvent.setSrcAppId(restartEvent.getSrcAppId());
		gameEvent.setStartExtra(restartEvent.getStartExtra());
		gameEvent.setGameModel(restartEvent);
		gameEvent.setScene(restartEvent.getScene());
		gameEvent.setClientKey(restartEvent.getClientKey());
		//start a new game
		Leto.getInstance().onRestartGame(gameEvent);
	}

	/**
	 * The bridge, the download reports and startGame all read this field. configureWebView copies
	 * it into the bridge during view creation, so it must be set before then.
	 */
	public String srcAppId;

	public void setAppId(String appId) {
		// This and the setters below only store values. initialize and applyStyles read them once,
		// so calling a setter after the view exists has no visible effect.
		this.appId = appId;
	}

	public void setBackIcon(int iconRes) {
		this.backIconRes = iconRes;
	}

	public void setTitleBackgroundColor(int color) {
		this.titleBackgroundColor = color;
	}

	public void setTitleTextColor(int color) {
		this.titleTextColor = color;
	}

	public void setTitleText(String text) {
		this.titleString = text;
	}

	@Override
	public void getFavoritesList() {
		//获取收藏列表
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		new AsyncTask<String, Void, Void>() {

			@Override
			protected void onPreExecute() {
				showLoading(false, getActivity().getString(MResource.getIdByName(getActivity(), "R.string.leto_loading")));
			}

			@Override
			protected Void doInBackground(String... params) {
				String user = LoginManager.getUserId(getActivity());
				LetoTrace.d(TAG, "getFavoritesList user=" + user);
				// Record type 2 is the list that the collect and favorite actions write to. An
				// empty or missing list sends nothing to the page, though the loading dialog is
				// still dismissed.
				List<GameModel> list = GameUtil.loadGameList(getActivity(), user, 2);
				if (list != null && list.size() > 0) {
					String strList = new Gson().toJson(list);
					LetoTrace.d(TAG, "getFavoritesList game List=" + strList);
					runScript("javascript:syncFavoritesList('" + strList + "')");
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				dismissLoading();
			}
		}.executeOnExecutor(executorService);
		executorService.shutdown();
	}

	@Override
	public void getRecentList() {
		//获取最近访问列表
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		new AsyncTask<String, Void, Void>() {

			@Override
			protected void onPreExecute() {
				showLoading(false, getActivity().getString(MResource.getIdByName(getActivity(), "R.string.leto_loading")));
			}

			@Override
			protected Void doInBackground(String... params) {
				String user = LoginManager.getUserId(getActivity());
				LetoTrace.d(TAG, "getRecentApps user=" + user);
				// This reads record type 1, the list that fetchGameDetail writes for launches not
				// opened from the recent list. It is sent through syncRecentList only when it is
				// non-empty.
				List<GameModel> list = GameUtil.loadGameList(getActivity(), user, 1);
				if (list != null && list.size() > 0) {
					String strList = new Gson().toJson(list);
					LetoTrace.d(TAG, "getRecentApps game List=" + strList);
					runScript("javascript:syncRecentList('" + strList + "')");
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				dismissLoading();
			}
		}.executeOnExecutor(executorService);
		executorService.shutdown();
	}

	@Override
	public void startGame(String appId) {
		// The new game is started with this game's srcAppId and the GAME scene.
		Leto.getInstance().jumpMiniGameWithAppId(getActivity(), srcAppId, appId, LetoScene.GAME);
	}

	@Override
	public void syncUserInfo() {
		SyncUserInfoInteract.syncUserInfo(getActivity(), LoginManager.getUserId(getActivity()), LoginManager.getUserToken(getActivity()), new SyncUserInfoListener() {
			@Override
			public void onFail(String errorCode, String errorMsg) {

			}

			@Override
			public void onSuccess(LoginResultBean loginResultBean) {
				if (loginResultBean != null) {
					runScript("javascript:syncUserNotify('" + new Gson().toJson(loginResultBean) + "')");
					LoginManager.saveLoginInfo(getActivity(), loginResultBean);
				}
			}
		});
	}

	@Override
	public void addFavorites(final String appId) {
		//添加到收藏列表
		GetGameInfoInteract.getGameInfo(getActivity(), appId, new GetGameInfoInteract.GetGameInfoListener() {
			@Override
			public void onFail(String retCode, String retMsg) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("appId", appId);
							jsonObject.put("status", 0);
							jsonObject.put("msg", getActivity().getString(MResource.getIdByName(getActivity(), "R.string.leto_message_favorite_fail")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						runScript("javascript:syncAddFavorites('" + jsonObject.toString() + "')");
					}
				});

			}

			@Override
			public void onSuccess(GameModel gameModel) {
				String user = LoginManager.getUserId(getActivity());
				GameUtil.saveGameRecord(getActivity(), user, 2, gameModel);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("appId", appId);
							jsonObject.put("status", 1);
							jsonObject.put("msg", getActivity().getString(MResource.getIdByName(getActivity(), "R.string.leto_message_favorite_success")));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						runScript("javascript:syncAddFavorites('" + jsonObject.toString() + "')");
					}
				});
			}
		});
	}

	@Override
	public void cancelFavorites(final String appId) {
		//取消收藏
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		new AsyncTask<String, Void, Void>() {

			@Override
			protected void onPreExecute() {
				showLoading(false, getActivity().getString(MResource.getIdByName(getActivity(), "R.string.leto_loading")));
			}

			@Override
			protected Void doInBackground(String... params) {
				String user = LoginManager.getUserId(getActivity());
				List<GameModel> list = GameUtil.loadGameList(getActivity(), user, 2);
				boolean find = false;
				if (list != null && list.size() > 0) {
					// Only the first entry whose id matches, ignoring case, is removed, and the
					// list is saved back. The page gets status 1 when an entry was found and
					// status 2 when none was.
					for (int index = 0; index < list.size(); index++) {
						if (String.valueOf(list.get(index).getId()).equalsIgnoreCase(appId)) {
							list.remove(index);
							GameUtil.saveGameList(getActivity(), user, 2, new Gson().toJson(list));
							find = true;
							break;
						}
					}
				}
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("appId", appId);
					jsonObject.put("status", find ? 1 : 2);
					jsonObject.put("msg", find ? getActivity().getString(MResource.getIdByName(getActivity(), "R.string.leto_message_cancel_success")) : getActivity().getString(MResource.getIdByName(getActivity(), "R.string.leto_message_cancel_fail")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				runScript("javascript:syncCancelFavorites('" + jsonObject.toString() + "')");

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				dismissLoading();
			}
		}.executeOnExecutor(executorService);
		executorService.shutdown();
	}

	@Override
	public void getCode() {
		GetCodeInteract.getCode(getActivity(), appId, new GetCodeInteract.GetCodeListener() {
			@Override
			public void onSuccess(String userId) {
				// The page is notified only when a non-empty user id comes back. A failure is only
				// logged.
				if (!TextUtils.isEmpty(userId)) {
					runScript("javascript:getCodeNotify('" + userId + "')");
				}
			}

			@Override
			public void onFail(String errorCode, String errorInfo) {
				LetoTrace.d(TAG, "getCode fail: " + errorInfo);
			}
		});
	}

	@Override
	public void checkUser() {
		//游戏使用SDK中心登录，检查账号，如果没有登录弹出登录窗
		BaseRequestBean baseRequestBean = new BaseRequestBean();
		String userToken = LoginManager.getUserToken(getActivity());
		LetoTrace.d(TAG, "user token:" + userToken);
		baseRequestBean.setUser_token(userToken);
		LetoTrace.d(TAG, "requst params: " + new Gson().toJson(baseRequestBean));
		HttpParamsBuild build = new HttpParamsBuild(new Gson().toJson(baseRequestBean));
		HttpCallbackDecode<LoginResultBean> checkUserTokenCallback = new HttpCallbackDecode<LoginResultBean>(getActivity(), build.getAuthkey()) {
			@Override
			public void onDataSuccess(final LoginResultBean data) {
				// A valid token with a non-empty member id notifies the page. A success with an
				// empty member id sends nothing.
				if (data != null && !TextUtils.isEmpty(data.getMem_id())) {
					runScript("javascript:checkUserNotify('" + data.getMem_id() + "')");
				}
			}

			@Override
			public void onFailure(String code, String error) {
				super.onFailure(code, error);
				// When the host registered no login callback, the built-in LoginDialog is used,
				// and any dialog still showing is dismissed so only one is open. Otherwise the
				// host's custom login runs and its account is synced. Every outcome ends in
				// checkUserNotify, with an empty id for cancel or error.
				if (Leto.getInstance().getLoginCallBack() == null) {
					if (loginDialog != null && loginDialog.isShowing()) {
						loginDialog.dismiss();
					}
					loginDialog = new LoginDialog().show(getActivity(), new MgcLoginListener() {
						@Override
						public void loginError(LoginErrorMsg errorMsg) {
							runScript("javascript:checkUserNotify('" + "" + "')");
						}

						@Override
						public void loginSuccess(LoginResultBean loginResultBean) {
							runScript("javascript:checkUserNotify('" + loginResultBean.getMem_id() + "')");
						}
					});
				} else {
					Leto.getInstance().showCustomLogin(getActivity(), new ILoginListener() {
						@Override
						public void onCancel() {
							runScript("javascript:checkUserNotify('" + "" + "')");
						}

						@Override
						public void onLoginSuccess(String userId, String userToken, boolean isNewUser) {
							MgcAccountManager.syncAccount(getActivity(), userId, userToken, isNewUser, new SyncUserInfoListener() {
								@Override
								public void onFail(String retCode, String retMsg) {
									LetoTrace.d(TAG, "sync account fail: " + retMsg);
									runScript("javascript:checkUserNotify('" + "" + "')");
								}

								@Override
								public void onSuccess(LoginResultBean data) {
									runScript("javascript:checkUserNotify('" + data.getMem_id() + "')");
								}
							});
						}
					});
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish dismisses the loading dialog that checkUser shows after sending the
				// request.
				dismissLoading();
			}
		};
		checkUserTokenCallback.setShowTs(true);
		new RequestBuilder().url(SdkApi.checkUserStatus()).params(build.getHttpParams()).type(1)
				.callback(checkUserTokenCallback).context(getActivity()).send();
		showLoading(false, getResources().getString(MResource.getIdByName(getActivity(), "R.string.leto_loading")));
	}

	@Override
	public void verificationUser() {
		//验证游戏SDK中心登录
		String userToken = LoginManager.getUserToken(getActivity());
		// When no token is stored, the token from the saved user-info file is used and stored
		// again through LoginControl for later calls.
		if (TextUtils.isEmpty(userToken)) {
			LoginResultBean loginResultBean = LetoFileUtil.loadUserInfo(getActivity());
			if (loginResultBean != null) {
				userToken = loginResultBean.getUser_token();
				if (!TextUtils.isEmpty(userToken)) LoginControl.saveUserToken(userToken);
			}
		}
		LetoTrace.d(TAG, "user token:" + userToken);
		VerifyUserInteract.verifyUser(getActivity(), userToken, new VerifyUserInteract.VerifyUserListener() {
			@Override
			public void onFinish() {
				dismissLoading();
			}

			@Override
			public void onSuccess(final LoginResultBean data) {
				if (data != null) {
					runScript("javascript:verificationUserNotify('" + new Gson().toJson(data) + "')");
				}
			}

			@Override
			public void onFail(String code, String error) {
				// The login fallback works like the one in checkUser, except that here only a
				// success notifies the page. Errors and cancels are only logged or shown as a
				// toast.
				if (Leto.getInstance().getLoginCallBack() == null) {
					if (loginDialog != null && loginDialog.isShowing()) {
						loginDialog.dismiss();
					}
					loginDialog = new LoginDialog().show(getActivity(), new MgcLoginListener() {
						@Override
						public void loginError(LoginErrorMsg errorMsg) {
							LetoTrace.d(TAG, "Login fail:" + errorMsg.msg);
							ToastUtil.s(getActivity(), errorMsg.msg);
						}

						@Override
						public void loginSuccess(LoginResultBean loginResultBean) {
							runScript("javascript:verificationUserNotify('" + new Gson().toJson(loginResultBean) + "')");
						}
					});
				} else {
					Leto.getInstance().showCustomLogin(getActivity(), new ILoginListener() {
						@Override
						public void onCancel() {
							LetoTrace.d(TAG, "Login cancel");
						}

						@Override
						public void onLoginSuccess(String userId, String userToken, boolean isNewUser) {
							MgcAccountManager.syncAccount(getActivity(), userId, userToken, isNewUser, new SyncUserInfoListener() {
								@Override
								public void onFail(String retCode, String retMsg) {
									LetoTrace.d(TAG, "Login fail:" + retMsg);
								}

								@Override
								public void onSuccess(LoginResultBean data) {
									runScript("javascript:verificationUserNotify('" + new Gson().toJson(data) + "')");
								}
							});
						}
					});
				}
			}
		});
		showLoading(false, getResources().getString(MResource.getIdByName(getContext(), "R.string.leto_loading")));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The continue log is sent only after initialization has finished and only for a non-empty
		// appId.
		if (reportTaskManager != null && !TextUtils.isEmpty(appId) && initialized) {
			StatisticEvent continueEvent = StatisticEvent.LETO_GAME_CONTINUE;
			reportTaskManager.sendStartLog(getActivity(), appId, continueEvent.ordinal(), scene, null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the transition lets the activity leave or cover without an animation.
		getActivity().overridePendingTransition(0, 0);
		if (reportTaskManager != null && !TextUtils.isEmpty(appId) && initialized) {
			StatisticEvent suspendEvent = StatisticEvent.LETO_GAME_SUSPEND;
			reportTaskManager.sendEndLog(getActivity(), appId, suspendEvent.ordinal(), scene);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bridge is released before the WebView is destroyed. webView is set to null
		// afterwards, so runScript skips any scripts posted later.
		if (jsBridge != null) jsBridge.release();
		if (webView != null) {
			webView.removeAllViews();
			webView.clearCache(true);
			webView.destroy();
			webView = null;
		}
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		if (!TextUtils.isEmpty(appId) && this.initialized) {
			// The exit statistics report 0 coins when no CoinManager is set, and they run only for
			// an initialized fragment with a non-empty appId.
			GameStatisticManager.statisticExitGameLog(getContext(), appConfig, coinManager == null ? 0 : coinManager.getCoin(), compact);
		}
	}
}
