/*
 * Binds daily-task rows into a RecyclerView and turns button taps into reward claims, reward
 * videos, web pages, app launches or downloads. onBindViewHolder fills each row from a
 * TaskDailyBean and picks the button's label, colors and pulse animation from the action code, the
 * completion counts and the task status. It also captures those bind-time values for the click
 * listener. A tap either hands a claimable task to clickCallBackListener.onAddCoin or goes through
 * clickEvent, which dispatches on action and then on item id. The video, report and
 * reflective-dialog callbacks change the bean in place and then call notifyItemChanged, so the row
 * rebinds from the new state. Package names, ids and flags are passed to other code through static
 * fields on TaskCenterItemEvent.
 */
package com.peldevo.taskcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.activity.IdiomGameActivity;
import com.peldevo.scenemodule.activity.PackageUsageAct;
import com.peldevo.scenemodule.adshow.ShowUtil;
import com.peldevo.scenemodule.adutil.ShowVideoUtil;
import com.peldevo.scenemodule.adutil.VideoAdListener;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.listener.ReportListener;
import com.peldevo.scenemodule.util.AppUtil;
import com.peldevo.scenemodule.util.HttpParamUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.SecurityUtil;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.scenemodule.util.Utils;
import com.peldevo.taskcenter.constant.ConstantTask;
import com.peldevo.taskcenter.fragment.MyService;
import com.peldevo.taskcenter.fragment.TaskCenterFrag;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.peldevo.taskcenter.util.ActionReportUtil;
import com.peldevo.taskcenter.util.CommonClickUtils;
import com.peldevo.taskcenter.util.DownFileUtil;
import com.peldevo.taskcenter.util.LoginUtil;
import com.peldevo.taskcenter.util.PermissUtil;
import com.peldevo.taskcenter.util.ReportUtil;
import com.peldevo.taskcenter.util.TaskCenterItemEvent;
import com.peldevo.taskcenter.weight.AnimTextView;
import com.peldevo.taskcenter.weight.DialogCoinNotice;
import com.peldevo.taskcenter.weight.DialogWeight;
import com.peldevo.taskcenter.weight.countdownview.CountdownView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

public class TaskDailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity in the click listener, in showAd and in showLaxinNoticeDialog, so it must
     * be an Activity whenever a row can be tapped. The cast in the click listener sits outside any
     * try block.
     */
    private Context context;
    /**
     * Held by reference and indexed by adapter position. The ad and report callbacks change these
     * beans in place, so the caller's list sees every status and count update.
     */
    private List<TaskCenterBean.TaskDataBean.TaskDailyBean> orderList;

    /**
     * Receives updateSignTitleBar calls, web-page launches and startActivityForResult. It must be
     * non-null for sign mode and for those click paths, since it is dereferenced without a check.
     */
    TaskCenterFrag taskCenterFrag = null;

    /**
     * Stores the shared list, the mode (see typeFrom) and the owning fragment. Nothing is copied.
     */
    public TaskDailyAdapter(Context context, List<TaskCenterBean.TaskDataBean.TaskDailyBean> data, int type, TaskCenterFrag fragment) {
        this.context = context;
        this.orderList = data;
        this.typeFrom = type;

        this.taskCenterFrag = fragment;
    }


    /**
     * The only holder type: onCreateViewHolder ignores viewType, and onBindViewHolder casts every
     * holder to it.
     */
    private class ViewHolder0 extends RecyclerView.ViewHolder {
        private LinearLayout item_parent_layout;
        private LinearLayout item_timer_cv_layout;
        private CountdownView itemTimerCv;
        private ImageView task_icon;
        private TextView task_title;
        private LinearLayout title_coin_bar;
        private ImageView coin_icon;
        private TextView coinNum;
        private TextView task_desc;
        private LinearLayout leto_progress_layout;
        private ProgressBar leto_progress;
        private TextView leto_tv_progress;
        private TextView leto_tv_total_progress;
        private AnimTextView btn_play;

        private ViewHolder0(View view) {
            super(view);
            item_parent_layout = (LinearLayout) view.findViewById(R.id.item_parent_layout);
            item_timer_cv_layout = (LinearLayout) view.findViewById(R.id.item_timer_cv_layout);
            itemTimerCv = (CountdownView) view.findViewById(R.id.item_timer_cv);
            task_icon = view.findViewById(R.id.task_icon);
            task_title = view.findViewById(R.id.task_title);
            title_coin_bar = view.findViewById(R.id.title_coin_bar);
            coin_icon = view.findViewById(R.id.coin_icon);
            coinNum = (TextView) view.findViewById(R.id.coin);
            task_desc = (TextView) view.findViewById(R.id.task_desc);
            leto_progress_layout = (LinearLayout) view.findViewById(R.id.leto_progress_layout);
            leto_progress = (ProgressBar) view.findViewById(R.id.leto_progress);
            leto_tv_progress = (TextView) view.findViewById(R.id.leto_tv_progress);
            leto_tv_total_progress = (TextView) view.findViewById(R.id.leto_tv_total_progress);
            btn_play = (AnimTextView) view.findViewById(R.id.btn_play);
        }
    }

    /**
     * In mode 2, completed action-104 rows are hidden, the sign title callback runs after the
     * final video, and the reflective dialog's error and cancel events report sign state.
     */
    private int typeFrom = 1;//1 任务中心  2签到任务

    /**
     * With no listener set, taps on claimable rows do nothing, because every onAddCoin call is
     * null-guarded.
     */
    public void setCallBackListener(clickCallBackListener callBackListener1) {
        callBackListener = callBackListener1;
    }

    public clickCallBackListener callBackListener;

    /**
     * Called only from showAd's close handler, when typeFrom is 2 and the last required video has
     * just been completed.
     */
    public void setSignCompleteTitleCallBack(refreshSignCompleteTitleCallBack listener) {
        signTaskTitleCallBack = listener;
    }

    public refreshSignCompleteTitleCallBack signTaskTitleCallBack;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_taskcenter_taskdaily,
                parent, false);
        return new ViewHolder0(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // position and mEntity are captured by the listeners below. Later notifyItemChanged calls
        // use this bind-time position.
        final TaskCenterBean.TaskDataBean.TaskDailyBean mEntity = orderList.get(position);

        final int action = mEntity.getAction();

        final ViewHolder0 mHolder0 = (ViewHolder0) holder;

        String icon = mEntity.getIcon();
        if (StringUtilMy.stringAvalable(icon)) {
            Glide.with(context).load(icon).into(mHolder0.task_icon);
        }

        // Concatenating with "" passes a String to setText. Passing a bare int would make TextView
        // treat the number as a resource id.
        mHolder0.task_title.setText("" + mEntity.getTitle());
        mHolder0.coinNum.setText("" + mEntity.getAmount());
        mHolder0.task_desc.setText("" + mEntity.getDesc());

        int localTimes = mEntity.getVtimes();//已完成次数
        // Keeps the raw completed count for the click listener, because localTimes is clamped
        // below for display only.
        final int hasCompleteNew = localTimes;
        int totalTimes = mEntity.getNum();//总次数

        // Clamps the display so an overshoot still reads as full. For example, vtimes 5 with num 3
        // shows 3 / 3.
        if (localTimes >= totalTimes) {
            localTimes = totalTimes;
        }

        mHolder0.leto_tv_progress.setText("" + localTimes);
        mHolder0.leto_tv_total_progress.setText("" + totalTimes);
        int maxProcess = 100;
        int processValue = 0;
        // Percent of 100, truncated. For example, 2 of 3 gives 0.666 × 100 = 66.67, which becomes
        // 66. When totalTimes is 0, the bar stays at 0 and there is no division by zero.
        if (totalTimes > 0) {
            processValue = (int) ((float) localTimes / (float) totalTimes * maxProcess);
        }
        mHolder0.leto_progress.setProgress(processValue);

        int statue = mEntity.getTask_status();

        // Holders are recycled, so visibility is reset on every bind before the action branches
        // adjust it. The tag links the countdown view to this bean for the onEnd check.
        mHolder0.btn_play.setVisibility(View.VISIBLE);
        mHolder0.item_timer_cv_layout.setVisibility(View.GONE);
        mHolder0.leto_progress_layout.setVisibility(View.VISIBLE);
        mHolder0.itemTimerCv.setTag(mEntity);

        // Sign mode hides finished action-104 rows and asks the fragment to refresh its sign title
        // bar. This happens on every bind of such a row.
        if(typeFrom == 2 && action == 104){
            if(statue == 4){//已完成隐藏
                LogUtil.e("珊瑚222222222============");
                mHolder0.item_parent_layout.setVisibility(View.GONE);
                taskCenterFrag.updateSignTitleBar();
            }else{
                mHolder0.item_parent_layout.setVisibility(View.VISIBLE);
            }
        }else{
            mHolder0.item_parent_layout.setVisibility(View.VISIBLE);
        }


        // Actions 102 and 103 hide the progress bar and follow status alone. Status 1 or 2 shows a
        // red "go" button, 3 shows a pulsing yellow claim button, and 4 shows a gray done button.
        if (action == 102 || action == 103) {
            mHolder0.leto_progress_layout.setVisibility(View.GONE);
            if (statue == 1 || statue == 2) {
                mHolder0.btn_play.stopAnimScale();
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg));
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.btn_red));
                if (action == 102) {
                    // For action 102, the label depends only on whether the static
                    // laxinPkgInstalled string is non-empty, not on the row's own data.
                    if (StringUtilMy.stringAvalable(TaskCenterItemEvent.laxinPkgInstalled)) {
                        mHolder0.btn_play.setText("试玩10秒");
                    } else {
                        mHolder0.btn_play.setText("去完成");
                    }
                } else if (action == 103) {
                    // Both branches set the same label, so for action 103 the pull package does
                    // not change the text.
                    String orderPkg = mEntity.getPullPkg();
                    if (StringUtilMy.stringAvalable(orderPkg)) {
                        mHolder0.btn_play.setText("试玩10秒");
                    } else {
                        mHolder0.btn_play.setText("试玩10秒");
                    }

                }

            } else if (statue == 3) {
                mHolder0.btn_play.doAnimScale();
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg_yellow));
                mHolder0.btn_play.setText("点击领取");
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.white));
            } else if (statue == 4) {
                mHolder0.btn_play.stopAnimScale();
                mHolder0.btn_play.setText("已完成");
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg_gray));
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.task_tv_go_grayc3));
            }

        } else if (action == 38) {//看广告带倒计时
            // Action 38 uses the completion count, not status, for its label. While under the
            // total, a positive sy_time hides the button, shows a countdown and sets canInvite
            // false, which blocks the ad until the timer ends.
            if (localTimes < totalTimes) {
                mHolder0.btn_play.stopAnimScale();
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg));
                mHolder0.btn_play.setText("去完成");
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.btn_red));
                int cdtime = mEntity.getSy_time();
                LogUtil.e("sytime===" + cdtime);
                if(cdtime <= 0){
                    mHolder0.btn_play.setVisibility(View.VISIBLE);
                    mHolder0.item_timer_cv_layout.setVisibility(View.GONE);
                    mEntity.setCanInvite(true);
                }else{
                    mEntity.setCanInvite(false);

                    mHolder0.btn_play.setVisibility(View.GONE);
                    mHolder0.item_timer_cv_layout.setVisibility(View.VISIBLE);

                    // sy_time is in seconds and the view takes milliseconds. For example, 90
                    // becomes 90000.
                    mHolder0.itemTimerCv.start(cdtime * 1000);//设置毫秒
                }

            } else {
                mHolder0.btn_play.stopAnimScale();
                mHolder0.btn_play.setVisibility(View.VISIBLE);
                mHolder0.item_timer_cv_layout.setVisibility(View.GONE);
                mHolder0.btn_play.setText("已完成");
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg_gray));
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.task_tv_go_grayc3));

            }


            // The listener is replaced on each action-38 bind and never cleared for other actions.
            // The tag identity check in onEnd keeps a timer that was started for an earlier bean
            // from changing a row now bound to a different one.
            mHolder0.itemTimerCv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onPregress(int progress) {

                }

                @Override
                public void onEnd(CountdownView cv) {
                    if (mHolder0.itemTimerCv.getTag() != mEntity) {
                        return;
                    }
                    // When the countdown ends, the button returns to the red "go" state and
                    // canInvite is set, so the click listener will start the ad.
                    mHolder0.btn_play.stopAnimScale();
                    mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg));
                    mHolder0.btn_play.setText("去完成");
                    mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.btn_red));
                    mHolder0.btn_play.setVisibility(View.VISIBLE);
                    mHolder0.item_timer_cv_layout.setVisibility(View.GONE);
                    mEntity.setCanInvite(true);
                }
            });
        } else if (action == 105) {
            // Action 105 hides progress and uses status. For status 1 or 2, the label reads "open"
            // when the package named by h5_advalue is installed, and "go" otherwise.
            mHolder0.leto_progress_layout.setVisibility(View.GONE);
            if (statue == 3) {
                mHolder0.btn_play.doAnimScale();
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg_yellow));
                mHolder0.btn_play.setText("点击领取");
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.white));
            } else if (statue == 4) {
                mHolder0.btn_play.stopAnimScale();
                mHolder0.btn_play.setText("已完成");
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg_gray));
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.task_tv_go_grayc3));
            } else {
                mHolder0.btn_play.stopAnimScale();
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg));
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.btn_red));
                String value2 = mEntity.getH5_advalue();
                if (StringUtilMy.stringAvalable(value2)) {
                    if (AppUtil.isInstall(context, value2)) {
                        mHolder0.btn_play.setText("打开");
                    } else {
                        mHolder0.btn_play.setText("去完成");
                    }
                }else{
                    mHolder0.btn_play.setText("去完成");
                }

            }

        } else {

            // Default actions show "go" while under the total. At or over the total, only status 3
            // (claim) or 4 (done) changes the button.
            if (localTimes < totalTimes) {
                mHolder0.btn_play.stopAnimScale();
                mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg));
                mHolder0.btn_play.setText("去完成");
                mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.btn_red));
            } else {
                if (statue == 3) {
                    mHolder0.btn_play.doAnimScale();
                    mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg_yellow));
                    mHolder0.btn_play.setText("点击领取");
                    mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.white));
                } else if (statue == 4) {
                    mHolder0.btn_play.stopAnimScale();
                    mHolder0.btn_play.setText("已完成");
                    mHolder0.btn_play.setBackground(context.getResources().getDrawable(R.drawable.play_btn_bg_gray));
                    mHolder0.btn_play.setTextColor(context.getResources().getColor(R.color.task_tv_go_grayc3));
                }
            }
        }


        SecurityUtil.setNoSimulateClick(mHolder0.btn_play);
        // Reports activity before any branching, so every tap is reported even when it leads to no
        // action.
        mHolder0.btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionReportUtil.activeReport(context);

                int action = mEntity.getAction();
                //状态取绑定时的值
                int statues = statue;
                // For 102, 103 and 105, status 3 hands the claim to the callback and status 1 or 2
                // runs clickEvent. Status 4 does nothing.
                if (action == 102 || action == 103 || action == 105) {
                    if (statues == 3) {
                        if (callBackListener != null) {
                            callBackListener.onAddCoin(mEntity, position);
                        }
                    } else if (statues == 1 || statues == 2) {
                        clickEvent((Activity) context, mEntity, position);
                    }
                } else {
                    // Other actions compare the unclamped bind-time count. Below the total, action
                    // 38 claims at status 3 or plays the ad only once canInvite is true. canInvite
                    // is read live, so a countdown that finished after the bind still counts.
                    if (hasCompleteNew < totalTimes) {
                        if (action == 38) {
                            if(statues == 3){
                                if (callBackListener != null) {
                                    callBackListener.onAddCoin(mEntity, position);
                                }
                            }else{
                                if(mEntity.isCanInvite()){
                                    showAd(mEntity, position);
                                }

                            }

                        } else {
                            clickEvent((Activity) context, mEntity, position);
                        }
                    } else {
                        // At or over the total, only a status-3 row reacts, by claiming through
                        // the callback.
                        if (statues == 3) {
                            if (callBackListener != null) {
                                callBackListener.onAddCoin(mEntity, position);
                            }
                        }

                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // orderList must be non-null, since its size is read directly.
        return orderList.size();
    }


    /**
     * Implemented by the sign-in screen owner and invoked when a sign-mode video task reaches its
     * total.
     */
    public interface refreshSignCompleteTitleCallBack {
        void refreshTitle();
    }

    /**
     * Shared by all ad plays from this adapter. showAd resets it, videoReward sets it, and
     * videoClose reads it, so credit is granted only if the reward event fired before the close.
     */
    private boolean rewardState = false;

    /**
     * Creates a fresh ShowVideoUtil each time and cannot be cancelled. Everything happens in the
     * listener: local progress advances on close, and coins are credited only after the server
     * report succeeds.
     */
    public void showAd(final TaskCenterBean.TaskDataBean.TaskDailyBean mEntity, final int position) {
        try {
            rewardState = false;

            final ShowVideoUtil videoUtil = new ShowVideoUtil((Activity) context);
            videoUtil.setVideoAdListener(new VideoAdListener() {
                @Override
                public void onAdShow() {
                    // Reports the ad exposure as soon as the ad shows, whether or not the reward
                    // is later earned.
                    LoginUtil.videoReport(context, 7);//视频曝光上报
                }

                @Override
                public void videoReward() {//达到领取要求
                    rewardState = true;
                }

                @Override
                public void videoComplete() {

                }


                @Override
                public void videoClose() {
                    try {
                        if (rewardState) {
                            // For example, vtimes 1 with num 3 gives next 2, which is below 3. The
                            // task goes back to status 1, and sy_time is reset to cdtime so the
                            // next bind restarts the countdown. With vtimes 2, next is 3, so the
                            // task becomes status 4 with vtimes 3.
                            int hasFinishTimes = mEntity.getVtimes();
                            int totalTimes = mEntity.getNum();
                            int nextVTimes = hasFinishTimes + 1;
                            if (nextVTimes < totalTimes) {
                                mEntity.setVtimes(nextVTimes);
                                mEntity.setTask_status(1);
                                mEntity.setSy_time(mEntity.getCdtime());
                            } else {
                                mEntity.setTask_status(4);//已完成
                                mEntity.setVtimes(totalTimes);
                                try {
                                    if(typeFrom==2 && signTaskTitleCallBack!=null){
                                        signTaskTitleCallBack.refreshTitle();
                                    }
                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }
                            }
                            // The row refreshes from local state before the report returns. If the
                            // report fails, the bean keeps the advanced count but no coins or
                            // notice are shown.
                            notifyItemChanged(position);
                            ActionReportUtil.updateVideoTimes(context, mEntity.getId(), new ReportListener() {
                                @Override
                                public void reportSuccess(String result) {
                                    // On success, the stored coin count is updated with the task
                                    // amount and the coin notice dialog is shown.
                                    AdConfigUtil.updateCoinNum(context, mEntity.getAmount());
                                    new DialogCoinNotice(context).showView(mEntity.getAmount(), mEntity.getUnit());
                                }

                                @Override
                                public void reportFail() {

                                }
                            });

                        }
                    } catch (Exception e) {

                    }


                }

                @Override
                public void loadSuccess() {

                }

                @Override
                public void loadFail() {

                }

                @Override
                public void onAdClick() {

                }


            });
            // Starts loading and showing the ad. Any failure here is only printed, and the row
            // stays unchanged.
            videoUtil.showVideoAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches a tap by action code, then by item id for actions with no dedicated branch. Any
     * exception in a branch is caught by the outer catch and only printed.
     */
    public void clickEvent(Activity activity, TaskCenterBean.TaskDataBean.TaskDailyBean mEntity, int position) {
        try {
            int action = mEntity.getAction();
            final String actionValue = mEntity.getActionvalue();

            LogUtil.e("action==" + action + "   actionValue=" + actionValue);

            // Action 100 is left without handling.
            if (action == 100) {
                //不处理
            } else if (action == 38) {
                showAd(mEntity, position);
            } else if (action == 7 || action == 6) {
                // "b=" is appended after '?' or, when actionValue already has a query, after '&'.
                String url = actionValue + (actionValue.contains("?") ? "&b=" : "?b=") + HttpParamUtils.initCommonParam(context);
                // typeFrom and position go along with the URL. A null actionValue throws in the
                // URL build above, and the outer catch absorbs it.
                Utils.gotoNoHeaderWebActivityParam(taskCenterFrag, url, false, typeFrom, position);
            } else if (action == 102) {
                // Action 102 needs usage-access permission. Without it, PackageUsageAct opens
                // instead. With it, the already-installed package is launched, or the notice
                // dialog starts the ad flow, with getAd as the ad type.
                if (PermissUtil.isGrantedUsagePremission(this.context)) {
                    if (StringUtilMy.stringAvalable(TaskCenterItemEvent.laxinPkgInstalled) && AppUtil.isInstall(this.context, TaskCenterItemEvent.laxinPkgInstalled)) {
                        AppUtil.launchApp(this.context, TaskCenterItemEvent.laxinPkgInstalled, "");
                    } else {
                        showLaxinNoticeDialog(mEntity, mEntity.getAd());
                    }
                } else {
                    this.context.startActivity(new Intent(this.context, PackageUsageAct.class));
                }
            } else if (action == 103) {
                if (PermissUtil.isGrantedUsagePremission(this.context)) {
                    int itemId = mEntity.getItemid();
                    // The pull package is stored statically even when it is empty or not
                    // installed. The item id is stored only when a launch actually happens.
                    TaskCenterItemEvent.pullAlivePkg = mEntity.getPullPkg();
                    if (StringUtilMy.stringAvalable(TaskCenterItemEvent.pullAlivePkg)) {
                        if (AppUtil.isInstall(this.context, TaskCenterItemEvent.pullAlivePkg)) {
                            TaskCenterItemEvent.pullAliveItemId = itemId;
                            AppUtil.launchApp(this.context, TaskCenterItemEvent.pullAlivePkg, "");
                        }

                    }
                } else {
                    this.context.startActivity(new Intent(this.context, PackageUsageAct.class));
                }
            } else if (action == 105) {//点击跳转到外链包
                // If the h5_advalue package is installed, it is launched and reported. On a
                // successful report, a row that was status 1 or 2 at tap time becomes 3 and
                // rebinds as claimable.
                String out_key = mEntity.getH5_advalue();
                if (AppUtil.isInstall(context, out_key)) {
                    AppUtil.launchApp(context, out_key, "");
                    final int task_statues = mEntity.getTask_status();
                    ActionReportUtil.updateCPDState(context, mEntity.getId() + "", new ReportListener() {
                        @Override
                        public void reportSuccess(String result) {
                            if (task_statues == 1 || task_statues == 2) {
                                mEntity.setTask_status(3);
                                notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void reportFail() {

                        }
                    });

                } else {

                    // If the package is not installed, the APK at actionvalue is downloaded. A URL
                    // already in downloadingApkList only shows a "downloading" toast, which avoids
                    // a duplicate download.
                    String downUrl = mEntity.getActionvalue();
                    //开启下载
                    if (!ConstantTask.downloadingApkList.contains(downUrl)) {
                        DownFileUtil.getSingleton(context).downApk(context, downUrl);
                    } else {
                        Toast.makeText(context, "正在下载中...", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (action == 104) {
                try {
                    int statue = mEntity.getTask_status();
                    // Only unfinished rows (status 1 or 2) open the dialog. The dialog calls back
                    // into this handler by method name rather than through a compiled interface.
                    if (statue == 1 || statue == 2) {
                        InvocationHandler mHandler = new InvocationHandler() {
                            @Override
                            public Object invoke(Object o, Method method, Object[] objects) throws Throwable {

                                if ((method == null) || (method.getName() == null)) {
                                    return null;
                                }

                                if (method.getName().equals("onClose")) {
                                    // onClose receives a Boolean success flag. Only true triggers
                                    // the server report, and only a successful report advances the
                                    // count and credits coins.
                                    boolean taskSuccess = (Boolean) objects[0];
                                    LogUtil.e("回调完成了taskSuccess===" + taskSuccess);
                                    if (taskSuccess) {
                                        ActionReportUtil.reportShanhu(context, mEntity.getId(), new ReportListener() {
                                            @Override
                                            public void reportSuccess(String result) {
                                                // For example, vtimes 2 with num 3 becomes 3, which
                                                // reaches num, so the status becomes 4 and a
                                                // sign-mode bind will hide the row.
                                                mEntity.setVtimes(mEntity.getVtimes() + 1);
                                                if (mEntity.getVtimes() >= mEntity.getNum()) {
                                                    mEntity.setTask_status(4);
                                                }
                                                notifyItemChanged(position);
                                                AdConfigUtil.updateCoinNum(context, mEntity.getAmount());
                                                new DialogCoinNotice(context).showView(mEntity.getAmount(), mEntity.getUnit() + "");
                                            }

                                            @Override
                                            public void reportFail() {

                                            }
                                        });

                                    }

                                } else if (method.getName().equals("onError")) {
                                    // Sign mode shows the "sold out today" toast and reports sign
                                    // state through ReportUtil, passing this adapter back. The
                                    // task center shows only a "try later" toast.
                                    if (typeFrom == 2) {
                                        Toast.makeText(context, "活动太火爆，今日机会已被抢光", Toast.LENGTH_SHORT).show();
                                        ReportUtil.updateSignShanhuState(context, mEntity, position, TaskDailyAdapter.this);
                                    } else {
                                        Toast.makeText(context, "活动太火爆了，稍后再试", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (method.getName().equals("onCancel")) {
                                    if (typeFrom == 2) {
                                        ReportUtil.updateSignShanhuState(context, mEntity, position, TaskDailyAdapter.this);
                                    }
                                }
                                return null;
                            }
                        };
                        // Class.forName throws instead of returning null when the class is absent.
                        // That case lands in the catch below and is logged.
                        Class dialogClz = Class.forName("com.peldevo.shanhu.util.DialogTmsdkAd");
                        if (dialogClz != null) {
                            // The handler is passed as a plain Object to the (Activity, Object)
                            // constructor, so the loaded class must accept it in that form.
                            Object dialogObj = dialogClz.getConstructor(Activity.class, Object.class).newInstance(context, mHandler);
                            Method dialogMethod = dialogClz.getMethod("showTmsdkAdDialog", String.class);
                            if (dialogMethod != null) {
                                LogUtil.e("dialogMethod ok");
                                dialogMethod.invoke(dialogObj, "下载试玩");
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("异常了===" + e.getMessage());
                }

            } else {
                // Actions without their own branch are dispatched by item id. 44 opens a web page
                // with the common parameters appended, 42 starts a game, 1 and 39 are ignored, and
                // anything else goes to CommonClickUtils.
                int itemId = mEntity.getItemid();
                LogUtil.e("itemId==" + itemId);
                if (itemId == 44) {
                    String url = "http://taskhub.example/index.php/guaka?backshow=1&b=" +
                            HttpParamUtils.initCommonParam(context);
                    Utils.gotoNoHeaderWebActivityParam(taskCenterFrag, url, false, typeFrom, position);
                } else if (itemId == 42) {//成语消消乐
                    // The game receives the mode and row position as extras. Because it is started
                    // from the fragment, the result goes to the fragment's onActivityResult under
                    // request code 1012.
                    Intent intent = new Intent(context, IdiomGameActivity.class);
                    Bundle params = new Bundle();
                    params.putInt("type", typeFrom);
                    params.putInt("position", position);
                    intent.putExtras(params);

                    taskCenterFrag.startActivityForResult(intent, 1012);
                } else if (itemId == 1 || itemId == 39) {
                    //不处理
                } else {
                    CommonClickUtils.itemCommonClick(activity, action, actionValue);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds only the most recent notice dialog. Either dialog button dismisses it and clears the
     * reference, and a new call overwrites it.
     */
    private DialogWeight myMainDialog;

    public void showLaxinNoticeDialog(final TaskCenterBean.TaskDataBean.TaskDailyBean mEntity, final int adType) {
        // Inflated with a null root because DialogWeight supplies the parent.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_begin_laxin, null);
        ImageView im_close = inflate.findViewById(R.id.im_close);
        TextView btn_begin_task = inflate.findViewById(R.id.btn_begin_task);

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMainDialog != null) {
                    myMainDialog.dismiss();
                    myMainDialog = null;
                }
            }
        });
        btn_begin_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMainDialog != null) {
                    myMainDialog.dismiss();
                    myMainDialog = null;
                }

                // The log id and item id are stored statically before the ad starts, so later
                // steps can read them.
                TaskCenterItemEvent.logidStep2 = mEntity.getLogid();
                Log.e("aaa", "TaskCenterItemEvent.logidStep2===" + TaskCenterItemEvent.logidStep2);
                TaskCenterItemEvent.laxinItemId = mEntity.getItemid();
                //下载广告
                superRewardVideo((Activity) context, adType, mEntity.getAmount());
            }
        });
        myMainDialog = new DialogWeight(context, inflate, true);
        myMainDialog.show();
    }


    /**
     * Of the listener's events, only two act: when the ad shows, a download dialog appears with
     * the ad type and coin amount; on click, MyService starts and laxinClicked is set. Reward and
     * close are ignored.
     */
    public void superRewardVideo(final Activity context, final int adType, final int coinNum) {
        ShowVideoUtil showVideo = new ShowVideoUtil(context);
        showVideo.setVideoAdListener(new VideoAdListener() {
            @Override
            public void videoReward() {

            }

            @Override
            public void onAdShow() {
                ShowUtil.showDownloadDialog(context, adType, coinNum);
            }

            @Override
            public void videoComplete() {

            }

            @Override
            public void videoClose() {

            }

            @Override
            public void loadSuccess() {

            }

            @Override
            public void loadFail() {

            }

            @Override
            public void onAdClick() {
                context.startService(new Intent(context, MyService.class));
                TaskCenterItemEvent.laxinClicked = true;
            }
        });
        showVideo.showSuperDialogVideoAd(adType);
    }

    /**
     * The adapter does not change a row's state when it is claimed. The implementer receives the
     * bean and its position and is responsible for crediting and refreshing.
     */
    public interface clickCallBackListener {
        void onAddCoin(TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean, int position);
    }

}
