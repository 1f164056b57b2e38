/*
 * Sends the request and reports to the callback much as OkGo does, but keeps a cached body as a
 * file under the app's cache folder, named by an MD5 of the request class name, URL and params,
 * where OkGo keeps its cache entries in its own database.
 */
package com.lzy.okgo.request.base;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * Small replacement of the OkGo library for this project: the common part of GET and POST
 * requests. execute() sends the request through OkGo's OkHttpClient with OkGo's common headers
 * and reports to the callback on the main thread: onStart, then onSuccess (or onCacheSuccess,
 * or onError), then onFinish. HTTP 404 and 5xx count as errors; other statuses go to
 * convertResponse. A cancelled call reports nothing. With REQUEST_FAILED_READ_CACHE the last good
 * body is kept in the app's cache folder and converted again when the network or server fails.
 */
public abstract class Request<T, R extends Request> implements Serializable {

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        cacheMode = OkGo.getInstance().getCacheMode();
        cacheTime = OkGo.getInstance().getCacheTime();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** The method-specific part: the URL with query (GET) or the body (POST). */
    protected abstract okhttp3.Request.Builder generateRequest(HttpUrl httpUrl);

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(() -> callback.onStart(this));
        final okhttp3.Request request;
        try {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) throw new IllegalArgumentException("unexpected url: " + url);
            okhttp3.Request.Builder builder = generateRequest(httpUrl).tag(tag);
            HttpHeaders all = new HttpHeaders();
            all.put(okGo.getCommonHeaders());
            all.put(headers);
            for (Map.Entry<String, String> e : all.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.build();
        } catch (Exception e) {
            deliverError(callback, e, null);
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                // Any IOException is retried here up to OkGo's retry count, whereas OkGo retries
                // only a SocketTimeoutException.
                if (retried < okGo.getRetryCount()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                failed(callback, request, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        failed(callback, request, new IllegalStateException(
                                "network error! http response code is " + code), response);
                        return;
                    }
                    okhttp3.Response toConvert = response;
                    byte[] bytes = null;
                    // Only this mode touches the cache in this stub; the other OkGo modes, such as
                    // DEFAULT, IF_NONE_CACHE_REQUEST and FIRST_CACHE_THEN_REQUEST, behave here as
                    // if no cache were set, while OkGo reads or writes the cache for them.
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && response.body() != null) {
                        bytes = response.body().bytes();
                        toConvert = response.newBuilder()
                                .body(ResponseBody.create(response.body().contentType(), bytes)).build();
                    }
                    T body = callback.convertResponse(toConvert);
                    if (bytes != null) writeCache(bytes);
                    if (call.isCanceled()) return;
                    final Response<T> success = Response.success(false, body, response);
                    okGo.getDelivery().post(() -> {
                        callback.onSuccess(success);
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    if (!call.isCanceled()) deliverError(callback, t, response);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A failure of the network or the server: the cached body if there is one, else onError. */
    private void failed(Callback<T> callback, okhttp3.Request request, Throwable t, okhttp3.Response raw) {
        byte[] cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? readCache() : null;
        if (cached != null) {
            try {
                okhttp3.Response response = new okhttp3.Response.Builder().request(request)
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(null, cached)).build();
                final Response<T> fromCache = Response.success(true, callback.convertResponse(response), null);
                OkGo.getInstance().getDelivery().post(() -> {
                    callback.onCacheSuccess(fromCache);
                    callback.onFinish();
                });
                return;
            } catch (Throwable ignored) {
                // an unreadable cached body counts as no cache
            }
        }
        deliverError(callback, t, raw);
    }

    private void deliverError(Callback<T> callback, Throwable t, okhttp3.Response raw) {
        final Response<T> error = Response.error(t, raw);
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(error);
            callback.onFinish();
        });
    }

    private File cacheFile() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null;
        try {
            StringBuilder key = new StringBuilder(getClass().getSimpleName()).append(' ').append(url);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                key.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.toString().getBytes("UTF-8"));
            return new File(new File(context.getCacheDir(), "okgo"), String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }

    private void writeCache(byte[] bytes) {
        File file = cacheFile();
        if (file == null) return;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException ignored) {
            // a body that cannot be kept is simply not cached
        }
    }

    private byte[] readCache() {
        File file = cacheFile();
        if (file == null || !file.isFile()) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - file.lastModified() > cacheTime) return null;
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
