/*
 * Countdown for a code-resend button. Each tick, while isLag is true, makes the button
 * unclickable, shows the remaining whole seconds on a gray background and colors the first four
 * characters white. onFinish restores a clickable green button. start(), inherited from
 * CountDownTimer, must be called to begin.
 */
package com.lanvetia.jupaoapp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;

public class TimeCountUtil extends CountDownTimer {

    private TextView btn;

    private Activity mActivity;

    private long millisInFuture = 60000;

    private boolean isLag = true;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        // Kept in a field, but the countdown itself runs on the value passed to super.
        this.millisInFuture = millisInFuture;
        this.mActivity = activity;
        this.btn = button;
    }

    /**
     * Setting false stops tick updates from then on; onFinish still restores the button.
     */
    public void setIsLag(boolean islag) {
        this.isLag = islag;
    }


    @Override

    public void onTick(long millisUntilFinished) {
        if (isLag) {
            btn.setClickable(false);
            // Seconds are truncated: 59999 ms left shows 59.
            btn.setText("重新发送" + (millisUntilFinished / 1000) + "S");
            btn.setBackground(mActivity.getResources().getDrawable(R.drawable.code_verification_gray));
            SpannableString spannableString = new SpannableString(btn.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
            // Indexes 0 to 4 cover the first four characters of the label just set.
            spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            btn.setText(spannableString);
        }
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setClickable(true);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.code_verification_green));
    }

}
