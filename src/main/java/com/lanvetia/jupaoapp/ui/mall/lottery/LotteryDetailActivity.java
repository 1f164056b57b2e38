/*
 * Shows one lottery's details, fetched by the id in the "lotteryId" intent extra, and drives
 * joining it, claiming a prize and moving to sharing screens. initView binds the views and starts
 * the detail request and a banner ad, and refreshDetail redraws the page from the shared lottery
 * field after each fetch. Joining takes a fixed order: the join icon loads and plays a reward
 * video, its reward callback sets isVideoReward, onResume then asks for confirmation and a pay
 * password, and apply posts it. A won prize is claimed by picking an address in
 * AddressListActivity, whose result reaches accept through onActivityResult.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.studyou.library.view.BannerLayout;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LotteryUserAdapter;
import com.lanvetia.jupaoapp.adapter.LotteryWinnerAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.entity.Lottery;
import com.lanvetia.jupaoapp.event.RefreshDailyLotteryEvent;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.address.AddressListActivity;
import com.lanvetia.jupaoapp.ui.set.SharePosterActivity;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.lanvetia.jupaoapp.view.DoubleExperienceDialog;
import com.lanvetia.jupaoapp.view.LotteryApplySuccessDialog;
import com.lanvetia.jupaoapp.view.PayPasswordPop;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LotteryDetailActivity extends BaseActivity {
    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private BannerLayout mBanner;
    private TextView mTvTitle;
    private TextView mTvTime;
    private RadiusTextView mTvSupport;
    private TextView mTvSummary;
    private TextView mTvJoinCount;
    private TextView mTvMoreJoin;
    private RecyclerView mRvJoin;
    private CardView mCvAds;
    private TextView mTvNoInterest;
    private FrameLayout mFlAdsBanner;
    private RichText richTextContent;
    private RichText richTextRule;
    private TextView mTextImage;
    private ImageView mIvJoin;
    private RelativeLayout mRlWaitOpen;
    private ImageView mIvWaitOpen;
    private ImageView mIvShare2;
    private RelativeLayout mRlShare;
    private ImageView mIvWaitOpen2;
    private ImageView mIvShare;
    private RadiusLinearLayout mLlWinResult;
    private TextView mTvWinResult;
    private Button mBtnSubmitAddress;
    private RadiusTextView mTvShow;
    private RecyclerView mRvWinners;
    private TextView mTvMoreWinners;
    private RadiusTextView mTvMoreLottery;
    private LinearLayout mLlWinResultSubmit;
    /**
     * Set once in initView from the intent extra and sent as "lottery_id" by every request; a
     * missing extra leaves it null.
     */
    private String lotteryId;
    /**
     * Latest detail from the server; stays null until the first successful loadDetail, and accept
     * and refreshDetail read and change it.
     */
    private Lottery lottery;
    private LotteryUserAdapter userAdapter;
    private LotteryWinnerAdapter winnerAdapter;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private TTRewardVideoAd mttRewardVideoAd;
    private KsRewardVideoAd mRewardVideoAd;
    /**
     * Raised only by the reward video's verify callback and read in onResume, so the confirmation
     * dialog appears on the first resume after an earned reward.
     */
    private boolean isVideoReward = false;
    private LotteryApplySuccessDialog applySuccessDialog;
    private DoubleExperienceDialog doubleExperienceDialog;
    private NativeExpressAD doubleExperienceNativeExpressAD;
    private NativeExpressADView doubleExperienceNativeExpressADView;

    private final String[] AD_IDS = {
            "945514413",
            "945514419",
            "945514421",
            "945514424",
            "945514427",
            "945514428",
            "945514431",
            "945514433",
            "945514436",
            "945514440"
    };

    private final String[] VIDEO_AD_IDS = {
            "945514199",
            "945514201",
            "945514233",
            "945514234",
            "945514239",
            "945514241",
            "945514244",
            "945514246",
            "945514249",
            "945514252"
    };

    private final String[] GDT_VIDEO_AD_IDS = {
        "6001355187879413",
        "8001858147470498",
        "3011754107978561"
    };

    /**
     * Request code that pairs startActivityForResult in the address button handler with the
     * matching case in onActivityResult.
     */
    private final int REQUEST_SELECT_ADDRESS = 0x001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_detail;
    }

    /**
     * Adapters are attached before loadDetail runs, so refreshDetail can hand lists to them as
     * soon as the response arrives.
     */
    @Override
    protected void initView() {
        mImgDefaultReturn = findViewById(R.id.img_default_return);
        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        mBanner = findViewById(R.id.banner);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvSupport = findViewById(R.id.tv_support);
        mTvSummary = findViewById(R.id.tv_summary);
        mTvJoinCount = findViewById(R.id.tv_join_count);
        mTvMoreJoin = findViewById(R.id.tv_more_join);
        mRvJoin = findViewById(R.id.rv_join);
        mCvAds = findViewById(R.id.cv_ads);
        mTvNoInterest = findViewById(R.id.tv_no_interest);
        mFlAdsBanner = findViewById(R.id.fl_ads_banner);
        mTextImage = findViewById(R.id.text_image);
        mIvJoin = findViewById(R.id.iv_join);
        mRlWaitOpen = findViewById(R.id.rl_wait_open);
        mIvWaitOpen = findViewById(R.id.iv_wait_open);
        mIvShare2 = findViewById(R.id.iv_share_2);
        mRlShare = findViewById(R.id.rl_share);
        mIvWaitOpen2 = findViewById(R.id.iv_wait_open_2);
        mIvShare = findViewById(R.id.iv_share);
        mLlWinResult = findViewById(R.id.ll_win_result);
        mTvWinResult = findViewById(R.id.tv_win_result);
        mBtnSubmitAddress = findViewById(R.id.btn_submit_address);
        mTvShow = findViewById(R.id.tv_show);
        mRvWinners = findViewById(R.id.rv_winners);
        mTvMoreWinners = findViewById(R.id.tv_more_winners);
        mTvMoreLottery = findViewById(R.id.tv_more_lottery);
        mLlWinResultSubmit = findViewById(R.id.ll_win_result_submit);

        mTxtDefaultTitle.setText("抽奖详情");

        mRvJoin.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        userAdapter = new LotteryUserAdapter();
        mRvJoin.setAdapter(userAdapter);

        mRvWinners.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        winnerAdapter = new LotteryWinnerAdapter();
        mRvWinners.setAdapter(winnerAdapter);

        // Read before initEvent and loadDetail because both the click handlers and the request use
        // it.
        lotteryId = getIntent().getStringExtra("lotteryId");

        initEvent();
        loadDetail();

        loadADBanner();
    }

    /**
     * Requests one native express ad and places it inside mCvAds; nothing is shown until
     * onADLoaded delivers a view.
     */
    private void loadADBanner() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(mContext, adSize,
                "YOUR_GDT_APP_ID", "2091560619765403",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {

                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // A later load replaces the held view, so the old one is destroyed first
                        // rather than left attached.
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                        }
                        // Undoes a previous tap on the no-interest label, which hides
                        // mFlAdsBanner.
                        if (mFlAdsBanner.getVisibility() != View.VISIBLE) {
                            mFlAdsBanner.setVisibility(View.VISIBLE);
                        }
                        if(mCvAds.getChildCount() > 0) {
                            mCvAds.removeAllViews();
                        }
                        // loadAD(1) asks for a single ad, so only the first list entry is used.
                        nativeExpressADView = list.get(0);
                        mCvAds.addView(nativeExpressADView);

                        // render must follow addView; the view draws its content only after this
                        // call.
                        nativeExpressADView.render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // Closing the ad removes it and hides the card, and the card is only shown
                        // again if the activity is recreated, since onADLoaded does not reset its
                        // visibility.
                        if(mCvAds != null && mCvAds.getChildCount() > 0){
                            mCvAds.removeAllViews();
                            mCvAds.setVisibility(View.GONE);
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
                });

        nativeExpressAD.loadAD(1);
    }

    /**
     * Started from the join icon; clears any held ad first so that a stale ad is never played,
     * then shows the freshly loaded one straight from the load callback.
     */
    public void requestKsRewardAd() {
        mRewardVideoAd = null;
        long posId = 5631000027L;
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("激励视频\u2f34告请求失败" + code + msg);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // An empty or null list leaves mRewardVideoAd null and nothing is shown; only the
                // error callback writes to the log.
                if (list != null && list.size() > 0) {
                    mRewardVideoAd = list.get(0);
                    Logger.e("激励视频\u2f34告请求成功");
                    showKsRewardVideoAd();
                }
            }
        });
    }

    /**
     * Plays the held reward video when the SDK reports it usable, after setting a listener that
     * records whether a reward was granted.
     */
    private void showKsRewardVideoAd() {
        // Reset before playing so a reward from an earlier video cannot trigger a second join
        // prompt.
        isVideoReward = false;
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onPageDismiss() {
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoSkipToEnd(long l) {

                }

                @Override
                public void onRewardVerify() {
                    // Only this callback marks the reward; closing or skipping the video without
                    // it leaves the flag false and onResume shows nothing.
                    isVideoReward = true;
                }

                @Override
                public void onAdClicked() {
                }
            });
            // The video runs above this activity, so onResume fires when it closes and reads the
            // flag set above.
            mRewardVideoAd.showRewardVideoAd(this, null);
        } else if (mRewardVideoAd == null) {
            // When no ad is held, a new load is started. Its load callback calls back into
            // this method to show the ad.
            requestKsRewardAd();
        }
    }

    /**
     * Wires every click handler; called once from initView.
     */
    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(v -> onBackPressed());
        mTvMoreJoin.setOnClickListener(v -> {
            startActivity(LotteryUserActivity.actionToActivity(mContext, lotteryId));
        });
        mIvJoin.setOnClickListener(v -> {
            //快手激励广告
            requestKsRewardAd();
        });
        // The share icon and the second wait icon swap the "waiting for draw" panel with the share
        // panel, so exactly one of the two is visible after either tap.
        mIvShare2.setOnClickListener(v -> {
            mRlShare.setVisibility(View.VISIBLE);
            mRlWaitOpen.setVisibility(View.GONE);
        });
        mIvWaitOpen2.setOnClickListener(v -> {
            mRlShare.setVisibility(View.GONE);
            mRlWaitOpen.setVisibility(View.VISIBLE);
        });
        mIvShare.setOnClickListener(v -> startActivity(SharePosterActivity.class, null));
        mBtnSubmitAddress.setOnClickListener(v -> {
            // The button's current label picks the action; refreshDetail and accept set that label
            // from is_accept, so the text doubles as the claim state.
            String btnText = mBtnSubmitAddress.getText().toString();
            if ("填写收货地址".equals(btnText)) {
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("type", 1);
                // Type 1 is passed to the address list, and the chosen address comes back in
                // onActivityResult under the "address" extra.
                startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
            } else if ("查看物流信息".equals(btnText)) {
                startActivity(LotteryExpressActivity.actionToActivity(mContext, lottery.express));
            }
        });
        mTvShow.setOnClickListener(v -> startActivity(SharePosterActivity.class, null));
        mTvMoreLottery.setOnClickListener(v -> {
            startActivity(new Intent(mContext, DailyLotteryActivity.class));
            // Finishing here keeps only one lottery detail screen in the back stack after jumping
            // to the list.
            finish();
        });
        mTvMoreWinners.setOnClickListener(v -> {
            startActivity(LotteryWinnerActivity.actionToActivity(mContext, lottery.winners));
        });
        // Hides the whole banner frame; the card inside is kept, so a later ad load can show it
        // again.
        mTvNoInterest.setOnClickListener(v -> {
            mFlAdsBanner.setVisibility(View.GONE);
        });
    }

    /**
     * Fetches the detail for lotteryId; the request is tagged with this activity so it can be
     * matched by tag. It runs at start, after a successful join and after a successful claim.
     */
    private void loadDetail() {
        OkGo.<LjbResponse<Lottery>>get("https://api.lottery.example/api/Lottery/detail")
                .tag(LotteryDetailActivity.this)
                .params("lottery_id", lotteryId)
                .execute(new JsonCallback<LjbResponse<Lottery>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Lottery>> response) {
                        // Replaces the whole cached lottery, so fields changed locally, such as
                        // is_accept, are overwritten by server data.
                        lottery = response.body().getData();
                        refreshDetail();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Lottery>> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                        // Called on failure too; with no earlier data lottery is still null and
                        // refreshDetail leaves the views as they are.
                        refreshDetail();
                    }
                });
    }

    /**
     * Posts the join request with the pay password entered in the popup opened from onResume.
     */
    private void apply(String payPassword) {
        OkGo.<LjbResponse<Object>>post("https://api.lottery.example/api/Lottery/apply")
                .tag(LotteryDetailActivity.this)
                .params("lottery_id", lotteryId)
                .params("password", payPassword)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // Arguments "1" and 2 are passed to the dialog as its type and prize flag;
                        // the dialog also triggers its own ad load.
                        showDoubleExperienceDialog("1", 2);
                        loadDetail();
                        // Marks that the join state changed, so onDestroy tells the lottery list
                        // to refresh.
                        joinStatusChange = true;
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }

    private boolean joinStatusChange = false;

    /**
     * Claims the prize for the chosen address id, then reloads the detail so the page matches the
     * server.
     */
    private void accept(int addressId) {
        OkGo.<LjbResponse<Object>>post("https://api.lottery.example/api/Lottery/accept")
                .tag(LotteryDetailActivity.this)
                .params("lottery_id", lotteryId)
                .params("address_id", addressId)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // Updates the cached flag and label at once, so the button switches to
                        // logistics before the reload finishes.
                        lottery.is_accept = 1;
                        mBtnSubmitAddress.setText("查看物流信息");
                        loadDetail();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }

    /**
     * Redraws every section from lottery; does nothing while it is null. Status "2" shows the
     * result panel, and any other status shows either the waiting panel or the join icon depending
     * on is_join.
     */
    private void refreshDetail() {
        if (lottery != null) {
            List<String> images = new ArrayList<>();
            // Collects just the image URLs for the banner; the loop expects images to be non-null.
            for (Lottery.Image image : lottery.images) {
                images.add(image.image_url);
            }
            mBanner.setFilletViewUrls(images, null);

            // Title and prize count are joined, e.g. title "Phone" with amount 2 gives "Phone
            // x️2".
            mTvTitle.setText(lottery.title + " x\ufe0f" + lottery.amount);
            // open_type "1" draws at open_time, formatted as month, day and time; "2" draws once
            // open_num people join; any other value clears the line.
            if ("1".equals(lottery.open_type)) {
                mTvTime.setText(TimeUtils.timeStamp2Date(lottery.open_time, "MM月dd日 HH:mm") + "自动开奖");
            } else if ("2".equals(lottery.open_type)) {
                mTvTime.setText("满" + lottery.open_num + "人开奖");
            } else {
                mTvTime.setText("");
            }
            mTvSupport.setText(lottery.remark);
            // Concatenating with "" turns the Spanned from fromHtml into its plain text, which
            // RichText then renders; the returned instance is kept so onDestroy can clear it.
            richTextRule = RichText.from(Html.fromHtml(lottery.notice) + "")
                    .autoFix(true)
                    .into(mTvSummary);
            mTvJoinCount.setText("已有 " + lottery.join_sum + " 人参与，");

            richTextContent = RichText.from(Html.fromHtml(lottery.content) + "")
                    .autoFix(true)
                    .into(mTextImage);

            // Joined users go to the horizontal list; the full list is shown and "more" opens
            // LotteryUserActivity.
            userAdapter.setNewData(lottery.users);

            // Status "2" means the result panel is shown and every join, wait and share control is
            // hidden.
            if ("2".equals(lottery.status)) {
                mLlWinResult.setVisibility(View.VISIBLE);
                // At most three winners are previewed, e.g. five winners show the first three; the
                // full list opens from mTvMoreWinners.
                if (lottery.winners != null && lottery.winners.size() > 3) {
                    winnerAdapter.setNewData(lottery.winners.subList(0, 3));
                } else {
                    winnerAdapter.setNewData(lottery.winners);
                }
                // The claim row shows only for a winner; its button label depends on whether an
                // address was already accepted.
                if (1 == lottery.is_win) {
                    mLlWinResultSubmit.setVisibility(View.VISIBLE);
                    mTvWinResult.setText("恭喜，你已中奖");
                    if (1 == lottery.is_accept) {
                        mBtnSubmitAddress.setText("查看物流信息");
                    } else {
                        mBtnSubmitAddress.setText("填写收货地址");
                    }
                } else {
                    mLlWinResultSubmit.setVisibility(View.GONE);
                    mTvWinResult.setText("很遗憾！这次没中奖");
                }
                mIvJoin.setVisibility(View.GONE);
                mRlWaitOpen.setVisibility(View.GONE);
                mRlShare.setVisibility(View.GONE);
            } else {
                mLlWinResult.setVisibility(View.GONE);
                // Before the draw a joined user sees the waiting panel and the join icon is
                // hidden; others see only the join icon.
                if (1 == lottery.is_join) {
                    mRlWaitOpen.setVisibility(View.VISIBLE);
                    mRlShare.setVisibility(View.GONE);
                    mIvJoin.setVisibility(View.GONE);
                } else {
                    mRlWaitOpen.setVisibility(View.GONE);
                    mRlShare.setVisibility(View.GONE);
                    mIvJoin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returning from the reward video lands here; the flag is cleared first so later resumes do
     * not show the dialog again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isVideoReward) {
            isVideoReward = false;
            BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_lottery);
            dialog.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pay password popup is anchored to the join icon at the bottom center of
                    // the screen.
                    PayPasswordPop passwordPop = new PayPasswordPop((BaseActivity) mContext);
                    passwordPop.showAtLocation(mIvJoin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    passwordPop.setiListener(password -> {
                        // The password goes straight to apply; the dialog is dismissed right after
                        // the popup opens.
                        apply(password);
                    });
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Reuses one dialog instance across calls, creating it on first use.
     */
    private void showApplySuccessDialog() {
        if (applySuccessDialog == null) {
            applySuccessDialog = new LotteryApplySuccessDialog(mContext);
        }
        applySuccessDialog.show();
    }

    /**
     * Releases the RichText renderers, ad views and dialogs held in fields, and sends the
     * list-refresh event only if a join succeeded here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (richTextContent != null) {
            richTextContent.clear();
            richTextContent = null;
        }
        if (richTextRule != null) {
            richTextRule.clear();
            richTextRule = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (applySuccessDialog != null) {
            applySuccessDialog.dismiss();
            applySuccessDialog = null;
        }

        if (joinStatusChange) {
            EventBus.getDefault().post(new RefreshDailyLotteryEvent());
        }

        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (doubleExperienceNativeExpressADView != null) {
            doubleExperienceNativeExpressADView.destroy();
        }
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.dismiss();
        }
    }

    /**
     * Builds the intent this screen expects; the extra key must match the one read in initView.
     */
    public static Intent actionToActivity(Context context, String lotteryId) {
        Intent intent = new Intent(context, LotteryDetailActivity.class);
        intent.putExtra("lotteryId", lotteryId);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result carrying an address starts the claim; a cancelled pick does
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_ADDRESS:
                    AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("address");
                    accept(addressListBean.getAddress_id());
                    break;

            }
        }
    }

    /**
     * Replaces any open experience dialog with a new one, then loads an ad for it; the dialog's
     * callback can request another ad.
     */
    private void showDoubleExperienceDialog(String type, int isPrize) {
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.hide();
            doubleExperienceDialog.dismiss();
        }
        doubleExperienceDialog = new DoubleExperienceDialog(this, type, isPrize, () -> requestAd());
        doubleExperienceDialog.setLotteryId(lotteryId);
        doubleExperienceDialog.show();

        // Loaded right after show, so the ad can be inserted while the dialog is still open.
        requestAd();
    }

    /**
     * Loads one feed ad for the experience dialog.
     */
    private void requestAd() {
        long posId = 5631000143L;
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("\u2f34告数据请求失败" + code + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) return;
                KsFeedAd ad = list.get(0);
                // The ad is dropped if the dialog was closed or never made before loading
                // finished.
                if (doubleExperienceDialog != null && doubleExperienceDialog.isShowing()) {
                    doubleExperienceDialog.showAds(ad.getFeedView(mContext));
                }
            }
        });
    }

}
