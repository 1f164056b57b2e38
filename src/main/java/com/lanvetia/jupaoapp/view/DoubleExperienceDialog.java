/*
 * Dialog that shows an experience reward and then offers a rewarded video that grants the same
 * amount again. onCreate wires the views and starts a five-second countdown during which the close
 * button is hidden. Tapping the video row loads an ad through KsAdSDK and shows the first one
 * returned. The dialog switches to its "extra earned" state only if the SDK verifies the reward
 * before the ad page closes. It then reports the double to the server endpoint chosen by type,
 * restarts the countdown and notifies the Callback. For the challenge and lottery types, catId or
 * lotteryId must be set before that report.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.orhanobut.logger.Logger;

import java.util.List;

public class DoubleExperienceDialog extends Dialog {

    /**
     * The type constants select the report endpoint in requestReward; any other value sends no
     * request.
     */
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_LOTTERY = 2;
    public static final int TYPE_CHALLENGE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_STUDY = 5;
    public static final int TYPE_SIGNIN = 6;  // 签到


    private int type;
    private ImageView ivClose;
    private CardView cvAds;//广告
    private TextView tvCountDown;//倒计时
    private TextView tvTip, tvKnow;//描述
    private RadiusLinearLayout llVideos;
    private CountDownTimer countDownTimer;
    private String experience;//经验值
    private String catId;
    private String lotteryId;
    private Activity activity;
    private Callback callback;
    private boolean isFinish = false;

    public DoubleExperienceDialog(Activity context, String experience,int type, Callback callback) {
        super(context, R.style.SubmitDialog);
        this.activity = context;
        this.experience = experience;
        this.type = type;
        this.callback = callback;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_experience);
        // Back presses and outside taps cannot close the dialog, so the close button (after the
        // countdown) and the "know" button are the only ways the user can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        cvAds = findViewById(R.id.cv_ads);
        tvCountDown = findViewById(R.id.tv_count_down);
        ivClose = findViewById(R.id.iv_close);
        tvTip = findViewById(R.id.tv_tip);
        llVideos = findViewById(R.id.ll_video);
        tvKnow = findViewById(R.id.tv_konw);
        startCountDown();

        ivClose.setOnClickListener(view -> dismiss());
        tvKnow.setOnClickListener(view -> dismiss());

        llVideos.setOnClickListener(view -> requestKsRewardAd());
        // Starts in the not-yet-doubled state: the video row is visible and the "know" button is
        // hidden.
        updateStatus(false);
    }

    /**
     * 开始一次 5秒 倒记
     */
    private void startCountDown() {
        tvCountDown.setText("5");
        tvCountDown.setVisibility(View.VISIBLE);
        ((View) ivClose.getParent()).setVisibility(View.GONE);
        // Any earlier timer is cancelled first so that two timers never update the same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();//如果有先取消之前的
        }
        countDownTimer = new CountDownTimer(6000, 1000) {
            //参数1：millisInFuture，参数2：countDownInterval
            //tips: millisInFuture 总计时长，countDownInterval 时间间隔(一般为1000ms)

            @Override
            public void onTick(long millisUntilFinished) {
                // With 1000 ms steps, a tick with 4990 ms left shows 4. Ticks under 1000 ms are
                // skipped, so no 0 appears before onFinish hides the text.
                if (millisUntilFinished >= 1000) {
                    tvCountDown.setText("" + millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                tvCountDown.setVisibility(View.GONE);
                ((View) ivClose.getParent()).setVisibility(View.VISIBLE);
            }

        }.start();//启动倒计时
    }


    /**
     * 是否已获得额外的双倍经验值
     */
    private void updateStatus(boolean isFinish) {
        // When true (after a verified reward), the video row is replaced by the "know" button and
        // the tip says the experience was earned extra. When false, the first-grant text is shown
        // with the video row.
        this.isFinish = isFinish;
        if (isFinish) {
            llVideos.setVisibility(View.GONE);
            tvKnow.setVisibility(View.VISIBLE);
            tvTip.setText(Html.fromHtml("额外获得<font color='#ff757f'>+" + experience + "<font/>经验值!"));
        } else {
            llVideos.setVisibility(View.VISIBLE);
            tvKnow.setVisibility(View.GONE);
            tvTip.setText(Html.fromHtml("获得<font color='#ff757f'>+" + experience + "<font/>经验值!"));
        }
    }

    /**
     * Replaces whatever is in the ad card with the given view, so repeated calls keep only the
     * latest ad.
     */
    public void showAds(View view) {
        cvAds.removeAllViews();
        cvAds.addView(view);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled on detach so that its callbacks stop touching this dialog's views
        // once it leaves the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    //快手广告
    public void requestKsRewardAd() {
        // Clears the previous ad first so that a stale ad is not kept across loads.
        mRewardVideoAd = null;
        KsScene scene = new KsScene.Builder(5631000027L)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load failures are only logged; the user can tap the video row again to retry.
                Logger.e("激励视频⼴告请求失败" + code + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // Only the first ad of a non-empty list is used; a null or empty list leaves the
                // dialog unchanged.
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    Logger.e("激励视频⼴告请求成功");
                    showKsRewardVideoAd();
                }
            }
        });
    }

    //快手激励广告
    private boolean isKsReward;
    private KsRewardVideoAd mRewardVideoAd;

    private void showKsRewardVideoAd() {
        // Reset before each show so that a reward verified on an earlier ad does not count for
        // this one.
        isKsReward = false;
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onPageDismiss() {
                    // onRewardVerify must have fired before the ad page closes; closing without
                    // verification leaves the dialog as it was.
                    if (isKsReward) {
                        //显示已获得状态、上报并重新倒计时
                        updateStatus(true);
                        requestReward();
                        // Restarting the countdown hides the close button for another five seconds
                        // after the reward.
                        startCountDown();
                        if (callback != null) {
                            callback.onRefreshAD();
                        }
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onRewardVerify() {//奖励验证通过
                    isKsReward = true;
                }
            });
            // The activity passed to the constructor hosts the ad; the second argument is left
            // null.
            mRewardVideoAd.showRewardVideoAd(activity, null);
        } else {
            // The loaded ad cannot be shown. Only logged; the user may tap again to load another.
            Logger.e("激励视频⼴告不可用");
        }
    }

    //上报服务器
    private void requestReward(){
        GetRequest getRequest = null;
        HttpParams httpParams = new HttpParams();
        // Lottery and challenge add lottery_id or cat_id from the setters; if the matching setter
        // was never called, the value put is null.
        switch (type){
            case TYPE_ACTIVITY:
                //双倍 标记  请求网络
                getRequest = OkGo.get("https://api.service.example/api/Activity/incomeDouble");
                break;
            case TYPE_LOTTERY:
                getRequest = OkGo.get("https://api.service.example/api/Lottery/incomeDouble");
                httpParams.put("lottery_id",lotteryId);
                getRequest.params(httpParams);
                break;
            case TYPE_CHALLENGE:
                getRequest = OkGo.get("https://api.service.example/api/Challenge/incomeDouble");
                httpParams.put("cat_id",catId);
                getRequest.params(httpParams);
                break;
            case TYPE_VIDEO:
                getRequest = OkGo.get("https://api.service.example/api/Exp/stimulateDouble");
                break;
            case TYPE_STUDY:
                getRequest = OkGo.get("https://api.service.example/api/Exp/studyDouble");
                break;
            case TYPE_SIGNIN:
                getRequest = OkGo.get("https://api.service.example/api/Exp/signDouble");
                break;
        }

        if(getRequest != null){
            // The request is tagged with this dialog. A successful response is ignored, and errors
            // go to JsonCallback's own handling.
            getRequest.tag(this).execute(new JsonCallback<LjbResponse<Object>>() {
                @Override
                public void onSuccess(Response<LjbResponse<Object>> response) {
                }

                @Override
                public void onError(Response<LjbResponse<Object>> response) {
                    super.onError(response);
                }
            });
        }

    }

    /**
     * Lets the host reload its ads after a verified reward.
     */
    public interface Callback {
        void onRefreshAD();
    }
}
