package net.http.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.interceptor.ServerRouteInterceptor;

import net.http.client.retry.RequestRetryPolicy;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.net.http.params.CommonHttpParams;

/**
 * Small replacement of the game SDK's HTTP library for this project, over OkHttp. send() and
 * post() POST the params as a form; the Builder sends a GET to its URL (with the params in the
 * query), or a POST when post(true) is set. Failed attempts are repeated as the retry policy says.
 * Requests go through the same okgo.server routing as OkGo ({@link ServerRouteInterceptor}).
 */
public class HttpRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new ServerRouteInterceptor()).build();
    private static Handler mainHandler;

    public static void send(String url, CommonHttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).post(true).callback(callback).execute();
    }

    public static void post(String url, CommonHttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).post(true).callback(callback).execute();
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public static class Builder {
        private RequestRetryPolicy retryPolicy = new RequestRetryPolicy(10000, 1, 1f);
        private boolean shouldCache;
        private String url;
        private CommonHttpParams params = new CommonHttpParams();
        private boolean post;
        private HttpCallback callback;
        private Context context;

        public Builder retryPolicy(RequestRetryPolicy retryPolicy) {
            if (retryPolicy != null) this.retryPolicy = retryPolicy;
            return this;
        }

        /** Kept for the callers; answers are never cached. */
        public Builder shouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(CommonHttpParams params) {
            if (params != null) this.params = params;
            return this;
        }

        public Builder post(boolean post) {
            this.post = post;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public void execute() {
            final Request request;
            try {
                request = buildRequest();
            } catch (RuntimeException e) {
                deliver(null, "-1", String.valueOf(e.getMessage()));
                return;
            }
            CLIENT.dispatcher().executorService().execute(() -> {
                long timeout = retryPolicy.getInitialTimeoutMs();
                String code = "-1";
                String msg = "";
                for (int attempt = 0; attempt <= retryPolicy.getMaxNumRetries(); attempt++) {
                    OkHttpClient client = CLIENT.newBuilder().callTimeout(Math.max(timeout, 1), TimeUnit.MILLISECONDS).build();
                    try (Response response = client.newCall(request).execute()) {
                        String body = response.body() == null ? "" : response.body().string();
                        if (response.isSuccessful()) {
                            deliver(body, null, null);
                            return;
                        }
                        code = String.valueOf(response.code());
                        msg = response.message();
                        if (response.code() < 500) break;
                    } catch (IOException e) {
                        code = "-1";
                        msg = String.valueOf(e.getMessage());
                    }
                    timeout += (long) (timeout * retryPolicy.getBackoffMultiplier());
                }
                deliver(null, code, msg);
            });
        }

        private Request buildRequest() {
            HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
            if (httpUrl == null) throw new IllegalArgumentException("unexpected url: " + url);
            Request.Builder builder = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.getParams().entrySet()) form.add(e.getKey(), e.getValue());
                builder.url(httpUrl).post(form.build());
            } else {
                HttpUrl.Builder query = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                    query.addQueryParameter(e.getKey(), e.getValue());
                }
                builder.url(query.build()).get();
            }
            for (Map.Entry<String, String> e : params.getHeaders().entrySet()) builder.header(e.getKey(), e.getValue());
            return builder.build();
        }

        private void deliver(final String body, final String code, final String msg) {
            if (callback == null) return;
            mainHandler().post(() -> {
                if (body != null) callback.onResponse(body);
                else callback.onFailure(code, msg);
                callback.onFinish();
            });
        }
    }
}
