package com.peldevo.scenemodule.adshow;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The hint shown over an install-task video ad: download and try the advertised app for the coins.
 */
public class ShowUtil {

    public static void showDownloadDialog(Activity activity, int adType, int coinNum) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("下载试玩")
                .setMessage("点击广告下载并打开应用，体验后可获得" + coinNum + "金币")
                .setPositiveButton("知道了", null)
                .show();
    }
}
