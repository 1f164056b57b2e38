/*
 * Plays a rewarded video ad from one of four provider utils chosen by a stored strategy, and falls
 * back along that strategy when a provider fails to load. showVideoAd and showSuperDialogVideoAd
 * pick a platform id and an order position, then call one of the four loader methods with flag 1.
 * Each loader shows a shared progress dialog and forwards provider callbacks to the
 * VideoAdListener field. On failure it hands its flag and position to adFailFill, which starts the
 * next platform with flag + 1 until the flag passes 2 or the strategy list has fewer than two
 * entries.
 */
package com.peldevo.scenemodule.adutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.model.StrategysBean;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.StoreVideoStrgeryUtil;
import com.peldevo.scenemodule.weight.CustomProgress;
import com.peldevo.scenemodule.weight.ToastUtils;
import com.peldevo.taskcenter.util.StrategyConNew;
import com.peldevo.walkadsdk.adutil.GDTUtil;
import com.peldevo.walkadsdk.adutil.KsAdInit;
import com.peldevo.walkadsdk.adutil.TTAdUtil;
import com.peldevo.walkadsdk.adutil.YKYAdUtil;
import com.peldevo.walkadsdk.listener.OnAdLoadListenerMy;

import java.util.List;

public class ShowVideoUtil {

    /**
     * Activity used by the two public entry points; the loaders take their own context argument
     * and pass it along the chain.
     */
    private Activity context;
    /**
     * One dialog shared by every attempt in a fallback chain; showDialog replaces it and
     * hindDialog clears it.
     */
    private CustomProgress fragmentLoadingDialog;

    private VideoAdListener videoAdListener;

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public ShowVideoUtil(Activity context) {
        this.context = context;
    }

    public void showVideoAd() {
        try {
            // The stored strategy supplies both the platform id and its order position. storeTimes
            // is called on every entry before any load starts, whatever the outcome.
            int curentPosition = StoreVideoStrgeryUtil.getCurentPosition(context);
            int curentPlatformId = StoreVideoStrgeryUtil.getCurentPlatformId(context);
            StoreVideoStrgeryUtil.storeTimes(context);
            Log.e("aaa", "普通激励视频platform===" + curentPlatformId + "   orderIndex===" + curentPosition);
            // Ids 3, 4, 7 and 9 select the four loaders, and any other id uses the TTAdUtil
            // loader. The position is passed on so that a failure can look up the next entry from
            // it.
            if (curentPlatformId == 3) {
                showTTVideo(context, 1, curentPosition);
            } else if (curentPlatformId == 4) {
                showGDTVideo(context, 1, curentPosition);
            } else if (curentPlatformId == 7) {
                showKSVideo(context, 1, curentPosition);
            } else if (curentPlatformId == 9) {
                showYoukeyingVideo(context, 1, curentPosition);
            } else {
                showTTVideo(context, 1, curentPosition);
            }
        } catch (Exception e) {
            // If reading the strategy throws, the TTAdUtil loader is started with position 0 as
            // the base for any fallback.
            e.printStackTrace();
            showTTVideo(context, 1, 0);
        }

    }

    /**
     * Same dispatch as showVideoAd, but the caller names the platform and its position comes from
     * getPosFromPlatId; storeTimes is not called on this path.
     */
    public void showSuperDialogVideoAd(int platformId) {
        try {
            int posFromPlatId = StoreVideoStrgeryUtil.getPosFromPlatId(platformId);
            Log.e("aaa", "拉新部分激励视频的plartId====" + platformId + "  orderIndex=" + posFromPlatId);
            if (platformId == 3) {
                showTTVideo(context, 1, posFromPlatId);
            } else if (platformId == 4) {
                showGDTVideo(context, 1, posFromPlatId);
            } else if (platformId == 7) {
                showKSVideo(context, 1, posFromPlatId);
            } else if (platformId == 9) {
                showYoukeyingVideo(context, 1, posFromPlatId);
            } else {
                showTTVideo(context, 1, posFromPlatId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTTVideo(context, 1, 0);
        }
    }

    /**
     * flag counts the attempt in the chain, starting at 1; currentOrder is the strategy position
     * this attempt stands for and is used only on failure.
     */
    private void showTTVideo(final Context context, final int flag, final int currentOrder) {
        showDialog(context);
        TTAdUtil ad = new TTAdUtil(context);
        ad.setLisner(new OnAdLoadListenerMy() {
            @Override
            public void loadSuccess() {
                // Success and show callbacks both dismiss the loading dialog; hindDialog ignores a
                // dialog that is no longer showing, so repeated calls do nothing further.
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.loadSuccess();
                }
            }

            @Override
            public void loadFail() {
                hindDialog();
                adFailFill(context, flag, currentOrder);
            }

            @Override
            public void onAdShow() {
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (videoAdListener != null) {
                    videoAdListener.onAdClick();
                }
            }

            @Override
            public void videoReward() {
                if (videoAdListener != null) {
                    videoAdListener.videoReward();
                }
            }

            @Override
            public void videoComplete() {
                if (videoAdListener != null) {
                    videoAdListener.videoComplete();
                }
            }

            // The provider's close event is reported to the caller as videoClose.
            @Override
            public void onAdClose() {
                if (videoAdListener != null) {
                    videoAdListener.videoClose();
                }
            }
        });
        ad.loadVideoAd(ConfigUtil.CSJ_VIDEO_ID, 0, "");
    }

    /**
     * Called from each loader's failure callback with that loader's flag and strategy position.
     */
    public void adFailFill(final Context context, final int flag, final int currentOrder) {
        try {
            List<StrategysBean.Infos> listVideo = StrategyConNew.listVideo;
            // no other platform to fall back to
            if (listVideo == null || listVideo.size() == 0 || listVideo.size() == 1) {
                // Zero or one strategy entries end the chain at once with loadFail and a toast. If
                // reading the list throws, the error is printed and the flag check below still
                // runs.
                if (videoAdListener != null) {
                    videoAdListener.loadFail();
                }
                ToastUtils.show(context, "广告未准备好，稍后再试");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only flags 1 and 2 may retry, so a chain has at most three attempts. Example:
            // showVideoAd starts at flag 1; its failure starts the next platform at flag 2, whose
            // failure starts another at flag 3; a failure at flag 3 skips this block and reports
            // loadFail.
            if (flag == 1 || flag == 2) {
                // The next platform and its position are both looked up from the failed attempt's
                // position, and the new position goes into the next loader for use on its own
                // failure.
                int nextPlatform = StoreVideoStrgeryUtil.getNextPlatform(context, currentOrder);
                int nextFlag = flag + 1;
                int nextPosIndex = StoreVideoStrgeryUtil.getNextPosIndex(context, currentOrder);
                LogUtil.e("广告失败填充nextFlag=" + nextFlag + "   nextplatFormId=" + nextPlatform + "  nextPosIndex=" + nextPosIndex);
                if (nextPlatform == 4) {
                    showGDTVideo(context, nextFlag, nextPosIndex);//切换一次后变成2 了
                } else if (nextPlatform == 7) {
                    // Platforms 7 and 9 cast context to Activity, so this path requires an
                    // Activity; a failed cast is caught below and only printed, without notifying
                    // the listener.
                    showKSVideo((Activity) context, nextFlag, nextPosIndex);
                } else if (nextPlatform == 3) {
                    showTTVideo(context, nextFlag, nextPosIndex);
                } else if (nextPlatform == 9) {
                    showYoukeyingVideo((Activity) context, nextFlag, nextPosIndex);
                } else {
                    showTTVideo(context, nextFlag, nextPosIndex);
                }

                return;
            }
            if (videoAdListener != null) {
                videoAdListener.loadFail();
            }
            ToastUtils.show(context, "广告未准备好，稍后再试");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showGDTVideo(final Context context, final int flag, final int currentOrder) {
        showDialog(context);
        GDTUtil yl = new GDTUtil(context);
        yl.setLisner(new OnAdLoadListenerMy() {
            @Override
            public void loadSuccess() {
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.loadSuccess();
                }
            }

            @Override
            public void loadFail() {
                hindDialog();
                adFailFill(context, flag, currentOrder);
            }

            @Override
            public void onAdShow() {
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (videoAdListener != null) {
                    videoAdListener.onAdClick();
                }
            }

            @Override
            public void videoReward() {
                if (videoAdListener != null) {
                    videoAdListener.videoReward();
                }
            }

            @Override
            public void videoComplete() {
                if (videoAdListener != null) {
                    videoAdListener.videoComplete();
                }
            }

            @Override
            public void onAdClose() {
                if (videoAdListener != null) {
                    videoAdListener.videoClose();
                }
            }
        });
        // Same callback wiring as showTTVideo, loading with ConfigUtil.GDT_VIDEO_ID.
        yl.loadVideoAd(ConfigUtil.GDT_VIDEO_ID, 0, "");
    }

    private void showKSVideo(final Activity context, final int flag, final int currentOrder) {
        showDialog(context);
        KsAdInit yl = new KsAdInit(context);
        yl.setLisner(new OnAdLoadListenerMy() {
            @Override
            public void loadSuccess() {
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.loadSuccess();
                }
            }

            @Override
            public void loadFail() {
                hindDialog();
                adFailFill(context, flag, currentOrder);
            }

            @Override
            public void onAdShow() {
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (videoAdListener != null) {
                    videoAdListener.onAdClick();
                }
            }

            @Override
            public void videoReward() {
                if (videoAdListener != null) {
                    videoAdListener.videoReward();
                }
            }

            @Override
            public void videoComplete() {
                if (videoAdListener != null) {
                    videoAdListener.videoComplete();
                }
            }

            @Override
            public void onAdClose() {
                if (videoAdListener != null) {
                    videoAdListener.videoClose();
                }
            }
        });
        // The KsAdInit loader starts through loadKsVideo with false and ConfigUtil.KS_VIDEO_ID
        // instead of loadVideoAd.
        yl.loadKsVideo(false, ConfigUtil.KS_VIDEO_ID);
    }

    /**
     * The only public loader. Unlike the other three, its failure callback posts the dialog
     * dismissal and the fallback to the Activity's UI thread.
     */
    public void showYoukeyingVideo(final Activity context, final int flag, final int currentOrder) {
        showDialog(context);
        YKYAdUtil yky = new YKYAdUtil(context);
        yky.setLisner(new OnAdLoadListenerMy() {
            @Override
            public void loadSuccess() {
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.loadSuccess();
                }
            }

            @Override
            public void loadFail() {
                try {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hindDialog();
                            adFailFill(context, flag, currentOrder);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShow() {
                hindDialog();
                if (videoAdListener != null) {
                    videoAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (videoAdListener != null) {
                    videoAdListener.onAdClick();
                }
            }

            @Override
            public void videoReward() {
                if (videoAdListener != null) {
                    videoAdListener.videoReward();
                }
            }

            @Override
            public void videoComplete() {
                if (videoAdListener != null) {
                    videoAdListener.videoComplete();
                }
            }

            @Override
            public void onAdClose() {
                if (videoAdListener != null) {
                    videoAdListener.videoClose();
                }
            }
        });
        yky.loadVideoAd(ConfigUtil.YKY_VIDEO_ID);
    }

    /**
     * Dismisses any dialog still showing before creating a new one, so a retry started from a
     * failure callback keeps only the newest dialog.
     */
    private void showDialog(Context context) {
        try {
            if (fragmentLoadingDialog != null && fragmentLoadingDialog.isShowing()) {
                fragmentLoadingDialog.dismiss();
            }
            fragmentLoadingDialog = CustomProgress.show(context, "请稍后...", true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a dialog that is showing is dismissed and released; a dialog that is no longer showing
     * keeps its reference until showDialog replaces it.
     */
    private void hindDialog() {
        try {
            if (fragmentLoadingDialog != null && fragmentLoadingDialog.isShowing()) {
                fragmentLoadingDialog.dismiss();
                fragmentLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
