// Small replacement of the Leto game SDK's loading dialog for this project: one progress dialog at
// a time.
package com.pelnefen.game.base.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

    private static ProgressDialog dialog;

    public static void showDialog(Context context, String message) {
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
            }
            dialog = null;
        }
    }

    public static void dismissDialog(Context context) {
        dismissDialog();
    }
}
