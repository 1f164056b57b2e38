/*
 * Window helpers for the status and navigation bars: drawing content under the status bar, setting
 * bar colors and icon shade, and reading the bar's height.
 */
package org.ox.auth.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Lets the content draw under the status bar. */
    public static void setTranslucent(Window window) {
        // Clearing the translucent flag and asking the window to draw bar backgrounds is what lets
        // a later setStatusBarColor take effect; while the translucent flag is set, the system
        // draws its own scrim.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The existing flags are ORed in so other UI settings on the decor view stay, and
        // LAYOUT_STABLE keeps the insets fixed when the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /** lightColor: the bar is light, so its icons are drawn dark. */
    public static void setStatusBarColor(Window window, int color, boolean lightColor) {
        window.setStatusBarColor(color);
        // The light-status-bar flag exists from API 23, so older systems get only the color.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightColor) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the bit brings back light icons when switching back from a light bar.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimen, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
