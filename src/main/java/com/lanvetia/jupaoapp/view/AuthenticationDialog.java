/*
 * Builds the authentication notice from its layout in onCreate and reports the user's choice to
 * the listener passed to the constructor.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanvetia.jupaoapp.R;

/**
 * Notice shown before real-name authentication. Agreeing calls onCallback(true); refusing or
 * going back calls onCallback(false).
 */
public class AuthenticationDialog extends Dialog {
    private final IDialogListenter iDialogListenter;

    public interface IDialogListenter {
        void onCallback(boolean flag);
    }

    public AuthenticationDialog(Context context, IDialogListenter iDialogListenter) {
        super(context, R.style.SubmitDialog);
        this.iDialogListenter = iDialogListenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication);
        // Outside taps do nothing, so only the buttons or the back key end the dialog.
        setCanceledOnTouchOutside(false);
        // Back cancels the dialog and reaches onCallback(false) here. The buttons use dismiss,
        // which does not fire this listener, so each path calls back once.
        setOnCancelListener(dialog -> iDialogListenter.onCallback(false));
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            iDialogListenter.onCallback(true);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            iDialogListenter.onCallback(false);
        });
    }
}
