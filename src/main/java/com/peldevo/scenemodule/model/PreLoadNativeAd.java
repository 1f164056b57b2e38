/*
 * Carries one preloaded feed ad, either a NativeExpressADView or a TTNativeExpressAd, plus the
 * platform code that selects which one to use. For code "4", viewShow clears a caller-supplied
 * container, adds the NativeExpressADView and renders it at once. For code "3", it clears the
 * container, binds a listener and starts rendering; the rendered view is added later from
 * onRenderSuccess. Callers fill the public fields directly and may attach an OnItemRemoveListener.
 */
package com.peldevo.scenemodule.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.peldevo.scenemodule.weight.AdViewGroup;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.qq.e.ads.nativ.NativeExpressADView;

public class PreLoadNativeAd {
    public Context mContext;
    public String PAdPosName = "";
    /**
     * Must be set before viewShow, which calls equals on it; with any value other than "3" or "4",
     * viewShow does nothing.
     */
    public String adPlatform;
    public String codeId;
    public NativeExpressADView nativeExpressADView;
    /**
     * Not read by viewShow, whose container parameter of the same name shadows this field.
     */
    public AdViewGroup adViewGroup;
    public TTNativeExpressAd ttFeedAd;

    public PreLoadNativeAd(Context context) {
        mContext = context;
    }

    public OnItemRemoveListener onItemRemoveListener;

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    /**
     * Implemented by callers: onClick receives a task, and removeItem receives a view along with
     * its task.
     */
    public interface OnItemRemoveListener {
        void onClick(TaskCenterBean.TaskDataBean.GamesBean task);

        void removeItem(View view, TaskCenterBean.TaskDataBean.GamesBean task);
    }

    /**
     * Does nothing when the ad object matching the platform code is null, leaving the container
     * untouched.
     */
    public void viewShow(final TaskCenterBean.TaskDataBean.GamesBean task, final ViewGroup
            adViewGroup) {
        if (adPlatform.equals("4")){
            if (nativeExpressADView != null) {
                // This clears the container passed in, and the view is added to that same
                // container, so it must be non-null.
                adViewGroup.removeAllViews();
                if (nativeExpressADView != null) {
                    adViewGroup.addView(nativeExpressADView);
                    nativeExpressADView.render(); //调用render方法后sdk才会开始渲染模版
                }
            }
        }else if (adPlatform.equals("3")){
            if (ttFeedAd != null) {
                // For "3" the container passed in is cleared, and the rendered view goes into the
                // same container from the render callback. It must be non-null.
                adViewGroup.removeAllViews();
                // The listener is bound before render() so it is already registered when rendering
                // starts.
                bindAdListener(ttFeedAd, adViewGroup);
                ttFeedAd.render();
            }
        }
    }




    /*渲染成功后把广告视图放入容器*/
    private void bindAdListener(TTNativeExpressAd ad, ViewGroup mAdDisplayView) {
        // Of these callbacks only onRenderSuccess acts: it clears the container again and adds the
        // rendered view, so a null view leaves the container as viewShow's earlier clear left it,
        // empty.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (view != null) {
                    mAdDisplayView.removeAllViews();
                    mAdDisplayView.addView(view);
                }
            }
        });


        // 设置下载相关的监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Ads whose interaction type is not download return here, so only download-type ads
            // get a download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });

    }
}
