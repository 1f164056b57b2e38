/*
 * Shows the user's experience screen: today's and total experience, the honor value, a seven-day
 * sign-in grid and a set of task shortcuts. initView reads today's count of rewarded videos from
 * SharePreUtil, builds the grid adapter, wires the click handlers and then asks SignPresenter for
 * the index data. The presenter answers through indexExp, which fills the views and the grid and,
 * when is_sign equals 1, requests signExp; onSignExp then opens DoubleExperienceDialog. The video
 * task loads a KsAdSDK reward video, and each verified view raises the stored count; reaching
 * exactly 3 reports completion to the presenter and opens the same dialog, which is then filled
 * with a feed ad.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.SignDayAdapter;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.ActiveLogBean;
import com.lanvetia.jupaoapp.entity.ExpLogBean;
import com.lanvetia.jupaoapp.entity.IndexExpBean;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;
import com.lanvetia.jupaoapp.ui.mall.lottery.DailyLotteryActivity;
import com.lanvetia.jupaoapp.ui.pickmoney.PickMoneyActivity;
import com.lanvetia.jupaoapp.ui.set.SharePosterActivity;
import com.lanvetia.jupaoapp.ui.we.presenter.SignPresenter;
import com.lanvetia.jupaoapp.ui.we.view.SignView;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.DoubleExperienceDialog;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 签到
 */


public class SignActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SignView.View, View.OnClickListener {
    /**
     * View references filled by findViewById in initView; the click handlers and presenter
     * callbacks read them, so initView must run before any of those fire.
     */
    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private TextView mTvTodayExp;
    private TextView mTvExp;
    private TextView mTvActiveValue;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlAdsVideo;
    private TextView mTvAdsVideosCount;
    private TextView mTvEarnAdsVideo;
    private LinearLayout mLlSignUp;
    private TextView mTvSignUp;
    private LinearLayout mLlShareGoods;
    private TextView mTvShareGoods;
    private LinearLayout mLlPy;
    private TextView mTvPy;
    private LinearLayout mLlPyq;
    private LinearLayout mLlShop;
    private LinearLayout mLlVideo;
    private TextView mTvStudy;
    private TextView mTvPyq;
    private TextView mTvShop;
    private LinearLayout mLlRecord;
    private TextView mTvAdsVideosInfo;
    private LinearLayout mLlEmpiricalOrder;
    private TextView mTvEmpiricalOrderCount;
    private TextView mTvEmpiricalOrderInfo;
    private TextView mTvLottery;
    private TextView mTvDailyMoneyCount;
    private TextView mTvDailyMoneyTip;
    private TextView mTvDailyMoney;
    private TextView mTvEntertainment;

    /**
     * Seven zero placeholders so the grid shows one empty row of days until indexExp replaces them
     * with the server calendar.
     */
    private Integer[] dayList = {0, 0, 0, 0, 0, 0, 0};
    private SignDayAdapter signDayAdapter;
    /**
     * Formatted once in initView as yyyy-MM-dd and used in the SharedPreferences key, so the video
     * count key changes from one calendar day to the next and a new day starts from the default of
     * 0.
     */
    private String dateStr;
    /**
     * Rewarded videos completed today for this uid; it can pass 3, but the label is capped at
     * "3/3".
     */
    private int readVideoCount = 0;
    private String uid;
    private SignPresenter presenter;

    //广告数据信息
    private KsRewardVideoAd mRewardVideoAd;
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private boolean videoCached;

    /**
     * Last index result, kept so onSignExp can read the calendar and sign_num after the sign
     * request returns.
     */
    private IndexExpBean indexExpBean;
    /**
     * At most one dialog is held here; showDoubleExperienceDialog dismisses the old one before
     * creating a new one, and onDestroy dismisses the last.
     */
    private DoubleExperienceDialog doubleExperienceDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        mImgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        mTvTodayExp = (TextView) findViewById(R.id.tv_today_exp);
        mTvExp = (TextView) findViewById(R.id.tv_exp);
        mTvActiveValue = (TextView) findViewById(R.id.tv_active_value);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLlAdsVideo = (LinearLayout) findViewById(R.id.ll_ads_video);
        mTvAdsVideosCount = (TextView) findViewById(R.id.tv_ads_videos_count);
        mTvEarnAdsVideo = (TextView) findViewById(R.id.tv_earn_ads_video);
        mLlSignUp = (LinearLayout) findViewById(R.id.ll_sign_up);
        mTvSignUp = (TextView) findViewById(R.id.tv_sign_up);
        mLlShareGoods = (LinearLayout) findViewById(R.id.ll_share_goods);
        mTvShareGoods = (TextView) findViewById(R.id.tv_share_goods);
        mLlPy = (LinearLayout) findViewById(R.id.ll_py);
        mTvPy = (TextView) findViewById(R.id.tv_py);
        mLlPyq = (LinearLayout) findViewById(R.id.ll_pyq);
        mLlShop = (LinearLayout) findViewById(R.id.ll_shop);
        mLlVideo = (LinearLayout) findViewById(R.id.ll_video);
        mTvStudy = (TextView) findViewById(R.id.tv_study);
        mTvPyq = (TextView) findViewById(R.id.tv_pyq);
        mTvShop = (TextView) findViewById(R.id.tv_shop);
        mLlRecord = (LinearLayout) findViewById(R.id.ll_record);
        mTvAdsVideosInfo = (TextView) findViewById(R.id.tv_ads_videos_info);
        mLlEmpiricalOrder = (LinearLayout) findViewById(R.id.ll_empirical_order);
        mTvEmpiricalOrderCount = (TextView) findViewById(R.id.tv_empirical_order_count);
        mTvEmpiricalOrderInfo = (TextView) findViewById(R.id.tv_empirical_order_info);
        mTvLottery = (TextView) findViewById(R.id.tv_lottery);
        mTvDailyMoneyCount = (TextView) findViewById(R.id.tv_daily_money_count);
        mTvDailyMoneyTip = (TextView) findViewById(R.id.tv_daily_money_tip);
        mTvDailyMoney = (TextView) findViewById(R.id.tv_daily_money);
        mTvEntertainment = (TextView) findViewById(R.id.tv_entertainment);
//初始化数据
        dateStr = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        uid = AppApplication.getInstance().getUid();

        mTxtDefaultTitle.setText("我的经验值");

        mTvAdsVideosInfo.setText(Html.fromHtml("完成 <font color='#ff5d58'>3</font> 次经验值 <font color='#ff5d58'>+3</font> ,得佣金收益"));
        // Key is "Exp_Videos_" + uid + "_" + date; a missing key gives 0.
        readVideoCount = SharePreUtil.getIntData(mContext, "Exp_Videos_" + uid + "_" + dateStr, 0);
        // Caps the label: a stored count of 5 shows "3/3", a count of 2 shows "2/3".
        if (readVideoCount > 3) {
            mTvAdsVideosCount.setText("3/3");
        } else {
            mTvAdsVideosCount.setText(readVideoCount + "/3");
        }
        mTvEmpiricalOrderInfo.setText(Html.fromHtml("荣誉值  <font color='#ff5d58'>+3</font>  经验值 <font color='#ff5d58'>+10</font><br/>" +
                "荣誉值  <font color='#ff5d58'>+5</font>  经验值 <font color='#ff5d58'>+20</font><br/>" +
                "荣誉值  <font color='#ff5d58'>+10</font> 经验值 <font color='#ff5d58'>+30</font><br/>"));
        mTvDailyMoneyTip.setText(Html.fromHtml("看<font color='#1ab55d'>10</font>个视频经验值 <font color='#ff5d58'>+3</font>,得佣金收益"));


        // initData runs before presenter.indexExp because the indexExp callback calls
        // signDayAdapter.replaceData, which needs the adapter in place.
        presenter = new SignPresenter(this);
        initData();
        initEvent();
        presenter.indexExp();
    }

    /**
     * Every listener is this activity, so all taps are routed through the switch in onClick by
     * view id.
     */
    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(this);
        // 事件记录
        mLlRecord.setOnClickListener(this);
        // 去看视频
        mTvEarnAdsVideo.setOnClickListener(this);
        // 我要签到
        mTvSignUp.setOnClickListener(this);
        // 去商品分享
        mTvShareGoods.setOnClickListener(this);
        // 微信
        mTvPy.setOnClickListener(this);
        // 朋友圈
        mTvPyq.setOnClickListener(this);
        // 去购物
        mTvShop.setOnClickListener(this);
        // 去学习
        mTvStudy.setOnClickListener(this);
        // 领取收益
        mTvDailyMoney.setOnClickListener(this);
        // 去抽奖
        mTvLottery.setOnClickListener(this);
        // 去娱乐
        mTvEntertainment.setOnClickListener(this);
        //经验获取途径
        findViewById(R.id.ll_empirical).setOnClickListener(this);
        //荣誉经验
        findViewById(R.id.ll_active).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Seven grid columns put the seven day cells on one row; widthPixels is inherited from
     * BaseActivity and handed to the adapter for sizing.
     */
    private void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        List<Integer> list = Arrays.asList(dayList);
        // Arrays.asList returns a fixed-size view over dayList, so it is copied into an ArrayList
        // the adapter can change.
        List<Integer> mBeans = new ArrayList<>(list);
        signDayAdapter = new SignDayAdapter(R.layout.item_sign_list, mBeans, widthPixels);
        mRecyclerView.setAdapter(signDayAdapter);
        signDayAdapter.openLoadAnimation(1);
        signDayAdapter.setOnItemClickListener(this);
    }

    /**
     * Taps on calendar cells have no effect.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        // A new Bundle per tap; only the record, honor and study branches put extras into it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            //经验值
            case R.id.ll_record:
                // Passes the experience text as currently shown, so it reflects the last indexExp
                // result or the layout's default text.
                bundle.putString("exp", mTvExp.getText().toString().trim());
                startActivity(ExperienceRecordActivity.class, bundle);
                break;
            //去看视频
            case R.id.tv_earn_ads_video:
                requestKsRewardAd();
                break;
            //我要签到
            case R.id.tv_sign_up:
                // Several branches post a MessageEvent code on RxBus and then open HomeActivity;
                // the code is handled by whichever subscribers listen on the bus.
                RxBus.getDefault().post(new MessageEvent(10016));
                startActivity(HomeActivity.class, null);
                break;
            //去商品分享
            case R.id.tv_share_goods:
            // Share goods and shop fall through to the same event and navigation.
            case R.id.tv_shop:
                RxBus.getDefault().post(new MessageEvent(1004));
                startActivity(HomeActivity.class, null);
                break;
            //微信
            case R.id.tv_py:
            // Both share buttons open the same poster screen.
            case R.id.tv_pyq:
                startActivity(SharePosterActivity.class, null);
                break;
            //抽奖
            case R.id.tv_lottery:
                startActivity(DailyLotteryActivity.class, null);
                break;
            //娱乐
            case R.id.tv_entertainment:
                RxBus.getDefault().post(new MessageEvent(100018));
                startActivity(HomeActivity.class, null);
                break;
            //学习
            case R.id.tv_study:
                bundle.putInt("type", 0);
                startActivity(NewFingerGuideActivity.class, bundle);
                break;
            //领取收益
            case R.id.tv_daily_money:
                // Opens the payout screen only when StringUtils.isAuth returns true; otherwise the
                // tap does nothing here.
                if (StringUtils.isAuth(mContext))
                    startActivity(PickMoneyActivity.class, null);
                break;
            //经验值获取途径
            case R.id.ll_empirical:
                RxBus.getDefault().post(new MessageEvent(10012));
                startActivity(HomeActivity.class, null);
                break;
            //荣誉值
            case R.id.ll_active:
                bundle.putString("exp", mTvActiveValue.getText().toString().trim());
                startActivity(ActiveRecordActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Clears any earlier ad, loads one reward video and shows the first result. A load error is
     * logged and shown as a toast.
     */
    public void requestKsRewardAd() {
        mRewardVideoAd = null;
        KsScene scene = new KsScene.Builder(0L /* Kuaishou reward video pos id */).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                //请求失败
                Logger.e("激励视频\u2f34告请求失败" + code + msg);
                ToastUtils.showShort("广告加载失败，请稍后重试");
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> rewardVideoAdList) {
                // An empty or null result returns quietly, with no toast, unlike onError.
                if (rewardVideoAdList == null || rewardVideoAdList.size() <= 0) {
                    return;
                }
                // Only the first ad in the list is used.
                mRewardVideoAd = rewardVideoAdList.get(0);
                //请求成功，展示广告
                Logger.e("激励视频\u2f34告请求成功");
                showKsRewardVideoAd();
            }
        });


    }

    private void showKsRewardVideoAd() {
        // Reset before each show so that a reward verified on an earlier ad does not count for
        // this one.
        isVideoReward = false;
        // If the ad is missing, a fresh load starts, and it calls back into this method on
        // success. An ad that is not enabled is not shown.
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            //重新走请求流程
            if (mRewardVideoAd == null) requestKsRewardAd();
            return;
        }
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onPageDismiss() {
                // Counts only if onRewardVerify fired during this showing; closing the ad before
                // the reward is verified adds nothing.
                if (isVideoReward) {
                    readVideoCount++;
                    // Saved at once so the count survives leaving and reopening the screen on the
                    // same day.
                    SharePreUtil.saveIntData(mContext, "Exp_Videos_" + uid + "_" + dateStr, readVideoCount);
                    if (readVideoCount > 3) {
                        mTvAdsVideosCount.setText("3/3");
                    } else {
                        mTvAdsVideosCount.setText(readVideoCount + "/3");
                    }

                    // Uses == rather than >=, so completion is reported once: going from 2 to 3
                    // calls finishStimulateAds and opens the dialog, while a fourth video raises
                    // the count to 4 and skips this block.
                    if (readVideoCount == 3) {
                        presenter.finishStimulateAds();
                        showDoubleExperienceDialog("3", 4);
                    }
                }
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayError(int i, int i1) {

            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }

            @Override
            public void onRewardVerify() {
                // Sets the flag that onPageDismiss reads to decide whether this view counts.
                isVideoReward = true;
            }
        });
        mRewardVideoAd.showRewardVideoAd(this, null);

    }

    /**
     * Shared between showKsRewardVideoAd and its listener callbacks; both run on the same listener
     * cycle.
     */
    private boolean isVideoReward = false;
    private final String[] ADS_IDS = {"YOUR_AD_POS_ID_1", "YOUR_AD_POS_ID_2", "YOUR_AD_POS_ID_3",};

    /**
     * Clears any progress dialog before showing the server's error text.
     */
    @Override
    public void onErrorData(String errMsg) {
        dissmissProgressDialog();
        ToastUtils.showShort(errMsg);
    }

    /**
     * This screen ignores honor log lists.
     */
    @Override
    public void getActiveLog(List<ActiveLogBean> listBeans) {

    }

    /**
     * This screen ignores experience log lists.
     */
    @Override
    public void getExpLog(List<ExpLogBean> list) {

    }

    /**
     * 获取签到信息
     */
    @Override
    public void indexExp(IndexExpBean signInfoBean) {
        // Stored first so onSignExp can read it even if a view update below fails.
        this.indexExpBean = signInfoBean;
        // Exceptions while setting these texts are printed and the remaining updates still run.
        try {
            mTvTodayExp.setText(signInfoBean.getToday_exp());
            mTvExp.setText(signInfoBean.getExp());
            mTvActiveValue.setText(signInfoBean.active);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Persists total experience under the key "exp" for later reads through SharePreUtil.
        SharePreUtil.saveStringData(mContext, "exp", signInfoBean.getExp());
        List<Integer> calendarList = signInfoBean.getCalendar();
        signDayAdapter.replaceData(calendarList, signInfoBean.getSign_num());
        // A null order_num is shown as "0/10".
        mTvEmpiricalOrderCount.setText((signInfoBean.order_num == null ? "0" : signInfoBean.order_num) + "/10");
        mTvDailyMoneyCount.setText(signInfoBean.receive_num + "/10");
        try {
            if (signInfoBean.getIs_edu() == 1) {
                mTvStudy.setText("已学习");
            } else {
                mTvStudy.setText("去学习");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only is_sign equal to 1 sends the sign request; its success arrives in onSignExp.
        if (signInfoBean.getIs_sign() == 1) {
            presenter.signExp();
        }
    }

    @Override
    public void onSignExp() {
        showProgressSuccess("今天签到成功");
        // Shows the calendar value at index sign_num % 7; for example, sign_num 9 reads index 2 of
        // the calendar list, and 6 is passed as the dialog's video number.
        showDoubleExperienceDialog("" + String.valueOf(indexExpBean.getCalendar().get(indexExpBean.getSign_num() % 7)), 6);
    }

    /**
     * At most one interstitial is held; a new load closes and destroys the previous one first.
     */
    private UnifiedInterstitialAD uiAD;

    private void loadUnifiedInterstitialADs() {
        if (uiAD != null) {
            uiAD.close();
            uiAD.destroy();
            uiAD = null;
        }

        uiAD = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                Logger.e("onADReceive");

                // Skips showing when the activity is already finishing.
                if (!isFinishing()) {
                    uiAD.show();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.e("onVideoCached");

            }

            @Override
            public void onNoAD(AdError aDError) {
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
        uiAD.loadAD();
    }

    @Override
    public void onFinishStimulateAds() {
        // After completion is confirmed, indexExp is requested again so the counters and
        // experience come from the server.
        showProgressSuccess("今天已完成看视频,成功赚到收益");
        presenter.indexExp();
    }

    private void showDoubleExperienceDialog(String experienceNumber, int videoNumber) {
        // Hides and dismisses any existing dialog before a new one replaces it.
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.hide();
            doubleExperienceDialog.dismiss();
        }
        // The dialog's callback asks for another feed ad, and one is also requested right after
        // show, so an ad can arrive while the dialog is visible.
        doubleExperienceDialog = new DoubleExperienceDialog(this, experienceNumber, videoNumber, () -> {
            requestAd();
        });
        doubleExperienceDialog.show();
        requestAd();
    }

    private void requestAd() {
        // Requests a single feed ad; a load error is only logged.
        KsScene scene = new KsScene.Builder(0L /* Kuaishou feed pos id */)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                //请求失败
                Logger.e("\u2f34告数据请求失败" + code + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                KsFeedAd ad = list.get(0);
                // The ad is dropped if the dialog is gone or closed by the time it loads.
                if (doubleExperienceDialog == null || !doubleExperienceDialog.isShowing()) {
                    return;
                }
                doubleExperienceDialog.showAds(ad.getFeedView(mContext));

            }
        });
    }

    private NativeExpressAD doubleExperienceNativeExpressAD;
    private NativeExpressADView doubleExperienceNativeExpressADView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the native ad view when one is set.
        if (doubleExperienceNativeExpressADView != null) {
            doubleExperienceNativeExpressADView.destroy();
        }
        // Dismisses the dialog so it is not left attached to a destroyed activity window.
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.dismiss();
        }
    }
}
