/*
 * Reads the default display's metrics through WindowManager to report screen width and height in
 * pixels, density and scaled density, and derives the width in dp by dividing pixels by density.
 * Each getter catches its own failures and returns a fixed fallback instead: 720 by 1280 pixels,
 * density 2, scaled density 2, and 360 for the derived width.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Px2dpUtil {
    public static float getScreenWidthDp(Context context) {
        try {
            int width = getDeviceWidth(context);// 屏幕宽度（像素）
            float Density = getDeviceDensity(context);// 屏幕密度
            // A zero or negative density would divide by zero or flip the sign, so it is treated
            // as 1.
            if (Density <= 0) {
                Density = 1.0f;
            }
            // Adds 0.5 as a rounding bias but keeps the float, so 1080 px at density 3 gives 360.5
            // rather than 360.
            float Width = width / Density + 0.5f;
            return (Width);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 360;
    }


    /**
     * Fills a fresh DisplayMetrics from the default display and reads widthPixels; any exception,
     * such as from a null context, falls through to 720.
     */
    public static int getDeviceWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int Width = metrics.widthPixels;
            return Width;
        } catch (Exception e) {
        }
        return 720;
    }

    /**
     * Same lookup as getDeviceWidth but reads heightPixels, with 1280 as the fallback.
     */
    public static int getDeviceHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int Width = metrics.heightPixels;
            return Width;
        } catch (Exception e) {
        }
        return 1280;
    }

    /**
     * 获取设备密度
     */
    public static float getDeviceDensity(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            float Density = metrics.density;
            return Density;
        } catch (Exception e) {
        }
        return 2f;
    }

    /**
     * scaledDensity is the density multiplied by the user's font scale, so it differs from
     * getDeviceDensity when the system font size is changed.
     */
    public static float getScaledDensity(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            float Density = metrics.scaledDensity;
            return Density;
        } catch (Exception e) {
        }
        return 2f;
    }

}
