/*
 * A modal notice dialog that shows the notice text and either closes or opens NewsDetailsActivity
 * for the notice's id. Both fields are captured in the constructor and only read in onCreate,
 * which builds the layout on first show.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.ui.we.NewsDetailsActivity;

public class HomeAlertDialog extends Dialog {

    private String notice;
    private String noticeId;

    public HomeAlertDialog(@NonNull Context context, String noticeId, String notice) {
        super(context, R.style.SubmitDialog);
        this.notice = notice;
        this.noticeId = noticeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_alert);
        // Touches outside do not close it, so only the close icon or the detail link dismiss it
        // from within the layout.
        setCanceledOnTouchOutside(false);
        TextView tvTip = findViewById(R.id.tv_tip);
        TextView tvDetail = findViewById(R.id.tv_detail);
        ImageView ivClose = findViewById(R.id.iv_close);
        tvTip.setText(notice);
        tvDetail.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The notice id is passed to NewsDetailsActivity under the key "newsId". The dialog is
            // dismissed only after the activity has been started.
            bundle.putString("newsId", noticeId);
            Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            dismiss();
        });
        ivClose.setOnClickListener(v -> dismiss());
    }
}
