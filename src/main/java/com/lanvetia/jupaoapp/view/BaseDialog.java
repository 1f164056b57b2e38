package com.lanvetia.jupaoapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;

/**
 * Dialog over a layout that the caller names. showDialog shows it at once; the caller then finds
 * the layout's views with getView and wires its buttons.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.SubmitDialog);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
    }

    public static BaseDialog showDialog(Context context, int layoutId) {
        BaseDialog dialog = new BaseDialog(context, layoutId);
        dialog.show();
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
    }
}
