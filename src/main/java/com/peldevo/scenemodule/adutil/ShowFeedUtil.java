/*
 * Shows a native banner ad in a given container and falls back to other ad platforms when one
 * fails. loadBannerPar reads the current platform and strategy position from
 * StoreBannerStrgeryUtil, calls storeTimes, then calls showTT, showGDT or showKS with attempt
 * number 1. Each show method builds the matching helper, attaches a listener and loads into
 * mBannerContainer. Success makes the container and the optional parent visible, while failure
 * posts adFailFill to the UI thread. adFailFill picks the next platform from the strategy position
 * and retries with the attempt number raised, hiding the container once the third attempt has
 * failed.
 */
package com.peldevo.scenemodule.adutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.model.StrategysBean;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.StoreBannerStrgeryUtil;
import com.peldevo.taskcenter.util.StrategyConNew;
import com.peldevo.walkadsdk.adutil.GDTUtil;
import com.peldevo.walkadsdk.adutil.KsAdInit;
import com.peldevo.walkadsdk.adutil.TTAdUtil;
import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;

import java.util.List;

/**
 * 信息流banner广告
 *
 */

public class ShowFeedUtil {

    private Activity activity;
    /**
     * Container every platform renders into; it is shown on success and set to GONE after the last
     * fallback fails.
     */
    private ViewGroup mBannerContainer;
    /**
     * Width passed to all three loaders.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Optional outer view made visible together with the container. It is read only when an ad
     * succeeds, so setting it any time before then is enough.
     */
    private ViewGroup main_banner_contparent = null;

    public void setMain_banner_contparent(ViewGroup main_banner_contparent) {
        this.main_banner_contparent = main_banner_contparent;
    }

    public ShowFeedUtil(Activity activity, ViewGroup mBannerContainer, int viewWidth, int viewHeight) {
        this.activity = activity;
        this.mBannerContainer = mBannerContainer;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void loadBannerPar() {
        try {
            // The order and platform are read before storeTimes is called, and this order value is
            // the position the fallback chain starts from.
            int currentOrder = StoreBannerStrgeryUtil.getCurentOrder(activity);//新调序
            int platformId = StoreBannerStrgeryUtil.getCurentPlatformId(activity);//新调序
            StoreBannerStrgeryUtil.storeTimes(activity);
            Log.e("aaa", "横幅platform===" + platformId + "   orderIndex===" + currentOrder);
            // Platform 3 goes to showTT, 4 to showGDT and 7 to showKS. Any other id also goes to
            // showTT. Every chain starts at attempt 1.
            if (platformId == 3) {
                showTT(1, currentOrder);
            } else if (platformId == 4) {
                showGDT(1, currentOrder);
            } else if (platformId == 7) {
                showKS(1, currentOrder);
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
    public void showKS(final int flag, final int orderIndex) {
        // flag is the attempt number in the fallback chain, and orderIndex is the strategy
        // position the next platform is looked up from. The listener captures both for its failure
        // path.
        try {
            KsAdInit ksAdInit = new KsAdInit(activity);
            ksAdInit.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {
                    if (main_banner_contparent != null) {
                        main_banner_contparent.setVisibility(View.VISIBLE);
                    }
                    mBannerContainer.setVisibility(View.VISIBLE);//横幅BannerContainer
                }

                @Override
                public void loadFail() {
                    try {
                        // The fallback runs on the UI thread whatever thread reported the failure,
                        // because it may change view visibility and start a new load. Errors in it
                        // are printed, not thrown.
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
            // KS gets a fixed height of 200 rather than viewHeight. The result is reported only
            // through the listener above.
            ksAdInit.loadFeedAd(ConfigUtil.KS_Express_ID, mBannerContainer, activity, viewWidth, 200, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as showKS with the GDTUtil loader; failure leads into adFailFill with the same
     * flag and orderIndex.
     */
    public void showGDT(final int flag, final int orderIndex) {
        try {
            GDTUtil gdtUtil = new GDTUtil(activity);
            gdtUtil.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {
                    if (main_banner_contparent != null) {
                        main_banner_contparent.setVisibility(View.VISIBLE);
                    }
                    mBannerContainer.setVisibility(View.VISIBLE);//横幅BannerContainer
                }

                @Override
                public void loadFail() {
                    try {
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
            // ConfigUtil.GDT_ExpressVer2 selects between the two GDTUtil refresh methods, which
            // take identical arguments.
            if (ConfigUtil.GDT_ExpressVer2) {
                gdtUtil.refreshNativeAd2New(ConfigUtil.GDT_Express_ID, mBannerContainer, activity, viewWidth, "");
            } else {
                gdtUtil.refreshNativeAd(ConfigUtil.GDT_Express_ID, mBannerContainer, activity, viewWidth, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 触发检查flag次数
     */
    public void showTT(final int flag, final int orderIndex) {
        // Same flow as showKS with TTAdUtil; this is the only loader that receives viewHeight.
        try {
            TTAdUtil ttAdUtil = new TTAdUtil(activity);
            ttAdUtil.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {
                    if (main_banner_contparent != null) {
                        main_banner_contparent.setVisibility(View.VISIBLE);
                    }
                    mBannerContainer.setVisibility(View.VISIBLE);//横幅BannerContainer
                }

                @Override
                public void loadFail() {
                    try {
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
            ttAdUtil.loadTTfeedAd(ConfigUtil.CSJ_Express_ID, mBannerContainer, activity, viewWidth, viewHeight, "");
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
                // With no strategy list, or only one entry, there is nothing to fall back to, so
                // the method returns and leaves the container as it is. If reading the list
                // throws, the error is printed and the fallback still goes ahead.
                List<StrategysBean.Infos> strategyList = StrategyConNew.listExpress;
                if (strategyList == null || strategyList.size() == 0 || strategyList.size() == 1) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Flags 1 and 2 move on to another attempt; anything else ends the chain. Trace:
            // attempt 1 fails at flag 1 and starts attempt 2 at flag 2. Its failure starts attempt
            // 3 at flag 3, and that failure reaches here and hides the container, so there are
            // three attempts at most.
            if (flag != 1 && flag != 2) {//只执行三次
                if (mBannerContainer != null) {
                    mBannerContainer.setVisibility(View.GONE);
                }
                return;
            }
            // nextPosIndex becomes the orderIndex of the next attempt, so each failure steps
            // further along the strategy order instead of repeating the same position.
            int nextPlatformId = StoreBannerStrgeryUtil.getNextPlatform(context, orderIndex);
            int nextFlag = flag + 1;
            int nextPosIndex = StoreBannerStrgeryUtil.getNextPosIndex(context, orderIndex);
            LogUtil.e("信息流广告失败填充nextFlag=" + nextFlag + "   nextplatFormId=" + nextPlatformId + "  nextPosIndex=" + nextPosIndex);
            // Same id mapping as loadBannerPar, with unknown ids again sent to showTT.
            if (nextPlatformId == 4) {
                showGDT(nextFlag, nextPosIndex);
            } else if (nextPlatformId == 7) {
                showKS(nextFlag, nextPosIndex);
            } else if (nextPlatformId == 3) {
                showTT(nextFlag, nextPosIndex);
            } else {
                showTT(nextFlag, nextPosIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
