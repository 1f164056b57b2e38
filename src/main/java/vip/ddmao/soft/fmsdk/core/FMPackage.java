/*
 * Static helpers around PackageManager and intents: install an APK file, check whether a package
 * is installed, read its version, and launch an app or a URI. Every helper that starts an activity
 * adds FLAG_ACTIVITY_NEW_TASK, so it can be called with an application context rather than an
 * activity.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class FMPackage {

    public static void installApk(final Context context,final String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return;
        }

        Uri uri = null;
        File file = new File(apkPath);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }


        context.startActivity(intent);
    }



    /**
     * An unknown package makes getPackageInfo throw, which is caught and read as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo packInfo = pm.getPackageInfo(packagename, 0);
            installed = packInfo != null;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * An empty packageName means this app itself; any failure returns "".
     */
    public static String getVersionString(Context ctx, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName))
                packageName = ctx.getPackageName(); // 获取包名， 如com.qq.xxx
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 16384); // 获取包信息
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getVersionString, but it returns 0 on failure.
     */
    public static int getVersionCode(Context ctx, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName))
                packageName = ctx.getPackageName(); // 获取包名， 如com.qq.xxx
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 16384); // 获取包信息
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A package with no launcher activity yields a null intent and nothing happens; exceptions are
     * swallowed silently.
     */
    public static void launchApk(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }

    }

    /**
     * No action is set on the intent, so the system resolves it from the URI alone; a failure to
     * start is only logged.
     */
    public static void launchUri(Context context, String uristring) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(uristring));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            FMLogger.e("launch uri error:"+e.toString());
        }
    }
}
