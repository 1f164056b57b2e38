package com.peldevo.scenemodule.weight;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the scene and task modules.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
