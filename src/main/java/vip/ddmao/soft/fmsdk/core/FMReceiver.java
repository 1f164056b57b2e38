/*
 * Receives package-added and package-replaced broadcasts and passes the package name to the most
 * recently downloaded ad, then sends messages 12 and 13 to that ad's handler. Registration uses a
 * static flag, so repeated register calls register only one receiver, and unRegister only acts
 * after a register has succeeded.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.net.URI;

public class FMReceiver extends BroadcastReceiver {
    private static boolean isRegistered = false;
    private static FMReceiver gFMReceiver = null;

    public static void register(Context context) {

        try {
            if (!isRegistered) {
                gFMReceiver = new FMReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);  //添加广播消息
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);  //添加广播消息
                // These broadcasts carry a package: data URI, and an IntentFilter that declares
                // actions but no data scheme would not match them.
                filter.addDataScheme("package");
                context.registerReceiver(gFMReceiver, filter);
                isRegistered = true;
            }
        } catch (Exception e) {
            FMLogger.e("register error:" + e.toString());
        }

    }

    public static void unRegister(Context context) {

        try {
            if (isRegistered) {
                context.unregisterReceiver(gFMReceiver);
                isRegistered = false;
            }
        } catch (Exception e) {
            FMLogger.e("un register error:" + e.toString());
        }


    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        FMLogger.d("fm receiver action:" + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // For data "package:com.example.app", the scheme-specific part is "com.example.app".
        URI uri = URI.create(intent.getDataString());
        String packageName = uri.getSchemeSpecificPart();
        FMLogger.e("receive package name:" + packageName);

        // The installed package is not compared with the ad, so any install or replace while
        // registered goes to the last downloaded ad.
        FMDownloadAd qfDownloadAd = FMDownloadAd.Manager.getLastDownloadAd();

        if (qfDownloadAd == null) {
            return;
        }

        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REPLACED:
                // The name is stored before both messages are sent, so their handlers can read it;
                // 12 is queued ahead of 13.
                qfDownloadAd.setPackageName(packageName);
                qfDownloadAd.getHandler().sendEmptyMessage(12);
                qfDownloadAd.getHandler().sendEmptyMessage(13);
                break;
            default:
                break;
        }
    }
}
