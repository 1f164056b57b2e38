/*
 * Writes log messages to Android logcat under one fixed tag and also stores each one as a JSON
 * record through CacheStore. Every public method ends in writeRecord or writeTypedRecord. These
 * collect the time, tag, client IP, system info, message and stack-trace text into a map,
 * serialise it and append it. Any failure inside is printed and swallowed, so logging never throws
 * to the caller. The enabled flag gates logcat output, but only the debug calls also skip the
 * stored record.
 */
package org.ox.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.ox.auth.cache.CacheStore;
import org.ox.auth.util.DateUtil;
import org.ox.auth.util.DeviceUtil;
import org.ox.auth.util.NetworkInfo2;

public final class Logger {

    /**
     * Public and mutable; setEnabled writes this same field.
     */
    public static boolean enabled = true;

    public static void init() {
    }

    /**
     * While disabled, debug output is dropped entirely, both the logcat line and the stored
     * record.
     */
    public static void d(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.d("OxLogger", "[" + tag + "] " + msg);
        writeRecord("debug", tag, msg, null);
    }

    public static void d(String msg) {
        if (!enabled) {
            return;
        }
        Log.d("OxLogger", msg);
        writeRecord("debug", "", msg, null);
    }

    /**
     * Errors are always stored; only the logcat line depends on enabled.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.e("OxLogger", "[" + tag + "] " + msg, throwable);
        }
        writeRecord("error", tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e("OxLogger", "[" + tag + "] " + msg);
        }
        writeRecord("error", tag, msg, null);
    }

    /**
     * Stored only, never printed to logcat, under the type "inner".
     */
    public static void i(String tag, String msg) {
        writeRecord("inner", tag, msg, null);
    }

    public static void recordError(String tag, String msg, Throwable throwable) {
        writeRecord("error", tag, msg, throwable);
    }

    /**
     * This method and the ones after it are aliases that delegate to the short-named methods and
     * follow their rules.
     */
    public static void innerLog(String tag, String msg) {
        i(tag, msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debugTagged(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        e(tag, msg, e);
    }

    public static void errorTagged(String tag, String msg) {
        e(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        e(tag, msg, throwable);
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * Synchronized so concurrent callers build and append their records one call at a time; each
     * call produces one JSON object string.
     */
    private static synchronized void writeRecord(String tagType, String tagName, String logInfo,
            Throwable logThrow) {

        try {
            Date currentTime = new Date();
            Map<String, String> records = new HashMap<String, String>();
            records.put("system_time",
                    DateUtil.format(currentTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
            records.put("tag_type", tagType);
            records.put("tag_name", tagName);
            records.put("client_ip", NetworkInfo2.getClientIp());

            records.put("system_info", DeviceUtil.getSystemInfo());
            records.put("log_info", logInfo);
            records.put("log_throw", stackTraceOf(logThrow));

            CacheStore.getInstance().appendLog(new JSONObject(records).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same record shape as writeRecord, but keyed by log_type instead of tag_type and appended to
     * the store for that type. It is not gated by enabled.
     */
    public static void writeTypedRecord(String tagName, String logType, String logInfo,
            Throwable logThrow) {

        try {
            Date currentTime = new Date();
            Map<String, String> records = new HashMap<String, String>();
            records.put("system_time",
                    DateUtil.format(currentTime.getTime(), "yyyy-MM-dd HH:mm:ss"));
            records.put("log_type", logType);
            records.put("tag_name", tagName);
            records.put("client_ip", NetworkInfo2.getClientIp());

            records.put("system_info", DeviceUtil.getSystemInfo());
            records.put("log_info", logInfo);
            records.put("log_throw", stackTraceOf(logThrow));

            CacheStore.getInstance().appendTypedLog(logType, new JSONObject(records).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string for null. Otherwise it returns the printed trace of the throwable,
     * followed by the trace of each cause down the chain.
     */
    private static String stackTraceOf(Throwable logThrow) {
        StringBuilder sb = new StringBuilder();
        if (logThrow == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        logThrow.printStackTrace(pw);
        Throwable cause = logThrow.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.flush();
        pw.close();
        return sb.append(sw.toString()).toString();
    }
}
