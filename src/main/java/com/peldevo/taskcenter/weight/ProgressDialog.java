/*
 * A non-cancelable dialog holding a title, a horizontal bar and a percent label, which refreshView
 * updates.
 */
package com.peldevo.taskcenter.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The download progress of an advertised app, in percent.
 */
public class ProgressDialog extends Dialog {

    private final ProgressBar bar;
    private final TextView percent;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        TextView title = new TextView(context);
        title.setText("正在下载");
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the progress passed to refreshView is read directly as a
        // percentage.
        bar.setMax(100);
        percent = new TextView(context);
        content.addView(title);
        content.addView(bar);
        content.addView(percent);
        setContentView(content);
        // The back key and outside taps don't close it, so whoever shows it must dismiss it when
        // the download ends or fails.
        setCancelable(false);
    }

    public void refreshView(int progress) {
        bar.setProgress(progress);
        percent.setText(progress + "%");
    }
}
