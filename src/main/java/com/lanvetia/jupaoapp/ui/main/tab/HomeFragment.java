/*
 * Home tab built around one RecyclerView. Its adapter holds the ranking rows, with two headers
 * above them: the steps and menu header, and the top-three podium. initView wires the views and
 * calls onRefresh, which reloads the user info and the first ranking page; the same method serves
 * pull-to-refresh. Submitting steps is a three-call chain: syncSteps, then receiveDiamond, which
 * sets showSubmitDialog, then the next getUserInfo answer. That answer consumes the flag and opens
 * the result dialog. onErrorData clears the flag, so a failed step never opens the dialog on a
 * later refresh.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.HomeClassRecyclerAdapter;
import com.lanvetia.jupaoapp.adapter.HomeFragmentAdapter;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.EventFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.ArticleBean;
import com.lanvetia.jupaoapp.entity.ArticleDetailsBean;
import com.lanvetia.jupaoapp.entity.OtherNewsBean;
import com.lanvetia.jupaoapp.entity.RankingListBean;
import com.lanvetia.jupaoapp.entity.ReceiveDiamondBean;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.ui.auction.AuctionCenterActivity;
import com.lanvetia.jupaoapp.ui.freepurchase.FreePurchaseActivity;
import com.lanvetia.jupaoapp.ui.main.presenter.HomePresenter;
import com.lanvetia.jupaoapp.ui.main.presenter.NewsPresenter;
import com.lanvetia.jupaoapp.ui.main.view.HomeView;
import com.lanvetia.jupaoapp.ui.main.view.NewsView;
import com.lanvetia.jupaoapp.ui.mall.FeaturedGoodsActivity;
import com.lanvetia.jupaoapp.ui.mall.lottery.DailyLotteryActivity;
import com.lanvetia.jupaoapp.ui.rebate.RebateActivity;
import com.lanvetia.jupaoapp.ui.we.GameActivity;
import com.lanvetia.jupaoapp.ui.we.NationalRankingActivity;
import com.lanvetia.jupaoapp.ui.we.NewsActivity;
import com.lanvetia.jupaoapp.ui.we.SignActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.LocationUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.HomeAlertDialog;
import com.lanvetia.jupaoapp.view.HomeSubmitStepDialog;
import com.lzy.okgo.model.HttpParams;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.today.step.lib.TodayStepManager;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * Home tab. The header shows today's steps from the step counter and the diamonds; submitting the
 * steps (Task/syncSteps) earns today's diamonds, which are then received (Diamond/receive) and
 * shown in HomeSubmitStepDialog with the new total. Below come the menu grid that opens the
 * sign-in, challenge (event 10016), upgrade package (event 10015), 0-yuan purchase, lottery,
 * auction, games, rebate, featured goods and ranking screens, and a preview of the national
 * ranking. The newest article shows once as a notice popup; the city is picked with CityPicker.
 */
public class HomeFragment extends EventFragment implements HomeView.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Parallel to MENU_ICON: index i gives the title and icon at grid position i, and onMenuClick
     * switches on the same index. Reordering one array without the other two mismatches the menu.
     */
    private static final String[] MENU_TITLE = {"每日签到", "限时挑战", "升级礼包", "0元购", "每日抽奖",
            "竞拍中心", "玩游戏", "超级返利", "精选好物", "排行榜"};
    /**
     * Ten icons, one per title, passed to the menu adapter in this order.
     */
    private static final int[] MENU_ICON = {R.mipmap.mall_menu_1, R.mipmap.mall_menu_2, R.mipmap.mall_menu_3,
            R.mipmap.mall_menu_4, R.mipmap.mall_menu_5, R.mipmap.mall_menu_6, R.mipmap.mall_menu_7,
            R.mipmap.mall_menu_8, R.mipmap.mall_menu_9, R.mipmap.mall_menu_10};

    @BindView(R.id.img_default_image)
    ImageView imgDefaultImage;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.re_layout)
    RelativeLayout reLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * The outer banner frame, shown only once an ad has loaded; cvAdsBanner is the container the
     * ad view goes into.
     */
    @BindView(R.id.fl_ads_banner)
    ViewGroup flAdsBanner;
    @BindView(R.id.cv_ads_banner)
    ViewGroup cvAdsBanner;

    private HomePresenter presenter;
    private HomeFragmentAdapter rankingAdapter;
    /**
     * Found in initHeader, so they are null until the header has been inflated.
     */
    private TextView tvSteps, tvTodayDiamond, tvDiamond, tvSubmit;
    /**
     * Three entries each, with index 0 holding first place, filled by getRankingList.
     */
    private ImageView[] podiumImages;
    private TextView[] podiumNames, podiumDiamonds;
    private View[] podiumDiamondViews;
    /**
     * Starts at "0" and is replaced by the amount a step sync earns; the result dialog shows it.
     */
    private String todayDiamond = "0";
    /**
     * Set after the diamonds are received: the next user info fills HomeSubmitStepDialog.
     */
    private boolean showSubmitDialog;
    /**
     * Kept so a feed ad that loads later can be added only while this dialog is still open.
     */
    private HomeSubmitStepDialog submitStepDialog;
    /**
     * Only the latest banner ad is kept; it is destroyed when a new one replaces it and in
     * onDestroy.
     */
    private NativeExpressADView nativeExpressADView;
    private RxPermissions rxPermissions;
    /**
     * The city picker's database, used to match a located city name to a city entry.
     */
    private DBManager dbManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("首页");
        presenter = new HomePresenter(this);
        rxPermissions = new RxPermissions(this);
        dbManager = new DBManager(mContext);
        // Shows the stored city name, or a placeholder until one is picked.
        tvCity.setText(SharePreUtil.getStringData(mContext, "city", "选择城市"));

        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; getRankingList fills it with the rows below the podium.
        rankingAdapter = new HomeFragmentAdapter(R.layout.item_ranking_list, new ArrayList<>(), displayWidth);
        // Header order matters: the menu header comes first, then the podium, then the ranking
        // rows.
        rankingAdapter.addHeaderView(initHeader());
        rankingAdapter.addHeaderView(initPodium());
        mRecyclerView.setAdapter(rankingAdapter);

        // Steps are shown before the network calls, so the count appears without waiting; the
        // notice and banner load once, not on each refresh.
        showSteps();
        onRefresh();
        loadNotice();
        loadADBanner();
    }

    private View initHeader() {
        // Inflated with the parent only for layout parameters; the adapter attaches it, so it is
        // not added here.
        View header = getLayoutInflater().inflate(R.layout.layout_home_header, (ViewGroup) mRecyclerView.getParent(), false);
        tvSteps = header.findViewById(R.id.tv_steps);
        tvTodayDiamond = header.findViewById(R.id.tv_today_diamond);
        tvDiamond = header.findViewById(R.id.tv_diamond);
        tvSubmit = header.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> submitSteps());
        header.findViewById(R.id.tv_more_ranking).setOnClickListener(v -> startActivity(NationalRankingActivity.class, null));
        // The stored diamond count fills the header until getUserInfo brings the current one.
        tvDiamond.setText(SharePreUtil.getStringData(mContext, "diamond", "0"));

        RecyclerView rvMenu = header.findViewById(R.id.rv_menu);
        // Five columns, so the ten entries form two rows.
        rvMenu.setLayoutManager(new GridLayoutManager(mContext, 5));
        HomeClassRecyclerAdapter menuAdapter = new HomeClassRecyclerAdapter(displayWidth, MENU_ICON);
        rvMenu.setAdapter(menuAdapter);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        menuAdapter.replaceData(new ArrayList<>(Arrays.asList(MENU_TITLE)));
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuClick(position));
        return header;
    }

    private View initPodium() {
        View podium = getLayoutInflater().inflate(R.layout.layout_national_rank, (ViewGroup) mRecyclerView.getParent(), false);
        podiumImages = new ImageView[]{podium.findViewById(R.id.image_top1), podium.findViewById(R.id.image_top2), podium.findViewById(R.id.image_top3)};
        podiumNames = new TextView[]{podium.findViewById(R.id.tv_name1), podium.findViewById(R.id.tv_name2), podium.findViewById(R.id.tv_name3)};
        podiumDiamonds = new TextView[]{podium.findViewById(R.id.tv_diamond1), podium.findViewById(R.id.tv_diamond2), podium.findViewById(R.id.tv_diamond3)};
        podiumDiamondViews = new View[]{podium.findViewById(R.id.ll_diamond1), podium.findViewById(R.id.ll_diamond2), podium.findViewById(R.id.ll_diamond3)};
        return podium;
    }

    /**
     * Positions follow MENU_TITLE. Positions 1 and 2 post events 10016 and 10015 instead of
     * opening a screen; this fragment's own initEvent does nothing with them. Any position outside
     * 0 to 9 does nothing.
     */
    private void onMenuClick(int position) {
        switch (position) {
            case 0:
                startActivity(SignActivity.class, null);
                break;
            case 1:
                RxBus.getDefault().post(new MessageEvent(10016));
                break;
            case 2:
                RxBus.getDefault().post(new MessageEvent(10015));
                break;
            case 3:
                startActivity(FreePurchaseActivity.class, null);
                break;
            case 4:
                startActivity(DailyLotteryActivity.class, null);
                break;
            case 5:
                startActivity(AuctionCenterActivity.class, null);
                break;
            case 6:
                startActivity(GameActivity.class, null);
                break;
            case 7:
                startActivity(RebateActivity.class, null);
                break;
            case 8:
                startActivity(FeaturedGoodsActivity.class, null);
                break;
            case 9:
                startActivity(NationalRankingActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Today's steps: the step counter's count, or the most the server has stored today if that is
     * more (after a reinstall the counter starts again from 0).
     */
    private int getTodaySteps() {
        // Example: the counter reads 1200 and the stored value is "3500", so 3500 is used. If the
        // stored value is not a number, the counter's 1200 stays.
        int steps = TodayStepManager.getTodayStep(mContext);
        try {
            steps = Math.max(steps, Integer.parseInt(SharePreUtil.getStringData(mContext, "today_max_steps", "0")));
        } catch (NumberFormatException ignored) {
        }
        return steps;
    }

    private void showSteps() {
        // tvSteps is null until initHeader has run, so calls that arrive earlier are skipped.
        if (tvSteps != null) {
            tvSteps.setText(String.valueOf(getTodaySteps()));
        }
    }

    private void submitSteps() {
        // Closed by syncSteps on error, by getUserInfo when the dialog opens, or by onErrorData.
        showProgressDialog("正在提交步数...");
        // The count sent is the same maximum the header shows, so the stored server value is never
        // undercut.
        presenter.syncSteps(getTodaySteps());
    }

    @Override
    public void onRefresh() {
        showSteps();
        presenter.getUserInfo();
        HttpParams params = new HttpParams();
        // Ten entries from page 1: the first three go to the podium, leaving up to seven rows for
        // the list.
        params.put("page", 1);
        params.put("num", 10);
        presenter.getRankingList(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The step counter keeps advancing while the screen is away, so the count is refreshed on
        // return.
        showSteps();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs shows and hides fragments without resuming them, so the count is
        // refreshed here too.
        if (!hidden) {
            showSteps();
        }
    }

    @Override
    public void syncSteps(int steps, String diamond, boolean isError) {
        // A failed sync, or one that reports no diamond amount, ends the chain: the progress
        // dialog closes and nothing is received.
        if (isError || TextUtils.isEmpty(diamond)) {
            dismissProgressDialog();
            return;
        }
        todayDiamond = diamond;
        tvTodayDiamond.setText(diamond);
        HttpParams params = new HttpParams();
        // Receives exactly the amount the sync just reported.
        params.put("diamond", diamond);
        presenter.receiveDiamond(params);
    }

    @Override
    public void receiveDiamond(ReceiveDiamondBean receiveDiamondBean) {
        // Set before the request, so the next getUserInfo answer shows the dialog. That answer may
        // also be one started by pull-to-refresh, whichever arrives first.
        showSubmitDialog = true;
        presenter.getUserInfo();
    }

    @Override
    public void getUserInfo(UserInfoBean infoBean) {
        // Both this answer and the ranking answer stop the refresh spinner, so whichever arrives
        // first ends it.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        if (infoBean == null || tvDiamond == null) {
            return;
        }
        tvDiamond.setText(infoBean.getDiamond());
        // The flag is cleared at once, so later user-info answers only update the total.
        if (showSubmitDialog) {
            showSubmitDialog = false;
            dismissProgressDialog();
            // Shows the diamonds just earned next to the new total from the server.
            submitStepDialog = new HomeSubmitStepDialog(mContext, todayDiamond, infoBean.getDiamond());
            submitStepDialog.show();
            // Requested after show(), so the ad's isShowing check can pass when it arrives.
            requestFeedAd();
        }
    }

    @Override
    public void getRankingList(List<RankingListBean> list) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // podiumImages is null until initPodium has run.
        if (list == null || podiumImages == null) {
            return;
        }
        // The first three stand on the podium; the list shows the rest, numbered from 4.
        for (int i = 0; i < 3; i++) {
            if (i < list.size()) {
                ImageUtil.loadHeader(podiumImages[i], list.get(i).getHead_pic());
                podiumNames[i].setText(list.get(i).getNickname());
                podiumDiamonds[i].setText(list.get(i).getDiamond());
                podiumDiamondViews[i].setVisibility(View.VISIBLE);
            } else {
                podiumImages[i].setImageDrawable(null);
                podiumNames[i].setText("");
                podiumDiamondViews[i].setVisibility(View.INVISIBLE);
            }
        }
        // Example: 10 entries give subList(3, 10), seven rows; 2 entries give subList(2, 2), an
        // empty list. The copy detaches the rows from the returned list, because subList is only a
        // view of it.
        List<RankingListBean> rest = new ArrayList<>(list.subList(Math.min(3, list.size()), list.size()));
        rankingAdapter.replaceData(rest);
    }

    @Override
    public void onErrorData(String msg) {
        // Cleared so that a failure anywhere in the step chain does not pop the result dialog on a
        // later refresh.
        showSubmitDialog = false;
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * Shows the newest article once as a notice; its id is kept under "last_notice_id".
     */
    private void loadNotice() {
        // A one-off view for NewsPresenter; only the article list callback is used, and errors are
        // ignored.
        NewsPresenter newsPresenter = new NewsPresenter(new NewsView.View() {
            @Override
            public void getArticleList(List<ArticleBean> list) {
                // The answer may arrive after the fragment has been detached, so it is dropped
                // then.
                if (list == null || list.isEmpty() || !isAdded()) {
                    return;
                }
                ArticleBean article = list.get(0);
                // Example: on first run the stored id is "", so any article shows. The id is saved
                // before the dialog opens, so the same article never shows twice, even if the
                // dialog is closed at once.
                if (!TextUtils.equals(article.getArticle_id(), SharePreUtil.getStringData(mContext, "last_notice_id", ""))) {
                    SharePreUtil.saveStringData(mContext, "last_notice_id", article.getArticle_id());
                    new HomeAlertDialog(mContext, article.getArticle_id(), article.getTitle()).show();
                }
            }

            @Override
            public void onErrorData(String msg) {
            }

            @Override
            public void getArticleDetail(ArticleDetailsBean detailsBean) {
            }

            @Override
            public void getMsgList(List<OtherNewsBean> list) {
            }
        });
        HttpParams params = new HttpParams();
        params.put("page", 1);
        // One item is enough, since only the newest article is compared.
        params.put("num", 1);
        newsPresenter.getArticleList(params);
    }

    @OnClick({R.id.img_default_image, R.id.ll_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_image:
                startActivity(NewsActivity.class, null);
                break;
            case R.id.ll_city:
                pickCity();
                break;
        }
    }

    private void pickCity() {
        // The picker opens with no located city and no hot cities; a located city is supplied
        // later through onLocate.
        CityPicker.from(getActivity())
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setHotCities(null)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Both the name and the code are stored, under "city" and "cityid"; the
                        // name also fills the header at the next start.
                        tvCity.setText(data.getName());
                        SharePreUtil.saveStringData(mContext, "city", data.getName());
                        SharePreUtil.saveStringData(mContext, "cityid", data.getCode());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                        // Locating needs coarse location permission; if it is refused, a toast is
                        // shown and the picker gets no result.
                        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                            if (!granted) {
                                ToastUtils.showShort("权限被拒绝");
                                return;
                            }
                            // Uses the application context, so the location helper does not hold
                            // this fragment's activity.
                            LocationUtils locationUtils = new LocationUtils(AppApplication.getInstance());
                            locationUtils.startAMap();
                            locationUtils.setiListener((province, city, district) -> {
                                // The first database match for the located city name is used. With
                                // no match, the picker gets a fallback name, an empty code and
                                // FAILURE.
                                List<City> cityList = dbManager.searchCity(city);
                                String name = cityList.size() > 0 ? cityList.get(0).getName() : "定位失败";
                                String code = cityList.size() > 0 ? cityList.get(0).getCode() : "";
                                CityPicker.from(getActivity()).locateComplete(new LocatedCity(name, province, code),
                                        cityList.size() > 0 ? LocateState.SUCCESS : LocateState.FAILURE);
                            });
                        });
                    }
                })
                .show();
    }

    private void loadADBanner() {
        // Full width, with the height chosen by the ad itself.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        new NativeExpressAD(getContext(), adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // cvAdsBanner is null once the fragment's views are gone, and an empty list has
                // nothing to show.
                if (cvAdsBanner == null || list.isEmpty()) {
                    return;
                }
                // Only one banner is kept; the old one is destroyed before it is replaced.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                // The frame was hidden until now, so no empty space shows when no ad arrives.
                flAdsBanner.setVisibility(View.VISIBLE);
                cvAdsBanner.removeAllViews();
                nativeExpressADView = list.get(0);
                cvAdsBanner.addView(nativeExpressADView);
                // render() is called after the view is added to the container.
                nativeExpressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Closing the ad hides the whole frame again; the null check covers views that are
                // already gone.
                if (flAdsBanner != null) {
                    cvAdsBanner.removeAllViews();
                    flAdsBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
            }
        }).loadAD(1);
    }

    /**
     * A feed ad for the open HomeSubmitStepDialog; it is dropped if the dialog has closed.
     */
    private void requestFeedAd() {
        // A scene that asks for one feed ad.
        KsScene scene = new KsScene.Builder(5631000143L).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // The dialog may have been closed before the ad loaded, so the ad is added only if
                // it is still showing.
                if (list != null && !list.isEmpty() && submitStepDialog != null && submitStepDialog.isShowing()) {
                    submitStepDialog.showAds(list.get(0).getFeedView(mContext));
                }
            }
        });
    }

    /**
     * This fragment handles no bus events, including the two it posts from the menu.
     */
    @Override
    public void initEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelTag();
        // The banner ad view is released with the fragment; it may be null if no ad ever loaded.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
}
