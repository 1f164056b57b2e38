/*
 * Downloads an APK from a URL on a background thread into the app's disk cache and installs it
 * once the file on disk matches the length the server reported, showing a progress dialog during
 * the transfer. downApk refuses a second start for a URL that is already in the shared
 * ConstantTask.downloadingApkList, then runs downApp on a new thread. downApp first asks the
 * server for the content length, reuses a complete earlier file, and otherwise streams the body to
 * disk. Dialog visibility and progress are driven only by messages posted to handler, so the
 * dialog is touched on the handler's thread and not on the download thread. getSingleton keeps one
 * shared instance but rebuilds the dialog whenever a different Context is passed.
 */
package com.peldevo.taskcenter.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.MD5Utils;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.taskcenter.constant.ConstantTask;
import com.peldevo.taskcenter.weight.ProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownFileUtil {

    /**
     * Message codes for handler: show the dialog, hide it, or update it, where an update carries
     * the percent (0 to 100) as a boxed Integer in msg.obj.
     */
    public static final int FLAG_SHOW = 1;
    public static final int FLAG_HIND = 2;
    public static final int FLAG_UPDATE = 3;

    /**
     * The Context the current dialog was built with; getSingleton compares it by reference to
     * decide whether to rebuild the dialog.
     */
    private Context context;
    ProgressDialog progressDialog;
    /**
     * volatile so the double-checked lazy creation in getSingleton publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownFileUtil singleton = null;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this object; the download thread posts here instead of touching the dialog directly.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                int flag = msg.what;
                if (progressDialog == null) {
                    return;
                }
                // If the dialog is already up it is dismissed and shown again, so a repeated SHOW
                // restarts it instead of stacking.
                if (flag == FLAG_SHOW) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog.show();
                } else if (flag == FLAG_HIND) {
                    progressDialog.dismiss();
                } else if (flag == FLAG_UPDATE) {
                    // Unboxes the Integer percent that downApp computed for this chunk.
                    int progesss = (int) msg.obj;
                    boolean dialogShowing = progressDialog.isShowing();
                    Log.e("aaa","dialogShowing==="+dialogShowing);
                    // Progress that arrives while the dialog is hidden is dropped, not queued.
                    if (dialogShowing) {
                        progressDialog.refreshView(progesss);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only the first creation takes the class lock; later calls read the volatile field directly.
     * A call with a Context other than the stored one replaces both the context and the dialog, so
     * the dialog always belongs to the latest caller's Context.
     */
    public static DownFileUtil getSingleton(Context mContext) {
        if (singleton == null) {
            synchronized (DownFileUtil.class) {
                if (singleton == null) {
                    singleton = new DownFileUtil(mContext);
                }
            }
        }
        if (singleton.context != mContext) {
            singleton.context = mContext;
            singleton.progressDialog = new ProgressDialog(mContext, R.style.Custom_Progress);
        }
        return singleton;
    }

    /**
     * A public constructor, so callers can also build separate instances that each have their own
     * handler and dialog.
     */
    public DownFileUtil(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context, R.style.Custom_Progress);
    }

    /**
     * 内部下载
     */
    public void downApk(final Context mContext,
                        final String mDownloadUrl) {
        // A blank or unusable URL returns immediately, with no thread and no dialog.
        if (!StringUtilMy.stringAvalable(mDownloadUrl)) {
            return;
        }
        // The shared list acts as a set of URLs in flight; the check and the add happen under one
        // lock, so two calls for the same URL cannot both pass.
        synchronized (ConstantTask.downloadingApkList) {
            if(ConstantTask.downloadingApkList.contains(mDownloadUrl))
            {
                return;
            }
            ConstantTask.downloadingApkList.add(mDownloadUrl);
        }

        new Thread() {
            public void run() {
                super.run();
                try {
                    final String mDownLoadPath = ApkUtil.getDiskCachePath(mContext) + "/file/";// 下载到的本地地址
                    // The file name is the MD5 of the URL, so the same URL always maps to the same
                    // file, which lets downApp find and reuse a finished earlier download.
                    final String mFileName = MD5Utils.encode(mDownloadUrl) + ".apk";// 本地保存的文件名
                    final boolean downState = downApp(mContext, mDownloadUrl, mDownLoadPath, mFileName);
                    try {
                        // The URL is removed whatever the outcome, so a failed download can be
                        // started again later.
                        synchronized (ConstantTask.downloadingApkList) {
                            ConstantTask.downloadingApkList.remove(mDownloadUrl);
                        }
                    }catch (Exception e2)
                    {
                        e2.printStackTrace();
                    }

                    // Hides the dialog on both success and failure, before any install starts.
                    handler.sendMessage(handler.obtainMessage(FLAG_HIND));
                    LogUtil.e("downState="+downState);
                    if (downState) {
                        String mDownApkPath = mDownLoadPath + mFileName;
                        LogUtil.e("downApkPath=="+mDownApkPath);
                        ApkUtil.installApk(mContext, new File(mDownApkPath));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * Returns true only when the file at mDownLoadPath/mFileName ends up with exactly the server's
     * Content-Length bytes. It returns false if the length is unknown or not positive, the
     * response code is not 200 or 206, the file comes out short, or any exception occurs.
     */
    public boolean downApp(final Context context, String downUrl, String mDownLoadPath, String mFileName) {
        HttpURLConnection conn = null;
        URL url = null;
        BufferedInputStream inputStream = null;
        RandomAccessFile rFile = null;
        // The write offset. It is 0 when the request goes out, so the Range header asks for the
        // whole body and writing starts at the file's first byte; it then counts the bytes
        // received for the progress figure.
        Long mStartPos = 0l;

        try {
            // This probe connection only reads Content-Length. If getHttpConnection returned null,
            // the resulting exception is caught below and the method returns false.
            HttpURLConnection connection = getHttpConnection(downUrl);
            long contentLength = connection.getContentLength();
            connection.disconnect();
            String path = mDownLoadPath + "/" + mFileName;
            File file = new File(path);
            // getContentLength gives -1 when the server sends no length, so such downloads end
            // here with false and the dialog is never shown.
            if (contentLength <= 0) {
                return false;
            }
            File mDownLoadFile = (File) new File(mDownLoadPath);
            if (!mDownLoadFile.exists()) {
                mDownLoadFile.mkdirs();
            }
            // An existing file is kept only when ApkUtil.isCompleteFile accepts it and its size
            // equals the server's length; otherwise it is deleted so the transfer starts over.
            if (file.exists()) {
                //校验下载文件是否完成
                boolean completeFile = ApkUtil.isCompleteFile(context, path);
                if (completeFile && file.length() == contentLength) {
                    return true;
                } else {
                    file.delete();
                }
            }
            if (contentLength > 0 && mStartPos > contentLength) {

                if(file.exists())
                {
                    file.delete();
                }
            }
            // The dialog appears only once a real transfer is about to begin.
            handler.sendMessage(handler.obtainMessage(FLAG_SHOW));
            url = new URL(downUrl);
            conn = (HttpURLConnection) url.openConnection();
            // 25-second connect and read timeouts, longer than the 10 seconds used for the length
            // probe.
            conn.setConnectTimeout(25000);
            conn.setReadTimeout(25000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Range", "bytes=" + mStartPos + "-");
            conn.connect();
            int code = conn.getResponseCode();
            LogUtil.e("code=="+code);
            // Both 206 (range honoured) and 200 (full body) are accepted, because with an offset
            // of 0 either answer delivers the whole file from its start.
            if (code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(conn.getInputStream());
                // "rwd" mode writes each chunk's content through to storage synchronously.
                rFile = new RandomAccessFile(path, "rwd");
                rFile.seek(mStartPos);
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buf)) != -1) {
                    mStartPos += len;
                    rFile.write(buf, 0, len);
                    if (contentLength > 0) {
                        // The float division avoids integer truncation. For example, 512000 of
                        // 1024000 bytes gives 0.5 × 100 = 50. A message is sent for every chunk of
                        // up to 1024 bytes.
                        handler.sendMessage(handler.obtainMessage(FLAG_UPDATE, (int) ((mStartPos / (float) contentLength) * 100)));
                    }
                }
                if (file != null && file.exists())
                {
                    if(contentLength  == 0)
                    {
                        return false;
                    }
                    // An exact size match is success. A file larger than expected is deleted, and
                    // a shorter one is left in place and the method returns false.
                    if (file.length() == contentLength ) {
                        return true;
                    } else if (file.length() > contentLength) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("异常"+e.getMessage());

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (rFile != null) {
                    rFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }


    /**
     * Builds a GET connection with 10-second timeouts but does not connect; the caller's
     * getContentLength triggers the request. It returns null if the URL cannot be parsed or
     * opened.
     */
    private static HttpURLConnection getHttpConnection(String downUrl) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(downUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return conn;
    }


}
