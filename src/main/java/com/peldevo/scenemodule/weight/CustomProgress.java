/*
 * Builds and shows a loading dialog in one static call: a vertical box with a spinner above a
 * message, on a translucent dark backdrop. The window's own background is made transparent so only
 * that box is seen. The dialog is already showing when it is returned, so the caller keeps it only
 * to dismiss it.
 */
package com.peldevo.scenemodule.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The modules' loading dialog: a spinner and a message.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // The padding of 40 is in raw pixels, so it looks smaller on denser screens.
        content.setPadding(40, 40, 40, 40);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        content.addView(text);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // A null listener is accepted; when cancelable is true, back still closes the dialog
        // without any callback.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
