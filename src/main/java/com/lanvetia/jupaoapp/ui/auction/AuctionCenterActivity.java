/*
 * Shows a two-column, paged list of auctions under an ad banner, with pull-to-refresh and
 * load-more, and shows an interstitial ad when the screen opens. initView builds the views, wires
 * the listeners through initEvent, then starts the banner request, the first page request and the
 * ad load. The pageIndex field is shared by load-more, refresh and the list callbacks: load-more
 * raises it before requesting, refresh resets it to 1, and a failed later page lowers it again. A
 * page-1 response replaces the adapter data, later pages are appended, and load-more ends once a
 * page holds fewer than ten items.
 */
package com.lanvetia.jupaoapp.ui.auction;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.studyou.library.view.BannerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.AuctionAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.Auction;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class AuctionCenterActivity extends BaseActivity {

    /**
     * Last page requested; it changes only in initEvent's listeners and in the list error
     * callback.
     */
    private int pageIndex = 1;
    private AuctionAdapter mAdapter;
    private LinearLayout noDataView;
    private SwipeRefreshLayout mSwipeLayout;
    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private RecyclerView mRecycler;
    private BannerLayout mBanner;
    /**
     * Current interstitial ad; it is replaced on each load and released in onDestroy.
     */
    private UnifiedInterstitialAD uiAD;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_center;
    }

    @Override
    protected void initView() {
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mImgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mBanner = findViewById(R.id.banner);

        mTxtDefaultTitle.setText("竞拍中心");

        //下拉刷新变色
        mSwipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));

        // Two columns, so auction cards sit side by side.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRecycler.setLayoutManager(manager);
        mAdapter = new AuctionAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setAdapter(mAdapter);
        // The empty view is built here but attached to the adapter only in the list success
        // callback.
        noDataView = getEmptyView(mRecycler);
        // Must run after mAdapter is created, because initEvent registers load-more and item-click
        // listeners on it.
        initEvent();

        loadBanner();
        // Requests page 1, which the callback treats as a full replace of the list.
        getData(pageIndex);

        loadUnifiedInterstitialADs();
    }

    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(v -> onBackPressed());
        mAdapter.setOnLoadMoreListener(() -> {
            // Pre-increment, so the field already holds the page being requested; the error
            // callback undoes this if that page fails.
            getData(++pageIndex);
        }, mRecycler);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // auction_id is turned into a string before it is passed to the detail screen.
            startActivity(AuctionDetailActivity.actionToActivity(mContext, mAdapter.getItem(position).auction_id+""));
        });

        // Refresh resets paging and reloads the banner as well, so both parts of the screen update
        // together.
        mSwipeLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadBanner();
            getData(pageIndex);
        });
    }

    /**
     * 获取广告栏图集
     */
    private void loadBanner() {
        // Network first for cat_id 8: with REQUEST_FAILED_READ_CACHE a failed request falls back
        // to the stored response, and cacheTime -1 keeps that entry from expiring.
        OkGo.<LjbResponse<List<AdBean>>>get("https://api.running-app.example/api/Ads/getAdList")
                .tag(this)
                .cacheTime(-1)
                .params("cat_id", 8)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<AdBean>>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        List<AdBean> data = response.body().getData();
                        refreshBanner(data);
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<AdBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        super.onCacheSuccess(response);
                        // A cached response fills the banner the same way a live one does.
                        List<AdBean> data = response.body().getData();
                        refreshBanner(data);
                    }
                });
    }

    /**
     * Each ad's ad_code becomes an image source in list order, so a banner index maps back to the
     * same AdBean in list.
     */
    private void refreshBanner(List<AdBean> list) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strings.add(list.get(i).getAd_code());
        }
        mBanner.setFilletViewUrls(strings,null);
        mBanner.setDefaultImage(R.drawable.moren_pic);
        mBanner.setOnBannerItemClickListener((index) -> {
            // The clicked index points into list, and that entry's media type and link are passed
            // to IntentUtils to open the ad.
            IntentUtils.startAdActivity(mContext,list.get(index).getMedia_type(),list.get(index).getAd_link());
        });
    }

    /**
     * 获取竞拍列表
     * @param pageIndex 页码
     */
    public void getData(final int pageIndex) {
        // Asks for ten auctions per page; this 10 must match the end-of-list check in onSuccess.
        OkGo.<LjbResponse<List<Auction>>>get("https://api.running-app.example/api/Auction/getList")
                .tag(this)
                .params("page", pageIndex)
                .params("num", 10)
                .execute(new JsonCallback<LjbResponse<List<Auction>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Auction>>> response) {
                        // Stops the spinner whether the request came from refresh or from
                        // load-more.
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.setEmptyView(noDataView);
                        // Uses the callback's own parameter, not the field, so each response is
                        // handled as the page it was requested for.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(response.body().getData());
                        } else {
                            mAdapter.addData(response.body().getData());
                        }

                        // A short page means there is nothing more to load: for example, 7 items
                        // ends load-more, while exactly 10 leaves it open for another request.
                        if (response.body().getData().isEmpty() || response.body().getData().size() < 10) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Auction>>> response) {
                        super.onError(response);
                        mSwipeLayout.setRefreshing(false);
                        if (pageIndex == 1) {
                            // A failed first page clears the list.
                            mAdapter.setNewData(null);
                        } else {
                            // Rolls the field back so the next load-more asks for the same page
                            // again; for example, a failed page 3 leaves the field at 2, and the
                            // retry requests 3.
                            AuctionCenterActivity.this.pageIndex--;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // Reserves status-bar space on the v_statusbar view and uses dark status-bar text.
        ImmersionBar.with(this)
                .titleBar(R.id.v_statusbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 加载插屏广告
     */
    private void loadUnifiedInterstitialADs() {
        // Releases any earlier ad before creating a new one, so only one instance is held.
        if (uiAD != null) {
            uiAD.close();
            uiAD.destroy();
            uiAD = null;
        }
        uiAD = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.e("onADReceive");
                // The ad arrives asynchronously, so it is not shown if the activity is already
                // finishing.
                if(!isFinishing()){
                    uiAD.show();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.e("onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.e("onNoAD");
            }

            @Override
            public void onADOpened() {
                Logger.e("onADOpened");
            }

            @Override
            public void onADExposure() {
                Logger.e("onADExposure");
            }

            @Override
            public void onADClicked() {
                Logger.e("onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Logger.e("onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Logger.e("onADClosed");
            }

            @Override
            public void onRenderSuccess() {
        
            }

            @Override
            public void onRenderFail() {

            }
        });
        // Loading starts here; the ad is shown only once onADReceive fires.
        uiAD.loadAD();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the ad along with the activity, even if the ad never arrived.
        if (uiAD != null) {
            uiAD.destroy();
            uiAD = null;
        }
    }

}
