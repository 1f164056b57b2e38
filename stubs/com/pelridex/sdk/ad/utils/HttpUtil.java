// Part of the WN ad SDK, replaced for this project: its HTTP helpers over OkHttp and Glide (GET
// with callbacks on the main thread, image loading, the cache file of a URL).
package com.pelridex.sdk.ad.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger RUNNING = new AtomicInteger();

    /** The file in dir that caches url: the MD5 of the URL in hex. */
    public static String getCacheFilePath(File dir, String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest))).getPath();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the image at url in view; placeholder (0 for none) while it loads. */
    public static void loadImage(String url, int placeholder, ImageView view) {
        Glide.with(view).load(url).placeholder(placeholder).into(view);
    }

    public static void get(final String url, String userAgent, final RequestCallback callback) {
        callback.onRequestStart(RUNNING.incrementAndGet(), url);
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (!TextUtils.isEmpty(userAgent)) {
                builder.header("User-Agent", userAgent);
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            finish(url, callback, null, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(url, callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    finish(url, callback, body, response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    finish(url, callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void finish(final String url, final RequestCallback callback, final String body, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(body);
                } else {
                    callback.onError(url, error);
                }
                callback.onRequestStop(RUNNING.decrementAndGet(), url);
                callback.onFinish();
            }
        });
    }
}
