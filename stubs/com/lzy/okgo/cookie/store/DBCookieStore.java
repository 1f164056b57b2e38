/*
 * Keeps cookies per host in memory, read at construction from the okgo_cookie SharedPreferences
 * file and written back there, persistent cookies only, after each save and after a load drops
 * expired ones. OkGo's own DBCookieStore keeps its cookies in a SQLite database instead.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Small replacement of the OkGo library for this project: a cookie store that keeps persistent
 * cookies across restarts (in the app's SharedPreferences, one entry per host) and session
 * cookies in memory. Expired cookies are dropped when loaded.
 */
public class DBCookieStore implements CookieStore {

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public DBCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) continue;
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null) continue;
            for (Object text : (Set<?>) e.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) hostCookies(e.getKey()).put(key(cookie), cookie);
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> map = hostCookies(url.host());
        for (Cookie cookie : list) map.put(key(cookie), cookie);
        persist(url.host(), map);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Map<String, Cookie>> e : cookies.entrySet()) {
            boolean changed = false;
            for (Iterator<Cookie> it = e.getValue().values().iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                    changed = true;
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            if (changed) persist(e.getKey(), e.getValue());
        }
        return result;
    }

    private void persist(String host, Map<String, Cookie> map) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : map.values()) {
            if (cookie.persistent()) texts.add(cookie.toString());
        }
        prefs.edit().putStringSet(host, texts).apply();
    }
}
