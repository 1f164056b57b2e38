/*
 * Shows the winners of a lottery in a four-column grid, next to a native express banner ad. The
 * list comes entirely from the launch intent and no network request is made. actionToActivity puts
 * the list under "users", and initView reads it back and hands it to the adapter. initView then
 * wires the back and dismiss-ad buttons and starts the ad load, and onDestroy releases the ad view
 * that was last shown.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LotteryWinnerAdapter2;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.LotteryUser;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName LotteryWinnerActivity
 * @Description 中奖用户
 **/
public class LotteryWinnerActivity extends BaseActivity {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private RecyclerView mRecycler;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private LotteryWinnerAdapter2 mAdapter;
    /**
     * Winners exactly as received in the intent. If the extra is absent this is null, and that
     * null is passed straight to the adapter.
     */
    private ArrayList<LotteryUser> userList;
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_winner;
    }

    @Override
    protected void initView() {
        mImgDefaultReturn = findViewById(R.id.img_default_return);
        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        mRecycler = findViewById(R.id.recycler);
        mCvAds = findViewById(R.id.cv_ads);
        mTvNoInterest = findViewById(R.id.tv_no_interest);
        mFlAdsBanner = findViewById(R.id.fl_ads_banner);

        // Four winners per row.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new LotteryWinnerAdapter2();
        mRecycler.setAdapter(mAdapter);
        mTxtDefaultTitle.setText("中奖用户");

        // The "users" key must match the one written in actionToActivity.
        userList = getIntent().getParcelableArrayListExtra("users");
        mAdapter.setNewData(userList);
        initEvent();
        loadADBanner();
    }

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
                // The old ad view is destroyed, the container is shown and the card is cleared
                // before attaching, so only one ad view is attached at a time.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                if (mFlAdsBanner.getVisibility() != View.VISIBLE) {
                    mFlAdsBanner.setVisibility(View.VISIBLE);
                }
                if (mCvAds.getChildCount() > 0) {
                    mCvAds.removeAllViews();
                }
                // Only the first result is used, since loadAD(1) asks for a single ad.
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
                // Removes the ad and hides the card, leaving mFlAdsBanner's visibility as it was.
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
        // Hides the banner container; the ad view stays attached until onDestroy destroys it.
        mTvNoInterest.setOnClickListener(v -> {
            mFlAdsBanner.setVisibility(View.GONE);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad objects so they do not outlive the activity.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Builds the launch intent carrying the winners under "users"; the caller still has to start
     * it.
     */
    public static Intent actionToActivity(Context context, ArrayList<LotteryUser> userList) {
        Intent intent = new Intent(context, LotteryWinnerActivity.class);
        intent.putExtra("users", userList);
        return intent;
    }

}
