/*
 * Shows a list of step-count challenges and lets the user sign up for the selected one. initView
 * asks StepChallengePresenter for the list. Its getListChallenge callback fills a horizontal
 * RecyclerView and renders the selected entry's tomorrow, today and yesterday figures through
 * initData, and onItemClick changes the selection and renders again. Tapping the sign-up button
 * first checks that a pay password is set. It then goes straight to a reward video when the fee is
 * "0", or asks for fee confirmation and the pay password first. isFree and password are set before
 * loadAdVideo and read in onVideoComplete, which sends the application; the applyChallenge
 * callback then reloads the list.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.StepChallengeAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.StepChallengeBean;
import com.lanvetia.jupaoapp.ui.set.ChangePasswordActivity;
import com.lanvetia.jupaoapp.ui.we.presenter.StepChallengePresenter;
import com.lanvetia.jupaoapp.ui.we.view.StepChallengeView;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.lanvetia.jupaoapp.view.PayPasswordPop;
import com.lanvetia.jupaoapp.widget.SnapUpCountDownTimerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 步数挑战
 */
public class StepChallengeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, StepChallengeView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_step_count)
    TextView tvStepCount;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.count_down)
    SnapUpCountDownTimerView countDown;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_today_standard)
    TextView tvTodayStandard;
    @BindView(R.id.tv_today_expect)
    TextView tvTodayExpect;
    @BindView(R.id.tv_today_all_count)
    TextView tvTodayAllCount;
    @BindView(R.id.tv_today_all_price)
    TextView tvTodayAllPrice;
    @BindView(R.id.tv_today_time)
    TextView tvTodayTime;
    @BindView(R.id.tv_today_sign)
    TextView tvTodaySign;
    @BindView(R.id.tv_yesterday_price)
    TextView tvYesterdayPrice;
    @BindView(R.id.tv_yesterday_count)
    TextView tvYesterdayCount;
    @BindView(R.id.tv_yesterday_time)
    TextView tvYesterdayTime;
    @BindView(R.id.tv_yesterday_sign)
    TextView tvYesterdaySign;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    private StepChallengeAdapter stepChallengeAdapter;
    private LinearLayoutManager layoutManager;
    private StepChallengePresenter presenter;
    /**
     * Challenge currently shown; it stays null until the first non-empty list arrives, and sign-up
     * taps are ignored while it is null.
     */
    private StepChallengeBean stepChallengeBean = null;
    /**
     * Adapter index of the selected challenge; it is kept across reloads so the list requested
     * after a successful sign-up reselects the same item.
     */
    private int position = 0;
    private RewardVideoAD rewardVideoAD;//广告对象
    /**
     * isFree tells onVideoComplete whether to send the pay password; adLoaded is set true in
     * onADLoad and reset before each load.
     */
    private boolean adLoaded, videoCached, isFree;
    /**
     * Pay password entered in the popup, sent only for paid sign-ups.
     */
    private String password;

    @Override
    protected void initView() {
        txtDefaultTitle.setText("步数挑战");
        presenter = new StepChallengePresenter(this);
        initRecyclerView();
        showProgressDialog();
        presenter.getListChallenge();
    }

    /**
     * Caches the bean for the sign-up flow, then fills the three day blocks; the list and its
     * tomorrow, today and yesterday entries must be non-null or a NullPointerException follows.
     */
    private void initData(StepChallengeBean bean) {
        stepChallengeBean = bean;
        StepChallengeBean.ListBean listBean = bean.getList();
        StepChallengeBean.ListBean.TomorrowBean tomorrowBean = listBean.getTomorrow();
        StepChallengeBean.ListBean.TodayBean todayBean = listBean.getToday();
        StepChallengeBean.ListBean.YesterdayBean yesterdayBean = listBean.getYesterday();
        // Offsets 1, 0 and -1 give the dates paired with the tomorrow, today and yesterday labels.
        tvTime.setText("【" + TimeUtils.getOldDate(1, "MM月dd日") + "/明天】");
        tvPrice.setText(tomorrowBean.getTotal_bonus());
        // Html.fromHtml colours only the embedded value green; for a name of 10000 the line reads
        // 达成10000步即可平分现金 with 10000 highlighted.
        String sportsNumber = "达成<font color='#21C56C'>" + bean.getName() + "</font>步即可平分现金";
        tvStepCount.setText(Html.fromHtml(sportsNumber));
        // Shows the pot formula: tomorrow's total_user times the per-person amount, e.g. 50 people
        // × 2 yuan.
        String peopleText = "现金=报名人数（<font color='#21C56C'>" + tomorrowBean.getTotal_user() + "</font>）×" + bean.getAmount() + "元";
        tvPeopleCount.setText(Html.fromHtml(peopleText));
        String moneyText = "报名费用<font color='#21C56C'>" + bean.getFee() + "</font>枚钻石";
        tvMoneyCount.setText(Html.fromHtml(moneyText));
        tvTodayTime.setText("【" + TimeUtils.getOldDate(0, "MM月dd日") + "/今天】");
        tvTodayStandard.setText(todayBean.getFinish_user());
        tvTodayExpect.setText(todayBean.getAverage() + "元");
        tvTodayAllCount.setText(todayBean.getTotal_user());
        tvTodayAllPrice.setText(todayBean.getTotal_bonus() + "元");
        tvTodaySign.setText(todayBean.getIs_join() == 0 ? "您未报名此活动" : "您已报名此活动");
        tvYesterdayTime.setText("【" + TimeUtils.getOldDate(-1, "MM月dd日") + "/昨天】");
        tvYesterdayPrice.setText(yesterdayBean.getTotal_bonus() + "元");
        tvYesterdayCount.setText(yesterdayBean.getFinish_user());
        tvYesterdaySign.setText(yesterdayBean.getIs_join() == 0 ? "您未报名此活动" : "您已报名此活动");
        // Only tomorrow's is_join drives the button: 0 enables it with the active background, and
        // any other value disables it and turns it grey.
        if (tomorrowBean.getIs_join() == 0) {
            tvSign.setText("看视频免费报名");
            tvSign.setClickable(true);
            tvSign.setBackground(getResources().getDrawable(R.drawable.order_submit_btn));
        } else {
            tvSign.setText("已报名");
            tvSign.setClickable(false);
            tvSign.setBackground(getResources().getDrawable(R.drawable.code_verification_gray));
        }
    }

    private void initRecyclerView() {
        // Starts empty; replaceData in getListChallenge supplies the items later.
        ArrayList<StepChallengeBean> mStepChallengeBeans = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // widthPixels is handed to the adapter and is also used by moveToCenter for its offset.
        stepChallengeAdapter = new StepChallengeAdapter(R.layout.item_step_challenge_recycler, mStepChallengeBeans, widthPixels);
        recyclerView.setAdapter(stepChallengeAdapter);
        stepChallengeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StepChallengeActivity.this.position = position;
        stepChallengeAdapter.setChangeItem(position);
        moveToCenter(position);
        initData(stepChallengeAdapter.getData().get(position));
    }

    private void moveToCenter(int position) {
        //Get child view
        View childView = recyclerView.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
        if (childView != null) {
            KLog.e(childView.getTop());
            KLog.e(childView.getRight());
            // This distance puts the child's right edge 15% of widthPixels to the right of the
            // centre. Right 900, width 1080 and widthPixels 1080 give 900 - 540 - 162 = 198 px,
            // truncated to int; a positive value scrolls the content left.
            int start = (int) (childView.getRight() - (recyclerView.getWidth() / 2) - widthPixels * 0.15);
            KLog.e(start);
            recyclerView.smoothScrollBy(start, 0);
        }
    }

    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getListChallenge(List<StepChallengeBean> getListChallengeBean) {
        dissmissProgressDialog();
        if (getListChallengeBean.size() > 0) {
            stepChallengeAdapter.replaceData(getListChallengeBean);
            TimeUtils.getEndTime(countDown);
            stepChallengeAdapter.setChangeItem(position);
            moveToCenter(position);
            initData(getListChallengeBean.get(position));
            llLayout.setVisibility(View.VISIBLE);
        } else {
            llLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyChallenge() {
        BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
        dialog.getView(R.id.tv_sub).setOnClickListener(v -> dialog.dismiss());
        presenter.getListChallenge();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_challenge;
    }

    @OnClick({R.id.img_default_return, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_sign:
                // Repeated taps reported by CommonUtil.isFastClick are dropped, so a single tap
                // cannot start two sign-ups.
                if (CommonUtil.isFastClick()) return;
                if (stepChallengeBean != null) {
                    // A missing is_paypwd preference counts as "0", which sends the user to set a
                    // password before any sign-up, free ones included.
                    if ("0".equals(SharePreUtil.getStringData(mContext, "is_paypwd", "0"))) {
                        startActivity(ChangePasswordActivity.class, null);
                        ToastUtils.showShort("请先设置交易密码");
                        return;
                    }
                    // The fee is compared as the text "0"; any other string, such as "0.0", takes
                    // the paid path.
                    if ("0".equals(stepChallengeBean.getFee())) {
                        isFree = true;
                        loadAdVideo();
                    } else {
                        BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_fee);
                        dialog.setText(R.id.tv_fee, "报名费用" + stepChallengeBean.getFee() + "枚钻石");
                        dialog.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                        dialog.getView(R.id.tv_sub).setOnClickListener(v -> {
                            dialog.dismiss();
                            PayPasswordPop pop = new PayPasswordPop(StepChallengeActivity.this);
                            pop.showAtLocation(tvSign, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            // Both fields are set before loadAdVideo because onVideoComplete reads
                            // them once the video ends.
                            pop.setiListener(password -> {
                                StepChallengeActivity.this.password = password;
                                isFree = false;
                                loadAdVideo();
                            });
                        });
                    }
                }
                break;

        }
    }

    private void loadAdVideo() {
        // Each call creates a new ad object. The listener shows the video as soon as it loads, and
        // the sign-up is sent only from onVideoComplete.
        rewardVideoAD = new RewardVideoAD(mContext, "YOUR_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // 广告数据加载成功，可以播放
                Log.i("StepChallenge", "onADLoad");
                adLoaded = true;//标志广告数据已经加载成功
                if (adLoaded && rewardVideoAD != null) {//广告数据拉取成功，且广告对象不为null
                    if (!rewardVideoAD.hasShown()) {//该广告尚未展示过
                        // Margin in ms before expiry: with an expiry of 50000, a clock of 48500
                        // shows the video (it is below 49000), while 49200 shows the expired
                        // toast.
                        long delta = 1000;//给广告过期时间留出的余量，单位ms
                        //在广告有效时，且还没有进行过展示，才进行展示
                        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                            rewardVideoAD.showAD();
                        } else {
                            Toast.makeText(StepChallengeActivity.this.mContext, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(StepChallengeActivity.this.mContext, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(StepChallengeActivity.this.mContext, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onVideoComplete() {
                if (isFree) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("cat_id", stepChallengeBean.getCat_id());
                    presenter.applyChallenge(httpParams);
                } else {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("password", password);
                    httpParams.put("cat_id", stepChallengeBean.getCat_id());
                    presenter.applyChallenge(httpParams);
                }
            }

            @Override
            public void onADShow() {
                // 广告展示
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // 奖励回调
            }

            @Override
            public void onADExpose() {
                // 广告曝光
            }

            @Override
            public void onADClick() {
                // 广告被点击
            }

            @Override
            public void onADClose() {
                // 在广告被关闭的时候回调
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onError(AdError adError) {
                Log.i("StepChallenge", "onError: " + adError.getErrorCode() + " " + adError.getErrorMsg());
                ToastUtils.showShort("广告加载失败，请稍后重试");
            }
        }, true);
        // Flags are reset before loadAD so that onADLoad is the only place that marks the ad as
        // loaded.
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }
}
