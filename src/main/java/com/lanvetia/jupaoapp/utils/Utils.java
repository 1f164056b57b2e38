package com.lanvetia.jupaoapp.utils;

import android.app.Application;

/**
 * Holds the application, set once at start, for helpers that need a context (ToastUtils).
 */
public class Utils {
    private static Application sApplication;

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        return sApplication;
    }
}
