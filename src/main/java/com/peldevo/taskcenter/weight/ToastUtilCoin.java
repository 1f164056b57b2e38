package com.peldevo.taskcenter.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The "+N coins" toast of a reward, in the middle of the screen.
 */
public class ToastUtilCoin {

    public static void showImageToas(Context context, String text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text + " 金币", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
