// Small replacement of the Leto game SDK's density helper for this project: dp to px, through the
// app's own DensityUtil.
package com.pelnefen.game.base.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return com.lanvetia.jupaoapp.utils.DensityUtil.dip2px(context, dp);
    }
}
