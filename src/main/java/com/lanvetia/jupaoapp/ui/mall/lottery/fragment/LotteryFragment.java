/*
 * Shows the daily lottery list in a paged, pull-to-refresh RecyclerView, with an image banner from
 * the server and one native express ad. initView binds the views, registers with EventBus and
 * starts three separate loads: the banner ads, page 1 of lotteries and the native ad. The shared
 * pageIndex field holds the last page asked for. Load-more increments it before calling getData,
 * while a pull-to-refresh or a RefreshDailyLotteryEvent resets it to 1. The ad comes back through
 * the NativeExpressADListener callbacks, which swap it into the card container, and onDestroy
 * releases the ad view and unregisters from EventBus.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.studyou.library.view.BannerLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LotteryAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.Lottery;
import com.lanvetia.jupaoapp.event.IEvent;
import com.lanvetia.jupaoapp.event.RefreshDailyLotteryEvent;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.lottery.LotteryDetailActivity;
import com.lanvetia.jupaoapp.ui.set.SharePosterActivity;
import com.lanvetia.jupaoapp.utils.DensityUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.widget.SpacesItemDecoration;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽奖
 */
public class LotteryFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {

    /**
     * The ad view now shown in mFlAdsBanner, kept so it can be destroyed when a newer ad replaces
     * it or when the fragment is destroyed.
     */
    private NativeExpressADView nativeExpressADView;


    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private CardView mFlAdsBanner;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private BannerLayout mBanner;
    private LinearLayout noDataView;
    private TextView mTvShare;

    private LotteryAdapter mAdapter;
    private NativeExpressAD nativeExpressAD;

    /**
     * Page most recently requested, starting at 1; after the first page, a load-more sends
     * ++pageIndex, so it asks for page 2 and leaves the field at 2.
     */
    private int pageIndex = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lottery;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        // Balanced by the unregister in onDestroy; onEvent receives events only while registered.
        EventBus.getDefault().register(this);
        mImgDefaultReturn = mView.findViewById(R.id.img_default_return);
        mTxtDefaultTitle = mView.findViewById(R.id.txt_default_title);
        mSwipeLayout = mView.findViewById(R.id.swipeLayout);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mFlAdsBanner = mView.findViewById(R.id.fl_ads_banner);
        mBanner = mView.findViewById(R.id.banner);
        mTvShare = mView.findViewById(R.id.tv_share);
        mTxtDefaultTitle.setText("每日抽奖");
        mSwipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 15)));
        mAdapter = new LotteryAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Built here but attached as the adapter's empty view only once a response succeeds, so
        // the empty state never shows before data has arrived.
        noDataView = getEmptyView(mRecyclerView);
        loadBanner();
        getData(1);
        loadADBanner();
        initEvent();
        // INVISIBLE rather than GONE keeps the icon's space, so the title bar layout does not
        // shift.
        mImgDefaultReturn.setVisibility(View.INVISIBLE);

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void initEvent() {
        // The pre-increment matters: the page sent and the field both move to the next page before
        // the request starts.
        mAdapter.setOnLoadMoreListener(() -> getData(++pageIndex), mRecyclerView);
        mSwipeLayout.setOnRefreshListener(() -> {
            //刷新数据
            loadBanner();
            // Reset before the request so later load-more calls continue from page 2 again.
            pageIndex = 1;
            getData(1);
        });

        // Opens the detail screen for the lottery_id of the tapped row.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(LotteryDetailActivity.actionToActivity(mContext, mAdapter.getItem(position).lottery_id)));

        mTvShare.setOnClickListener(v -> startActivity(SharePosterActivity.class, null));
    }

    /**
     * The parameter shadows the pageIndex field; the callbacks below read the parameter, meaning
     * the page this request asked for, not whatever the field holds when the response arrives.
     */
    public void getData(int pageIndex) {
        OkGo.<LjbResponse<List<Lottery>>>get("https://api.app.example/api/Lottery/getList")
                .tag(this)
                .params("page", pageIndex)
                .params("num", 10)
                .execute(new JsonCallback<LjbResponse<List<Lottery>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Lottery>>> response) {
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.setEmptyView(noDataView);

                        // Page 1 replaces the list, so a refresh drops the old rows; any other
                        // page is appended.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(response.body().getData());
                        } else {
                            mAdapter.addData(response.body().getData());
                        }
                        // A short page means no more data: 10 rows keeps load-more open, while 7
                        // or 0 rows ends it. The isEmpty test is already covered by size < 10.
                        if (response.body().getData().isEmpty() || response.body().getData().size() < 10) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Lottery>>> response) {
                        super.onError(response);
                        mSwipeLayout.setRefreshing(false);

                        // A failed first page clears the list. A failed later page steps the
                        // counter back and releases the load-more footer so it can fire again.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(null);
                        } else {
                            // The counter steps back only if no newer request has moved the field.
                            // If page 3 fails while the field is still 3, it becomes 2, and the
                            // next load-more asks for page 3 again.
                            if (LotteryFragment.this.pageIndex == pageIndex) {
                                LotteryFragment.this.pageIndex--;
                            }
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * 加载轮播图
     */
    private void loadBanner() {
        OkGo.<LjbResponse<List<AdBean>>>get("https://api.app.example/api/Ads/getAdList")
                .tag(this)
                .cacheTime(-1)
                .params("cat_id", 7)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<AdBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        refreshBanner(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<AdBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        super.onCacheSuccess(response);
                        // Draws the banner from the last saved list, so it still fills when the
                        // request fails.
                        refreshBanner(response.body().getData());
                    }
                });
    }

    /**
     * Maps each ad to its ad code for the banner. The click listener indexes the same list, so
     * banner position i opens the link and media type of data.get(i).
     */
    private void refreshBanner(List<AdBean> data) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            stringList.add(data.get(i).getAd_code());
        }
        mBanner.setFilletViewUrls(stringList, null);
        mBanner.setOnBannerItemClickListener(index -> {
            IntentUtils.startAdActivity(mContext, data.get(index).getMedia_type(), data.get(index).getAd_link());
        });

    }

    /**
     * 加载广告
     */
    private void loadADBanner() {
        // Full width, with the ad SDK choosing the height to fit the content.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(mContext, adSize, "YOUR_APP_ID", "YOUR_POS_ID", this);

        // Asks for a single ad, which is why onADLoaded only takes list.get(0).
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Releases the previous ad view before it is replaced.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (mFlAdsBanner.getVisibility() != View.VISIBLE) {
            mFlAdsBanner.setVisibility(View.VISIBLE);
        }
        // Clears any earlier child so the card holds only the new ad.
        if (mFlAdsBanner.getChildCount() > 0) {
            mFlAdsBanner.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        mFlAdsBanner.addView(nativeExpressADView);
        // The outcome of render comes back through onRenderSuccess or onRenderFail, and both of
        // those leave the card as it is.
        nativeExpressADView.render();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Hides the card only when it holds a view, so a second close leaves it untouched.
        if (mFlAdsBanner != null && mFlAdsBanner.getChildCount() > 0) {
            mFlAdsBanner.removeAllViews();
            mFlAdsBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the last ad loaded; any earlier ones were destroyed in onADLoaded.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Subscribing to the IEvent base type receives every IEvent that
     * is posted, so the instanceof test picks out the refresh request. That request reloads page 1
     * like a pull-to-refresh, but without reloading the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        if (event instanceof RefreshDailyLotteryEvent) {
            pageIndex = 1;
            getData(1);
        }
    }
}
