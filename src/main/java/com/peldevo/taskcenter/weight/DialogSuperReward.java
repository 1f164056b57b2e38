/*
 * Shows a reward dialog that either offers to multiply a coin reward just earned by watching a
 * video ad, or, in the two "super" modes, offers an extra coinNum for installing an app seen in a
 * video ad (superType 1) or for opening a given package for 15 seconds (superType 2). Callers set
 * the mode with setDialogType and setExpData before showView, which reads those fields while
 * choosing texts and visible sections, builds and shows the dialog, and starts a countdown before
 * the close button appears. Video ad events flow back through videoRewardCallback and
 * videoCloseCallback, which post to a server endpoint chosen by type and, on success, update the
 * coin total through AdConfigUtil, show DialogCoinNotice and sync through SynAwardUtil. The
 * install flow shares its progress with other code through the static Config.state and
 * Config.installPkg.
 */
package com.peldevo.taskcenter.weight;

import com.peldevo.walkmodule.weight.DialogWeightNocancle;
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

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.activity.PackageUsageAct;
import com.peldevo.scenemodule.adutil.ShowFeedUtil;
import com.peldevo.scenemodule.adutil.ShowVideoUtil;
import com.peldevo.scenemodule.adutil.VideoAdListener;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.constant.Constants;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.model.NormalCallBack;
import com.peldevo.scenemodule.util.AppUtil;
import com.peldevo.scenemodule.util.GsonUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.scenemodule.weight.ToastUtils;
import com.peldevo.taskcenter.fragment.MyService;
import com.peldevo.taskcenter.model.SignSuccessInfo;
import com.peldevo.taskcenter.model.SuperCheckInfo;
import com.peldevo.taskcenter.util.Config;
import com.peldevo.taskcenter.util.LoginUtil;
import com.peldevo.taskcenter.util.PermissUtil;
import com.peldevo.taskcenter.util.SynAwardUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Timer;
import java.util.TimerTask;

public class DialogSuperReward {
    /**
     * Several paths cast this to Activity (showVideoAd, superRewardEventLaxin, the banner loader),
     * so an Activity must be passed here.
     */
    private Context context;

    ViewGroup layout_see_video;
    ViewGroup layout_super_root;
    /**
     * Reset to false by showView and set to true only by videoRewardCallback; videoCloseCallback
     * sends the doubling request only while it is true, so closing a video before its reward event
     * grants nothing.
     */
    private boolean rewardState;
    TextView tv_super_root;
    /**
     * Multiplier for the doubling flow: types 0 and 1 credit gold*(beiNum-1) extra, e.g. gold 100
     * with beiNum 3 credits 200; a value of 1 or less turns the button into a plain dismiss.
     */
    private int beiNum;
    private String logId;
    private String taskid;
    TextView tv_time;
    /**
     * Selects the doubling endpoint and the video report code: 0 is the sign-in dialog, 1 the
     * check-in dialog, 2 the landing-page doubling that uses a server-supplied multiplier.
     */
    private int type = 0;
    ImageView im_close;
    Timer timer;
    DialogWeightNocancle myMainDialog;
    /**
     * 1 selects the install-from-video flow, 2 the open-a-package flow; any other value, including
     * the default 3, gives the plain doubling dialog.
     */
    private int superType = 3;
    private int coinNum = 0;

    /**
     * 1 means the package still has to be opened; updateSuperState raises it to 2 once the package
     * has 15 or more seconds of use, and pullAliveEvent then claims the reward instead of
     * launching the app.
     */
    private int pullState = 1;
    /**
     * Log id sent with the install-flow claim; while it is 0 addSuperReward returns without making
     * a request.
     */
    private int superlogid = 0;
    /**
     * Passed to showSuperDialogVideoAd to pick which ad the install flow shows.
     */
    private int adType = 3;
    //拉活页面后立即领取app name
    private String pullAlivePkg = "";
    private String exp_amount = "";
    private String exp_unit = "";

    public DialogSuperReward(Context context, int type) {
        this.context = context;
        this.type = type;
    }
    /**
     * showView reads these fields while building the texts, and the click handlers read superType
     * at click time, so call this before showView for the dialog to match the mode.
     */
    public void setDialogType(int superType, int coinNum, int superlogid, int adType, String pullAlivePkg){
        this.superType = superType;
        this.coinNum = coinNum;
        this.superlogid = superlogid;
        this.adType = adType;
        this.pullAlivePkg = pullAlivePkg;
    }
    /**
     * Used only in the plain mode with type 0, and only when both values are non-empty; the amount
     * is then appended after the coin text.
     */
    public void setExpData(String exp_amount,String exp_unit){
        this.exp_amount = exp_amount;
        this.exp_unit = exp_unit;
    }
    /**
     * Cancels any previous timer first so only one ticks. The Timer thread posts message 0 every
     * second after a one-second delay, and the Handler created with this object applies it on its
     * own thread rather than touching views from the Timer thread.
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

    /**
     * Safe to call repeatedly; nulling the field lets startTimer's stopTimer call skip an already
     * cancelled timer.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    LinearLayout ll_bottom_root;
    /**
     * Notified from the dialog's dismiss listener after Config.reset, whichever button or path
     * caused the dismissal.
     */
    private DialogDissmissLisnerMy dialogDissmissLisnerMy;

    public void setDialogDissmissLisnerMy(DialogDissmissLisnerMy dialogDissmissLisnerMy){
        this.dialogDissmissLisnerMy = dialogDissmissLisnerMy;
    }
    TextView tv_getlesscoin_notice,tv_install_notice;
    ViewGroup layout_super_notice;
    /**
     * Reward unit shown after every coin amount; replaced only when showView receives a non-empty
     * unit, so an empty argument keeps the previous value.
     */
    private String unit = "猫粮";
    /**
     * Builds and shows the dialog for a reward of gold coins; logid and taskid are kept for the
     * doubling request and beiNum decides whether the main button plays a video. Any exception is
     * printed and leaves the dialog unshown if it happens before show.
     */
    public void showView(int gold, int beiNum, String logid, String taskid,String unit) {
        try {
            if (StringUtilMy.stringAvalable(unit)) {
                this.unit = unit;
            }
            // Copies the resolved unit back into the parameter so the formatting below uses the
            // default when the caller passed an empty one.
            unit = this.unit;
                this.beiNum = beiNum;
            this.logId = logid;
            this.rewardState = false;
            this.taskid = taskid;

            final View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_superreward_layout, null);
            mBannerContainer = (ViewGroup) view
                    .findViewById(R.id.main_banner_container);
            main_banner_contparent = (ViewGroup) view
                    .findViewById(R.id.main_banner_container);

            // The banner area starts hidden; the container is handed to ShowFeedUtil below, which
            // loads the ad into it.
            main_banner_contparent.setVisibility(View.GONE);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            im_close = (ImageView) view.findViewById(R.id.im_close);
            // The close button stays hidden while tv_time counts down from timeDelay; the handler
            // swaps them when the count reaches zero.
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText("" + timeDelay);
            im_close.setVisibility(View.GONE);
            startTimer();
            // Dismissing triggers the dismiss listener set further down, which resets Config and
            // notifies dialogDissmissLisnerMy.
            im_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (myMainDialog != null) {
                        myMainDialog.dismiss();
                        myMainDialog = null;
                    }

                }
            });
            TextView tv_congratulations = (TextView) view
                    .findViewById(R.id.tv_congratulations);
            TextView tv_handler_super_step = (TextView) view
                    .findViewById(R.id.tv_handler_super_step);

            // The install flow advertises coinNum, the extra it will pay, while the package flow
            // below shows the gold already earned and puts coinNum in the step text.
            if (superType == 1) {
                tv_handler_super_step
                        .setText(Html
                                .fromHtml("操作步骤：1.点击下面按钮观看视频，<br> <font color='#F87A30'>下载视频里面的app</font>,如果没有下<br>载操作，观看完重新操作一遍"));
                tv_congratulations.setText(Html.fromHtml(String.format("超级加倍 立得<font color='#F87A30'>%s</font>"+unit, coinNum)));
            } else if (superType == 2) {
                tv_handler_super_step.setText(Html
                        .fromHtml("操作步骤：点击打开APP，试玩体验<br> <font color='#F87A30'>15秒</font>,即可到账" + coinNum+unit));
                tv_congratulations.setText(Html.fromHtml(String.format("恭喜获得 <font color='#F87A30'>%s</font>"+unit, gold)));
            }else{
                String notice_congratulations = String.format("恭喜获得<font color='#F87A30'>%s</font>"+unit, gold);
                // Only the sign-in dialog appends experience, e.g. gold 50, exp_amount "10" and a
                // non-empty exp_unit give the coin amount followed by "10" and that unit; without
                // both values it falls back to the coin-only text.
                if (type == 0) {//签到弹窗
                    if (StringUtilMy.stringAvalable(exp_amount)&& StringUtilMy.stringAvalable(exp_unit)) {
                        notice_congratulations = String.format("恭喜获得<font color='#F87A30'>%s</font>"+unit+" <font color='#F87A30'>%s</font>"+exp_unit, gold,exp_amount);
                    }
                    tv_congratulations.setText(Html.fromHtml(notice_congratulations));
                }else {
                    tv_congratulations.setText(Html.fromHtml(notice_congratulations));
                }
            }
            TextView tv_gold_double = (TextView) view
                    .findViewById(R.id.tv_gold_double);

            TextView tv_my_gold_num = (TextView) view
                    .findViewById(R.id.tv_my_gold_num);
             ll_bottom_root = (LinearLayout) view
                    .findViewById(R.id.ll_bottom_root);

            // Shows the user's total balance, shortened by StringUtilMy.getWan, only when it is
            // positive; initViewState later overrides this row's visibility for every mode.
            if ( AdConfigUtil.myGoldAllNum>0) {
                ll_bottom_root.setVisibility(View.VISIBLE);
                tv_my_gold_num.setText(""+ StringUtilMy.getWan(AdConfigUtil.myGoldAllNum));
            }else {
                ll_bottom_root.setVisibility(View.INVISIBLE);
            }
            layout_super_root = (ViewGroup) view
                    .findViewById(R.id.layout_super_root);
            tv_super_root = (TextView) view
                    .findViewById(R.id.tv_super_root);

            tv_getlesscoin_notice = (TextView) view
                    .findViewById(R.id.tv_getlesscoin_notice);

            tv_install_notice = (TextView) view
                    .findViewById(R.id.tv_install_notice);

            layout_super_notice = (ViewGroup) view
                    .findViewById(R.id.layout_super_notice);
            layout_see_video = (ViewGroup) view
                    .findViewById(R.id.fl_tv_gold_double_root);
            // Label for the video button: beiNum 3 gives "see video, multiply by 2", beiNum 2
            // gives the plain "double now" text, and beiNum 1 or less gives "got it" with the icon
            // removed.
            if (this.beiNum > 1) {
                if (superType== 1) {
                    tv_gold_double.setText(this.beiNum - 1> 1 ?String.format("立即翻%s倍",this.beiNum - 1):"立即翻倍") ;
                }else {
                    tv_gold_double
                            .setText(this.beiNum - 1 > 1 ? String.format("看视频再翻%s倍", this.beiNum - 1) : "立即翻倍");
                }
            } else {
                tv_gold_double.setText("我知道了");
                tv_gold_double.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
            }


            // The landing-page dialog always uses this label because its multiplier comes from the
            // server after the video.
            if (type==2) {
                tv_gold_double.setText("看视频再翻2-N倍");
            }
            // Runs after every view used by initViewState has been looked up, since it sets their
            // visibility directly.
            initViewState();
            // Dismisses first and then plays the video only when beiNum exceeds 1, so the "got it"
            // label simply closes the dialog; gold is captured for the reward calculation in
            // videoCloseCallback.
            layout_see_video.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (myMainDialog != null) {
                        myMainDialog.dismiss();
                        myMainDialog = null;
                    }
                    if (beiNum > 1) {
                        showVideoAd((Activity)context, gold);
                    }
                }
            });
            //添加安装监听
            tv_install_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myMainDialog != null) {
                        myMainDialog.dismiss();
                        myMainDialog = null;
                    }
                    if (beiNum > 1) {
                        showVideoAd((Activity)context, gold);
                    }
                }
            });


            // Hides the video button and notice before dispatching, so the super button is the
            // only action left; superType values other than 1 and 2 do nothing here.
            tv_super_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout_see_video.setVisibility(View.GONE);
                    tv_install_notice.setVisibility(View.INVISIBLE);
                    Log.e("aaa","点击了=="+ superType);
                    if (superType == 1) {
                        superRewardEventLaxin();
                    } else if (superType == 2) {
                        pullAliveEvent();
                    }
                }
            });
            // Sets the super button's initial text; the install flow also refreshes Config.state
            // from the current install status.
            initSuperState();
            // Loads a feed banner into the dialog's banner container with the sizes 290 and 230.
            ShowFeedUtil feedUtil = new ShowFeedUtil((Activity) context,
                    mBannerContainer,290,230);
            feedUtil.setMain_banner_contparent(main_banner_contparent);
            feedUtil.loadBannerPar();

            // The dismiss listener is attached before show so that every way of closing, including
            // the video and claim buttons, resets Config and reaches the caller's callback.
            myMainDialog = new DialogWeightNocancle(context, view);
            myMainDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Log.e("aaa", "弹框消失");
                    Config.reset();
                    if (dialogDissmissLisnerMy!=null) {
                        dialogDissmissLisnerMy.onDialogDismissCallback();
                    }
                }
            });
            myMainDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The plain mode shows only the video button and the balance row, keeping the row invisible
     * when Constants.getGoldUrl is empty; the super modes hide the balance row and video button
     * and show the super section, with the package flow setting its open-for-15-seconds text here.
     */
    public void initViewState() {
        if (superType!=1&&superType!= 2) {
            ll_bottom_root.setVisibility(View.VISIBLE);
            tv_getlesscoin_notice.setVisibility(View.GONE);
            layout_super_root.setVisibility(View.GONE);
            layout_super_notice.setVisibility(View.GONE);
            layout_see_video.setVisibility(View.VISIBLE);
            if (!StringUtilMy.stringAvalable(Constants.getGoldUrl)) {
                ll_bottom_root.setVisibility(View.INVISIBLE);
            }
        }else{
            ll_bottom_root.setVisibility(View.GONE);
            layout_see_video.setVisibility(View.GONE);
            layout_super_root.setVisibility(View.VISIBLE);
            if (superType == 2) {
                tv_super_root.setText(String.format("打开体验APP软件15秒再领取%s", coinNum+unit));
            }
        }
    }

    public interface VideoClickCallback{
        public void onCallbackListener(int gold);
    }

    /**
     * Only logs; whether the reward is granted depends on videoRewardCallback, not on completion.
     */
    public void videoCompleteCallBack() {
        try {
            LogUtil.e("videoCompleteCallBack----");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param gold 当前关闭视频获得的奖励数量
     */
    public void videoCloseCallback(final int gold) {
        LogUtil.e("videoCloseCallback  rewardState="+rewardState+"  doubling="+beiNum);
        try {
            if (rewardState&& gold !=0) {// 奖励效果下发成功

                if (type == 0||type == 1) { //签到翻倍
                    String url = "";
                    if(type == 0){
                        url= "https://tasks.example/index.php/taskcenter/sign_double";
                    }else if (type == 1) { //打卡
                        url = "https://tasks.example/index.php/taskcenter/award_double";
                    }
                    if (!StringUtilMy.stringAvalable(url)) {
                        return;
                    }
                    PostRequest request = OkNetUtils.getBasePostRequest(context, url);
                    request.params("logid", logId);
                    request.params("token", ConfigUtil.tokenJupao);
                    if (StringUtilMy.stringAvalable(taskid)) {
                        request.params("task_id", taskid);
                    }
                    request.execute(new NormalTypeCallback<SignSuccessInfo>(
                            SignSuccessInfo.class) {

                        @Override
                        public void onSuccess(Response<SignSuccessInfo> response) {
                            try {
                                SignSuccessInfo statusInfo = response.body();
                                if (statusInfo != null) {
                                    if (statusInfo.getStatus() == 1) {
                                        // The same amount is credited locally, shown in
                                        // DialogCoinNotice and synced with the award log id, the
                                        // sync only when the response carries data.
                                        AdConfigUtil.updateCoinNum(context, gold*(beiNum - 1));
                                        new DialogCoinNotice(context).showView(gold*(beiNum - 1),unit);
                                        if (statusInfo.getData()!=null) {
                                            SynAwardUtil.synAward(context, statusInfo.getData().getAward_log_id(), gold*(beiNum - 1));
                                        }

                                    }
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<SignSuccessInfo> response) {
                            super.onError(response);
                        }
                    });
                }else if (type == 2) { //落地页翻倍
                    doRewardMul(gold);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only the log id; the server returns the multiplier and the full product is credited,
     * e.g. gold 30 with doubling 3 credits 90, while a product of 0 or less falls back to gold, so
     * 30 with doubling 0 still credits 30. Responses with a status other than 1 are ignored.
     */
    private void doRewardMul(final int gold) {

        LogUtil.e("拆红包的=="+gold);
        String url = "https://tasks.example/index.php/Index/fanbei";
        PostRequest request = OkNetUtils.getBasePostRequest(context, url);
        request.params("logid", logId);
        request.execute(new NormalTypeCallback<NormalCallBack>(
                NormalCallBack.class) {

            @Override
            public void onSuccess(Response<NormalCallBack> response) {
                NormalCallBack status_s = response.body();
                if (status_s!=null) {
                    if (status_s.getStatus()==1) {
                        try {
                            int doubling = status_s.getDoubling();
                            LogUtil.e("doubling="+doubling);
                             int coin =gold* doubling;
                            coin= coin<=0?gold:coin;
                            AdConfigUtil.updateCoinNum(context, coin);
                            new DialogCoinNotice(context).showView(coin,unit);

                            NormalCallBack.Data data = status_s.getData();
                            if (data!=null) {
                                SynAwardUtil.synAward(context, data.getAward_log_id(), coin);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Called from the ad's reward event; it must come before the close event for
     * videoCloseCallback to send the doubling request.
     */
    public void videoRewardCallback() {
        LogUtil.e("videoRewardCallback----  logId="+logId);
        try {

            rewardState = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewGroup mBannerContainer;
    private ViewGroup main_banner_contparent;

    /**
     * Bridges the ad SDK's events to this dialog: showing the ad reports it, the reward event arms
     * rewardState, and closing sends the doubling request with the captured gold.
     */
    public void showVideoAd(Activity context,final int gold){
        ShowVideoUtil showVideoUtil = new ShowVideoUtil(context);
        showVideoUtil.setVideoAdListener(new VideoAdListener() {
            @Override
            public void loadFail() {

            }

            @Override
            public void loadSuccess() {

            }

            @Override
            public void onAdShow() {
                staticVideo();
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void videoReward() {
                videoRewardCallback();
            }

            @Override
            public void videoComplete() {
                videoCompleteCallBack();
            }

            @Override
            public void videoClose() {
                LogUtil.e("ttvideoClose");
                videoCloseCallback(gold);
            }
        });
        showVideoUtil.showVideoAd();
    }
    /**
     * Reports a video view with a fixed code per dialog type; other types report nothing.
     */
    public void staticVideo() {
        try {
            if (type==0) {
                LoginUtil.videoReport(context,
                        6);
            } else if (type == 1) {
                LoginUtil.videoReport(context,
                        7);
            } else if (type == 2) {
                LoginUtil.videoReport(context,
                        5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Seconds left before the close button appears; the handler decrements it once per timer tick.
     */
    private int timeDelay = 5;

    /**
     * Video for the install flow: clicking the ad starts MyService and sets Config.state to 0, and
     * the other events do nothing, so watching alone credits no coins; the claim happens later
     * through superRewardEventLaxin.
     */
    public void superRewardVideo(final Activity context) {
        ShowVideoUtil showVideoUtil = new ShowVideoUtil(context);
        showVideoUtil.setVideoAdListener(new VideoAdListener() {
            @Override
            public void loadFail() {

            }

            @Override
            public void loadSuccess() {

            }

            @Override
            public void onAdShow() {
                staticVideo();
            }

            @Override
            public void onAdClick() {
                context.startService(new Intent(context,MyService.class));
                Config.state = 0;
            }

            @Override
            public void videoReward() {

            }

            @Override
            public void videoComplete() {

            }

            @Override
            public void videoClose() {

            }
        });
        showVideoUtil.showSuperDialogVideoAd(adType);
    }

    /**
     * Each tick lowers timeDelay and shows it; starting from 5, the fifth tick reaches 0, hides
     * the counter, reveals the close button and stops the timer.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                timeDelay--;
                tv_time.setText("" + timeDelay);
                if (timeDelay <= 0) {
                    tv_time.setVisibility(View.GONE);
                    im_close.setVisibility(View.VISIBLE);
                    stopTimer();
                }

            }
        }
    };

    public interface DialogDissmissLisnerMy{
        void onDialogDismissCallback();
    }

    /**
     * For the install flow, Config.state becomes -1 unless Config.installPkg is set and installed,
     * then Config.reset runs and updateSuperState sets the button text from the resulting state.
     */
    public void initSuperState() {
        if (superType == 1) {
            if (!"".equals(Config.installPkg)&&AppUtil.isInstall(context,Config.installPkg)) {

            }else{
                Config.state = -1;
            }
            Config.reset();
            updateSuperState();
        } else if (superType == 2) {
            tv_super_root.setText(String.format("打开体验APP软件15秒再领取%s", coinNum+unit));
        }
    }


    /**
     * Returns at once when no dialog is showing. For the install flow, 15 or more seconds of use
     * of the installed package raise Config.state to 2, then the button text follows the state: -1
     * or 0 ask for the install, 1 with the package installed asks to play for 15 seconds, 2 offers
     * the claim, and any other state resets Config and shows the install notice.
     */
    public void updateSuperState() {
        LogUtil.e("执行到了-------------------");
        try {
            if (myMainDialog == null) {
                return;
            }
            if (superType == 1) {
                // 安装状态
                if (StringUtilMy.stringAvalable(Config.installPkg)&&AppUtil.isInstall(context,Config.installPkg)) {
                    int time = AppUtil.getTimePkgUsed(context,Config.installPkg);
                    LogUtil.e("time=="+time);
                    if (time>=15) {
                        Config.state = 2;
                    }
                }
                if (Config.state == -1) {
                    tv_super_root.setText(String.format("安装视频内APP软件再领取%s", coinNum+unit));
                } else if (Config.state == 0) {
                    tv_super_root.setText(String.format("安装视频内APP软件再领取%s", coinNum+unit));
                } else if (Config.state == 1 && StringUtilMy.stringAvalable(Config.installPkg) && AppUtil.isInstall(context,Config.installPkg)) {
                    tv_super_root.setText(String.format("打开APP试玩15秒领取%s", coinNum+unit));
                    tv_super_root.setCompoundDrawablesWithIntrinsicBounds( null,
                            null, null, null);
                    tv_super_root.setPadding(20, 0, 20, 0);
                    tv_install_notice.setVisibility(View.INVISIBLE);
                } else if (Config.state == 2) {
                    tv_super_root
                            .setText(String.format("点击领取%s",coinNum+unit));
                    tv_install_notice.setVisibility(View.INVISIBLE);
                    tv_super_root.setCompoundDrawablesWithIntrinsicBounds( null,
                            null, null, null);
                    tv_super_root.setPadding(20, 0, 20, 0);

                } else {
                    tv_super_root.setText(String.format("安装视频内APP软件再领取%s", coinNum+unit));
                    tv_install_notice.setVisibility(View.VISIBLE);
                    Config.reset();
                }
            } else if (superType == 2){
                LogUtil.e("拉活==");
                if (StringUtilMy.stringAvalable(pullAlivePkg)&&AppUtil.isInstall(context,pullAlivePkg)) {
                    int time = AppUtil.getTimePkgUsed(context,pullAlivePkg);
                    LogUtil.e("time=="+time);
                    if (time>=15) {
                        pullState = 2;
                        tv_super_root.setText(String.format("点击领取%s",coinNum+unit));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the install state: before install it plays the ad video, after install it launches
     * the package when usage access is granted or opens the usage-access screen so the play time
     * can be measured, and at state 2 it closes the dialog and claims.
     */
    private void superRewardEventLaxin() {
        if (Config.state == -1|| Config.state== 0) {
            superRewardVideo((Activity)context);
        } else if (Config.state == 1) {
            if (PermissUtil.isGrantedUsagePremission(context)) {
                if (StringUtilMy.stringAvalable( Config.installPkg)) {
                    AppUtil.launchApp(context,  Config.installPkg,"");
                }
            } else {
                context.startActivity(new Intent(context, PackageUsageAct.class));// 进入使用情况界面

            }
        } else if (Config.state == 2) {
            if (myMainDialog != null) {
                myMainDialog.dismiss();
                myMainDialog = null;
            }
            addSuperReward();
        }
    }
    /**
     * Same steps for the package flow: launch the package, or ask for usage access when it is
     * missing, until pullState reaches 2, then close and claim.
     */
    public void pullAliveEvent() {
        if (pullState == 1) {
            if (PermissUtil.isGrantedUsagePremission(context)) {
                if (StringUtilMy.stringAvalable(pullAlivePkg)) {
                    AppUtil.launchApp(context,  pullAlivePkg,"");
                }
            } else {
                context.startActivity(new Intent(context, PackageUsageAct.class));// 进入使用情况界面
            }
        } else if (pullState == 2) {
            if (myMainDialog != null) {
                myMainDialog.dismiss();
                myMainDialog = null;
            }
            addSuperRewardPullAlive();
        }
    }

    /**
     * Claims coinNum for the install flow. Status 1 credits, syncs and shows the notice; status 0
     * toasts the server message; for any non-null response the button text and Config are reset
     * afterwards.
     */
    public void addSuperReward() {
        if (superlogid==0) {
            return;
        }
        Log.e("fei11", "superlogid=" + superlogid);
        String url = "https://tasks.example/index.php/seniority/encourage";
        PostRequest request = OkNetUtils.getBasePostRequest(context, url);
        request.params("logid", superlogid);
        request.execute(new NormalTypeCallback<SuperCheckInfo>(
                SuperCheckInfo.class) {

            @Override
            public void onSuccess(Response<SuperCheckInfo> response) {
                try {
                    SuperCheckInfo status_s = response.body();
                    if (status_s != null) {
                        if (status_s.status == 1) {// 成功
                            AdConfigUtil.updateCoinNum(context,coinNum);
                            SuperCheckInfo.Data data = status_s.getData();
                            if (data != null) {
                                SynAwardUtil.synAward(context, data.getAward_log_id(), coinNum);
                            }
                            new DialogCoinNotice(context).showView(coinNum,unit);
                        } else if (status_s.status == 0) {
                            String messgage = status_s.getMsg();
                            ToastUtils.show(context, ""+messgage);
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
    //拉活的话，这里不清空pullalivepkg
    public void addSuperRewardPullAlive() {
        String url = "https://tasks.example/index.php/seniority/encourage_lh";
        PostRequest request = OkNetUtils.getBasePostRequest(context, url);
        request.params("packagename", pullAlivePkg);
        request.execute(new NormalTypeCallback<SuperCheckInfo>(
                SuperCheckInfo.class) {

            @Override
            public void onSuccess(Response<SuperCheckInfo> response) {
                try {
                    SuperCheckInfo status_s = response.body();
                    // Logs the whole response as JSON before it is checked.
                    Log.e("fei11","SuperCheckInfo领金币之后的="+ GsonUtils.toJson(status_s));
                    if (status_s != null) {
                        if (status_s.status == 1) {// 成功
                            AdConfigUtil.updateCoinNum(context,coinNum);
                            SuperCheckInfo.Data data = status_s.getData();
                            if (data != null) {
                                SynAwardUtil.synAward(context, data.getAward_log_id(), coinNum);
                            }
                            new DialogCoinNotice(context).showView(coinNum,unit);
                        } else if (status_s.status == 0) {
                            String messgage = status_s.getMsg();
                            ToastUtils.show(context, ""+messgage);
                        }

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
}
