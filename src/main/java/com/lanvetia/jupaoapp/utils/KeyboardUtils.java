/*
 * Static helpers that hide, show or toggle the soft keyboard through InputMethodManager, returning
 * quietly when that service is unavailable.
 */
package com.lanvetia.jupaoapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvetia.jupaoapp.app.AppApplication;

public class KeyboardUtils {

    /**
     * Throwing here blocks instantiation even through reflection, so only the static methods can
     * be used.
     */
    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 隐藏键盘
     *
     * @param activity activity
     */
    public static void hideSoftInput(Activity activity) {
        View focusView = activity.getCurrentFocus();
        // With nothing focused, a new unattached View stands in, so getWindowToken can still be
        // called without a null dereference.
        if (focusView == null) {
            focusView = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     *
     * @param view view
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出键盘
     *
     * @param et 输入框
     */
    public static void showSoftInput(final EditText et) {
        // The field is made focusable and given focus first, because the input method shows for
        // the focused view; the service comes from the application instance, so no Activity is
        // needed.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) AppApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.showSoftInput(et, 0);
    }

    /**
     * 切换键盘显示与否状态
     */
    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) AppApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Flips the keyboard between shown and hidden using the application's service, so no view
        // or window token is needed.
        imm.toggleSoftInput(2, 0);
    }
}
