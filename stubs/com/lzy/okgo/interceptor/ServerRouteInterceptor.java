package com.lzy.okgo.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the small replacement of the OkGo library for this project: when the system property
 * okgo.server is set (e.g. http://127.0.0.1:8123), every request goes to that scheme, host and
 * port, whatever host the code names; path and query are kept. Unset, requests go unchanged.
 */
public class ServerRouteInterceptor implements Interceptor {

    public static final String PROPERTY = "okgo.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) return chain.proceed(request);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
