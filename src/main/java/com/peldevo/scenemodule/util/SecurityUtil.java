/*
 * Three independent static helpers: one flags an activity's window as secure so its content is
 * kept out of screenshots, one makes a view swallow accessibility click and long-click actions,
 * and one reads the global adb_enabled setting.
 */
package com.peldevo.scenemodule.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

public class SecurityUtil {
    public static void setNoScreenShot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void setNoSimulateClick(View view) {
        // The delegate returns true for click and long-click without performing them, so the
        // action reports success while the view does nothing; every other action goes to the
        // default handling.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View v, int actionId, Bundle arg) {
                switch (actionId) {
                    case AccessibilityNodeInfo.ACTION_CLICK:
                        return true;
                    case AccessibilityNodeInfo.ACTION_LONG_CLICK:
                        return true;
                }
                return super.performAccessibilityAction(v, actionId, arg);
            }
        });
    }

    public static boolean isUsbDebug(Context context) {
        // The default of 0 means a missing setting reads as false.
        return Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) > 0;
    }

}
