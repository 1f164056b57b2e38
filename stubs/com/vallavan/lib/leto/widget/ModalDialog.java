// Small replacement of the Leto game SDK's modal dialog for this project: a message with up to two
// buttons, built in code.
package com.vallavan.lib.leto.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ModalDialog extends Dialog {

    private final TextView messageView;
    private final Button leftButton;
    private final Button rightButton;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ModalDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new Button(context);
        rightButton = new Button(context);
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        setContentView(root);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageTextColor(String color) {
        messageView.setTextColor(Color.parseColor(color));
    }

    public void setMessageTextSize(int unit, float size) {
        messageView.setTextSize(unit, size);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        setButton(leftButton, text, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        setButton(rightButton, text, listener);
    }

    /** The button shows the text; a tap runs the listener (if any) and closes the dialog. */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dismiss();
            }
        });
    }

    public void setLeftButtonTextColor(String color) {
        leftButton.setTextColor(Color.parseColor(color));
    }

    public void setRightButtonTextColor(String color) {
        rightButton.setTextColor(Color.parseColor(color));
    }

    public void setLeftButtonTextSize(int unit, float size) {
        leftButton.setTextSize(unit, size);
    }

    public void setRightButtonTextSize(int unit, float size) {
        rightButton.setTextSize(unit, size);
    }

    /** Counts the seconds down on the button (0 left, 1 right) and closes the dialog at 0. */
    public void setCountDown(final int seconds, int buttonIndex) {
        final Button button = buttonIndex == 0 ? leftButton : rightButton;
        final CharSequence text = button.getText();
        handler.post(new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    dismiss();
                    return;
                }
                button.setText(text + "(" + left + ")");
                left--;
                handler.postDelayed(this, 1000);
            }
        });
    }
}
