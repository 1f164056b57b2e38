/*
 * Shows a step-count challenge screen: a horizontal list of challenge tiers, where the selected
 * tier fills tomorrow's, today's and yesterday's panels and the sign-up button. The presenter
 * loads the tiers, getListChallenge fills the adapter and binds the selected tier through
 * initData, and tapping a tier rebinds it. Signing up goes through a rewarded video: onClick loads
 * it, onRewardVerify raises a flag, onPageDismiss posts a delayed message, and the handler calls
 * apply, which registers at once or asks for a pay password first. A successful registration opens
 * a dialog that fills itself with a feed ad and reloads the list.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.StepChallengeAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.StepChallengeBean;
import com.lanvetia.jupaoapp.ui.set.ChangePasswordActivity;
import com.lanvetia.jupaoapp.ui.we.presenter.StepChallengePresenter;
import com.lanvetia.jupaoapp.ui.we.view.StepChallengeView;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.lanvetia.jupaoapp.view.DoubleExperienceDialog;
import com.lanvetia.jupaoapp.view.PayPasswordPop;
import com.lanvetia.jupaoapp.widget.SnapUpCountDownTimerView;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class StepChallengeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, StepChallengeView.View {

    @BindView(R.id.img_default_return)
    ImageView imgDefaultReturn;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_step_count)
    TextView tvStepCount;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;

    @BindView(R.id.tv_today_time)
    TextView tvTodayTime;
    @BindView(R.id.tv_today_standard)
    TextView tvTodayStandard;
    @BindView(R.id.tv_today_expect)
    TextView tvTodayExpect;
    @BindView(R.id.tv_today_all_count)
    TextView tvTodayAllCount;
    @BindView(R.id.tv_today_all_price)
    TextView tvTodayAllPrice;
    @BindView(R.id.tv_today_sign)
    TextView tvTodaySign;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.tv_yesterday_price)
    TextView tvYesterdayPrice;
    @BindView(R.id.tv_yesterday_time)
    TextView tvYesterdayTime;
    @BindView(R.id.tv_yesterday_count)
    TextView tvYesterdayCount;
    @BindView(R.id.tv_yesterday_sign)
    TextView tvYesterdaySign;

    @BindView(R.id.count_down)
    SnapUpCountDownTimerView countDown;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Tier currently bound to the screen, set only by initData; it stays null until the first list
     * arrives, which onClick checks before starting sign-up.
     */
    private StepChallengeBean stepChallengeBean = null;
    private StepChallengePresenter presenter;
    private StepChallengeAdapter stepChallengeAdapter;
    private LinearLayoutManager layoutManager;
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD doubleExperienceNativeExpressAD;
    private NativeExpressADView doubleExperienceNativeExpressADView;
    private RewardVideoAD rewardVideoAD;
    private KsRewardVideoAd mRewardVideoAd;
    private DoubleExperienceDialog doubleExperienceDialog;

    @BindView(R.id.cv_ads_banner)
    ViewGroup cvAdsBanner;
    @BindView(R.id.fl_ads_banner)
    ViewGroup flAdsBanner;
    @BindView(R.id.tv_no_interest)
    TextView tvNoInterest;
    private NativeExpressAD nativeExpressAD;
    private boolean adLoaded;
    /**
     * Index of the selected tier in the adapter data, kept across reloads so the refresh after
     * registration reselects the same tier; getListChallenge resets it to 0 when a new list is too
     * short.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_challenge;
    }

    /**
     * Static, so one handler is shared by every instance of this fragment; each initView replaces
     * it with a handler whose apply reads that newest instance's stepChallengeBean.
     */
    private static Handler mHandler;
    /**
     * What-code posted after a verified reward; handleMessage does not check it and calls apply
     * for any message.
     */
    private final int MSG_REWARD = 1;

    @Override
    protected void initView() {
        // The frame around the button hides it with its word.
        ((View) imgDefaultReturn.getParent()).setVisibility(View.GONE);
        txtDefaultTitle.setText("步数挑战");
        presenter=new StepChallengePresenter(this);
        initRecyclerView();
        // Handler() binds to the looper of the thread running initView, so apply runs there once a
        // delayed reward message is delivered.
        mHandler=new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                apply();
            }
        };
        // The tier list is requested before the banner; its result comes back through
        // getListChallenge, which does the first binding.
        presenter.getListChallenge();
        loadADBanner();
        // Hides only the banner frame; the ad view stays inside cvAdsBanner until the next load or
        // onADClosed removes it.
        tvNoInterest.setOnClickListener(v -> {
            flAdsBanner.setVisibility(View.GONE);
        });
    }

    /**
     * The fee is compared as a string: "0" registers at once with just cat_id, while any other
     * value, e.g. "10", opens a confirm dialog and then a pay-password popup whose input is sent
     * along with cat_id. Both paths end in presenter.applyChallenge, whose success returns through
     * applyChallenge().
     */
    private void apply() {
        if ("0".equals(stepChallengeBean.getFee())){
            //免费报名
            HttpParams params =new HttpParams();
            params.put("cat_id",stepChallengeBean.getCat_id());
            presenter.applyChallenge(params);
        }else {
            final BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_challenge);
            dialog.getView(R.id.btn_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.getView(R.id.btn_sure).setOnClickListener(v -> {
                dialog.dismiss();
                PayPasswordPop payPasswordPop = new PayPasswordPop((BaseActivity) mContext);
                payPasswordPop.showAtLocation(tvSign, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The password only reaches the request once the popup reports it through this
                // listener; cancelling the popup sends nothing.
                payPasswordPop.setiListener(password -> {
                    HttpParams params1=new HttpParams();
                    params1.put("password",password);
                    params1.put("cat_id",stepChallengeBean.getCat_id());
                    presenter.applyChallenge(params1);
                });
            });
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            StringUtils.isAuth(getActivity());
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Binds one tier to the three day panels and the sign button, and stores it so apply and
     * applyChallenge act on the same tier. Expects the list and its tomorrow, today and yesterday
     * parts to be present.
     */
    private void initData(StepChallengeBean challengeBean) {
        stepChallengeBean = challengeBean;
        StepChallengeBean.ListBean infosBean = challengeBean.getList();
        StepChallengeBean.ListBean.TomorrowBean tomorrow = infosBean.getTomorrow();
        StepChallengeBean.ListBean.TodayBean today = infosBean.getToday();
        StepChallengeBean.ListBean.YesterdayBean yesterday = infosBean.getYesterday();
        // getOldDate gets offsets 1, 0 and -1 for the three panels, paired with the tomorrow,
        // today and yesterday labels.
        tvTime.setText("【" + TimeUtils.getOldDate(1,"MM月dd日") + "/明天】");
        tvPrice.setText(tomorrow.getTotal_bonus());
        String str=challengeBean.getName();
        StringBuilder sb=new StringBuilder();
        sb.append("达成<font color='#21C56C'>")
                .append(str)
                .append("</font>步即可平分现金");
        tvStepCount.setText(Html.fromHtml(sb.toString()));
        // Prize line from tomorrow's sign-up count and the tier amount: 120 users and amount 0.5
        // render as 现金=报名人数（120）×0.5元 with 120 in green.
        String renshu = tomorrow.getTotal_user() + "";
        String jine = challengeBean.getAmount();
        StringBuilder sb1=new StringBuilder();
        sb1.append("现金=报名人数（<font color='#21C56C'>")
                .append(renshu)
                .append("</font>）×").append(jine).append("元");
        tvPeopleCount.setText(Html.fromHtml(sb1.toString()));
        String money = challengeBean.getFee();
        StringBuilder sb2=new StringBuilder();
        sb2.append("报名费用<font color='#21C56C'>")
                .append(money)
                .append("</font>枚钻石");
        tvMoneyCount.setText(Html.fromHtml(sb2.toString()));

        tvTodayTime.setText("【" +TimeUtils.getOldDate(0,"MM月dd日")+ "/今天】");
        tvTodayStandard.setText(today.getFinish_user());
        tvTodayExpect.setText(today.getAverage() +"元");
        tvTodayAllCount.setText(today.getTotal_user());
        tvTodayAllPrice.setText(today.getTotal_bonus() + "元");
        // is_join 0 means not signed up; otherwise is_finish 1 shows finished and any other value
        // unfinished. Yesterday's panel uses the same rule.
        if (today.getIs_join()==0){
            //未报名
            tvTodaySign.setText("您未报名此活动");
        }else {
            if (today.getIs_finish()==1){
                tvTodaySign.setText("已完成");
            }else {
                tvTodaySign.setText("未完成");
            }
        }

        tvYesterdayTime.setText("【" + TimeUtils.getOldDate(-1,"MM月dd日") + "/昨天】");
        tvYesterdayPrice.setText(yesterday.getTotal_bonus() + "元");
        tvYesterdayCount.setText(yesterday.getFinish_user());
        if (yesterday.getIs_join()==0){
            //未报名
            tvYesterdaySign.setText("您未报名此活动");
        }else {
            if (yesterday.getIs_finish()==1){
                tvYesterdaySign.setText("已完成");
            }else {
                tvYesterdaySign.setText("未完成");
            }
        }
        // Only tomorrow's join state drives the sign button: not joined enables taps with the
        // active background, joined turns off clicks and greys it so the same tier is not signed
        // again from here.
        if (tomorrow.getIs_join()==0){
            //未报名
            tvSign.setText("看视频报名");
            tvSign.setClickable(true);
            tvSign.setBackground(getResources().getDrawable(R.drawable.order_submit_btn));

        }else {
            //已报名
            tvSign.setText("已报名");
            tvSign.setClickable(false);
            tvSign.setBackground(getResources().getDrawable(R.drawable.code_verification_gray));
        }
    }


    /**
     * Starts with an empty horizontal list; real tiers arrive through replaceData in
     * getListChallenge. The inherited displayWidth sizes items and is also used by moveToCenter.
     */
    private void initRecyclerView() {
        ArrayList<StepChallengeBean> arrayList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        stepChallengeAdapter = new StepChallengeAdapter(R.layout.item_step_challenge_recycler, arrayList,displayWidth);
        recyclerView.setAdapter(stepChallengeAdapter);
        stepChallengeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position=position;
        stepChallengeAdapter.setChangeItem(position);
        moveToCenter(position);
        StepChallengeBean challengeBean = stepChallengeAdapter.getData().get(position);
        initData(challengeBean);
    }

    /**
     * getChildAt takes an index among attached children, so the adapter position is offset by the
     * first visible one; an off-screen tier gives null and no scroll. Distance is right edge minus
     * half the list width minus 15% of displayWidth: right 600, width 1080, displayWidth 1080
     * gives 600 - 540 - 162 = -102, scrolling 102 px left.
     */
    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上的可见视图的position
        View v = recyclerView.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
        if (null != v) {
            KLog.e(v.getTop());
            KLog.e(v.getRight());
            int first=(int) (v.getRight()- recyclerView.getWidth() / 2-displayWidth*0.15);
            KLog.e(first);
            recyclerView.smoothScrollBy(first, 0);
        }
    }

    @Override
    public void onErrorData(String errorMessage) {
        ToastUtils.showShort(errorMessage);

    }

    @Override
    public void getListChallenge(List<StepChallengeBean> list) {
        if (list.size()>0){
            if (position >= list.size()){
                position = 0;
            }
            stepChallengeAdapter.replaceData(list);
            TimeUtils.getEndTime(countDown);
            stepChallengeAdapter.setChangeItem(position);
            moveToCenter(position);
            initData(list.get(position));
            llLayout.setVisibility(View.VISIBLE);
        }else {
            llLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void applyChallenge() {
        showDoubleExperienceDialog("2",stepChallengeBean.getCat_id()+"",3);
        presenter.getListChallenge();
    }

    @OnClick({2131231159, 2131232813})
    public void onClick(View view) {
        // Only a click on tv_sign acts; any other bound view passes through doing nothing.
        if (view.getId() == R.id.tv_sign) {
            // Rapid repeat taps are dropped and nothing happens before data arrives. Users without
            // a pay password, is_paypwd "0" and also the default when unset, are sent to set one,
            // since paid registration asks for it.
            if (!CommonUtil.isFastClick()) {
                if (stepChallengeBean != null) {
                    if ("0".equals(SharePreUtil.getStringData(mContext, "is_paypwd", "0"))) {
                        startActivity(ChangePasswordActivity.class,null);
                        ToastUtils.showShort("请先设置交易密码");
                    }else {
                        // The tier at index 0 raises the 5000-step flag and every other index the
                        // 8000-step flag; both flags lead to the same apply call.
                        if (position ==0){
                            requestKsRewardAd(true);
                        }else {
                            requestKsRewardAd(false);
                        }
                    }
                }
            }
        }

    }

    public void requestKsRewardAd(boolean is5000Step) {
        // Clears the previous ad so the show step only sees an ad from this load; the load
        // callback then calls showKsRewardVideoAd.
        this.mRewardVideoAd = null;
        KsScene scene = new KsScene.Builder(5631000027L).build();
        //加载视频广告
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.e("激励视频⼴告请求失败" + code + msg);
            }

            @Override
            public void onRequestResult(int adNum) {}

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                // Only the first returned ad is kept; a null or empty result leaves mRewardVideoAd
                // null and shows nothing.
                if(ksRewardVideoAds != null && ksRewardVideoAds.size() > 0){
                    mRewardVideoAd = ksRewardVideoAds.get(0);
                    Logger.e("激励视频⼴告请求成功");
                    showKsRewardVideoAd(is5000Step);
                }
            }
        });
    }


    /**
     * Set by onRewardVerify and read in onPageDismiss; both are cleared at each show so a reward
     * from an earlier video cannot start registration.
     */
    private boolean is5000StepReward =false;
    private boolean is8000StepReward=false;
    private void showKsRewardVideoAd(boolean is5000Step) {
        is5000StepReward=false;
        is8000StepReward=false;

        // If the ad is missing, request a new one. When it loads, the load callback calls back
        // into this method.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            // The listener is attached before showRewardVideoAd so the reward and dismiss events
            // reach this call's flags. An ad that exists but reports isAdEnable false matches
            // neither branch and nothing is shown.
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onPageDismiss() {
                    // Registration waits until the ad page closes and only if a reward was
                    // verified; a video dismissed without reward leaves both flags false. At most
                    // one flag is true per show, so one MSG_REWARD is posted, delayed one second,
                    // and the handler then calls apply.
                    if (is5000StepReward){
                        mHandler.sendEmptyMessageDelayed(MSG_REWARD,1000);
                    }
                    if (is8000StepReward){
                        mHandler.sendEmptyMessageDelayed(MSG_REWARD,1000);
                    }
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
                public void onRewardVerify() {
                    // The captured is5000Step decides which flag to raise; either one makes
                    // onPageDismiss schedule apply.
                    if (is5000Step){
                        is5000StepReward=true;
                    }else {
                        is8000StepReward=true;
                    }


                }

                @Override
                public void onVideoSkipToEnd(long l) {

                }
            });
            mRewardVideoAd.showRewardVideoAd(getActivity(), null);
        }else if (mRewardVideoAd == null) {
            requestKsRewardAd(is5000Step);
        }

    }

    private void loadADBanner() {
        // Full-width, auto-height express banner; loadAD(1) asks for a single ad.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(getContext(), adSize, "YOUR_GDT_APP_ID",
                "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Destroys the previous banner view and empties the container before adding the
                // first new ad, so only one banner is attached at a time; render() draws it once
                // it is in the layout.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                if (flAdsBanner.getVisibility() != View.VISIBLE){
                    flAdsBanner.setVisibility(View.VISIBLE);
                }
                if (cvAdsBanner.getChildCount() > 0) {
                    cvAdsBanner.removeAllViews();
                }
                nativeExpressADView = list.get(0);
                cvAdsBanner.addView(nativeExpressADView);
                nativeExpressADView.render();
                // The dismiss link is made visible only once an ad has been placed.
                tvNoInterest.setVisibility(View.VISIBLE);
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
                // Closing the ad removes it and hides the whole banner frame; with no child
                // attached nothing changes.
                if (cvAdsBanner != null && cvAdsBanner.getChildCount() > 0) {
                    cvAdsBanner.removeAllViews();
                    flAdsBanner.setVisibility(View.GONE);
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
        nativeExpressAD.loadAD(1);//加载广告数
    }

    private void showDoubleExperienceDialog(String type,String cat_id,int advertType) {
        // Any dialog already open is closed first, so only the newest one receives ads.
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.hide();
            doubleExperienceDialog.dismiss();
        }
        // A feed ad is requested right after showing and again each time the dialog's callback
        // fires; requestAd delivers ads only while this dialog is showing.
        doubleExperienceDialog = new DoubleExperienceDialog(getActivity(), type,
                advertType, () -> {
            requestAd();
        });
        doubleExperienceDialog.setCatId(cat_id);
        doubleExperienceDialog.show();
        requestAd();
    }


    private void requestAd() {
        // Requests one feed ad; a null or empty result is ignored, and a result arriving after the
        // dialog closed is dropped.
        KsScene scene = new KsScene.Builder(5631000143L).adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                Logger.e("⼴告数据请求失败" + code + msg);
            }
            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAds) {
                if (ksFeedAds == null || ksFeedAds.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd= ksFeedAds.get(0);
                if (doubleExperienceDialog != null && doubleExperienceDialog.isShowing()) {
                    doubleExperienceDialog.showAds(ksFeedAd.getFeedView(mContext));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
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

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
