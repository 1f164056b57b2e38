/*
 * A success dialog with two buttons: share opens SharePosterActivity and closes the dialog, while
 * OK only closes it. Touches outside the dialog are ignored.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.ui.set.SharePosterActivity;

public class LotteryApplySuccessDialog extends Dialog {
    public LotteryApplySuccessDialog(@NonNull Context context) {
        super(context, R.style.SubmitDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lottery_apply_success);
        setCanceledOnTouchOutside(false);
        View btnShare = findViewById(R.id.btn_share);
        // The poster activity is started before dismiss, so the dialog closes as the new screen
        // opens.
        btnShare.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SharePosterActivity.class);
            getContext().startActivity(intent);
            dismiss();
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
