// Part of the stand-in for the WN ad SDK: what a download ad reports of its app download.
package com.pelridex.sdk;

public interface WNAdDownloadListener {
    void onDownloadStarted(long id, String url, String filePath);

    void onDownloadFinished(long id, String url, String filePath);

    void onDownloadFailed(String url, String filePath);
}
