/*
 * Loads a download ad and, once it has loaded, shows it in a dialog; it can also load an express
 * ad into a caller's container. Show, close, cancel and error events from either ad go to one
 * TmsdkAdListener. That listener is set by the two-argument constructor and is either a
 * TmsdkAdListener or an InvocationHandler wrapped in a proxy; any other object leaves it null, and
 * events are then only logged or dropped. rewardSuccess and hasClicked are reset at the start of
 * each show call and report the outcome through onClose. The no-argument constructor leaves
 * activity null, and that null is then handed to the ad classes.
 */
package com.peldevo.shanhu.util;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import vip.ddmao.soft.fmsdk.core.FMADListener;
import vip.ddmao.soft.fmsdk.core.FMDownloadAd;
import vip.ddmao.soft.fmsdk.core.FMLogger;
import vip.ddmao.soft.fmsdk.ui.FMDownloadAdDialog;
import vip.ddmao.soft.fmsdk.ui.FMDownloadExpressAD;

public class DialogTmsdkAd {
    private Activity activity;
    /**
     * Each showTmsdkAdDialog call replaces this field. The dialog and its onInstalled callback
     * read the field, not a copy, so a second call before the first dialog closes changes the ad
     * they see.
     */
    private FMDownloadAd downloadAd_for_dialog=null;
    private FMDownloadAdDialog downloadAdDialog=null;
    /**
     * Reset by each showTmsdkAdDialog call, set only when the dialog reports onReceive, and passed
     * to listener.onClose.
     */
    private boolean rewardSuccess=false;
    /**
     * Express-ad counterpart of rewardSuccess: reset per showTmsdkAdExpress call, set by onClick,
     * and reported as the onClose flag.
     */
    private boolean hasClicked=false;

    private TmsdkAdListener listener;

    public DialogTmsdkAd() {
    }

    /**
     * The listener is resolved once here. It cannot be replaced later, because no setter is shown.
     */
    public DialogTmsdkAd(Activity mActivity, Object mListener) {
        activity=mActivity;
        initListener(mListener);
    }

    /**
     * The dialog exists only after the load succeeds. A failed load skips the dialog and goes to
     * listener.onError.
     */
    public void showTmsdkAdDialog(final String title) {
        rewardSuccess=false;
        downloadAd_for_dialog = new FMDownloadAd(activity);
        downloadAd_for_dialog.load(new FMADListener() {
            @Override
            public void onADLoad(AdMetaInfo metaInfo) {
                // The dialog is built inside onADLoad because it needs the loaded
                // downloadAd_for_dialog instance.
                downloadAdDialog = new FMDownloadAdDialog(activity, downloadAd_for_dialog, new FMDownloadAdDialog.DialogAdListener() {
                    @Override
                    public void onCancel() {
                        FMLogger.e("onCancel");
                        if (null!=listener){
                            listener.onCancel();
                        }

                    }

                    @Override
                    public void onClose() {
                        FMLogger.e("onClose");
                        if (null!=listener){
                            FMLogger.e("listener===ok");
                            listener.onClose(rewardSuccess);
                        }else {
                            FMLogger.e("listener===null");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onShow() {
                        if (null!=listener){
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onInstalled() {
                        FMLogger.e("onInstalled");
                        // Reads the meta info of the current ad in the field and passes it to
                        // FMDownloadAd.ignore. Nothing is done when the meta info is null.
                        AdMetaInfo metaInfo= downloadAd_for_dialog.getMetaInfo();
                        if(metaInfo!=null){
                            FMDownloadAd.ignore(metaInfo);
                        }
                    }

                    @Override
                    public void onReceive() {
                        FMLogger.e("onReceive");
                        // The flag is set before close(), so any onClose that follows reports
                        // true.
                        rewardSuccess=true;
                        downloadAdDialog.close();
                    }

                    @Override
                    public void onDownloadFinish() {

                    }
                });

                // Falls back to the built-in default title when title is null, blank after
                // trimming, or exactly "null".
                downloadAdDialog.show(stringAvalable(title) ? title : "下载试玩", null);
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onActive() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onError(int code, String msg) {
                // The listener's onError takes no arguments, so code and msg are not passed on.
                if (null!=listener){
                    listener.onError();
                }
            }

            @Override
            public void onDownloadFinish() {

            }

            @Override
            public void onDownloadProgress(int progress) {

            }
        });
    }


    /**
     * InvocationHandler is checked first, so an object implementing both interfaces is wrapped in
     * a proxy rather than used directly. Any exception is printed and leaves listener unchanged.
     */
    private void initListener(Object mListener) {
        if(mListener==null){
            return;
        }
        try {
            if (mListener instanceof InvocationHandler) {
                // A bare InvocationHandler is wrapped in a dynamic proxy of the listener interface
                TmsdkAdListener listenerP = (TmsdkAdListener) Proxy.newProxyInstance(TmsdkAdListener.class.getClassLoader(), new Class[]{TmsdkAdListener.class}, (InvocationHandler) mListener);
                if (listenerP!=null){
                    Log.e("aaa","InvocationHandler");
                    listener=listenerP;
                }else {
                    Log.e("aaa","llllllllllllll");

                }
            } else if (mListener instanceof TmsdkAdListener){
                Log.e("aaa","TmsdkDownloadListener");
                listener = (TmsdkAdListener) mListener;
            }else {
                Log.e("aaa","啥也不是");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every call builds a new FMDownloadExpressAD for the container. onClose then reports whether
     * a click arrived since this call reset hasClicked.
     */
    public void showTmsdkAdExpress(ViewGroup express_container) {
        hasClicked=false;
        FMDownloadExpressAD downloadExpressAD=new FMDownloadExpressAD(activity,express_container);
        downloadExpressAD.load(new FMDownloadExpressAD.ExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (null!=listener){
                    listener.onError();
                }
            }

            @Override
            public void onShow() {
                if (null!=listener){
                    listener.onShow();
                }
            }

            @Override
            public void onClick() {
                hasClicked=true;
            }

            @Override
            public void onClose() {
                if (null!=listener){
                    listener.onClose(hasClicked);
                }
            }
        });
    }

    /**
     * The "null" comparison uses the untrimmed string. For example, "null" returns false, while "
     * null " trims to non-empty text, fails the equality check and returns true.
     */
    public  boolean stringAvalable(String str) {
        if (str != null && !"".equals(str.trim()) && !"null".equals(str)) {
            return true;
        }
        return false;
    }
}
