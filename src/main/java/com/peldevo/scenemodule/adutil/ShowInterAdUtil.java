/*
 * Shows an interstitial ad, choosing the platform from StoreInterStrgeryUtil and trying one other
 * platform if the first fails. loadInterAd reads the current platform and strategy position, calls
 * storeTimes, then calls showTT, showGDT, showKS or showYoukeying with attempt number 1. Each show
 * method builds its helper, attaches a listener and starts the load. Success needs no action here,
 * since these helpers are given no container. On failure at attempt 1, the listener posts
 * adFailFill to the UI thread, which checks the interstitial strategy list, looks up the next
 * platform and position, and starts attempt 2.
 */
package com.peldevo.scenemodule.adutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.model.StrategysBean;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.StoreInterStrgeryUtil;
import com.peldevo.taskcenter.util.StrategyConNew;
import com.peldevo.walkadsdk.adutil.GDTUtil;
import com.peldevo.walkadsdk.adutil.KsAdInit;
import com.peldevo.walkadsdk.adutil.TTAdUtil;
import com.peldevo.walkadsdk.adutil.YKYAdUtil;
import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;

import java.util.List;

/**
 * 插屏
 */
public class ShowInterAdUtil {

    /**
     * Activity used to build each helper, read the stored strategy and post fallbacks to the UI
     * thread.
     */
    private Activity activity;
    private int viewWidth;
    private int viewHeight;

    public ShowInterAdUtil(Activity activity, int viewWidth, int viewHeight) {
        this.activity = activity;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }


    /**
     * Public entry point; any exception during selection is printed and swallowed, so the caller
     * gets no sign of failure.
     */
    public void loadInterAd() {
        try {
            int currentOrder = StoreInterStrgeryUtil.getCurentOrder(activity);//新调序
            int platformId = StoreInterStrgeryUtil.getCurentPlatformId(activity);//新调序
            Log.e("aaa", "插屏platform===" + platformId + "   orderIndex===" + currentOrder);
            StoreInterStrgeryUtil.storeTimes(activity);
            // Platform 3 maps to showTT, 4 to showGDT, 7 to showKS and 9 to showYoukeying; any
            // other id goes to showTT. The order is read before storeTimes is called and seeds the
            // fallback position.
            if (platformId == 3) {
                showTT(1, currentOrder);
            } else if (platformId == 4) {
                showGDT(1, currentOrder);
            } else if (platformId == 7) {
                showKS(1, currentOrder);
            } else if (platformId == 9) {
                showYoukeying(1, currentOrder);
            } else {
                showTT(1, currentOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 触发检查flag次数
     */
    private void showGDT(final int flag, final int orderIndex) {
        // flag is the attempt number and orderIndex the strategy position the next platform is
        // taken from; the listener below captures both.
        try {
            GDTUtil gdtUtil = new GDTUtil(activity);
            gdtUtil.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {

                }

                @Override
                public void loadFail() {
                    try {
                        // Only a first attempt triggers a fallback, so a failure at flag 2 ends
                        // the chain silently. Each loadInterAd call gives one load plus at most
                        // one retry.
                        if (flag == 1) {
                            // Posted to the UI thread so the next load starts there whatever
                            // thread reported the failure; errors are printed, not thrown.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        adFailFill(activity, flag, orderIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void videoReward() {

                }

                @Override
                public void videoComplete() {

                }

                @Override
                public void onAdClose() {

                }
            });
            LogUtil.e("广点通插屏posid=" + ConfigUtil.GDT_Interaction_ID);
            // Loads from the fixed GDT interstitial slot in ConfigUtil. orderIndex does not change
            // which slot is used, only which platform comes next.
            gdtUtil.loadGDTInterAd(ConfigUtil.GDT_Interaction_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 触发检查flag次数
     */
    private void showTT(final int flag, final int orderIndex) {
        // Same flow as showGDT with TTAdUtil, including the first-attempt-only fallback.
        try {
            TTAdUtil ttAdUtil = new TTAdUtil(activity);
            ttAdUtil.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {

                }

                @Override
                public void loadFail() {
                    try {
                        if (flag == 1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        adFailFill(activity, flag, orderIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void videoReward() {

                }

                @Override
                public void videoComplete() {

                }

                @Override
                public void onAdClose() {

                }
            });
            LogUtil.e("穿山甲插屏posid=" + ConfigUtil.CSJ_Interaction_ID);
            // ConfigUtil.CSJ_InterFullScreenType picks the full-screen video load over the
            // interstitial load, both on the same slot id.
            if (ConfigUtil.CSJ_InterFullScreenType) {
                ttAdUtil.loadFullScreenVideoAd(ConfigUtil.CSJ_Interaction_ID);
            } else {
                ttAdUtil.loadTTInterAd(ConfigUtil.CSJ_Interaction_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as showGDT with the KsAdInit loader and the KS interstitial slot.
     */
    private void showKS(final int flag, final int orderIndex) {
        try {
            KsAdInit ksAdInit = new KsAdInit(activity);
            ksAdInit.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {

                }

                @Override
                public void loadFail() {
                    try {
                        if (flag == 1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        adFailFill(activity, flag, orderIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void videoReward() {

                }

                @Override
                public void videoComplete() {

                }

                @Override
                public void onAdClose() {

                }
            });
            LogUtil.e("快手插屏posid=" + ConfigUtil.KS_Interaction_ID);
            ksAdInit.loadInteractionAd(ConfigUtil.KS_Interaction_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as showGDT with YKYAdUtil; platform 9 is routed here both from loadInterAd and
     * from adFailFill.
     */
    private void showYoukeying(final int flag, final int orderIndex) {
        try {
            YKYAdUtil ykyAdUtil = new YKYAdUtil(activity);
            ykyAdUtil.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {

                }

                @Override
                public void loadFail() {
                    try {
                        if (flag == 1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        adFailFill(activity, flag, orderIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void videoReward() {

                }

                @Override
                public void videoComplete() {

                }

                @Override
                public void onAdClose() {

                }
            });
            LogUtil.e("游可盈插屏posid=" + ConfigUtil.YKY_Interaction_ID);
            ykyAdUtil.loadInterAd(ConfigUtil.YKY_Interaction_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 广告失败后调用
     */
    public void adFailFill(Context context, int flag, int orderIndex) {
        try {
            try {
                // Reads the interstitial list, not the banner one. With no list or a single entry
                // there is no other platform to try, so nothing more happens. If reading the list
                // throws, the error is printed and the fallback continues.
                List<StrategysBean.Infos> strategyList = StrategyConNew.listInter;
                if (strategyList == null || strategyList.size() == 0 || strategyList.size() == 1) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the banner version, nothing is hidden when the chain ends. Listeners only
            // call this at flag 1, so flag 2 is reached only by a direct call. That call would
            // start a third attempt at flag 3, whose failure its listener ignores.
            if (flag != 1 && flag != 2) {//只执行三次
                return;
            }
            // nextPosIndex is handed on as the retry's orderIndex; it is used only if that retry
            // reaches adFailFill again.
            int nextPlatformId = StoreInterStrgeryUtil.getNextPlatform(context, orderIndex);
            int nextFlag = flag + 1;
            int nextPosIndex = StoreInterStrgeryUtil.getNextPosIndex(context, orderIndex);
            LogUtil.e("信息流广告失败填充nextFlag=" + nextFlag + "   nextplatFormId=" + nextPlatformId + "  nextPosIndex=" + nextPosIndex);
            // Same id mapping as loadInterAd, with unknown ids sent to showTT.
            if (nextPlatformId == 4) {
                showGDT(nextFlag, nextPosIndex);
            } else if (nextPlatformId == 7) {
                showKS(nextFlag, nextPosIndex);
            } else if (nextPlatformId == 3) {
                showTT(nextFlag, nextPosIndex);
            } else if (nextPlatformId == 9) {
                showYoukeying(nextFlag, nextPosIndex);
            } else {
                showTT(nextFlag, nextPosIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
