/*
 * Runs the daily lottery screen: a paged lottery list with pull-to-refresh and load-more, an image
 * banner of ads from the mall API, and a native express ad card from the ad SDK. initView
 * registers with EventBus, binds views, starts the three loads and then wires the listeners in
 * initEvent; onDestroy undoes the registration and frees the ad view. The field pageIndex is the
 * page last requested: load-more raises it, refresh and RefreshDailyLotteryEvent reset it to 1,
 * and a failed later page steps it back. Tapping a lottery opens its detail screen, and tapping a
 * banner image opens the linked ad.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery;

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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LotteryAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.Lottery;
import com.lanvetia.jupaoapp.event.IEvent;
import com.lanvetia.jupaoapp.event.RefreshDailyLotteryEvent;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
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
 * 每日抽奖
 */
public class DailyLotteryActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle, mTvShare;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private LotteryAdapter mAdapter;
    private CardView mFlAdsBanner;

    /**
     * The ad loader reports to this activity, so results arrive in onADLoaded and onADClosed.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently in the card, kept so it can be destroyed when it is replaced or when
     * the activity is destroyed.
     */
    private NativeExpressADView nativeExpressADView;

    private BannerLayout mBanner;

    private LinearLayout noDataView;

    /**
     * Last page requested from the lottery list, starting at 1.
     */
    private int pageIndex = 1;
    @Override
    protected void initView() {

        // Registered here and unregistered in onDestroy; onEvent needs this to receive refresh
        // events.
        EventBus.getDefault().register(this);

        mImgDefaultReturn = findViewById(R.id.img_default_return);
        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        mSwipeLayout = findViewById(R.id.swipeLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mFlAdsBanner = findViewById(R.id.fl_ads_banner);
        mBanner = findViewById(R.id.banner);
        mTvShare = findViewById(R.id.tv_share);


        mTxtDefaultTitle.setText("每日抽奖");

        mSwipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 15)));
        mAdapter = new LotteryAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Built once here, but set as the adapter's empty view only inside a successful list
        // response.
        noDataView = getEmptyView(mRecyclerView);

        loadBanner();
        getData(1);
        loadADBanner();

        initEvent();


    }

    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(v->{
            onBackPressed();
        });
        // Load-more asks for the next page, e.g. after pages 1 and 2 it requests page 3.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex ++;
            getData(pageIndex);
        }, mRecyclerView);
        // Refresh reloads the banner and the list from page 1, but not the ad card.
        mSwipeLayout.setOnRefreshListener(() -> {
            loadBanner();
            pageIndex = 1;
            getData(pageIndex);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(LotteryDetailActivity.actionToActivity(mContext,mAdapter.getItem(position).lottery_id));
        });

        mTvShare.setOnClickListener(view -> {
            startActivity(SharePosterActivity.class,null);
        });
    }

    /**
     * Inside the callbacks, pageIndex means this parameter, not the field, so each response is
     * handled by the page it asked for.
     */
    public void getData(int pageIndex){
        GetRequest<LjbResponse<List<Lottery>>> request = OkGo.<LjbResponse<List<Lottery>>>get("https://api.mall.example/api/Lottery/getList")
                .tag(this)
                .params("page",pageIndex)
                .params("num", 10);
        request.execute(new JsonCallback<LjbResponse<List<Lottery>>>() {
            @Override
            public void onSuccess(Response<LjbResponse<List<Lottery>>> response) {
                mSwipeLayout.setRefreshing(false);
                mAdapter.setEmptyView(noDataView);
                // Page 1 replaces all rows, and later pages append.
                if (pageIndex == 1) {
                    mAdapter.setNewData(response.body().getData());
                } else {
                    mAdapter.addData(response.body().getData());
                }

                // Fewer than 10 rows marks the last page: e.g. 7 rows ends load-more for good,
                // while exactly 10 rows completes this load and lets the next scroll request
                // another page.
                if (response.body().getData().isEmpty() ||
                        response.body().getData().size() < 10) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<LjbResponse<List<Lottery>>> response) {
                super.onError(response);
                mSwipeLayout.setRefreshing(false);
                // A failure on page 1 clears the list. On a later page it ends the current
                // load-more, keeps the rows already shown and steps the field back so the next
                // load-more asks for the same page again.
                if (pageIndex == 1) {
                    mAdapter.setNewData(null);
                } else {
                    // The field steps back only if no newer page was requested since: e.g. field 3
                    // with failed page 3 gives 2, but field 4 with failed page 3 is left alone.
                    if (DailyLotteryActivity.this.pageIndex == pageIndex) {
                        DailyLotteryActivity.this.pageIndex--;
                    }
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }



    private void loadBanner() {
        // Banner ads for cat_id 7, read from the network first, with a cached copy that doesn't
        // expire and is read only when the request fails.
        GetRequest<LjbResponse<List<AdBean>>> request = OkGo.<LjbResponse<List<AdBean>>>get("https://api.mall.example/api/Ads/getAdList")
                .tag(this)
                .cacheTime(-1)
                .params("cat_id", 7)

                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        request.execute(new JsonCallback<LjbResponse<List<AdBean>>>() {
            @Override
            public void onSuccess(Response<LjbResponse<List<AdBean>>> response) {

                refreshBanner(response.body().getData());

            }

            @Override
            public void onError(Response<LjbResponse<List<AdBean>>> response) {
                // A failure leaves the banner as it was.
                super.onError(response);


            }

            @Override
            public void onCacheSuccess(Response<LjbResponse<List<AdBean>>> response) {
                super.onCacheSuccess(response);
                refreshBanner(response.body().getData());
            }


        });
    }

    /**
     * Builds the image list from each ad's ad_code in the same order as adBeans, so a click
     * position indexes straight back into adBeans for the media type and link.
     */
    private void refreshBanner(List<AdBean> adBeans) {
        List<String> adList = new ArrayList<>();
        for (int i = 0; i < adBeans.size(); i++) {
            adList.add(adBeans.get(i).getAd_code());
        }
        mBanner.setFilletViewUrls(adList, null);
        mBanner.setOnBannerItemClickListener(position -> {
            IntentUtils.startAdActivity(mContext, adBeans.get(position).getMedia_type(), adBeans.get(position).getAd_link());
        });

    }


    private void loadADBanner() {
        // Full width, with the height chosen by the SDK.
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(this, size, "YOUR_GDT_APP_ID",
                "YOUR_GDT_POS_ID", this);
        // Asks for one ad; onADLoaded uses the first view in the list it receives.
        nativeExpressAD.loadAD(1);

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
// 释放前一个展示广告的资源
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Shows the card again in case onADClosed hid it earlier.
        if (mFlAdsBanner.getVisibility() != View.VISIBLE) {
            mFlAdsBanner.setVisibility(View.VISIBLE);
        }
        // Removes the old view so the card holds only the new ad.
        if (mFlAdsBanner.getChildCount() > 0) {
            mFlAdsBanner.removeAllViews();
        }

        nativeExpressADView = list.get(0);
        mFlAdsBanner.addView(nativeExpressADView);

        // Rendering starts once the view is in the card; its result goes to the empty
        // onRenderSuccess and onRenderFail.
        nativeExpressADView.render();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Closing removes the ad and hides the card; the stored view is destroyed later, in
        // onADLoaded or onDestroy.
        if (mFlAdsBanner != null && mFlAdsBanner.getChildCount() > 0) {
            mFlAdsBanner.removeAllViews();
            mFlAdsBanner.setVisibility(View.GONE);
        }

    }


    /**
     * This and the SDK callbacks below are empty and change nothing on screen.
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_lottery;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the SDK resources of the last ad shown.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        // Only RefreshDailyLotteryEvent acts: the list reloads from page 1 while the banner and ad
        // card stay as they are, and other IEvent types are ignored.
        if(event instanceof RefreshDailyLotteryEvent){
            pageIndex = 1;
            getData(pageIndex);
        }
    }
}
