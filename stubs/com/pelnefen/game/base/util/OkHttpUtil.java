// Small replacement of the Leto game SDK's OkHttp helper for this project: JSON headers to a map,
// and file downloads over OkHttp (with the okgo.server routing).
package com.pelnefen.game.base.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.interceptor.ServerRouteInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new ServerRouteInterceptor()).build();

    /** A JSON object of strings as a map; empty for null or blank text. */
    public static Map<String, String> parseJsonToMap(String json) {
        if (json == null || json.trim().isEmpty()) return new HashMap<>();
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /** Sends the download request; the callback gets the response with its body stream. */
    public static void downLoadFile(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(callback);
    }
}
