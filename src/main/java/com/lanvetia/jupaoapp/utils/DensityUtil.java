/*
 * Screen width and dp-to-pixel conversion from the display metrics.
 */
package com.lanvetia.jupaoapp.utils;

import android.content.Context;

public class DensityUtil {
    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
