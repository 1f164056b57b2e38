/*
 * Shows a list of ten money tasks, each finished by watching a rewarded video, and a native banner
 * ad above it. initView builds the list, preloads a KsRewardVideoAd, loads the banner and asks the
 * server for the completed count, which loadTaskStatus turns into the ten rows. Tapping an
 * unfinished row stores its index in checkPos and plays the preloaded video. Only when the SDK has
 * verified the reward and the video page closes does finishTask raise finishCount, mark rows and
 * notify the server. Reaching ten completions opens a DoubleExperienceDialog, whose feed ad is
 * loaded asynchronously and inserted while the dialog is still showing.
 */
package com.lanvetia.jupaoapp.ui.pickmoney;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.PickMoneyTaskAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.IndexExpBean;
import com.lanvetia.jupaoapp.entity.PickMoneyTask;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.DoubleExperienceDialog;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PickMoneyActivity extends BaseActivity {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private RecyclerView mRecycler;
    /**
     * Holds the ten PickMoneyTask rows; finishTask reads rows by index (checkPos, 8 and 9), so
     * these rows exist only after loadTaskStatus has filled the adapter.
     */
    private PickMoneyTaskAdapter mAdapter;

    /**
     * Outer container that is shown or hidden as a whole; mCvAdsBanner below holds the single
     * NativeExpressADView child.
     */
    private FrameLayout mFlAdsBanner;
    private CardView mCvAdsBanner;

    /**
     * Tapping it hides the banner container but does not destroy the loaded ad view; onDestroy
     * releases that view later.
     */
    private RadiusTextView mTvNoInterest;

    private final String GDT_APP_ID_1 = "YOUR_GDT_APP_ID_1";
    /**
     * GDT_APP_ID_2 is the app id passed to the banner's NativeExpressAD in loadADBanner.
     */
    private final String GDT_APP_ID_2 = "YOUR_GDT_APP_ID_2";

    /**
     * Position ids for the RewardVideoAD built in loadGDTAdVideo1, indexed by finishCount / 2, so
     * each pair of completions moves to the next id: finishCount 0 or 1 picks the first entry, 5
     * picks the third.
     */
    private final String[] GDT_AD_IDS_1 = new String[] {
            "2061641297737788", "4031140227831799", "2041248247634893",
            "8021940247634846", "5061347227437878", "2071848297439809"
    };

    /**
     * Same indexing for loadGDTAdVideo2: finishCount 3 gives index 1, the second id.
     */
    private final String[] GDT_AD_IDS_2 = new String[] {
            "4041756117286114", "8031054107585105", "5061051177989136",
            "9061056137784107", "2011056197783138"
    };

    /**
     * rewardVideoAD is replaced on every GDT load; adLoaded is set false before loadAD and true in
     * onADLoad; isGDTReward records whether onReward fired for the current ad, so onADClose grants
     * the task only then.
     */
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private boolean isGDTReward;

    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    private NativeExpressAD doubleExperienceNativeExpressAD;//双倍经验广告
    private NativeExpressADView doubleExperienceNativeExpressADView;

    /**
     * At most one dialog is kept: showDoubleExperienceDialog dismisses the previous one before
     * replacing it, and requestAd checks that it is still showing before inserting a feed view.
     */
    private DoubleExperienceDialog doubleExperienceDialog;

    /**
     * Cached Ks rewarded ad, null while a request is pending or after a failed one; isKsReward is
     * reset at each show and set only by onRewardVerify.
     */
    private KsRewardVideoAd mRewardVideoAd;
    private boolean isKsReward;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_money;
    }

    /**
     * Binds the views, then starts three independent async loads (Ks reward video, banner, task
     * status) whose callbacks may arrive in any order. Row taps only work once loadTaskStatus has
     * put items into the adapter.
     */
    @Override
    protected void initView() {

        mImgDefaultReturn = findViewById(R.id.img_default_return);
        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        mRecycler = findViewById(R.id.recycler);

        mFlAdsBanner = findViewById(R.id.fl_ads_banner);
        mCvAdsBanner = findViewById(R.id.cv_ads_banner);
        mTvNoInterest = findViewById(R.id.tv_no_interest);

        mTxtDefaultTitle.setText("天天领钱");
        mImgDefaultReturn.setOnClickListener(v->{onBackPressed();});

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PickMoneyTaskAdapter();
        mRecycler.setAdapter(mAdapter);

        // Preloading lets the first tap play a video at once; if the ad has not arrived yet,
        // showKsRewardVideoAd sends another request and that tap shows nothing.
        requestKsRewardAd();

        loadADBanner();

        loadTaskStatus();

        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_go || view.getId() == R.id.iv_go_2) {
                final PickMoneyTask task = mAdapter.getItem(position);
                // Finished rows ignore taps, so a completed row cannot be rewarded twice.
                if (task.isFinish) return;

                // Must be stored before the video starts, because finishTask, called later from
                // the ad's dismiss callback, uses it to mark the tapped row.
                checkPos = position;

                if (finishCount % 2 == 0) {
                    // 快手激励视频广告
                    showKsRewardVideoAd();
                } else {
                    // 快手激励视频广告
                    showKsRewardVideoAd();
                }
            }
        });
        mTvNoInterest.setOnClickListener(v -> {
            // 隐藏广告横幅
            mFlAdsBanner.setVisibility(View.GONE);
        });
    }

    /**
     * finishCount starts from the server's receive_num and is raised locally once per rewarded
     * video; checkPos is the index of the last tapped row, -1 before any tap.
     */
    private int finishCount = 0;
    private int checkPos = -1;

    /**
     * Fetches the experience index and rebuilds all ten rows from receive_num. Rows whose index is
     * below it start finished: for example, receive_num 3 marks rows 0 to 2.
     */
    private void loadTaskStatus() {
        OkGo.<LjbResponse<IndexExpBean>>get("https://api.service.example/api/Exp/index")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<IndexExpBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<IndexExpBean>> response) {
                        // A null data payload leaves the list empty and finishCount at 0, so there
                        // is nothing to tap.
                        IndexExpBean data = response.body().getData();
                        if (data != null) {
                            // This server value sets both the row states below and the position-id
                            // index used by the GDT loaders.
                            finishCount = data.receive_num;

                            List<PickMoneyTask> list = new ArrayList<>();
                            for (int i = 0; i < 10; i++) {
                                // Rows 8 and 9 have no money text and isRewardMoney false; rows 0
                                // to 7 each show +0.03元.
                                if (i == 8 || i == 9) {
                                    PickMoneyTask task = new PickMoneyTask();
                                    task.isFinish = i < finishCount;
                                    task.isRewardMoney = false;
                                    list.add(task);
                                } else {
                                    PickMoneyTask task = new PickMoneyTask();
                                    task.money = "+0.03元";
                                    task.isFinish = i < finishCount;
                                    task.isRewardMoney = true;
                                    list.add(task);
                                }
                            }
                            mAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<IndexExpBean>> response) {
                        super.onError(response);
                        // The toast shows what StringUtils.isContainChinese returns for the
                        // exception message, not the raw message itself.
                        ToastUtils.showShort(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * Builds a new RewardVideoAD for the current pair of completions and shows it as soon as it
     * loads; the task is granted only on close, after onReward.
     */
    private void loadGDTAdVideo1() {
        isGDTReward = false;

        rewardVideoAD = new RewardVideoAD(mContext, GDT_AD_IDS_1[finishCount / 2], new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                PickMoneyActivity.this.adLoaded = true;
                // 展示前检查广告是否已展示过或已过期
                if (!PickMoneyActivity.this.adLoaded || PickMoneyActivity.this.rewardVideoAD == null) {
                    Toast.makeText(mContext, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
                    return;
                }
                // An ad is shown once and only before it expires; the 1000 ms margin rejects one
                // with under a second left, e.g. an expiry of 50,000 ms elapsed realtime allows
                // showing only while elapsedRealtime is below 49,000.
                if (!PickMoneyActivity.this.rewardVideoAD.hasShown()) {
                    long delta = 1000;// 广告过期时间预留 1s 的缓冲，单位 ms
                    // 广告过期时间大于当前的设备时间，没过期
                    if (SystemClock.elapsedRealtime() < PickMoneyActivity.this.rewardVideoAD.getExpireTimestamp() - delta) {
                        PickMoneyActivity.this.rewardVideoAD.showAD();
                    } else {
                        Toast.makeText(mContext, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // 激励有效，关闭广告时发放奖励
                isGDTReward = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADClose() {
                // Closing the ad without a reward leaves finishCount and the rows unchanged.
                if (isGDTReward) finishTask();
            }

            @Override
            public void onError(AdError adError) {
            }
        }, true);

        // Cleared before loadAD so a true value left from the previous ad does not carry into this
        // load.
        adLoaded = false;
        rewardVideoAD.loadAD();
    }

    /**
     * Clears the cache first, so showKsRewardVideoAd sees null until this request returns. On
     * success only the first ad in the list is kept; on error the field stays null, so the next
     * tap requests again.
     */
    public void requestKsRewardAd() {
        mRewardVideoAd = null;
        long posId = 5631000027L;
        KsScene scene = new KsScene.Builder(posId).build(); // 此处的posId即为快手平台的广告位id
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("激励视频⼴告请求失败"+code+msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    Logger.e("激励视频⼴告请求成功");
                }
            }
        });
    }

    /**
     * Resets isKsReward for this viewing. With a usable cached ad it shows that ad through a
     * listener that completes the task only if onRewardVerify fired before dismissal. Otherwise it
     * starts a fresh request and shows nothing, so the user must tap again once the ad loads.
     */
    private void showKsRewardVideoAd() {
        // 1.检查广告是否可用
        isKsReward = false;
        // isAdEnable is checked on every tap because mRewardVideoAd is not cleared after showing;
        // whether a shown ad remains enabled is decided by the SDK.
        if(mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            // 2.设置视频广告交互回调
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onPageDismiss() {
                    // If the page is dismissed before reward verification, the row stays
                    // unfinished and finishCount is unchanged.
                    if (isKsReward) finishTask();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoSkipToEnd(long duration) {
                }

                @Override
                public void onRewardVerify() {
                    isKsReward = true;
                }
            });

            // 3.调⽤showRewardVideoAd⽅法，展⽰视频⼴告
            mRewardVideoAd.showRewardVideoAd(PickMoneyActivity.this, null);
        } else {
            requestKsRewardAd();
        }
    }

    /**
     * Same load-then-show flow as loadGDTAdVideo1, but the position id comes from GDT_AD_IDS_2.
     */
    private void loadGDTAdVideo2() {
        isGDTReward = false;

        rewardVideoAD = new RewardVideoAD(mContext, GDT_AD_IDS_2[finishCount / 2], new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                PickMoneyActivity.this.adLoaded = true;
                // 展示前检查广告是否已展示过或已过期
                if (!PickMoneyActivity.this.adLoaded || PickMoneyActivity.this.rewardVideoAD == null) {
                    Toast.makeText(mContext, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!PickMoneyActivity.this.rewardVideoAD.hasShown()) {
                    long delta = 1000; // 广告过期时间预留 1s 的缓冲，单位 ms
                    // 广告过期时间大于当前的设备时间，没过期
                    if (SystemClock.elapsedRealtime() < PickMoneyActivity.this.rewardVideoAD.getExpireTimestamp() - delta) {
                        PickMoneyActivity.this.rewardVideoAD.showAD();
                    } else {
                        Toast.makeText(mContext, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                isGDTReward = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADClose() {
                if (isGDTReward) finishTask();
            }

            @Override
            public void onError(AdError adError) {
            }
        }, true);

        adLoaded = false;
        rewardVideoAD.loadAD();
    }

    /**
     * Requests one full-width, auto-height native express ad. On load it destroys the previous
     * view, makes the container visible, removes old children, adds and renders the first ad, and
     * shows the dismiss button.
     */
    private void loadADBanner() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(mContext, adSize, GDT_APP_ID_2, "1021420361917395", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // Destroying before replacing matters because onDestroy releases only the view
                // held in nativeExpressADView at that moment.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy(); // 释放前一个 NativeExpressADView 的资源
                }

                if (mFlAdsBanner.getVisibility() != View.VISIBLE) {
                    mFlAdsBanner.setVisibility(View.VISIBLE);
                }

                if (mCvAdsBanner.getChildCount() > 0) {
                    mCvAdsBanner.removeAllViews();
                }

                // loadAD(1) below asks for a single ad, so only the first list entry is used.
                nativeExpressADView = adList.get(0);
                mCvAdsBanner.addView(nativeExpressADView);

                nativeExpressADView.render();

                mTvNoInterest.setVisibility(View.VISIBLE);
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

            // The child-count check makes a repeated close a no-op once the card is already empty.
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // 判断是否为空，移除广告并隐藏横幅
                if (mCvAdsBanner != null && mCvAdsBanner.getChildCount() > 0) {
                    mCvAdsBanner.removeAllViews();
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
            public void onNoAD(AdError adError) {
            }
        });
        nativeExpressAD.loadAD(1);
    }

    /**
     * Raises the local count, updates the rows, then reports the completion to the server. On the
     * tenth completion it opens the double-experience dialog with "3" and 1 and also marks rows 8
     * and 9.
     */
    private void finishTask() {
        finishCount++;
        // For example, if finishCount was 9 when the video started, this reward makes it 10, and
        // the tapped row plus rows 8 and 9 are marked finished.
        if (finishCount == 10) {
            showDoubleExperienceDialog("3", 1);

            mAdapter.getItem(checkPos).isFinish = true;
            mAdapter.getItem(8).isFinish = true;
            mAdapter.getItem(9).isFinish = true;
        } else {
            // Rows 8 and 9 are marked only by the tenth-completion branch; a reward earned from
            // either of them earlier still raises finishCount.
            if (checkPos < 8) {
                mAdapter.getItem(checkPos).isFinish = true;
            }
        }
        // A full refresh is used because the tenth completion can change three rows at once.
        mAdapter.notifyDataSetChanged();

        // Neither callback of this request changes finishCount or the rows, so the local state is
        // updated whatever the response.
        OkGo.<LjbResponse<Object>>get("https://api.service.example/api/Activity/makeMoney")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {

                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Hides and dismisses any existing dialog so two never stack, then shows a new one and
     * requests a feed ad at once. The dialog's own callback can trigger requestAd again.
     */
    private void showDoubleExperienceDialog(String exp, int requestAdNum) {
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.hide();
            doubleExperienceDialog.dismiss();
        }
        doubleExperienceDialog = new DoubleExperienceDialog(PickMoneyActivity.this, exp, requestAdNum, ()-> {requestAd();});
        doubleExperienceDialog.show();
        requestAd();
    }

    /**
     * Loads one feed ad and passes its view to the dialog only while the dialog is showing. An
     * empty result or an error leaves the dialog without an ad.
     */
    private void requestAd() {
        long posId = 5631000143L;
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("⼴告数据请求失败"+code+msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                if (adList == null || adList.isEmpty()) return;
                KsFeedAd ksFeedAd = adList.get(0);
                if (doubleExperienceDialog != null && doubleExperienceDialog.isShowing()) {
                    doubleExperienceDialog.showAds(ksFeedAd.getFeedView(mContext));
                }
            }
        });
    }

    /**
     * Releases the banner ad view and dismisses the dialog so neither outlives the activity; each
     * field is checked for null because its ad or dialog may never have been created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressADView != null) nativeExpressADView.destroy();
        if (doubleExperienceNativeExpressADView != null) doubleExperienceNativeExpressADView.destroy();
        if (doubleExperienceDialog != null) doubleExperienceDialog.dismiss();
    }

}
