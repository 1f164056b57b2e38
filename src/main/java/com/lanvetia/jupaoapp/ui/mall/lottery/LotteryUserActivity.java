/*
 * Lists the users taking part in one lottery in a nine-column grid, fetched 45 per page, next to a
 * native express banner ad. initView reads the lottery id, requests page 1, wires the back,
 * dismiss-ad and "more" buttons, then starts the ad load. Each successful page response stores its
 * page number in the pageIndex field, and the "more" button requests pageIndex + 1, so paging
 * advances only after a success. After every successful load the scroll view jumps to the bottom
 * so the newly added users are in view.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LotteryUserAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.LotteryUser;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * @ClassName LotteryUserActivity
 * @Description 全部用户
 **/
public class LotteryUserActivity extends BaseActivity {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private RecyclerView mRecycler;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private LotteryUserAdapter mAdapter;
    private LinearLayout noDataView;
    private final String[] AD_IDS = {
            "YOUR_AD_ID_1",
            "YOUR_AD_ID_2",
            "YOUR_AD_ID_3",
            "YOUR_AD_ID_4",
            "YOUR_AD_ID_5",
            "YOUR_AD_ID_6",
            "YOUR_AD_ID_7",
            "YOUR_AD_ID_8",
            "YOUR_AD_ID_9",
            "YOUR_AD_ID_10"};
    private CardView mCvAds;
    private TextView mTvNoInterest;
    private FrameLayout mFlAdsBanner;
    private TextView mTvMore;
    private NestedScrollView mNestScroll;
    /**
     * Last page that loaded successfully. It starts at 1 and changes only in getData's onSuccess.
     */
    private int pageIndex = 1;
    /**
     * Sent as lottery_id on every page request. It comes from the "lotteryId" extra set by
     * actionToActivity.
     */
    private String lotteryId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_user;
    }

    @Override
    protected void initView() {
        mImgDefaultReturn = findViewById(R.id.img_default_return);
        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        mRecycler = findViewById(R.id.recycler);
        mCvAds = findViewById(R.id.cv_ads);
        mTvNoInterest = findViewById(R.id.tv_no_interest);
        mFlAdsBanner = findViewById(R.id.fl_ads_banner);
        mTvMore = findViewById(R.id.tv_more);
        mNestScroll = findViewById(R.id.nestScroll);

        // Nine columns, so a full page of 45 users fills exactly five rows.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 9));
        mAdapter = new LotteryUserAdapter();
        mRecycler.setAdapter(mAdapter);
        noDataView = getEmptyView(mRecycler);
        noDataView.setBackgroundColor(Color.WHITE);

        mTxtDefaultTitle.setText("查看全部用户");
        lotteryId = getIntent().getStringExtra("lotteryId");

        getData(pageIndex);
        initEvent();
        loadADBanner();
    }

    /**
     * The ad view currently shown. It is kept so it can be destroyed when a newer ad replaces it
     * and again in onDestroy.
     */
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    private void loadADBanner() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(mContext, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // The previous ad view is destroyed, the container is made visible and the card is
                // cleared before attaching. This way only one ad view is ever attached.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                if (mFlAdsBanner.getVisibility() != View.VISIBLE) {
                    mFlAdsBanner.setVisibility(View.VISIBLE);
                }
                if (mCvAds.getChildCount() > 0) {
                    mCvAds.removeAllViews();
                }
                // Only the first result is used, matching the single ad requested by loadAD(1).
                nativeExpressADView = adList.get(0);
                mCvAds.addView(nativeExpressADView);
                nativeExpressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Removes the ad and hides the card; the outer mFlAdsBanner keeps its current
                // visibility.
                if (mCvAds != null && mCvAds.getChildCount() > 0) {
                    mCvAds.removeAllViews();
                    mCvAds.setVisibility(View.GONE);
                }

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
            }

        });
        // Asks for one ad; the result arrives later through the listener above.
        nativeExpressAD.loadAD(1);
    }

    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(v -> onBackPressed());
        // Hides the whole banner container; the attached ad view is still released in onDestroy.
        mTvNoInterest.setOnClickListener(v -> {
            mFlAdsBanner.setVisibility(View.GONE);
        });
        // The button is hidden before the request so it cannot trigger two loads at once;
        // onSuccess or onError shows it again when more may remain. Example: after page 2
        // succeeds, pageIndex is 2 and the next tap requests page 3.
        mTvMore.setOnClickListener(v -> {
            mTvMore.setVisibility(View.GONE);
            getData(pageIndex + 1);
        });
    }


    /**
     * The parameter shadows the pageIndex field. The callbacks below test the requested page,
     * while the field is overwritten only when the request succeeds.
     */
    public void getData(int pageIndex) {
        OkGo.<LjbResponse<List<LotteryUser>>>get("https://api.lottery.example/api/Lottery/getUserList")
                .tag(this)
                .params("lottery_id", lotteryId)
                .params("page", pageIndex)
                .params("num", 45)
                .execute(new JsonCallback<LjbResponse<List<LotteryUser>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<LotteryUser>>> response) {
                        // The empty view is handed to the adapter only once a response has
                        // arrived, so it does not show while the first page is still loading.
                        mAdapter.setEmptyView(noDataView);
                        // Because the page number is committed only here, a failed "more" request
                        // leaves the field on the previous page, and the next tap retries that
                        // same page.
                        LotteryUserActivity.this.pageIndex = pageIndex;
                        // Page 1 replaces the list; any later page is appended to what is already
                        // shown.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(response.body().getData());
                        } else {
                            mAdapter.addData(response.body().getData());
                        }
                        // a full page of 45 means more users may follow
                        if (response.body().getData().isEmpty() || response.body().getData().size() < 45) {
                            // A short page ends paging. For example, 12 users on page 2 is below
                            // 45, so the adapter is told no more data follows and the more button
                            // stays hidden.
                            mAdapter.loadMoreEnd(true);
                            mTvMore.setVisibility(View.GONE);
                        } else {
                            mAdapter.loadMoreComplete();
                            mTvMore.setVisibility(View.VISIBLE);
                        }
                        scrollToEnd();
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<LotteryUser>>> response) {
                        super.onError(response);
                        // A failed first page clears the list and hides the button. A failed later
                        // page keeps the users already loaded and shows the button again so the
                        // user can retry.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(null);
                            mTvMore.setVisibility(View.GONE);
                        } else {
                            mAdapter.loadMoreComplete();
                            mTvMore.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad objects held by the activity so they do not outlive it.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    public static Intent actionToActivity(Context context, String lotteryId) {
        Intent intent = new Intent(context, LotteryUserActivity.class);
        intent.putExtra("lotteryId", lotteryId);
        return intent;
    }


    /**
     * Posting defers the scroll until after the pending layout pass, so fullScroll sees the height
     * of the rows just added.
     */
    private void scrollToEnd() {
        mNestScroll.post(() -> mNestScroll.fullScroll(NestedScrollView.FOCUS_DOWN));
    }
}
