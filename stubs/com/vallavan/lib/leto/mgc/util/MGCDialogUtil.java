// Small replacement of the Leto game SDK's coin dialogs for this project: error, retry, confirm and
// coin-limit dialogs.
package com.vallavan.lib.leto.mgc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class MGCDialogUtil {

    public static void showErrorDialog(Context context, String msg) {
        showErrorDialog(context, msg, null);
    }

    public static void showErrorDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", listener).show();
    }

    public static void showRetryDialog(Context context, String msg, DialogInterface.OnClickListener retry) {
        new AlertDialog.Builder(context).setMessage(msg).setNegativeButton("取消", null).setPositiveButton("重试", retry).show();
    }

    public static void showConfirmDialog(Context context, String msg, String cancelText, String okText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(msg).setNegativeButton(cancelText, listener).setPositiveButton(okText, listener).show();
    }

    /** Today's coin limit is reached; the button runs the listener. */
    public static void showCoinLimit(Context context, final View.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage("今日金币已达上限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onClick(null);
            }
        }).show();
    }
}
