// Part of the WN ad SDK, replaced for this project: what an HttpUtil request reports, on the main
// thread.
package com.pelridex.sdk.ad.utils;

public interface RequestCallback {
    /** requestCount is the number of requests running, this one included. */
    void onRequestStart(int requestCount, String url);

    void onRequestStop(int requestCount, String url);

    void onSuccess(String data);

    void onError(String url, Exception e);

    void onFinish();
}
