/*
 * Requests a batch of native express ads through the com.qq.e NativeExpressAD loader and reports
 * the outcome through OnAdLoadListener. A caller builds the helper with a Context and optionally
 * calls setSkinList. It then calls loadAd, which stores the listener and hands off to
 * loadGdtListAd. That method sizes the ad, builds the loader with an inline callback object and
 * requests count ads. Every result, failure and close event goes to whatever listener is in the
 * field when the callback fires.
 */
package com.peldevo.scenemodule.adutil;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.peldevo.scenemodule.util.LogUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 *信息流广告
 */
public class AdFeedlistUtils {

    public Context context;
    public OnAdLoadListener onAdLoadListener;
    public String PAdPosName = "";

    public AdFeedlistUtils(Context context) {
        this.context = context;
        isSkinList = false;
    }

    /**
     * When true, loadGdtListAd requests width 0 and height 152 instead of match-parent by
     * wrap-content. It must be set before loadAd, because the size is fixed when the loader is
     * built.
     */
    public boolean isSkinList = false;

    public void setSkinList(boolean skinList) {
        isSkinList = skinList;
    }

    /**
     * Overwrites the stored listener, so callbacks still pending from an earlier load also reach
     * the new listener. count is passed to loadAD unchanged.
     */
    public void loadAd(String PAdPosName, int count, OnAdLoadListener onAdLoadListener) {
        this.onAdLoadListener = onAdLoadListener;
        String p_id_csj = ConfigUtil.CSJ_Express_ID;
        String p_id_gdt = ConfigUtil.GDT_Express_ID;
        loadGdtListAd(p_id_gdt, count);
    }


    private static final String TAG = "AdUtils";


    /**
     * 加载广点通的广告
     *
     * @param p_id_gdt
     * @param count
     */
    public void loadGdtListAd(String p_id_gdt, int count) {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Logs the two layout constants, not the size chosen below.
        LogUtil.e("width=" + RelativeLayout.LayoutParams.MATCH_PARENT + "  height=" + RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isSkinList) {
            width = 0;
            height = 152;
        }
        // The callback reads onAdLoadListener at call time and null-checks it on each event, so
        // clearing the field silences later events instead of throwing.
        NativeExpressAD mAdManager = new NativeExpressAD(context, new ADSize(width, height), ConfigUtil.GDT_App_ID, p_id_gdt, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "adError" + adError.getErrorMsg());
                if (onAdLoadListener != null)
                    onAdLoadListener.onAdLoadFail();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.d(TAG, "onADLoaded");
                List<TaskCenterBean.TaskDataBean.GamesBean> dataList = new ArrayList<>();
                // A non-empty batch is reported as success with ad type "4". An empty one goes to
                // onAdLoadFail, the same outcome as onNoAD.
                if (adList.size() > 0) {
                    for (int i = 0; i < adList.size(); i++) {
                    }
                    if (onAdLoadListener != null)
                        onAdLoadListener.onAdLoadSucceed(dataList, "4");
                } else {
                    if (onAdLoadListener != null)
                        onAdLoadListener.onAdLoadFail();
                }
            }

            // A render failure of a single view is reported through the same fail callback as a
            // load failure.
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.d(TAG, "GDT onRenderFail");
                if (onAdLoadListener != null)
                    onAdLoadListener.onAdLoadFail();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.d(TAG, "GDT onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Only a non-null closed view is forwarded, so the listener gets the exact view to
                // act on.
                if (adView != null) {
                    Log.d(TAG, "GDT onADClosed: " + adView.toString());
                    if (onAdLoadListener != null)
                        onAdLoadListener.onAdGDTClose(adView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.d(TAG, "GDT onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.d(TAG, "GDT onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.d(TAG, "GDT onADCloseOverlay");
            }

        });
        // Starts the request; results arrive later through the callbacks above, not from this
        // call.
        mAdManager.loadAD(count);
    }


    /**
     * Receives the outcome of loadAd; onAdGDTClose passes the closed view so the caller can drop
     * it from its list.
     */
    public interface OnAdLoadListener {
        void onAdLoadSucceed(List<TaskCenterBean.TaskDataBean.GamesBean> data, String ad_type);

        void onAdGDTClose(NativeExpressADView adView);

        void onAdLoadFail();
    }

    /**
     * Single-item form of OnAdLoadListener, taking one GamesBean instead of a list.
     */
    public interface OnDrawAdLoadListener {
        void onAdLoadSucceed(TaskCenterBean.TaskDataBean.GamesBean data, String ad_type);

        void onAdLoadFail();
    }

}
