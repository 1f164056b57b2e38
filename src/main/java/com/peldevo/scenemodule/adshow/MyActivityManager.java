package com.peldevo.scenemodule.adshow;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the most recently resumed activity of the app, without holding it alive.
 */
public class MyActivityManager {

    private static final MyActivityManager INSTANCE = new MyActivityManager();
    private WeakReference<Activity> currentActivity;

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
