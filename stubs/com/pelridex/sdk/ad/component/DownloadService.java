// Part of the stand-in for the WN ad SDK: its app download service, of which only the callback
// is used here (the stand-in downloads nothing).
package com.pelridex.sdk.ad.component;

public class DownloadService {
    public interface DownloadCallback {
        void onStarted(long adId, String url, String filePath);

        void onProgress(long readBytes, long allBytes);

        void onFinished(long adId, String url, String filePath);

        void onFailed(String url, String filePath);
    }
}
