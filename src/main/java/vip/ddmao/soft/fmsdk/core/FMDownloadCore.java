/*
 * Downloads an ad's APK over HTTP into the app's download folder and then asks the system
 * installer to open it. A static list of in-progress URLs stops two starts for the same URL from
 * running together: start adds the URL, and both the failed and done handlers of the deferred task
 * remove it. The download sends one request to read the content length, then streams a second
 * request's body into a .temp file and renames it to .apk at the end. Each stage is reported
 * through FMDownloadListener, which must be set before start because it is called without a null
 * check. Install runs only if the .apk file exists afterwards.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FMDownloadCore {

    /**
     * URLs whose download is running, shared by every instance; add skips a URL that is already
     * present, so a URL is listed once per running download.
     */
    private static volatile List<String> urls = new ArrayList<>();

    public static void add(String url){
        if(!FMDownloadCore.exist(url)) {
            FMDownloadCore.urls.add(url);
        }
    }

    public static boolean exist(String url){
        return FMDownloadCore.urls.contains(url);
    }

    /**
     * List.remove(Object) drops the first matching entry, which is the only one while add keeps
     * entries unique.
     */
    public static void remove(String url){
        if(FMDownloadCore.exist(url)){
            FMDownloadCore.urls.remove(url);
        }

    }

    private String downloadUrl;
    private String apkTempPath;
    private String apkPath;
    private long totalSize = 0L;
    private Context context;
    private AdMetaInfo metaInfo;
    private AdDisplayModel displayModel;
    private FMFileInternal fileInternal;
    private long finishSize = 0L;
    private static final int BUFFER_SIZE = 16384;// 16K


    private String packageName;
    private String appName;
    private Bitmap appIcon;
    private FMDownloadListener downloadListener;

    /**
     * When metaInfo is null every derived field stays null, and start then only logs. appName
     * falls back to the title when the description is empty.
     */
    public FMDownloadCore(Context context, AdMetaInfo metaInfo, AdDisplayModel displayModel){
        this.context = context;

        this.metaInfo = metaInfo;
        this.displayModel = displayModel;

        this.fileInternal = new FMFileInternal(context,"/tmsdk/");

        if (metaInfo != null) {
            this.downloadUrl = metaInfo.getDownLoadUrl();
            this.packageName = metaInfo.getPackageName();
            this.appName = metaInfo.desc;
            if(TextUtils.isEmpty(this.appName)){
                this.appName = metaInfo.title;
            }
            // Both paths are named by the MD5 of the download URL, so the same URL always maps to
            // the same files and a finished .apk from an earlier run is found again.
            this.apkTempPath = this.fileInternal.getDataFolder() + FMCrypto.GetStringMd5(this.downloadUrl) + ".temp";
            this.apkPath = this.fileInternal.getDataFolder() + FMCrypto.GetStringMd5(this.downloadUrl) + ".apk";
        }
    }

    public void setDownloadListener(FMDownloadListener listener){
        this.downloadListener = listener;
    }

    public   void start() {
        if (metaInfo == null) {
            FMLogger.e("下载信息为空");
            return;
        }

        // A second start for a URL already downloading returns silently, with no toast and no
        // listener call.
        boolean exist = FMDownloadCore.exist(this.downloadUrl);

        if (exist) {
            return;
        }

        FMDownloadCore.add(this.downloadUrl);

        Toast.makeText(this.context,"开始下载:" + appName,Toast.LENGTH_SHORT).show();


        // Both outcomes remove the URL from the shared list so that a later start for it can run
        // again.
        new FMDefer(this.context)
                .when((context) -> {
                    this.download();
                    return null;
                })
                .failed((context, e) -> FMDownloadCore.remove(this.downloadUrl))
                .done((context, o) -> {
                    FMDownloadCore.remove(this.downloadUrl);

                    // Length and stream failures are reported to the listener rather than thrown,
                    // so done can still run; this file check keeps install from starting unless
                    // the .apk actually exists.
                    if (this.isDownload()) {
                        this.downloadListener.onInstallStart(this.metaInfo,this.displayModel);
                        FMPackage.installApk(context, this.getApkPath());
                    }
                })
                .start();
    }

    public String getApkPath(){
        return this.apkPath;
    }

    public boolean isDownload(){
        if (metaInfo == null) {
            return false;
        }


        File file = new File(this.apkPath);

        return file.exists();
    }

    private void download() {
        FMLogger.d("download:" + this.downloadUrl);

        File tempFile = new File(this.apkTempPath);
        File apkFile = new File(this.apkPath);

        downloadListener.onDownloadStart(this.metaInfo,this.displayModel);

        // An .apk left by an earlier run is reported as downloaded at once, without any network
        // request.
        if (apkFile.exists()) {
            downloadListener.onDownloaded(this.metaInfo,this.displayModel,this.apkPath);
            return;
        }

        // Nothing is resumed: a leftover partial file is deleted and the counter is reset, so
        // every download writes from byte zero.
        if (tempFile.exists()) {
            tempFile.delete();
        }

        this.finishSize = 0;

        InputStream input = null;
        FileOutputStream output = null;

        try {
            FMLogger.d("download start...");

            // OkHttp reports -1 when the length is unknown, and getContentLength returns 0 on any
            // failure; both stop the download here, because the progress division needs a positive
            // total.
            this.totalSize = this.getContentLength(this.downloadUrl);

            FMLogger.d("totalSize:" + this.totalSize);

            // 获取不到文件长度时回报错
            if (this.totalSize <= 0) {
                downloadListener.onDownloadFail(this.metaInfo, this.displayModel, "获取网络下载文件长度失败");
                return;
            }

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(this.downloadUrl)
                    .build();

            Response response = client.newCall(request).execute();
            // A failed response is closed and leaves input null, which the check below turns into
            // a failure callback.
            if (!response.isSuccessful()) {
                response.close();
            } else if (response.body() != null) {
                input = response.body().byteStream();
            }

            if (input == null) {
                downloadListener.onDownloadFail(this.metaInfo, this.displayModel, "获取下载文件流失败");
                return;
            }

            output = new FileOutputStream(tempFile);

            byte[] data = new byte[BUFFER_SIZE];

            int count = 0;
            long now = System.currentTimeMillis();
            long last = now;
            // Progress is reported at most once every 500 ms, so a fast download may finish with
            // no progress call; onDownloaded marks completion.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
                this.finishSize += count;
                now = System.currentTimeMillis();

                // 进度回调，控制在每500毫秒一次
                if (now - last >= 500) {
                    // Example: 4,000,000 bytes written of an 8,000,000-byte total gives 4,000,000
                    // * 100 / 8,000,000 = 50.
                    int progress = (int) ((this.finishSize * 100) / this.totalSize);
                    downloadListener.onDownloadProgress(this.metaInfo, this.displayModel, progress);
                    last = now;
                }
            }
            FMLogger.d("finishSize:" + this.finishSize);
            output.flush();
            output.close();

            // The .apk name appears only through this rename after the whole stream is written,
            // and both isDownload and the early check above rely on that.
            tempFile.renameTo(apkFile);

            downloadListener.onDownloaded(this.metaInfo, this.displayModel,this.apkPath);

        } catch (Exception e) {
            FMLogger.e("download error:"+ e.toString());
            downloadListener.onDownloadFail(this.metaInfo, this.displayModel, "未知下载错误");
        } finally {
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            } catch (Exception c) {
                downloadListener.onDownloadFail(this.metaInfo, this.displayModel, "关闭下载流失败");
            }
        }

    }

    /**
     * Sends a separate GET only to read the body's declared length, then closes the body without
     * reading it. It returns 0 on a non-success status or an IOException.
     */
    private long getContentLength(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {

                long length = 0;
                if( response.body() != null){
                    length = response.body().contentLength();
                }

                if(response.body() != null)
                {
                    response.body().close();
                }


                return length;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Call order: onDownloadStart comes first, then any number of progress calls, then
     * onDownloaded or onDownloadFail; onInstallStart comes last, from start's done handler.
     */
    public interface FMDownloadListener{
         void onDownloadStart(AdMetaInfo model,AdDisplayModel displayModel);
         void onDownloadProgress(AdMetaInfo model,AdDisplayModel displayModel,int progress);
         void onDownloadFail(AdMetaInfo model,AdDisplayModel displayModel,String message);

         void onInstallStart(AdMetaInfo model,AdDisplayModel displayModel);

         void onDownloaded(AdMetaInfo model,AdDisplayModel displayModel,String path);
    }

}
