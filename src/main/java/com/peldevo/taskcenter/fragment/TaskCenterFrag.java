/*
 * Builds and drives a scrolling task screen: a pull-to-refresh layout holding red packets, scenes,
 * a sign-in area and three task lists (newer, sign-in tasks and daily). All of these are filled
 * from one POST response that getData hands to initRedPack, while getMineGold fetches the coin
 * totals alongside it. Claiming a task (receveCoin), opening a red packet (onInvite) or signing in
 * (signTodayEvent) each posts to the server and, on success, ends in superCheck, which books the
 * coins and opens a DialogSuperReward. Much of the state is shared through static fields of
 * AdConfigUtil, ConfigUtil, Config and TaskCenterItemEvent. A broadcast receiver and onResume also
 * update that state to follow installed and reopened apps for actions 102 and 103. The lists, sign
 * views and loading views are looked up in setListener, so the adapters and the loading overlay
 * exist only after it has run.
 */
package com.peldevo.taskcenter.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.activity.GoldExchangeAct;
import com.peldevo.scenemodule.activity.MyGoldActivity;
import com.peldevo.scenemodule.adutil.ShowFeedUtil;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.fragment.BaseFragment;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.listener.ReportCompletListener;
import com.peldevo.scenemodule.listener.ReportListener;
import com.peldevo.scenemodule.util.GsonUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.Px2dpUtil;
import com.peldevo.scenemodule.util.SecurityUtil;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.scenemodule.util.Utils;
import com.peldevo.scenemodule.weight.GridDividerItemDecoration;
import com.peldevo.scenemodule.weight.ToastUtils;
import com.peldevo.taskcenter.adapter.TaskDailyAdapter;
import com.peldevo.taskcenter.adapter.TaskRedPackageAdapter;
import com.peldevo.taskcenter.adapter.TaskSceneAdapter;
import com.peldevo.taskcenter.adapter.TaskSignAdapter;
import com.peldevo.taskcenter.constant.ConstantTask;
import com.peldevo.taskcenter.model.HomeTopRedInviteBean;
import com.peldevo.taskcenter.model.MineGoldBean;
import com.peldevo.taskcenter.model.MineGoldBeanChannel;
import com.peldevo.taskcenter.model.SignSuccessInfo;
import com.peldevo.taskcenter.model.SuperTypeInfo;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.peldevo.taskcenter.util.ActionReportUtil;
import com.peldevo.taskcenter.util.Config;
import com.peldevo.taskcenter.util.DeviceUtils;
import com.peldevo.taskcenter.util.LoginUtil;
import com.peldevo.taskcenter.util.PermissUtil;
import com.peldevo.taskcenter.util.SynAwardUtil;
import com.peldevo.taskcenter.util.TaskCenterItemEvent;
import com.peldevo.taskcenter.util.Util;
import com.peldevo.taskcenter.weight.DialogSuperReward;
import com.peldevo.taskcenter.weight.SSpannableString;
import com.peldevo.taskcenter.weight.SignGzDialog;
import com.peldevo.taskcenter.weight.SpaceItemDecoration;
import com.peldevo.taskcenter.weight.WeightGuildUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskCenterFrag extends BaseFragment implements TaskRedPackageAdapter.OnInviteListener {
    private final String TAG = TaskCenterFrag.class.getSimpleName();
    private Activity mContext;
    private SmartRefreshLayout mRefreshView;
    /**
     * Set true in initView once the layout is inflated. refreshData and onResume check it, so they
     * do not touch views before the layout exists.
     */
    private boolean init = false;//控制isVisible
    RecyclerView mRpRv;
    RecyclerView ryScene;
    RecyclerView rv_sign_days;
    LinearLayout layout_sign_root;
    LinearLayout layout_sign_task_root;
    LinearLayout layout_newer_root;
    LinearLayout layout_daily_root;
    LinearLayout layout_sign_titlebar;


    ViewGroup mBannerContainer;
    LinearLayout layout_taskcenter_content;
    TextView tv_sign_notice;
    ViewGroup layout_scene_loading;
    ViewGroup layout_scene_error;
    ImageView img_scene_loading;
    TaskSignAdapter signAdapter;
    TaskDailyAdapter newerAdapter;
    TaskDailyAdapter signTaskAdapter;
    private AnimationDrawable animationDrawable;
    TextView tv_task_top_coin;
    TextView tv_today_coin;
    TextView sign_title;
    TextView sign_progress;
    TextView btn_sign;
    LinearLayout sign_help;
    TaskDailyAdapter dailyAdapter;
    /**
     * Scene list from the last successful load. Together with dailyList, its emptiness decides
     * whether finishLoadig shows the error layout and whether refreshData(1) reloads.
     */
    List<TaskCenterBean.TaskDataBean.GamesBean> gamesListNew;
    /**
     * Handler bound to the looper of the thread that constructs the fragment. It expects msg.obj
     * to be a MineGoldBeanChannel: a null obj is ignored, and any other type throws
     * ClassCastException, which the catch logs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MineGoldBeanChannel mineGoldBeanChannel = (MineGoldBeanChannel) msg.obj;
                if (mineGoldBeanChannel != null) {
                    // Balance and today's amount go into the shared AdConfigUtil totals.
                    // updateTopCoinView reads those totals rather than the message, so the header
                    // shows the same numbers every other reader sees.
                    AdConfigUtil.myGoldAllNum = mineGoldBeanChannel.getBalance();
                    AdConfigUtil.myGoldTodayNum = mineGoldBeanChannel.getToday_amount();
                    updateTopCoinView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Keeps the object built by reflection in loadShanhuAd reachable after that method returns. It
     * stays null when the class cannot be loaded or constructed.
     */
    Object newInstance;

    /**
     * Does nothing until init is set. mtype 0 always calls getData. mtype 1 reloads only when both
     * dailyList and gamesListNew are null or empty, so a screen already showing content is left
     * alone. Any other value does nothing, and getData's own isLoading guard still drops calls
     * while a request is running.
     */
    public void refreshData(int mtype) {
        try {
            if (init) {
                if (mtype == 0) {
                    getData();
                } else if (mtype == 1) {
                    if ((dailyList == null || dailyList.size() <= 0) && (gamesListNew == null || gamesListNew.size() <= 0)) {
                        getData();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turned true only by the success callback in activeReport and reset in onCreate, so each new
     * fragment instance reports again.
     */
    private boolean hasReport = false;

    /**
     * Sends the daily report at most once per fragment instance and skips it while channel_user_id
     * is an empty string. A failure leaves hasReport false, so the next call retries. hasReport
     * only turns true on success, so calls made before the first callback arrives are not blocked.
     */
    public void activeReport() {
        try {
            if (hasReport || "".equals(ConfigUtil.channel_user_id)) {
                return;
            }
            LoginUtil.dailyReport(getActivity(), 1, new ReportCompletListener() {
                @Override
                public void reportSuccess() {
                    //上报成功，就标记为true，失败则false，下次继续上报
                    hasReport = true;
                }

                @Override
                public void reportFail() {
                    hasReport = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unit label appended to coin numbers. It starts empty and holds whichever value was written
     * last: the first daily task's unit from initRedPack or the unit from getMineGold.
     */
    private String unitStr = "";

    /**
     * Captures the activity and registers the receiver before any view exists, so install and coin
     * broadcasts are caught from the start of the fragment's life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same activity reference is used later in onDestroy to unregister, keeping
        // registration and unregistration on one object.
        mContext = getActivity();
        regiterBroad();
        hasReport = false;
        // TaskCenterItemEvent keeps its state in static fields that outlive this fragment. Each
        // new instance therefore clears the pending activation (102) and pull-alive (103) tracking
        // and the set of packages already pulled, so stale values from an earlier screen cannot
        // trigger a report.
        TaskCenterItemEvent.laxinClicked = false;
        TaskCenterItemEvent.laxinItemId = 0;
        TaskCenterItemEvent.laxinPkgInstalled = "";
        TaskCenterItemEvent.hasReportLaxin = false;
        TaskCenterItemEvent.pulledPkg.clear();
        TaskCenterItemEvent.pullAliveItemId = 0;
        TaskCenterItemEvent.pullAlivePkg = "";
        TaskCenterItemEvent.hasReportAlive = false;
    }

    /**
     * Runs each time the user comes back, which is when a package opened from a task row may have
     * been used long enough to report.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Lets an open reward dialog refresh its state when the screen returns. The install
        // broadcast makes the same call.
        if (dialogRewardVideo != null) {
            dialogRewardVideo.updateSuperState();
        }
        // Skipped until init is set, so the coin views are not written before the layout exists.
        if (init) {
            updateTopCoinView();
        }
        // Both checks return at once when no package is being tracked. When one is tracked, they
        // either report it or redraw the daily list.
        refreshStateLaxin();
        refreshStateAlive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // mContext is the activity that regiterBroad registered on. The catch absorbs the
            // IllegalArgumentException Android throws when the receiver is not registered.
            mContext.unregisterReceiver(receiverMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    protected void onUserVisible() {
    }

    /**
     * Inflates the layout and marks init. Only the header views are wired here; the lists, sign
     * area and loading views are found later in setListener.
     */
    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_taskcenter, container);
        mRefreshView = getViewById(R.id.refresh_view);
        init = true;
        //返回到用户的金币统计
        LinearLayout layout_top_goldall = getViewById(R.id.layout_top_goldall);
        layout_top_goldall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getActivity(), MyGoldActivity.class);
                    // The current unitStr is passed as the unit extra. Before any response has
                    // arrived it is still the empty initial value.
                    intent.putExtra("unit", "" + unitStr);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //去兑换
        TextView tv_amount_num = getViewById(R.id.tv_amount_num);
        tv_amount_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(getActivity(), GoldExchangeAct.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            TextView tv_daily_notice = getViewById(R.id.tv_daily_notice);
            // tv_sign_notice is kept because updataSignTaskTitle writes to it after every load and
            // every sign-task claim.
            tv_sign_notice = getViewById(R.id.tv_sign_notice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the reflective preload as soon as the layout exists, independent of the task data
        // request.
        loadShanhuAd();
    }

    /**
     * Builds an instance of a class looked up by name, if the app contains it, and calls its
     * loadShanhuAd(long, int) with 100 and 5. The class is reached only through reflection, so
     * this module compiles without it. If the class is missing, Class.forName throws
     * ClassNotFoundException and the outer catch logs the message, leaving newInstance null.
     */
    public void loadShanhuAd() {
        //通过反射预加载珊瑚广告
        try {
            Class mDialogClass = Class.forName("com.peldevo.shanhu.util.DialogAdPreload");
            // The handler is not wrapped in a java.lang.reflect.Proxy here; it is passed to the
            // constructor as a plain Object. Its invoke only logs, choosing by method.getName()
            // among onClose, onError, onCancel and onLoadSuccess, and it returns null for every
            // call.
            InvocationHandler handler = new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    try {
                        String methodName = method.getName();
                        if (methodName.equals("onClose")) {
                            // onClose is read as carrying a boolean first argument. A missing or
                            // non-boolean argument throws, and the inner catch logs it.
                            boolean taskSuccess = (boolean) args[0];
                            LogUtil.e("回调完成状态taskSuccess===" + taskSuccess);
                        } else if (methodName.equals("onError")) {
                            LogUtil.e("首次预加载失败回调==");
                        } else if (methodName.equals("onCancel")) {
                            LogUtil.e("首次预加载取消回掉==");
                        } else if (methodName.equals("onLoadSuccess")) {
                            LogUtil.e("首次预加载成功回调==");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            };
            if (mDialogClass != null) {
                LogUtil.e("classDialog ok");
                // getConstructor needs an exact (Activity, Object) signature; otherwise it throws
                // NoSuchMethodException, which ends in the outer catch.
                Constructor cnt = mDialogClass.getConstructor(new Class[]{Activity.class, Object.class});
                newInstance = cnt.newInstance(getActivity(), handler);
                Method dialogMethod = mDialogClass.getMethod("loadShanhuAd", long.class, int.class);
                if (dialogMethod != null && newInstance != null) {
                    LogUtil.e("dialogMethod ok");
                    // Method.invoke widens the boxed int 100 to the long parameter, so passing an
                    // int literal here is accepted.
                    dialogMethod.invoke(newInstance, 100, 5);
                } else {
                    LogUtil.e("珊瑚反射方法没找到");
                }
            } else {
                LogUtil.e("珊瑚预加载的反射类未获取到");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("珊瑚反射异常===" + e.getMessage());
        }
    }

    /**
     * Wires pull-to-refresh and, through initFragView and initBtnSign, looks up every list and
     * sign view. processLogic depends on this having run, because startLoading uses the loading
     * views that initFragView finds.
     */
    @Override
    protected void setListener() {
        mRefreshView.setRefreshHeader(new ClassicsHeader(mActivity));
        // Only pull-down refresh is used; the whole page comes from a single request, so there is
        // nothing to load more.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // If a load is already running, getData returns at once, and the header is closed
                // by the running request's callbacks.
                getData();
            }
        });

        initFragView();
        initBtnSign();
        Button btn_test = getViewById(R.id.btn_test);
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        View btn_store = getViewById(R.id.btn_store);
        btn_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The animation starts before the first request. finishLoadig stops it in both the success
        // and the error callback.
        startLoading();
        getData();
    }

    /**
     * Finds the sign header views and wires the rules link and the sign button. The button's
     * behaviour depends on signBean and hasSignState, both of which are set by initRedPack.
     */
    public void initBtnSign() {
        tv_today_coin = getViewById(R.id.tv_sign_state);
        sign_title = getViewById(R.id.sign_title);
        sign_progress = getViewById(R.id.sign_progress);
        sign_help = getViewById(R.id.sign_help);
        sign_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a load has set signBean. The rules text arrives as
                // Base64-encoded HTML: it is decoded to bytes, turned into a String with the
                // platform default charset and rendered with Html.fromHtml.
                if (signBean != null && signBean.getContent() != null) {
                    Spanned spanned=Html.fromHtml(new String(Base64.decode(signBean.getContent(), Base64.DEFAULT)));
                    SignGzDialog.createDialog(mActivity,spanned).show();
                }
            }
        });
        btn_sign = getViewById(R.id.btn_sign);
        //防模拟器点击
        SecurityUtil.setNoSimulateClick(btn_sign);
        // Signing is checked locally first: every linked task from getSignTaskList must count as
        // done before any request is sent. hasSignState is set true before signTodayEvent posts,
        // so the button is disabled at once and a second tap only shows the already-signed toast.
        // The request callbacks set it back to false on failure.
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // signBean is non-null only after initRedPack has run, and initRedPack stores
                    // dataBean first, so getSignTaskList can read dataBean here.
                    if (signBean != null && !hasSignState) {
                        List<TaskCenterBean.TaskDataBean.TaskDailyBean> taskList = getSignTaskList();
                        LogUtil.e("taskList size:" + taskList.size());
                        if (checkSignTaskState(taskList)) {
                            //完成了所有的任务
                            hasSignState = true;
                            updateBtnSign();
                            if (signAdapter != null) {
                                signTodayEvent(signBean);
                            }
                        } else {
                            //任务没有全部完成
                            int mCount = 0;
                            // Counts linked tasks whose status is not 4, the value
                            // checkSignTaskState treats as finished. For example, three linked
                            // tasks with statuses 4, 1 and 2 give mCount 2.
                            for (int i = 0; i < taskList.size(); i++) {
                                if (taskList.get(i).getTask_status() != 4) {
                                    mCount++;
                                }
                            }
                            String showStr = "需要先完成签到任务" + String.format("(%s个)", mCount);
                            ToastUtils.show(getActivity(), showStr);

                            // The guide points at the sign-task section, where the remaining tasks
                            // are listed.
                            WeightGuildUtil.showGuideView(getActivity(), layout_sign_task_root, showStr);
                        }
                    } else {
                        ToastUtils.show(getActivity(), "今天已经签到过了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the sign tasks whose itemid appears in the comma-separated gl_task field, in the
     * order of signBean.getTask(). For gl_task "12,15" and tasks with itemids 10, 12 and 15, the
     * result holds the second and third tasks. Ids are compared as exact strings after split, so "
     * 15" with a leading space would not match 15. Missing data gives an empty list, never null,
     * and dataBean must already be set by a load.
     */
    public List<TaskCenterBean.TaskDataBean.TaskDailyBean> getSignTaskList() {
        List<TaskCenterBean.TaskDataBean.TaskDailyBean> taskList = new ArrayList<>();
        TaskCenterBean.TaskDataBean.SignBean signBean = dataBean.getSigns();
        if (signBean == null || signBean.getTask() == null) {
            return taskList;
        }
        String gl_task = signBean.getGl_task();
        if (TextUtils.isEmpty(gl_task)) {
            return taskList;
        }
        LogUtil.e("gl_task_ids:" + gl_task);
        List<String> gl_task_ids = Arrays.asList(gl_task.split(","));
        for (int i = 0; i < signBean.getTask().size(); i++) {
            if (gl_task_ids.contains(String.valueOf(signBean.getTask().get(i).getItemid()))) {
                taskList.add(signBean.getTask().get(i));
            }
        }

        return taskList;
    }

    /**
     * 检查签到依赖任务的状态
     *
     * @return true 全部完成 false没有完成
     */
    public boolean checkSignTaskState(List<TaskCenterBean.TaskDataBean.TaskDailyBean> taskList) {
        // With no sign data loaded, the check passes. An empty task list also passes, because the
        // loop never finds an unfinished task.
        if (signBean == null || dataBean == null) {
            return true;
        }

        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getTask_status() != 4) {
                return false;
            }
        }
        return true;
    }


    /**
     * Linear search of the sign tasks by itemid, used to turn ids from the sign response back into
     * titles. Each missing level (data, signs, task list), an empty list or an id that matches
     * nothing yields null. If itemids repeat, the first match wins, and any exception is logged
     * and also yields null.
     */
    public TaskCenterBean.TaskDataBean.TaskDailyBean findTask(int taskId) {
        try {
            if (dataBean == null) {
                return null;
            }
            if (dataBean.getSigns() == null) {
                return null;
            }
            if (dataBean.getSigns().getTask() == null) {
                return null;
            }
            if (dataBean.getSigns().getTask().size() == 0) {
                return null;
            }
            for (int i = 0; i < dataBean.getSigns().getTask().size(); i++) {
                if (dataBean.getSigns().getTask().get(i).getItemid() == taskId) {
                    return dataBean.getSigns().getTask().get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Brings the sign button and the two header lines in line with hasSignState and signBean. The
     * text and enabled flag come from hasSignState, and the background and text colour then follow
     * isEnabled, so the look and the state cannot disagree.
     */
    public void updateBtnSign() {
        try {
            if (hasSignState) {
                btn_sign.setText("明天签到继续领取，不要忘了我哦！");
                btn_sign.setEnabled(false);
            } else {
                btn_sign.setText("立即签到");
                btn_sign.setEnabled(true);
            }

            if (btn_sign.isEnabled()) {
                btn_sign.setBackgroundResource(R.drawable.btnsign);
                btn_sign.setTextColor(getResources().getColor(R.color.tv_signitem_883D26));
            } else {
                btn_sign.setBackgroundResource(R.drawable.btnsigned);
                btn_sign.setTextColor(getResources().getColor(R.color.white));
            }


            // Placeholder texts used while signBean is null. Both are overwritten below once sign
            // data exists.
            sign_title.setText(SSpannableString.getBuilder("", mContext)
                    .append("连续签到--日现金大奖")
                    .setForegroundColor(mContext.getResources().getColor(R.color.color_sign_title1))
                    .append("秒到账")
                    .setForegroundColor(mContext.getResources().getColor(R.color.color_sign_title2))
                    .create());
            sign_progress.setText("--");
            if (signBean != null) {
                // The day total shown is the number of entries in signBean.getInfo().
                String sign_title_str = "<font color=\"#ffffff\">连续签到" + signBean.getInfo().size() + "天可获得大量" + unitStr + "</font>";
                sign_title.setText(Html.fromHtml(sign_title_str));
                // When is_sign is 1, the displayed count is one less than sign_day, and left_day
                // is computed after that change. Example: seven info entries with sign_day 3 and
                // is_sign 1 show 2 days done and 7 - 2 = 5 left; with is_sign 2 they show 3 and 4.
                int sign_day = signBean.getUser().getSign_day();
                if (signBean.getUser().getIs_sign() == 1) {
                    --sign_day;
                }
                int left_day = signBean.getInfo().size() - sign_day;
                sign_progress.setText(SSpannableString.getBuilder("", mContext)
                        .append("已连续签到")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_sign_progress1))
                        .append(sign_day + "")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_sign_progress2))
                        .append("天，就差")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_sign_progress1))
                        .append(left_day + "")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_sign_progress2))
                        .append("天拿大奖啦")
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_sign_progress1))
                        .create());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every list, builds the fixed adapters for the sign days and the three task lists,
     * and ends with the loading views. Red-packet and scene adapters are not built here;
     * initRedPack creates them per load.
     */
    public void initFragView() {
        mBannerContainer = getViewById(R.id.banner_container);
        layout_taskcenter_content = getViewById(R.id.layout_taskcenter_content);
        //顶部的金币
        tv_task_top_coin = getViewById(R.id.tv_task_top_coin);
        mRpRv = getViewById(R.id.redpackage_rv);
        mRpRv.setNestedScrollingEnabled(false);
        // Five columns for red packets. Nested scrolling is off in all these lists so the outer
        // refresh layout scrolls the whole page.
        GridLayoutManager mManager = new GridLayoutManager(mActivity, 5);
        mRpRv.setLayoutManager(mManager);
        // Decorations are added only when none exist yet, so running this again on the same views
        // does not stack spacing.
        if (mRpRv.getItemDecorationCount() == 0) {
            GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(7, Utils.dip2px(mActivity, 2));
            mRpRv.addItemDecoration(gridDividerItemDecoration);
        }
        ryScene = getViewById(R.id.ry_scene);
        ryScene.setNestedScrollingEnabled(false);
        ryScene.setHasFixedSize(true);
        // With column 2, the decoration receives 2 * 4 + 1 = 9 as its first argument.
        int column = 2;
        ryScene.setLayoutManager(new GridLayoutManager(mActivity, column));
        if (ryScene.getItemDecorationCount() == 0) {
            ryScene.addItemDecoration(new GridDividerItemDecoration(column * 4 + 1, Utils.dip2px(mActivity, 6)));
        }
        //signDays
        rv_sign_days = getViewById(R.id.rv_sign_days);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置为横向排列
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sign_days.setLayoutManager(layoutManager);
        if (rv_sign_days.getItemDecorationCount() == 0) {
            rv_sign_days.addItemDecoration(new SpaceItemDecoration(5));
        }
        // signAdapter is created with the current signBean, which is null before the first load.
        // initRedPack passes the loaded bean through setData and notifies afterwards.
        signAdapter = new TaskSignAdapter(mActivity, signBean);
        int item_wan = DeviceUtils.getDeviceWidth(mContext);
        signAdapter.setParams(item_wan, 7);
        rv_sign_days.setAdapter(signAdapter);
        layout_sign_root = getViewById(R.id.layout_sign_root);

        RecyclerView rv_newer = getViewById(R.id.recyclerView_newer);
        rv_newer.setHasFixedSize(true);
        rv_newer.setNestedScrollingEnabled(false);
        rv_newer.setLayoutManager(new LinearLayoutManager(mContext));
        // All three task lists use TaskDailyAdapter and differ by the type argument: 0 for newer,
        // 2 for sign tasks and 1 for daily. The adapters receive the list fields themselves, and
        // initRedPack refills those same objects with clear and add before notifying.
        newerAdapter = new TaskDailyAdapter(mContext, newerList, 0, this);
        newerAdapter.setCallBackListener(new TaskDailyAdapter.clickCallBackListener() {
            @Override
            public void onAddCoin(TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean, int position) {
                // Each claim callback passes its own adapter. receveCoin compares that adapter by
                // identity to decide which list to reorder.
                receveCoin(taskDailyBean, position, newerAdapter);
            }
        });
        rv_newer.setAdapter(newerAdapter);
        layout_newer_root = getViewById(R.id.layout_newer_root);


        //签到任务
        RecyclerView rv_sign_task = getViewById(R.id.recyclerView_sign_task);
        rv_sign_task.setHasFixedSize(true);
        rv_sign_task.setNestedScrollingEnabled(false);
        rv_sign_task.setLayoutManager(new LinearLayoutManager(mContext));
        signTaskAdapter = new TaskDailyAdapter(mContext, signTaskList, 2, this);
        signTaskAdapter.setCallBackListener(new TaskDailyAdapter.clickCallBackListener() {
            @Override
            public void onAddCoin(TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean, int position) {
                receveCoin(taskDailyBean, position, signTaskAdapter);
            }
        });
        // The adapter can ask for the sign-task notice to be rebuilt from signTaskList, the
        // filtered list it shows.
        signTaskAdapter.setSignCompleteTitleCallBack(new TaskDailyAdapter.refreshSignCompleteTitleCallBack() {
            @Override
            public void refreshTitle() {
                Log.e("aaa", "更新签到任务的标题");
                updataSignTaskTitle(signTaskList);
            }
        });
        rv_sign_task.setAdapter(signTaskAdapter);
        layout_sign_task_root = getViewById(R.id.layout_sign_task_root);
        layout_sign_titlebar = getViewById(R.id.layout_sign_titlebar);


        //每日任务
        RecyclerView rv_daily = getViewById(R.id.recyclerView_daily);
        rv_daily.setHasFixedSize(true);
        rv_daily.setNestedScrollingEnabled(false);
        rv_daily.setLayoutManager(new LinearLayoutManager(mContext));
        dailyAdapter = new TaskDailyAdapter(mContext, dailyList, 1, this);
        dailyAdapter.setCallBackListener(new TaskDailyAdapter.clickCallBackListener() {
            @Override
            public void onAddCoin(TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean, int position) {
                receveCoin(taskDailyBean, position, dailyAdapter);
            }
        });
        rv_daily.setAdapter(dailyAdapter);
        layout_daily_root = getViewById(R.id.layout_daily_root);
        // Set up last; processLogic calls startLoading, which needs these views.
        initLoadingView();
    }

    public void initLoadingView() {
        layout_scene_loading = getViewById(R.id.layout_scene_loading);
        layout_scene_error = getViewById(R.id.layout_scene_error);
        img_scene_loading = getViewById(R.id.img_scene_loading);
        // The animation is read back from the ImageView after the resource is set, so the drawable
        // must be an AnimationDrawable or the cast throws.
        img_scene_loading.setImageResource(R.drawable.anim_h5_load);
        animationDrawable = (AnimationDrawable) img_scene_loading.getDrawable();
        // Tapping the overlay doubles as retry after an error: it hides the error view, restarts
        // the animation and reloads.
        layout_scene_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_scene_loading.setVisibility(View.VISIBLE);
                layout_scene_error.setVisibility(View.GONE);
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                getData();
            }
        });
    }

    /**
     * Shows the overlay with a running animation. animationDrawable is used without a null check,
     * so initLoadingView must have run first.
     */
    public void startLoading() {
        layout_scene_loading.setVisibility(View.VISIBLE);
        layout_scene_error.setVisibility(View.GONE);
        img_scene_loading.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    /**
     * Called after every outcome of the task request. The overlay stays up with the error view
     * only when both dailyList and gamesListNew are empty. A failed refresh over existing content
     * therefore just hides the overlay and keeps the old lists.
     */
    public void finishLoadig() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        img_scene_loading.setVisibility(View.GONE);
        if ((dailyList == null || dailyList.size() <= 0) && (gamesListNew == null || gamesListNew.size() <= 0)) {
            layout_scene_loading.setVisibility(View.VISIBLE);
            layout_scene_error.setVisibility(View.VISIBLE);
        } else {
            layout_scene_loading.setVisibility(View.GONE);
        }
    }

    /**
     * State from the last successful load. signBean is null until then, and the three lists are
     * the objects the task adapters were built with; they are refilled in place.
     */
    TaskCenterBean.TaskDataBean.SignBean signBean = null;
    List<TaskCenterBean.TaskDataBean.TaskDailyBean> newerList = new ArrayList<>();
    List<TaskCenterBean.TaskDataBean.TaskDailyBean> signTaskList = new ArrayList<>();
    List<TaskCenterBean.TaskDataBean.TaskDailyBean> dailyList = new ArrayList<>();

    /**
     * Spreads one TaskDataBean over the page in order: red packets, banner, scenes, sign area,
     * sign tasks, newer tasks and daily tasks. Sign, sign-task, newer and daily sections hide or
     * keep their root when their data is missing, while red packets and scenes keep whatever
     * adapter they had. Tasks of action 104 are kept only when Util.isShanhuTaskExsit accepts
     * them.
     */
    public void initRedPack(TaskCenterBean.TaskDataBean taskDataBean) {
        if (taskDataBean == null) {
            return;
        }
        // Stored before anything else, because getSignTaskList, checkSignTaskState and findTask
        // read dataBean later.
        dataBean = taskDataBean;
        List hongbaos = taskDataBean.getHongbaos();

        if (hongbaos == null || hongbaos.size() <= 0) {
            LogUtil.e("hongbaos为空======");
        } else {
            LogUtil.e("hongbaos===" + hongbaos.size());
            // A new adapter is built on every load with data, and the fragment receives red-packet
            // taps through onInvite.
            TaskRedPackageAdapter mAdapter = new TaskRedPackageAdapter(mActivity, hongbaos, 0);
            mAdapter.setOnInviteListener(this);
            mRpRv.setAdapter(mAdapter);
        }
        // The banner is reloaded on every successful load, pull-to-refresh included.
        loadBannerAd();
        List<TaskCenterBean.TaskDataBean.GamesBean> gamesList = taskDataBean.getScenes();
        gamesListNew = gamesList;
        if (gamesListNew != null && gamesListNew.size() > 0) {
            LogUtil.e("gamesListNew.size===" + gamesListNew.size());
            TaskSceneAdapter mSceneAdapter = new TaskSceneAdapter(mActivity, gamesListNew);
            ryScene.setAdapter(mSceneAdapter);
        }


        signBean = taskDataBean.getSigns();
        if (signBean != null && signBean.getInfo() != null && signBean.getInfo().size() > 0) {
            // is_sign 2 is also the value signTodayEvent writes after a successful sign, so it
            // maps to the signed state; any other value means not signed.
            if (signBean.getUser().getIs_sign() == 2) {
                hasSignState = true;
            } else {
                hasSignState = false;
            }

            layout_sign_root.setVisibility(View.VISIBLE);
            if (signBean != null) {
                updateBtnSign();
            }
            signAdapter.setData(signBean);
            signAdapter.notifyDataSetChanged();


            List<TaskCenterBean.TaskDataBean.TaskDailyBean> signTaskList = signBean.getTask();
            if (signTaskList != null && signTaskList.size() > 0) {
                layout_sign_task_root.setVisibility(View.VISIBLE);

                // Decided from the server list before filtering. A lone action-104 task hides the
                // bar whether or not the filter below keeps it.
                if (signTaskList.size() == 1 && signTaskList.get(0).getAction() == 104) {
                    layout_sign_titlebar.setVisibility(View.GONE);
                } else {
                    layout_sign_titlebar.setVisibility(View.VISIBLE);
                }

                // The field is cleared and refilled in place because signTaskAdapter was built
                // with it. The local variable of the same name holds the server's list.
                this.signTaskList.clear();
                for (TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean : signTaskList) {
                    if (taskDailyBean.getAction() == 104) {
                        if (Util.isShanhuTaskExsit(taskDailyBean)) {
                            this.signTaskList.add(taskDailyBean);
                        }
                    } else {
                        this.signTaskList.add(taskDailyBean);
                    }
                }
                signTaskAdapter.notifyDataSetChanged();
                // The notice is built from the server's list as received, not from the filtered
                // field.
                updataSignTaskTitle(signTaskList);
            }
        } else {
            layout_sign_root.setVisibility(View.GONE);
        }


        TaskCenterBean.TaskDataBean.Task_listBean mUserTask = taskDataBean.getTask_list();
        if (mUserTask != null) {
            List<TaskCenterBean.TaskDataBean.TaskDailyBean> mNewerList = mUserTask.getNovice();
            LogUtil.e("mNewerList");
            if (mNewerList != null && mNewerList.size() > 0) {
                layout_newer_root.setVisibility(View.VISIBLE);
                newerList.clear();
                for (TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean : mNewerList) {
                    if (taskDailyBean.getAction() == 104) {
                        if (Util.isShanhuTaskExsit(taskDailyBean)) {
                            newerList.add(taskDailyBean);
                        }
                    } else {
                        newerList.add(taskDailyBean);
                    }
                }
                newerAdapter.notifyDataSetChanged();
            } else {
                layout_newer_root.setVisibility(View.GONE);
            }

            List<TaskCenterBean.TaskDataBean.TaskDailyBean> mDailyList = mUserTask.getDaily();
            if (mDailyList != null && mDailyList.size() > 0) {
                layout_daily_root.setVisibility(View.VISIBLE);
                dailyList.clear();
                // unitStr takes the first daily task's unit, which the header and MyGoldActivity
                // then use until getMineGold writes its own.
                unitStr = mDailyList.get(0).getUnit();
                for (TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean : mDailyList) {
                    int mAction = taskDailyBean.getAction();
                    int mTaskStatus = taskDailyBean.getTask_status();
                    // Action 103 rows with status 3 or 4 are kept as they are. Other 103 rows are
                    // kept only when PermissUtil.getCurrentPkg returns a usable package for their
                    // packagename, and that package is stored on the row as pullPkg.
                    if (mAction == 103) {
                        if (mTaskStatus == 3 || mTaskStatus == 4) {
                            dailyList.add(taskDailyBean);
                        } else {
                            String onlineLastPkg = PermissUtil.getCurrentPkg(getActivity(), taskDailyBean.getPackagename());
                            if (StringUtilMy.stringAvalable(onlineLastPkg)) {
                                taskDailyBean.setPullPkg(onlineLastPkg);
                                dailyList.add(taskDailyBean);
                            }
                        }
                    } else if (mAction == 104) {
                        //珊瑚
                        if (Util.isShanhuTaskExsit(taskDailyBean)) {
                            dailyList.add(taskDailyBean);
                        }
                    } else {
                        dailyList.add(taskDailyBean);
                    }

                }
                dailyAdapter.notifyDataSetChanged();
            } else {
                layout_daily_root.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Lists, in tv_sign_notice, the titles of tasks whose status is not 4, each quoted and
     * followed by 、. For unfinished tasks A and B, the loop builds 'A'、'B'、 and the last character
     * is cut to give 'A'、'B'. With nothing unfinished, the reminder text is shown, the sign-task
     * section is hidden and the button text follows hasSignState; the enabled state stays as
     * updateBtnSign set it.
     */
    private void updataSignTaskTitle(List<TaskCenterBean.TaskDataBean.TaskDailyBean> signTaskList) {
        try {
            Log.e("ccc", "1");
            if (signTaskList == null || signTaskList.size() == 0) {
                return;
            }
            Log.e("ccc", "2");
            String taskName = "";
            for (int i = 0; i < signTaskList.size(); i++) {
                TaskCenterBean.TaskDataBean.TaskDailyBean task_item = signTaskList.get(i);
                if (task_item.getTask_status() != 4) {
                    taskName += "'" + task_item.getTitle() + "'、";
                }
            }
            Log.e("ccc", "3==taskName===" + taskName);
            // Each entry is at least three characters (two quotes and the separator), so the
            // length test passes whenever a single task is unfinished, even one with an empty
            // title.
            if (StringUtilMy.stringAvalable(taskName) && taskName.length() > 2) {
                taskName = taskName.substring(0, taskName.length() - 1);
                Log.e("ccc", "4");
                String notice_str = String.format("<font color=\"#999999\">完成下面任务</font><font color=\"#FF666E\">%s</font>", taskName);
                tv_sign_notice.setText(Html.fromHtml(notice_str));
                layout_sign_task_root.setVisibility(View.VISIBLE);
            } else {
                Log.e("ccc", "4");
                String notice_str = "<font color=\"#999999\">记得明天来签到领奖励!</font>";
                tv_sign_notice.setText(Html.fromHtml(notice_str));
                layout_sign_task_root.setVisibility(View.GONE);
                if (hasSignState) {
                    btn_sign.setText("明天签到继续领取，不要忘了我哦！");
                } else {
                    btn_sign.setText("任务已完成，今天可以签到啦！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ccc", "5异常");
        }

    }


    /**
     * Blocks overlapping task requests and is cleared in both callbacks of the task request.
     */
    private boolean isLoading = false;

    /**
     * Posts the task request with ad_type. Only when that request is actually started does it also
     * fetch the coin totals through getMineGold. The two responses are applied independently, so
     * either may arrive first.
     */
    public void getData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        PostRequest mQuestRequest = (PostRequest) OkNetUtils.getBasePostRequest(mActivity, "https://task-api.example/index.php/taskinfo/task_index");
        mQuestRequest.params("ad_type", AdConfigUtil.adTypeParam);
        mQuestRequest.execute(new NormalTypeCallback<TaskCenterBean>(TaskCenterBean.class) {
            @Override
            public void onSuccess(Response<TaskCenterBean> response) {
                // The flag and the refresh header are released before parsing, so an exception
                // thrown while parsing cannot leave them stuck.
                isLoading = false;
                if (mRefreshView != null) {
                    mRefreshView.finishRefresh();
                }
                try {
                    TaskCenterBean taskModelBean = response.body();
                    if (taskModelBean != null) {
                        int return_stauts = taskModelBean.getStatus();
                        // Only status 1 with data updates the page. Any other status keeps the
                        // current content and just ends the loading state.
                        if (return_stauts == 1) {
                            TaskCenterBean.TaskDataBean taskDataBean = taskModelBean.getData();
                            if (taskDataBean != null) {
                                LogUtil.e("任务中心json=" + GsonUtils.toJson(taskModelBean));
                                initRedPack(taskDataBean);
                            }
                        }
                    }
                    finishLoadig();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<TaskCenterBean> response) {
                super.onError(response);
                isLoading = false;
                if (mRefreshView != null) {
                    mRefreshView.finishRefresh();
                }
                finishLoadig();
            }
        });
        getMineGold();
    }

    /**
     * Fetches the balance, today's coins and the unit. A status-1 response with data writes the
     * shared AdConfigUtil totals and unitStr, then redraws. Errors and other statuses change
     * nothing.
     */
    private void getMineGold() {
        OkNetUtils.getBasePostRequest(mActivity, "https://task-api.example/index.php/Mycenter/mycenter").execute(new NormalTypeCallback<MineGoldBean>(MineGoldBean.class) {
            @Override
            public void onSuccess(Response<MineGoldBean> response) {
                try {
                    MineGoldBean mineGoldBean = response.body();
                    if (mineGoldBean != null) {
                        int return_stauts = mineGoldBean.getStatus();
                        if (return_stauts == 1) {
                            MineGoldBean.DataBean dataBean = mineGoldBean.getData();
                            if (dataBean != null) {
                                AdConfigUtil.myGoldAllNum = dataBean.getCredits();
                                AdConfigUtil.myGoldTodayNum = dataBean.getTodaycoin();
                                unitStr = dataBean.getUnit();
                                updateTopCoinView();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<MineGoldBean> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 更新积分上的显示
     */
    public void updateTopCoinView() {
        // Reads the shared totals instead of a response, so the handler, the coin broadcast,
        // onResume and getMineGold can all redraw through it. StringUtilMy.getWan formats both
        // numbers, and a failure such as a view not yet found is logged.
        try {
            tv_today_coin.setText("今日" + unitStr + ":" + StringUtilMy.getWan(AdConfigUtil.myGoldTodayNum));
            tv_task_top_coin.setText(StringUtilMy.getWan(AdConfigUtil.myGoldAllNum) + unitStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens red packet hid on the server. Status 1 goes to superCheck as a red packet with reward
     * type 2, is_bei 2 and no task id. Other statuses show the server message, while a null body
     * or a transport error shows nothing.
     */
    @Override
    public void onInvite(int hid) {
        LogUtil.e("hid===" + hid);
        PostRequest mQuestRequest = (PostRequest) OkNetUtils.getBasePostRequest(mActivity, "https://task-api.example/index.php/Index/hongbao_chai").params("hid", hid);
        mQuestRequest.execute(new NormalTypeCallback<HomeTopRedInviteBean>(HomeTopRedInviteBean.class) {
            @Override
            public void onSuccess(Response<HomeTopRedInviteBean> response) {
                HomeTopRedInviteBean returnBean = response.body();
                if (returnBean != null) {
                    if (returnBean.getStatus() == 1) {
                        superCheck(true, 2, returnBean.getAmount(), 2, returnBean.getLogid() + "", "", returnBean.getUnit(), returnBean.getAward_log_id(), "", "");
                    } else {
                        ToastUtils.show(getActivity(), returnBean.getMsg() + "");
                    }
                }
            }

            @Override
            public void onError(Response<HomeTopRedInviteBean> response) {
                super.onError(response);
            }
        });


    }

    /**
     * Shows the title bar when sign tasks exist, and hides the whole sign-task section once
     * Util.isCashTaskFinished reports the list done. It never hides the title bar itself.
     */
    public void updateSignTitleBar() {
        if (signTaskList != null && signTaskList.size() > 0) {
            layout_sign_titlebar.setVisibility(View.VISIBLE);
        }
        if (Util.isCashTaskFinished(signTaskList)) {
            layout_sign_task_root.setVisibility(View.GONE);
        } else {
            layout_sign_task_root.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Claims today's sign reward. The entry is taken from getInfo() at sign_day - 1, so sign_day 3
     * selects index 2; sign_day has to lie between 1 and the list size. The call returns at once
     * when is_sign is already 2, and the entry id is posted as sign_id together with the token.
     */
    public void signTodayEvent(TaskCenterBean.TaskDataBean.SignBean signBean) {
        if (signBean.getUser().getIs_sign() == 2) {
            return;
        }
        TaskCenterBean.TaskDataBean.SignBean.InfoBean infoBean = signBean.getInfo().get(signBean.getUser().getSign_day() - 1);
        LogUtil.e("sign event......");
        LogUtil.e("sign_id:" + infoBean.getId() + "");
        PostRequest mQuestRequest = (PostRequest) OkNetUtils.getBasePostRequest(getActivity(), "https://task-api.example/index.php/taskcenter/sign_award").params("sign_id", infoBean.getId());
        mQuestRequest.params("token", ConfigUtil.tokenJupao);
        mQuestRequest.execute(new NormalTypeCallback<SignSuccessInfo>(SignSuccessInfo.class) {
            @Override
            public void onSuccess(Response<SignSuccessInfo> response) {
                try {
                    LogUtil.e("onSuccess:" + response.message());
                    SignSuccessInfo taskModelBean = response.body();
                    // A null body or a failing status resets hasSignState, so the button is
                    // enabled again. Status 1 with data, status 1 without data or an unlisted
                    // status leaves it as the click set it.
                    if (taskModelBean == null) {
                        hasSignState = false;
                        updateBtnSign();//修改按钮状态
                    }
                    if (taskModelBean != null) {
                        //1签到成功 2签到失败（任务未全部完成）0签到失败
                        if (taskModelBean.getStatus() == 1 && taskModelBean.getData() != null) {
                            // The bean is updated locally instead of reloading: is_sign becomes 2,
                            // the value initRedPack reads as signed, and the day list and button
                            // redraw from it.
                            signBean.getUser().setIs_sign(2);
                            signAdapter.setData(signBean);
                            signAdapter.notifyDataSetChanged();
                            updateBtnSign();//修改按钮状态
                            SignSuccessInfo.Data dataBean = taskModelBean.getData();//获取金币信息
                            LogUtil.e("bei:" + infoBean.getIs_bei());
                            // The reward goes through superCheck with reward type 0, the sign
                            // entry's is_bei and the experience fields from the response.
                            superCheck(false, 0, dataBean.getAmount(), infoBean.getIs_bei(), dataBean.getLogid() + "", "", dataBean.getUnit(), dataBean.getAward_log_id(), dataBean.getExp_amount(), dataBean.getExp_unit());

                        } else if (taskModelBean.getStatus() == 2) {
                            hasSignState = false;
                            updateBtnSign();//修改按钮状态
                            // On status 2, the response lists the missing task ids, and each id
                            // findTask knows is shown as [title]. An id that is not a number
                            // throws NumberFormatException, which the catch logs, and no toast is
                            // shown.
                            List<String> taskIds = Arrays.asList(taskModelBean.getData().getGl_task().split(","));
                            String tipStr = "";
                            for (int i = 0; i < taskIds.size(); i++) {
                                TaskCenterBean.TaskDataBean.TaskDailyBean item = findTask(Integer.parseInt(taskIds.get(i)));
                                if (item != null) {
                                    tipStr += "[" + item.getTitle() + "]";
                                }
                            }
                            ToastUtils.show(getActivity(), tipStr + "任务未完成");
                        } else if (taskModelBean.getStatus() == 0) {
                            hasSignState = false;
                            updateBtnSign();//修改按钮状态
                            ToastUtils.show(getActivity(), "签到失败:" + response.message());

                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("e:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<SignSuccessInfo> response) {
                LogUtil.e("onError:" + response.message());
                super.onError(response);
                // A transport error is treated like a failed sign.
                hasSignState = false;
                updateBtnSign();//修改按钮状态
            }
        });
    }


    /**
     * Claims the reward of one tapped task and updates its row in place; actions 102 and 103 also
     * send logid and ad_type. The position and adapter come from the tapped row, so the position
     * must still index the same list when the response arrives.
     */
    private void receveCoin(TaskCenterBean.TaskDataBean.TaskDailyBean taskDailyBean, int position, TaskDailyAdapter mAdapter) {
        PostRequest mQuestRequest = (PostRequest) OkNetUtils.getBasePostRequest(getActivity(), "https://task-api.example/index.php/taskcenter/award");
        mQuestRequest.params("taskid", taskDailyBean.getId());
        int mAction = taskDailyBean.getAction();
        if (mAction == 102 || mAction == 103) {
            Log.e("aaa", "logid===" + taskDailyBean.getLogid());
            mQuestRequest.params("logid", taskDailyBean.getLogid());
            mQuestRequest.params("ad_type", AdConfigUtil.adTypeParam);
        }
        mQuestRequest.execute(new NormalTypeCallback<SignSuccessInfo>(SignSuccessInfo.class) {
            @Override
            public void onSuccess(Response<SignSuccessInfo> response) {
                try {
                    SignSuccessInfo taskModelBean = response.body();
                    // A null body, a status other than 1 or missing data end the call here, with
                    // no list change and no dialog.
                    if (taskModelBean == null) {
                        return;
                    }
                    GsonUtils.toJson(taskModelBean);
                    if (taskModelBean.getStatus() != 1) {
                        return;
                    }
                    SignSuccessInfo.Data dataBean = taskModelBean.getData();
                    if (dataBean == null) {
                        return;
                    }

                    int mLeftAction = taskDailyBean.getAction();
                    try {
                        if (mLeftAction == 102 || mLeftAction == 103) {
                            int getTastStatus = taskModelBean.getData().getTask_status();
                            String logid = taskModelBean.getData().getLogid();
                            int mAdopen = taskModelBean.getData().getAd();
                            String pkgName = taskModelBean.getData().getPackagename();
                            // A claimed activation clears the shared 102 tracking, so the install
                            // receiver and refreshStateLaxin stop following that package. The ad
                            // flag from the response is stored on the row.
                            if (mLeftAction == 102) {
                                //激活
                                TaskCenterItemEvent.laxinClicked = false;
                                TaskCenterItemEvent.laxinItemId = 0;
                                TaskCenterItemEvent.laxinPkgInstalled = "";
                                TaskCenterItemEvent.hasReportLaxin = false;
                                taskDailyBean.setAd(mAdopen);
                            } else if (mLeftAction == 103) {
                                //拉活
                                if (StringUtilMy.stringAvalable(TaskCenterItemEvent.pullAlivePkg)) {
                                    // The pulled package is recorded in pulledPkg before the 103
                                    // tracking is cleared.
                                    TaskCenterItemEvent.pulledPkg.add(TaskCenterItemEvent.pullAlivePkg);
                                }
                                TaskCenterItemEvent.pullAliveItemId = 0;
                                TaskCenterItemEvent.pullAlivePkg = "";
                                TaskCenterItemEvent.hasReportAlive = false;
                                // The row takes the server's next packagename and looks up a
                                // matching package for it, which may leave pullPkg empty.
                                taskDailyBean.setPackagename(pkgName);
                                String onlineLastPkg = PermissUtil.getCurrentPkg(getActivity(), pkgName);
                                taskDailyBean.setPullPkg(onlineLastPkg);
                            }

                            // Status and logid from the server replace the local ones for both
                            // actions before the single row is redrawn.
                            taskDailyBean.setTask_status(getTastStatus);
                            taskDailyBean.setLogid(logid);
                            if (mAdapter != null) {
                                mAdapter.notifyItemChanged(position);
                            }

                            try {
                                // An empty pullPkg removes the row from whichever of dailyList or
                                // signTaskList belongs to the calling adapter.
                                if (mLeftAction == 103 && "".equals(taskDailyBean.getPullPkg())) {
                                    //拉活的任务没有可用的包，要移除掉
                                    if (mAdapter == dailyAdapter) {
                                        if (dailyList.contains(taskDailyBean)) {
                                            dailyList.remove(taskDailyBean);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else if (mAdapter == signTaskAdapter) {
                                        if (signTaskList.contains(taskDailyBean)) {
                                            signTaskList.remove(taskDailyBean);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // Status 4 moves the row to the end by removing it at position
                                    // and appending it. With five rows and position 1, the claimed
                                    // task ends at index 4 and the rows behind it shift up by one.
                                    if (getTastStatus == 4) {
                                        if (mAdapter == dailyAdapter) {
                                            dailyList.remove(position);
                                            dailyList.add(taskDailyBean);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (mAdapter == signTaskAdapter) {
                                            signTaskList.remove(position);
                                            signTaskList.add(taskDailyBean);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Action 38 is moved to the end only when vtimes equals num, for
                            // example 3 of 3. Otherwise the row is left as it is and is not
                            // redrawn.
                            if (mLeftAction == 38) {
                                int mVtimes = taskDailyBean.getVtimes();
                                int mAlltimes = taskDailyBean.getNum();
                                if (mVtimes == mAlltimes) {
                                    //完成了
                                    if (mAdapter == dailyAdapter) {
                                        dailyList.remove(position);
                                        dailyList.add(taskDailyBean);
                                        mAdapter.notifyDataSetChanged();
                                    } else if (mAdapter == signTaskAdapter) {
                                        signTaskList.remove(position);
                                        signTaskList.add(taskDailyBean);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // Rows from newerAdapter are redrawn but not moved.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Any other action is marked 4 locally. Daily and sign rows are
                                // then moved to the end, while newer rows only get the single-item
                                // refresh.
                                taskDailyBean.setTask_status(4);
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position);
                                }

                                if (mAdapter == dailyAdapter) {
                                    dailyList.remove(position);
                                    dailyList.add(taskDailyBean);
                                    mAdapter.notifyDataSetChanged();
                                } else if (mAdapter == signTaskAdapter) {
                                    signTaskList.remove(position);
                                    signTaskList.add(taskDailyBean);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                        }

                        // A sign-task claim can finish the last linked task, so the notice and the
                        // button text are rebuilt.
                        if (mAdapter == signTaskAdapter) {
                            updataSignTaskTitle(signTaskList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The dialog amount and is_bei come from the tapped task, while logid,
                        // task_id and award_log_id come from the response; reward type 1 marks a
                        // task reward.
                        superCheck(false, 1, taskDailyBean.getAmount(), taskDailyBean.getIs_bei(),
                                "" + taskModelBean.getData().getLogid(), "" + taskModelBean.getData().getTask_id(), taskDailyBean.getUnit(),
                                taskModelBean.getData().getAward_log_id(), "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * Only request code 1012 is handled. Result 1013 reloads unconditionally, and 1011 or 1004
     * reload only when the returned intent carries hasAnswer true; other codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("onActivityResult===");
        if (requestCode == 1012) {
            if (resultCode == 1013) {
                getData();
            } else if (resultCode == 1011 || resultCode == 1004) {
                LogUtil.e("onActivityResult====");
                if (data != null) {
                    boolean hasAnswer = data.getBooleanExtra("hasAnswer", false);
                    if (hasAnswer) {
                        getData();
                    }
                }
            }
        }
    }


    /**
     * Local view of whether today's sign is done. initRedPack sets it from is_sign, the sign
     * button sets it true before posting, and signTodayEvent resets it on failure; updateBtnSign
     * and updataSignTaskTitle render it.
     */
    private boolean hasSignState = false;//签到状态
    /**
     * Whole data of the last successful load, read by getSignTaskList, checkSignTaskState and
     * findTask.
     */
    private TaskCenterBean.TaskDataBean dataBean = null;

    /**
     * Reloads the whole page through getData instead of patching one row. The isLoading guard
     * drops the call while a load is running.
     */
    public void updateItem(int mAction, int taskId) {
        try {
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Common end point of every reward. The amount is added to the shared coin count and synced by
     * award log id before any dialog is built, so the coins are booked even if the dialog fails.
     * Only red packets, and only while AdConfigUtil.superAvalable holds, ask the server for an
     * extra reward first; the result, or null on error, goes to showSuperDialog with empty
     * experience fields. Every other case opens the dialog at once with the experience fields
     * given.
     */
    public void superCheck(boolean isRedpack, int superRewardType, int amount, int is_bei, String logId, String taskId, String unit, String awardLogId, String expAmount, String
            expUnit) {
        float coin = amount;
        AdConfigUtil.updateCoinNum(getActivity(), coin);
        SynAwardUtil.synAward(getActivity(), awardLogId, coin);
        if (isRedpack && AdConfigUtil.superAvalable) {
            PostRequest mQuestRequest = (PostRequest) OkNetUtils.getBasePostRequest(getActivity(), "https://task-api.example/index.php/seniority/sen");
            mQuestRequest.params("ad_type", AdConfigUtil.adTypeParam);
            mQuestRequest.execute(new NormalTypeCallback<SuperTypeInfo>(SuperTypeInfo.class) {
                @Override
                public void onSuccess(Response<SuperTypeInfo> response) {
                    LogUtil.e("onSuccess====");
                    SuperTypeInfo superRewardInfo = response.body();
                    GsonUtils.toJson(superRewardInfo);
                    showSuperDialog(superRewardInfo, superRewardType, amount, is_bei, logId, taskId, unit, "", "");
                }

                @Override
                public void onError(Response<SuperTypeInfo> response) {
                    super.onError(response);
                    LogUtil.e("onError222====");
                    showSuperDialog(null, superRewardType, amount, is_bei, logId, taskId, unit, "", "");
                }
            });
        } else {
            showSuperDialog(null, superRewardType, amount, is_bei, logId, taskId, unit, expAmount, expUnit);
        }
    }

    /**
     * The dialog last created, or null. onResume and the install broadcast call updateSuperState
     * on it, and its dismiss listener clears the field.
     */
    DialogSuperReward dialogRewardVideo;

    /**
     * Picks the dialog mode from the optional server info. The defaults are show_type 3 and
     * isInterstitial 3 with no extra coins, used when the info is null or its status is not 1.
     * Type 1 takes the ad flag and the logid; type 2 needs a package found for the given
     * packagename and falls back to 3 when none is found.
     */
    private void showSuperDialog(SuperTypeInfo superRewardInfo, int superRewardType, int amount, int is_bei, String logId, String taskId, String unit, String expAmount, String expUnit) {

        int show_type = 3;
        int isParam = 0;
        int superLogid = 0;
        int isInterstitial = 3;
        String installPkgName = "";

        try {
            try {
                if (superRewardInfo != null) {
                    int status = superRewardInfo.getStatus();
                    if (1 == status) {
                        isParam = superRewardInfo.getCoin();
                        show_type = superRewardInfo.getType();
                        if (show_type == 1) {
                            isInterstitial = superRewardInfo.getAd();
                            superLogid = superRewardInfo.getLogid();
                        } else if (show_type == 2) {
                            String pkgName = superRewardInfo.getPackagename();
                            installPkgName = PermissUtil.getCurrentPkg(getActivity(), pkgName);
                            if (installPkgName == null || "".equals(installPkgName)) {
                                //未安装
                                show_type = 3;
                            }
                        }
                    } else if (0 == status) {
                        // Status 0 turns superAvalable off for the whole process, so later red
                        // packets skip the extra request in superCheck.
                        AdConfigUtil.superAvalable = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new dialog is created for each reward, and its settings are applied before
            // showView receives the amount and ids.
            dialogRewardVideo = new DialogSuperReward(getActivity(), superRewardType);
            dialogRewardVideo.setExpData(expAmount, expUnit);
            dialogRewardVideo.setDialogType(show_type, isParam, superLogid, isInterstitial, installPkgName);
            dialogRewardVideo.setDialogDissmissLisnerMy(new DialogSuperReward.DialogDissmissLisnerMy() {
                @Override
                public void onDialogDismissCallback() {
                    dialogRewardVideo = null;
                }
            });
            dialogRewardVideo.showView(amount, is_bei, logId, taskId, unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the two actions registered in regiterBroad. For an install, all three task adapters
     * redraw afterwards, whatever branch was taken. A coin update redraws the header on the UI
     * thread.
     */
    BroadcastReceiver receiverMsg = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            try {
                String action = intent.getAction();
                if (ConstantTask.updateInstallPkg.equals(action)) {
                    //安装了app的广播，做出对应处理
                    String installPkg = intent.getStringExtra("pkg");
                    // When a task row is being tracked, the installed package is recorded and its
                    // usage is checked at once. Otherwise the install is offered to Config and the
                    // open reward dialog is refreshed.
                    boolean isTaskList = TaskCenterItemEvent.laxinInList();
                    LogUtil.e("isTaskList====" + isTaskList);
                    if (isTaskList) {
                        TaskCenterItemEvent.laxinPkgInstalled = installPkg;
                        refreshStateLaxin();
                    } else {
                        // Only an install seen while Config.state is 0 is stored; the state then
                        // becomes 1, so later installs are not stored here.
                        if (StringUtilMy.stringAvalable(installPkg) && Config.state == 0) {
                            Config.installPkg = installPkg;
                            Config.state = 1;
                        }

                        if (dialogRewardVideo != null) {
                            dialogRewardVideo.updateSuperState();
                        }
                    }

                    if (dailyAdapter != null) {
                        dailyAdapter.notifyDataSetChanged();
                    }
                    if (signTaskAdapter != null) {
                        signTaskAdapter.notifyDataSetChanged();
                    }
                    if (newerAdapter != null) {
                        newerAdapter.notifyDataSetChanged();
                    }
                } else if (ConstantTask.updateCoinView.equals(action)) {
                    // getActivity() is null once the fragment is detached, and the resulting
                    // NullPointerException ends in the catch below.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //更新顶部显示的内容
                            updateTopCoinView();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //注册广播
    public void regiterBroad() {
        //注册receiver
        IntentFilter mFilter = new IntentFilter();
        // Registered on the activity, so delivery follows that activity. onCreate calls this,
        // which needs getActivity() to be non-null there.
        mFilter.addAction(ConstantTask.updateInstallPkg);
        mFilter.addAction(ConstantTask.updateCoinView);
        getActivity().registerReceiver(receiverMsg, mFilter);
    }


    //onResume时，判断时间长度，是否允许上报
    private boolean isLaxinReporting = false;

    /**
     * Checks the installed activation package once one is recorded. When getTimeUsed returns more
     * than 8, it reports through ActionReportUtil: isLaxinReporting blocks a second report while
     * one is in flight, and TaskCenterItemEvent.hasReportLaxin blocks it after success. Success
     * marks the daily 102 row through updateLaxinAndAliveInfo, and failure only frees the flag, so
     * the next onResume tries again. Below the threshold the daily list just redraws.
     */
    public void refreshStateLaxin() {
        try {
            if (StringUtilMy.stringAvalable(TaskCenterItemEvent.laxinPkgInstalled)) {
                int time = TaskCenterItemEvent.getTimeUsed(getActivity(), TaskCenterItemEvent.laxinPkgInstalled);
                LogUtil.e("time===" + time);
                if (time > 8) {
                    if (!isLaxinReporting) {
                        if (!TaskCenterItemEvent.hasReportLaxin) {
                            isLaxinReporting = true;
                            LogUtil.e("111111===");
                            ActionReportUtil.updateLaxinState(getActivity(), TaskCenterItemEvent.laxinPkgInstalled, new ReportListener() {
                                @Override
                                public void reportSuccess(String logid) {
                                    isLaxinReporting = false;
                                    TaskCenterItemEvent.hasReportLaxin = true;
                                    LogUtil.e("222222222===");
                                    updateLaxinAndAliveInfo(102, true, logid);
                                }

                                @Override
                                public void reportFail() {
                                    isLaxinReporting = false;
                                }
                            });
                        }
                    }
                } else {
                    //未达到上报时长，刷新界面
                    dailyAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAliveReporting = false;//是否正在上报拉活数据


    /**
     * Same flow as refreshStateLaxin, for the package in TaskCenterItemEvent.pullAlivePkg. It uses
     * its own in-flight flag and hasReportAlive, and ends in updateLaxinAndAliveInfo with 103.
     */
    public void refreshStateAlive() {
        try {
            if (StringUtilMy.stringAvalable(TaskCenterItemEvent.pullAlivePkg)) {
                int time = TaskCenterItemEvent.getTimeUsed(getActivity(), TaskCenterItemEvent.pullAlivePkg);
                if (time > 8) {
                    //上报事件
                    if (!isAliveReporting) {
                        if (!TaskCenterItemEvent.hasReportAlive) {
                            isAliveReporting = true;
                            ActionReportUtil.updateAliveState(getActivity(), TaskCenterItemEvent.pullAlivePkg, new ReportListener() {
                                @Override
                                public void reportSuccess(String logid) {
                                    isAliveReporting = false;
                                    TaskCenterItemEvent.hasReportAlive = true;
                                    updateLaxinAndAliveInfo(103, true, logid);
                                }

                                @Override
                                public void reportFail() {
                                    isAliveReporting = false;
                                }
                            });
                        }
                    }
                } else {
                    //未达到上报时长，刷新界面
                    dailyAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isCPDReporting = false;
    /**
     * When isSuccess is true, sets the first daily row with action type (102 or 103) to status 3
     * with the new logid, provided that row is still at status 1 or 2. The loop stops at the first
     * row of that action even when its status does not match. Any other type only redraws, and an
     * empty dailyList does nothing.
     */
    public void updateLaxinAndAliveInfo(int type, boolean isSuccess, String logid) {
        //更新列表数据
        try {

            if (dailyList != null && dailyList.size() > 0) {
                if (type == 102) {
                    //激活任务状态更新
                    for (int j = 0; j < dailyList.size(); j++) {
                        int mLaxinAction = dailyList.get(j).getAction();
                        int mLaxinStatus = dailyList.get(j).getTask_status();
                        if (mLaxinAction == 102) {
                            LogUtil.e("333333333333===");
                            if (isSuccess) {
                                if (mLaxinStatus == 1 || mLaxinStatus == 2) {
                                    dailyList.get(j).setTask_status(3);
                                    dailyList.get(j).setLogid(logid);
                                }
                            }
                            break;
                        }
                    }
                } else if (type == 103) {
                    //拉活任务状态更新
                    for (int j = 0; j < dailyList.size(); j++) {
                        int mLaxinAction = dailyList.get(j).getAction();
                        int mLaxinStatus = dailyList.get(j).getTask_status();
                        if (mLaxinAction == 103) {
                            if (isSuccess) {
                                if (mLaxinStatus == 1 || mLaxinStatus == 2) {
                                    dailyList.get(j).setLogid(logid);
                                    dailyList.get(j).setTask_status(3);
                                }
                            }
                            break;
                        }
                    }
                }
                LogUtil.e("4444444444===");
                dailyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载banner广告
    private void loadBannerAd() {
        try {
            // Runs only while ConfigUtil.loadTaskCenterBanner is on. The width passed is the
            // screen width in dp minus 40; for a 360 dp screen, ShowFeedUtil receives 320.
            if (ConfigUtil.loadTaskCenterBanner) {
                //加载框，动态调整
                int s_width = (int) Px2dpUtil.getScreenWidthDp(getActivity()) - 40;
                ShowFeedUtil baseAdEvent = new ShowFeedUtil(getActivity(), mBannerContainer, s_width, 0);
                baseAdEvent.loadBannerPar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
