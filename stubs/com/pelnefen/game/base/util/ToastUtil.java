// Small replacement of the Leto game SDK's toast helper for this project: short and long toasts.
package com.pelnefen.game.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void s(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
