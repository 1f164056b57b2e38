// Small replacement of the Leto game SDK's app helper for this project: channel id, installed apps,
// installing and downloading APKs.
package com.pelnefen.game.base.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.peldevo.scenemodule.util.AppUtil;
import com.peldevo.taskcenter.util.ApkUtil;

import java.io.File;
import java.util.Random;

public class BaseAppUtil {

    private static final Random RANDOM = new Random();

    /** The channel id of the app: the one LetoFileUtil keeps ("" while none is saved). */
    public static String getChannelID(Context context) {
        return LetoFileUtil.getAppId(context);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A random whole number from min to max, both included. */
    public static int getNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstallApp(Context context, String packageName) {
        return packageName != null && !packageName.isEmpty() && AppUtil.isInstall(context, packageName);
    }

    /** Opens the app's launcher screen; false when it has none. */
    public static boolean openAppByPackageName(Context context, String packageName) {
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean isHasInstallPermissionWithO(Context context) {
        return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Hands the APK to the system installer, as the app's own ApkUtil does. */
    public static void installApk(Context context, File apkFile) {
        ApkUtil.installApk(context, apkFile);
    }

    /** Queues the download with the system's DownloadManager; its id, or 0 when it can't be queued. */
    public static long downloadApk(Context context, String url, String title) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(title);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            return dm == null ? 0 : dm.enqueue(request);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
