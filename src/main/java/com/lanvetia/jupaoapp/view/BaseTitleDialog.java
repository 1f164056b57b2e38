/*
 * Shows a message with confirm and cancel buttons. The layout comes from getLayoutId, which
 * subclasses override to use a different layout that has the same view ids.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;

/**
 * Confirm dialog with a message and two buttons. Either button closes the dialog and then tells
 * the listener: confirm calls onSuccess, cancel calls onFail.
 */
public class BaseTitleDialog extends Dialog {
    private final String title;
    /**
     * Optional: when it is unset, both buttons just close the dialog.
     */
    private IDialogListenter iDialogListenter;

    public interface IDialogListenter {
        void onSuccess();

        void onFail();
    }

    public BaseTitleDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.title = title;
    }

    public void setiDialogListenter(IDialogListenter iDialogListenter) {
        this.iDialogListenter = iDialogListenter;
    }

    /**
     * Any layout an override returns must contain tv_title, tv_sure and tv_cancel, because
     * onCreate looks them up without checking.
     */
    protected int getLayoutId() {
        return R.layout.dialog_base_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Outside taps are ignored. Back still closes the dialog without calling the listener,
        // since no cancel listener is set.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (iDialogListenter != null) {
                iDialogListenter.onSuccess();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (iDialogListenter != null) {
                iDialogListenter.onFail();
            }
        });
    }
}
