/*
 * Shows the reward dialog after a sign-in award (type 0) or a task award (type 1). When the
 * multiplier beiNum is above 1, it offers a rewarded video that pays the extra multiple. showView
 * stores the log id, task id and multiplier, resets rewardState and the five-second countdown,
 * pulses the confirm button and loads a feed ad. Confirming dismisses the dialog and, for a
 * multiplier above 1, plays the video through showVideoAd. The video listener sets rewardState on
 * reward, and on close videoCloseCallback posts the double request only if that reward arrived.
 */
package com.peldevo.taskcenter.weight;

import com.peldevo.walkmodule.weight.DialogWeightNocancle;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.adutil.ShowFeedUtil;
import com.peldevo.scenemodule.adutil.ShowVideoUtil;
import com.peldevo.scenemodule.adutil.VideoAdListener;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.scenemodule.weight.CustomProgress;
import com.peldevo.taskcenter.model.SignSuccessInfo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Timer;
import java.util.TimerTask;

public class DialogRewardVideo {

    private Context context;
    DialogWeightNocancle myMainDialog;
    private ViewGroup mBannerContainer;
    private ViewGroup main_banner_contparent;
    TextView tv_time;
    ImageView im_close;
    Timer timer;
    /**
     * Selects the endpoint in videoCloseCallback. Any value other than 0 or 1 leaves the url
     * empty, so no request is sent.
     */
    private int type =0;//0:签到 1:任务
    /**
     * Values above 1 enable the video. The extra coins shown after the request are the base count
     * times (beiNum - 1).
     */
    private int beiNum;
    private String logId;
    private CustomProgress fragmentLoadingDialog;
    private String taskid;

    public DialogRewardVideo(Context context,int type) {
        this.context = context;
        this.type=type;
    }

    /**
     * Bound to the looper of the constructing thread. It handles only what 0 ticks: it decrements
     * timeDelay and, at zero, swaps the countdown for the close icon and stops the timer.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                timeDelay--;
                tv_time.setText(""+timeDelay);
                if (timeDelay<=0){
                    tv_time.setVisibility(View.GONE);
                    im_close.setVisibility(View.VISIBLE);
                    stopTimer();
                }
            }
        }
    };



    private int timeDelay=5;
    /**
     * Cancels any earlier timer, then ticks first after 1000 ms and every 1000 ms after that, from
     * a background Timer thread.
     */
    public void startTimer(){
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(0));
            }
        }, 1000, 1000);
    }
    public void stopTimer(){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }


    public interface VideoClickCallback{
        void onCallbackListener(int value);
    }

    AnimatorSet bouncer ;
    /**
     * Set true only by videoRewardCallback and reset on every showView. A video closed before its
     * reward callback therefore sends no double request.
     */
    private boolean rewardState=false;
    public void showView(int mCoinNum, int beiNum, String logId, String taskid) {
        try {
            this.beiNum = beiNum;
            this.logId = logId;
            this.rewardState=false;
            // Resetting to 5 lets a reused instance count down again from the start.
            this.timeDelay=5;
            this.taskid=taskid;
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_layout, null);
            mBannerContainer = view.findViewById(R.id.main_banner_container);
            main_banner_contparent = view.findViewById(R.id.main_banner_container);
            main_banner_contparent.setVisibility(View.GONE);

            tv_time = view.findViewById(R.id.tv_time);
            im_close = view.findViewById(R.id.im_close);
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(""+timeDelay);
            im_close.setVisibility(View.GONE);
            startTimer();
            im_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog!=null){
                        myMainDialog.dismiss();
                        myMainDialog=null;
                    }
                    stopAnimScale();
                }
            });

            TextView tv_congratulations = view.findViewById(R.id.tv_congratulations);
            tv_congratulations.setText("恭喜获得 " + mCoinNum );

            TextView tv_gold_double = view.findViewById(R.id.tv_gold_double);
            TextView tv_my_gold_num = view.findViewById(R.id.tv_my_gold_num);


            LinearLayout ll_bottom_root = view.findViewById(R.id.ll_bottom_root);
            ll_bottom_root.setVisibility(View.INVISIBLE);

            ViewGroup fl_tv_gold_double_root = view.findViewById(R.id.fl_tv_gold_double_root);
            doAnimScale(fl_tv_gold_double_root);
            // With beiNum 3 the button offers a 2-times video bonus. With 1 or less it shows a
            // plain acknowledgement and only closes the dialog.
            if (this.beiNum >1) {
                tv_gold_double.setText("" + String.format("看视频再翻%s倍", this.beiNum - 1));
            }else{
                tv_gold_double.setText("我知道了");
            }
            fl_tv_gold_double_root.setVisibility(View.VISIBLE);
            fl_tv_gold_double_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog!=null){
                        myMainDialog.dismiss();
                        myMainDialog=null;
                    }
                    stopAnimScale();
                    // Reads the field, not a captured copy, so the value is whatever the latest
                    // showView stored.
                    if (DialogRewardVideo.this.beiNum >1) {
                        showVideoAd((Activity) context, mCoinNum);
                    }
                }
            });


            ShowFeedUtil showFeedUtil = new ShowFeedUtil((Activity) context, mBannerContainer, 280, 210);
            showFeedUtil.setMain_banner_contparent(main_banner_contparent);
            showFeedUtil.loadBannerPar();

            myMainDialog = new DialogWeightNocancle(context, view);
            myMainDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only logs. Completion alone grants nothing; the request depends on rewardState from the
     * reward callback.
     */
    public void videoCompleteCallBack() {
        try {
            LogUtil.e("videoCompleteCallBack----");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // mCoinNum 为双倍之前的金币数量
    public void videoCloseCallback(int mCoinNum) {
        LogUtil.e("videoCloseCallback  rewardState="+rewardState+"  doubling="+beiNum);
        try {
            // Needs both a received reward and a nonzero base count. With a base of 100 and beiNum
            // 3, a successful response toasts +200.
            if (rewardState&&mCoinNum!=0) {
                String url ="";

                if (type ==0){
                    url="http://tasks.example/index.php/taskcenter/sign_double";
                }else if (type ==1){
                    url ="http://tasks.example/index.php/taskcenter/award_double";
                }
                if (StringUtilMy.stringAvalable(url)){

                    PostRequest basePostRequest = OkNetUtils.getBasePostRequest(context, url);
                    // logid is always sent. task_id is added only when StringUtilMy accepts it.
                    basePostRequest.params("logid", logId);
                    if (StringUtilMy.stringAvalable(taskid)){
                        basePostRequest.params("task_id", taskid);//任务id
                    }
                    basePostRequest.execute(new NormalTypeCallback<SignSuccessInfo>(SignSuccessInfo.class) {
                        @Override
                        public void onSuccess(Response<SignSuccessInfo> response) {

                            try {
                                SignSuccessInfo result = response.body();
                                // Only a body with status 1 shows the toast. onError just defers
                                // to the base callback.
                                if (result!=null&&result.getStatus()==1){
                                    ToastUtilCoin.showImageToas(context, "+" + mCoinNum * (beiNum-1));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<SignSuccessInfo> response) {
                            super.onError(response);
                        }
                    });

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void videoRewardCallback() {
        LogUtil.e("videoRewardCallback----  logId="+ logId);
        try {
            rewardState=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * finalMCoinNum carries the base count into the close callback. Of the listener methods, only
     * close, complete and reward act; the others are empty.
     */
    public void showVideoAd(Activity mSceneActivity,int finalMCoinNum) {
        ShowVideoUtil showVideoUtil = new ShowVideoUtil(mSceneActivity);
        showVideoUtil.setVideoAdListener(new VideoAdListener() {
            @Override
            public void loadSuccess() {

            }

            @Override
            public void loadFail() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void videoClose() {
                LogUtil.e("ttvideoClose");
                videoCloseCallback(finalMCoinNum);
            }

            @Override
            public void videoComplete() {
                videoCompleteCallBack();
            }

            @Override
            public void videoReward() {
                videoRewardCallback();
            }
        });
        showVideoUtil.showVideoAd();
    }


    /**
     * Dismisses a loading dialog that is still showing before creating a new one, so the field
     * tracks only the latest.
     */
    public void showDialog(Context context) {
        try {
            if(fragmentLoadingDialog != null && fragmentLoadingDialog.isShowing())
            {
                fragmentLoadingDialog.dismiss();
            }
            fragmentLoadingDialog = CustomProgress.show(context,  "请稍后...", true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hindDialog() {
        try {
            // The field is cleared only when the dialog was showing. A dismissed one stays
            // referenced until the next showDialog.
            if(fragmentLoadingDialog != null && fragmentLoadingDialog.isShowing()) {
                fragmentLoadingDialog.dismiss();
                fragmentLoadingDialog=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pulse as AnimTextView, but on the given view. The shared bouncer field means each call
     * cancels the previous set.
     */
    public void doAnimScale(View view){
        try {
            stopAnimScale();
            ObjectAnimator bouncerAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f,1.1f,1f);
            ObjectAnimator bouncerAnim2 = ObjectAnimator.ofFloat(view, "scaleX", 1f,1.1f,1f);
            bouncerAnim.setRepeatMode(ValueAnimator.RESTART);
            bouncerAnim.setRepeatCount(ValueAnimator.INFINITE);
            bouncerAnim.setStartDelay(500);
            bouncerAnim2.setRepeatMode(ValueAnimator.RESTART);
            bouncerAnim2.setRepeatCount(ValueAnimator.INFINITE);
            bouncerAnim2.setStartDelay(500);
            bouncer = new AnimatorSet();
            bouncer.play(bouncerAnim).with(bouncerAnim2);
            bouncer.setDuration(1000);
            bouncer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both click handlers call this, so the pulsing stops whenever the dialog is dismissed.
     */
    public void stopAnimScale(){
        if (bouncer!=null){
            bouncer.cancel();
            bouncer=null;
        }
    }
}
