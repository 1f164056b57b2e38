/*
 * Shows a full-screen coin reward dialog, then leads either into a rewarded video that multiplies
 * the coins or into a "super" flow tied to an app advertised in a video. showView builds the view,
 * starts a one-second countdown that reveals the close button, and wires the buttons to
 * showVideoAd or superRewardEvent. The video listener calls videoRewardCallback, which asks the
 * server for a multiplier, and videoCloseCallback, which credits coins; the two can arrive in
 * either order and are reconciled through doublingReady and pendingCoinNum. The super flow's
 * progress is kept in the shared static Config.state and Config.installPkg, and coin totals in
 * static AdConfigUtil counters.
 */
package com.peldevo.walkmodule.weight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.scenemodule.adutil.ShowFeedUtil;
import com.peldevo.scenemodule.adutil.ShowVideoUtil;
import com.peldevo.scenemodule.adutil.VideoAdListener;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.constant.Constants;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.util.AppUtil;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.scenemodule.weight.ToastUtils;
import com.peldevo.taskcenter.fragment.MyService;
import com.peldevo.taskcenter.model.SuperCheckInfo;
import com.peldevo.taskcenter.util.Config;
import com.peldevo.taskcenter.util.LoginUtil;
import com.peldevo.taskcenter.util.PermissUtil;
import com.peldevo.taskcenter.util.SynAwardUtil;
import com.peldevo.taskcenter.weight.DialogSuperReward;
import com.peldevo.taskappinstall.weight.DialogPermision;
import com.peldevo.walkmodule.R;
import com.peldevo.walkmodule.model.RewardDoublBean;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Timer;
import java.util.TimerTask;

public class DialogCoinNew {
    private Context context;
    /**
     * Selects the flow: 2 means the video only claims the reward and passes 0 coins, while 0 and 1
     * choose which doubling request videoRewardCallback posts.
     */
    private int rewardType = 1;
    private boolean isNewUser = false;
    public VideoClickCallback videoClickCallback = null;
    /**
     * When true, showView writes the super heading and initViewState shows the super block instead
     * of the video entry.
     */
    boolean ifSuperReward = false; //是否超级加倍
    /**
     * Log id sent by addSuperReward; while it is 0 the super claim is skipped entirely.
     */
    private int superlogid = 0;
    /**
     * Passed to showSuperDialogVideoAd when the super video is played.
     */
    private int adType=3;//超级加倍广告id

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /*弹框*/
    private ViewGroup main_banner_contparent;//feed广告原生父容器

    ImageView im_close;
    DialogWeightNocancle myMainDialog;
    TextView tv_time, tv_install_notice;
    TextView tv_getlesscoin_notice;
    TextView tv_super_root;
    ViewGroup layout_super_root, layout_super_notice, layout_see_video;
    LinearLayout ll_bottom_root;
    private DialogSuperReward.DialogDissmissLisnerMy dialogDissmissLisnerMy;
    private ViewGroup mBannerContainer;//用来放banner广告View
    private String logId;

    public DialogCoinNew(Context context, int rewardType, boolean ifSuperReward) {
        this.context = context;
        this.rewardType = rewardType;
        this.isNewUser = false;
        this.ifSuperReward = ifSuperReward;
    }

    public void setSuperLogid(int superlogid) {
        this.superlogid = superlogid;
    }

    public void setVideoClickCallback(VideoClickCallback videoClickCallback) {
        this.videoClickCallback = videoClickCallback;
    }

    public void setDialogDissmissLisnerMy(DialogSuperReward.DialogDissmissLisnerMy dialogDissmissLisnerMy) {
        this.dialogDissmissLisnerMy = dialogDissmissLisnerMy;
    }

    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }


    /*******************************************弹框开始********************************************************/
    Timer timer;

    /**
     * Cancels any running timer first, so only one countdown ticks at a time; the first tick comes
     * after one second, then one per second. Ticks go through the handler because a TimerTask runs
     * on the Timer's background thread and views must be changed on the handler's thread.
     */
    public void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(0));

            }
        }, 1000, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Built with the looper of the thread that constructs this object. Each tick lowers timeDelay
     * and shows it; at zero the countdown hides, the close button appears and the timer stops.
     * Example: starting at 5, the text reads 4, 3, 2, 1, and the close button appears on the fifth
     * tick, about five seconds after showView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    timeDelay--;
                    tv_time.setText("" + (timeDelay));
                    if (timeDelay <= 0) {
                        tv_time.setVisibility(View.GONE);
                        im_close.setVisibility(View.VISIBLE);
                        stopTimer();
                    }
                    break;
            }
        }
    };
    /**
     * Seconds before the close button is shown; ticks decrement this same field.
     */
    private int timeDelay = 5; //关闭按钮延时
    /**
     * Set true only in videoRewardCallback and cleared in showView; videoCloseCallback credits
     * nothing while it is false, so closing a video without earning the reward pays nothing.
     */
    private boolean rewardState = false;
    /**
     * Coin unit text appended to amounts; a blank argument to showView keeps the previous value.
     */
    private String unit = "";

    /**
     * Credits hasGetCoin to the static totals at once, before any video, and keeps logid for the
     * doubling request that follows a rewarded video.
     */
    public void showView(int hasGetCoin, int doubleCoin, String logid, String unit) {

        try {
            if (StringUtilMy.stringAvalable(unit)) {
                this.unit = unit;
            }
            AdConfigUtil.myGoldAllNum = AdConfigUtil.myGoldAllNum + hasGetCoin;
            AdConfigUtil.myGoldTodayNum = AdConfigUtil.myGoldTodayNum + hasGetCoin;
            logId = logid;
            rewardState = false;
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_superreward_layout, null);
            //banner广告
            mBannerContainer = view.findViewById(R.id.main_banner_container);
            main_banner_contparent = view.findViewById(R.id.main_banner_container);
            main_banner_contparent.setVisibility(View.GONE);

            tv_time = view.findViewById(R.id.tv_time);
            im_close = view.findViewById(R.id.im_close);
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText("" + timeDelay);
            im_close.setVisibility(View.GONE);
            // The countdown starts while the view is being built, so the delay runs from roughly
            // when the dialog appears.
            startTimer();
            im_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog != null) {
                        myMainDialog.dismiss();
                        myMainDialog = null;
                    }
                }
            });

            TextView tv_get_more_coin = view.findViewById(R.id.tv_congratulations);
            TextView tv_handler_super_step = view.findViewById(R.id.tv_handler_super_step);
            // In super mode the heading shows the fixed super amount; otherwise it shows the coins
            // just earned.
            if (ifSuperReward) {
                tv_handler_super_step.setText(Html.fromHtml("操作步骤：1.点击下面按钮观看视频，<br> <font color='#F87A30'>下载视频里面的app</font>,如果没有下<br>载操作，观看完重新操作一遍"));
                tv_get_more_coin.setText(Html.fromHtml("超级加倍 立得<font color='#F87A30'>3000</font>" + this.unit));
            } else {
                tv_get_more_coin.setText("恭喜获得 " + hasGetCoin + this.unit);
            }

            TextView tv_gold_double = view.findViewById(R.id.tv_gold_double);
            TextView tv_my_gold_num = view.findViewById(R.id.tv_my_gold_num);
            ll_bottom_root = view.findViewById(R.id.ll_bottom_root);
            // The formatted total row appears only when the total is positive; initViewState,
            // called below, sets this row's visibility again.
            if (AdConfigUtil.myGoldAllNum > 0) {
                ll_bottom_root.setVisibility(View.VISIBLE);
                tv_my_gold_num.setText("" + StringUtilMy.getWan(AdConfigUtil.myGoldAllNum));
            } else {
                ll_bottom_root.setVisibility(View.INVISIBLE);
            }
            noticeHomeFrag();


            layout_super_root = view.findViewById(R.id.layout_super_root);
            tv_super_root = view.findViewById(R.id.tv_super_root);
            tv_getlesscoin_notice = view.findViewById(R.id.tv_getlesscoin_notice);
            tv_install_notice = view.findViewById(R.id.tv_install_notice);
            layout_super_notice = view.findViewById(R.id.layout_super_notice);
            layout_see_video = view.findViewById(R.id.fl_tv_gold_double_root);

            if (rewardType == 2) {
                tv_gold_double.setText("看视频领取");
            } else {
                tv_gold_double.setText("看视频翻2-10倍");
            }

            // Must run after every view above has been looked up, since it changes their
            // visibility.
            initViewState();
            // The dialog is dismissed before the video plays. With rewardType 2 the coin amount is
            // 0, so videoCloseCallback skips crediting because of its coinNum != 0 check.
            layout_see_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog != null) {
                        myMainDialog.dismiss();
                        myMainDialog = null;
                    }
                    if (rewardType != 2) {
                        showVideoAd((Activity) context, hasGetCoin);
                    } else {
                        showVideoAd((Activity) context, 0);

                    }

                }
            });
            // Same behaviour as the video entry, so either control starts the doubling video.
            tv_install_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog != null) {
                        myMainDialog.dismiss();
                        myMainDialog = null;
                    }
                    if (rewardType != 2) {
                        showVideoAd((Activity) context, hasGetCoin);
                    } else {
                        showVideoAd((Activity) context, 0);

                    }
                }
            });

            // Hides the normal video entry and the install notice, then acts according to the
            // current Config.state.
            tv_super_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_see_video.setVisibility(View.GONE);
                    tv_install_notice.setVisibility(View.INVISIBLE);
                    superRewardEvent();

                }
            });
            // Loads a 280 by 210 feed ad into the banner container; the parent starts hidden
            // above.
            ShowFeedUtil showFeedUtil = new ShowFeedUtil((Activity) context, mBannerContainer, 280, 210);
            showFeedUtil.setMain_banner_contparent(main_banner_contparent);
            showFeedUtil.loadBannerPar();

            // The dialog has to exist before initSuperState, because updateSuperState does nothing
            // while myMainDialog is null.
            myMainDialog = new DialogWeightNocancle(context, view);
            initSuperState();
            // Every dismissal resets Config and notifies the listener, including the dismissals
            // done by the close, video and claim buttons.
            myMainDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.e("aaa", "弹框消失");
                    Config.reset();
                    if (dialogDissmissLisnerMy != null) {
                        dialogDissmissLisnerMy.onDialogDismissCallback();
                    }
                }
            });
            myMainDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("异常3==" + e.getMessage());
        }

    }

    //初始超级加倍
    public void initViewState() {
        // Super mode shows only the super block. Normal mode shows the video entry and total row,
        // but the row becomes INVISIBLE (keeping its space) when Constants.getGoldUrl is blank.
        if (ifSuperReward) {
            ll_bottom_root.setVisibility(View.GONE);
            layout_see_video.setVisibility(View.GONE);
            layout_super_root.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_root.setVisibility(View.VISIBLE);
            tv_getlesscoin_notice.setVisibility(View.GONE);
            layout_super_root.setVisibility(View.GONE);
            layout_super_notice.setVisibility(View.GONE);
            layout_see_video.setVisibility(View.VISIBLE);
            if (!StringUtilMy.stringAvalable(Constants.getGoldUrl)) {
                ll_bottom_root.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Receives the amount just credited after doubling, for example 200 when 50 coins are
     * multiplied by 4.
     */
    public interface VideoClickCallback {
        public void onCallbackListener(int coin);
    }

    public interface DialogDissmissLisnerMy {
        void onDialogDismissCallback();
    }

    /**
     * Multiplier used by creditDoubled; it starts at 2 and is replaced by the server's value when
     * a doubling request succeeds.
     */
    private int doubling = 2;
    /**
     * True once the server answered for the current reward; reset at each videoRewardCallback.
     */
    private boolean doublingReady = false;
    /**
     * Coins from a video close that arrived before the server's answer, waiting to be credited.
     */
    private int pendingCoinNum = 0;

    /**
     * Adds doubling times coinNum to both static totals and reports the same product. Example:
     * coinNum 50 with doubling 4 adds 200. Callers check videoClickCallback for null first.
     */
    private void creditDoubled(int coinNum) {
        AdConfigUtil.myGoldAllNum = AdConfigUtil.myGoldAllNum + doubling * coinNum;
        AdConfigUtil.myGoldTodayNum = AdConfigUtil.myGoldTodayNum + doubling * coinNum;
        videoClickCallback.onCallbackListener(coinNum * doubling);
        noticeHomeFrag();
    }

    public void videoCompleteCallBack() {
        try {
            LogUtil.e("videoCompleteCallBack----");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the multiplier has already arrived, coins are credited now; otherwise they are parked in
     * pendingCoinNum and onSuccess credits them. If the request fails, the parked coins are never
     * credited.
     */
    public void videoCloseCallback(int coinNum) {
        LogUtil.e("videoCloseCallback  rewardState=" + rewardState + "  doubling=" + doubling);
        try {
            if (rewardState && videoClickCallback != null && (coinNum != 0)) {
                if (doublingReady) {
                    creditDoubled(coinNum);
                } else {
                    pendingCoinNum = coinNum;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the per-reward state so a close from this video waits for a fresh answer, then posts
     * logId. On status 1 with data, it stores the multiplier, syncs mCoinNum times doubling as the
     * award, and credits any close that came first.
     */
    public void videoRewardCallback(int mCoinNum) {
        LogUtil.e("videoRewardCallback----rewardType=" + rewardType + "  logId=" + logId);
        try {
            rewardState = true;
            doublingReady = false;
            pendingCoinNum = 0;
            // For rewardType 2 no request is sent; rewardState still turns true, but that flow's
            // close passes 0 coins, so nothing is credited.
            if (rewardType != 2) { //普通模式奖励翻倍
                String url = "";
                if (rewardType == 0) {//标准奖励
                    url = "http://api.example/index.php/step/standard_fanbei";
                } else if (rewardType == 1) {
                    url = "http://api.example/index.php/step/qp_fanbei";
                }
                PostRequest postRequest = (PostRequest) OkNetUtils.getBasePostRequest(context, url)
                        .params("logid", logId);

                postRequest.execute(new NormalTypeCallback<RewardDoublBean>(RewardDoublBean.class) {

                    @Override
                    public void onSuccess(Response<RewardDoublBean> response) {
                        try {
                            RewardDoublBean rewardDoublBean = response.body();
                            if (rewardDoublBean != null && rewardDoublBean.getStatus() == 1) {
                                RewardDoublBean.DataBean dataBean = rewardDoublBean.getData();
                                if (dataBean != null) {
                                    doubling = dataBean.getDoubling();
                                    LogUtil.e("金币翻倍onSuccess " + doubling);
                                    SynAwardUtil.synAward(context, dataBean.getAward_log_id(), mCoinNum * doubling);
                                    doublingReady = true;
                                    // pendingCoinNum is cleared before crediting, so the parked
                                    // amount is paid out once.
                                    if (pendingCoinNum != 0 && videoClickCallback != null) {
                                        int coin = pendingCoinNum;
                                        pendingCoinNum = 0;
                                        creditDoubled(coin);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<RewardDoublBean> response) {
                        super.onError(response);
                        LogUtil.e("金币翻倍onError");
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener captures mCoinNum and forwards it to both the reward and the close handler, so
     * the two calls refer to the same amount.
     */
    public void showVideoAd(final Activity context, final int mCoinNum) {
        final ShowVideoUtil showVideoUtil = new ShowVideoUtil(context);
        showVideoUtil.setVideoAdListener(new VideoAdListener() {
            @Override
            public void loadSuccess() {

            }

            @Override
            public void loadFail() {

            }

            @Override
            public void onAdShow() {
                LoginUtil.videoReport(context, 9);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void videoClose() {

                LogUtil.e("ttvideoClose");
                videoCloseCallback(mCoinNum);
            }

            @Override
            public void videoComplete() {
                videoCompleteCallBack();

            }

            @Override
            public void videoReward() {
                videoRewardCallback(mCoinNum);

            }

        });
        showVideoUtil.showVideoAd();
    }

    /*超级加倍*/
    public void superRewardVideo(Activity context) {
        // Plays the super video chosen by adType. Only the show and click events act here: a click
        // starts MyService and sets Config.state to 0.
        ShowVideoUtil showVideoUtil = new ShowVideoUtil(context);
        showVideoUtil.setVideoAdListener(new VideoAdListener() {
            @Override
            public void loadSuccess() {

            }

            @Override
            public void loadFail() {

            }

            @Override
            public void onAdShow() {
                LoginUtil.videoReport(context, 9);
            }

            @Override
            public void onAdClick() {

                context.startService(new Intent(context, MyService.class));
                Config.state = 0;

            }

            @Override
            public void videoClose() {

            }

            @Override
            public void videoComplete() {

            }

            @Override
            public void videoReward() {

            }
        });
        showVideoUtil.showSuperDialogVideoAd(adType);
    }

    public void initSuperState() {
        // With no recorded package, or one that is not installed, the super flow goes back to -1
        // before the labels are rebuilt.
        if ("".equals(Config.installPkg) || !AppUtil.isInstall(context, Config.installPkg)) {
            Config.state = -1;
        }
        Config.reset();
        updateSuperState();

    }

    /**
     * Acts only while the dialog exists. An installed package whose used time from
     * AppUtil.getTimePkgUsed is at least 15 moves the state to 2. The label then follows the
     * state; state 1 is shown only while the package is still installed, and otherwise falls to
     * the last branch, which shows the install notice and resets Config.
     */
    public void updateSuperState() {
        LogUtil.e("执行到了-------------------");

        try {
            if (myMainDialog != null) {
                if (StringUtilMy.stringAvalable(Config.installPkg)) {
                    if (AppUtil.isInstall(context, Config.installPkg)) {
                        int time = AppUtil.getTimePkgUsed(context, Config.installPkg);
                        LogUtil.e("time==" + time);
                        // Once the recorded package reaches this usage, the state is 2 and the
                        // button becomes the claim action in superRewardEvent.
                        if (time >= 15) {
                            Config.state = 2;
                        }
                    }
                }
                if (Config.state == -1) {
                    tv_super_root.setText("安装视频内APP软件领取");
                } else if (Config.state == 0) {
                    tv_super_root.setText("安装视频内APP软件领取");
                } else if (Config.state == 1&&StringUtilMy.stringAvalable(Config.installPkg) &&AppUtil.isInstall(context, Config.installPkg)) {
                    tv_super_root.setText("打开APP试玩15秒领取3000" + unit);
                    tv_super_root.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_super_root.setPadding(20, 0, 20, 0);

                    tv_install_notice.setVisibility(View.INVISIBLE);
                } else if (Config.state == 2) {
                    tv_super_root.setText(String.format("点击领取3000%s提现0.3元", unit));
                    tv_install_notice.setVisibility(View.INVISIBLE);
                    tv_super_root.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_super_root.setPadding(20, 0, 20, 0);

                } else {
                    tv_super_root.setText("安装视频内APP软件领取");
                    tv_install_notice.setVisibility(View.VISIBLE);
                    Config.reset();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void superRewardEvent() {
        // States -1 and 0 play the super video; 1 opens the installed app, or asks for usage
        // access if it is not granted; 2 dismisses the dialog and claims. Any other value does
        // nothing.
        if (Config.state == -1 || Config.state == 0) {
            superRewardVideo((Activity) context);
        } else if (Config.state == 1) {
            if (PermissUtil.isGrantedUsagePremission(context)) {
                if (StringUtilMy.stringAvalable(Config.installPkg)) {
                    AppUtil.launchApp(context, Config.installPkg, "");
                }
            } else {
                new DialogPermision(context).showView();
            }
        } else if (Config.state == 2) {
            if (myMainDialog != null) {
                myMainDialog.dismiss();
                myMainDialog = null;
            }
            addSuperReward();

        }
    }

    /*超級加倍*/
    public void addSuperReward() {
        // A zero log id means no super claim was set up, so no request is sent.
        if(superlogid==0){
            return;
        }
        // Status 1 adds 3000 through AdConfigUtil.updateCoinNum; status 0 shows the server's
        // message. Any non-null response then resets the button label and Config, so the flow
        // restarts from the install step.
        PostRequest postRequest = (PostRequest) OkNetUtils.getBasePostRequest(context, "http://api.example/index.php/seniority/encourage")
                .params("logid", superlogid);
        postRequest.execute(new NormalTypeCallback<SuperCheckInfo>(SuperCheckInfo.class) {

            @Override
            public void onSuccess(Response<SuperCheckInfo> response) {
                try {
                    SuperCheckInfo superCheckInfo = response.body();
                    if (superCheckInfo != null) {
                        if (superCheckInfo.status == 1) {
                            ToastUtils.show(context, "已到账，请查收");
                            AdConfigUtil.updateCoinNum(context, 3000f);

                        } else if (superCheckInfo.status == 0) {
                            String msg = superCheckInfo.getMsg();
                            ToastUtils.show(context, msg + "");

                        }
                        tv_super_root.setText("安装视频内APP软件领取");
                        Config.reset();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<SuperCheckInfo> response) {
                super.onError(response);
            }
        });

    }

    public void noticeHomeFrag() {
    }
    /*******************************************弹框结束********************************************************/

}
