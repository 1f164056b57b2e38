package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Small replacement of the MNUpdateAPK library for this project: downloads an APK over OkHttp
 * into the app's external (else internal) cache folder, reporting start, progress, completion or
 * failure on the main thread, and hands a downloaded APK to the system installer through the
 * app's FileProvider (authority: package name + ".fileprovider").
 */
public class InstallUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String apkUrl;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        final DownloadCallBack cb = callBack;
        if (cb != null) cb.onStart();
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (RuntimeException e) {
            if (cb != null) cb.onFail(e);
            return;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The APK always goes to update.apk in the cache folder, so a second download overwrites
        // the first; this stub offers no way to choose the path, unlike MNUpdateAPK, whose
        // setApkPath sets it.
        final File file = new File(dir, "update.apk");
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> {
                    if (cb == null) return;
                    if (call.isCanceled()) cb.cancle();
                    else cb.onFail(e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    final long total = body.contentLength();
                    long current = 0;
                    long lastReport = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 100) {
                                lastReport = now;
                                final long done = current;
                                post(() -> { if (cb != null) cb.onLoading(total, done); });
                            }
                        }
                    }
                    final long size = current;
                    post(() -> {
                        if (cb == null) return;
                        cb.onLoading(total > 0 ? total : size, size);
                        cb.onComplete(file.getPath());
                    });
                } catch (final Exception e) {
                    post(() -> { if (cb != null) cb.onFail(e); });
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void installAPK(Context context, String filePath, InstallCallBack callBack) {
        try {
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            if (callBack != null) callBack.onSuccess();
        } catch (Exception e) {
            if (callBack != null) callBack.onFail(e);
        }
    }

    /** Opens the path (a URL or a file) with whatever app views it, e.g. the browser. */
    public static void installAPKWithBrower(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
            // nothing can show it
        }
    }

    public static void checkInstallPermission(Context context, InstallPermissionCallBack callBack) {
        boolean granted = Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        if (callBack == null) return;
        if (granted) callBack.onGranted();
        else callBack.onDenied();
    }

    /**
     * Opens the system page where the user lets this app install packages, then reports whether
     * the permission is held now.
     */
    public static void openInstallPermissionSetting(Context context, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.getPackageName()));
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ignored) {
                // no settings page on this device
            }
        }
        checkInstallPermission(context, callBack);
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }
}
