package org.ox.auth.util;

import java.util.HashMap;
import java.util.Map;

import org.selmevik.HttpDispatcher;
import org.selmevik.StringUtils;

/**
 * The SDK's calls to its server, over org.selmevik's HttpDispatcher. Without a callback a call
 * runs on the calling thread and returns the body (null on failure). With a callback it runs on
 * its own thread and returns null; the callback gets the body when the request succeeded.
 */
public final class HttpClient {

    public interface HttpCallback {
        void onSuccess(String result);
    }

    private HttpClient() {
    }

    public static String post(String url, String json, int timeout, HttpCallback callback) {
        return send(url, json, "application/json;charset=utf-8", timeout, callback);
    }

    /** Body: the uid followed by the AES-encrypted request, to a URL marked by wrapUrl. */
    public static String postEncrypted(String url, String data, int timeout, HttpCallback callback) {
        return send(url, data, "text/plain;charset=utf-8", timeout, callback);
    }

    /** Marks a service URL as taking an encrypted body. */
    public static String wrapUrl(String url) {
        return url + (url.contains("?") ? "&" : "?") + "encrypted=1";
    }

    public static String encodeUrl(String url) {
        return wrapUrl(url);
    }

    public static String buildEncryptedUrl(String url) {
        return wrapUrl(url);
    }

    /** The response headers and the status code ("EtHttpResponseCode") are put into header. */
    public static String get(String url, Map<String, Object> header) {
        Map<String, String> resHeader = new HashMap<>();
        byte[] body = HttpDispatcher.get(url, 3000, null, resHeader);
        if (header != null) {
            header.putAll(resHeader);
        }
        return body != null ? StringUtils.fromBytes(body, "utf-8") : null;
    }

    private static String send(final String url, final String body, final String contentType,
                               final int timeout, final HttpCallback callback) {
        if (callback == null) {
            return request(url, body, contentType, timeout);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = request(url, body, contentType, timeout);
                if (result != null) {
                    callback.onSuccess(result);
                }
            }
        }).start();
        return null;
    }

    private static String request(String url, String body, String contentType, int timeout) {
        Map<String, String> reqHeader = new HashMap<>();
        reqHeader.put("Content-Type", contentType);
        byte[] result = HttpDispatcher.post(url, StringUtils.toBytes(body, "utf-8"), timeout, reqHeader, null);
        return result != null ? StringUtils.fromBytes(result, "utf-8") : null;
    }
}
