/*
 * A dialog that reports today's and total diamond counts, taken from strings passed to the
 * constructor. It also has a card slot into which callers can insert an ad view through showAds.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lanvetia.jupaoapp.R;

public class HomeSubmitStepDialog extends Dialog {
    private CardView cvAds;
    private String todayDiamond;
    private String totalDiamond;

    public HomeSubmitStepDialog(@NonNull Context context, String todayDiamond, String totalDiamond) {
        super(context, R.style.SubmitDialog);
        this.todayDiamond = todayDiamond;
        this.totalDiamond = totalDiamond;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_submit_step);
        setCanceledOnTouchOutside(false);
        TextView tvTodayDiamond = findViewById(R.id.tv_today_diamond);
        TextView tvTotalDiamond = findViewById(R.id.tv_total_diamond);
        tvTodayDiamond.setText(todayDiamond);
        tvTotalDiamond.setText(totalDiamond);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // cvAds is assigned only here, and Dialog runs onCreate on first show, so showAds works
        // only after the dialog has been shown.
        cvAds = findViewById(R.id.cv_ads);
    }

    public void showAds(View view) {
        // Clearing the card first keeps a single ad in it, so calling showAds twice leaves only
        // the second view.
        cvAds.removeAllViews();
        cvAds.addView(view);
    }
}
