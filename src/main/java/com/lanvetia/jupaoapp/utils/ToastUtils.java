package com.lanvetia.jupaoapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts over the application context (Utils.init), shown on the main thread; an empty text
 * shows nothing.
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text) || Utils.getApp() == null) {
            return;
        }
        HANDLER.post(() -> Toast.makeText(Utils.getApp(), text, duration).show());
    }
}
