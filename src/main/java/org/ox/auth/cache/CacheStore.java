package org.ox.auth.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.ox.auth.util.DateUtil;
import org.ox.base.OxRequestParam;

/**
 * The SDK's in-memory store. Values, request params and request results are kept apart, so a
 * result can be stored under the id of the request it answers. Log records are appended to
 * daily files under the app's files directory, once init has given a context.
 */
public final class CacheStore {
    private static CacheStore instance;

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, OxRequestParam> params = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> results = new ConcurrentHashMap<>();
    private Context context;

    private CacheStore() {
    }

    public static synchronized CacheStore getInstance() {
        if (instance == null) {
            instance = new CacheStore();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A null value removes the key. */
    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void put(String key, OxRequestParam param) {
        params.put(key, param);
    }

    public void put(String key, JSONObject result) {
        results.put(key, result);
    }

    public void saveJson(String key, JSONObject result) {
        put(key, result);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value != null ? value.toString() : null;
    }

    public OxRequestParam getParam(String key) {
        return params.get(key);
    }

    public JSONObject getResult(String key) {
        return results.get(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void removeParam(String key) {
        params.remove(key);
    }

    public void removeResult(String key) {
        results.remove(key);
    }

    public void clear() {
        values.clear();
        params.clear();
        results.clear();
    }

    /** The directory name under the SDK's files directory, created if needed. */
    public File getDir(String name) {
        File dir = new File(new File(context.getFilesDir(), "ox"), name);
        dir.mkdirs();
        return dir;
    }

    public void appendLog(String record) {
        appendTypedLog("oxLog/", record);
    }

    public synchronized void appendTypedLog(String logType, String record) {
        if (context == null) {
            return;
        }
        File file = new File(getDir(logType), DateUtil.format(System.currentTimeMillis(), "yyyyMMdd") + ".log");
        try {
            FileOutputStream out = new FileOutputStream(file, true);
            try {
                out.write((record + "\n").getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException ignored) {
        }
    }
}
