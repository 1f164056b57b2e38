/*
 * Builds a horizontal row of three number fields with colon fields between them. The time is kept
 * as a single count of seconds, and showTime derives hours, minutes and seconds from it. The tick
 * runnable on the main looper subtracts one second and posts itself again a second later while
 * time remains. start, stop and detaching from the window remove any pending tick, so only one
 * chain of ticks runs at a time.
 */
package com.lanvetia.jupaoapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Hours:minutes:seconds countdown. setTime sets the remaining time (negative parts count as
 * zero), start ticks it down once a second until it reaches 00:00:00.
 */
public class SnapUpCountDownTimerView extends LinearLayout {
    private final TextView tvHour;
    private final TextView tvMinute;
    private final TextView tvSecond;
    /**
     * The handler runs on the main looper, so ticks change the text views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainSeconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero the runnable does not post itself again, which ends the chain; after a later
            // setTime, start must be called to resume ticking.
            if (remainSeconds > 0) {
                remainSeconds--;
                showTime();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SnapUpCountDownTimerView(Context context) {
        this(context, null);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvHour = addNumber();
        addColon();
        tvMinute = addNumber();
        addColon();
        tvSecond = addNumber();
        showTime();
    }

    private TextView addNumber() {
        TextView tv = new TextView(getContext());
        // 3 dp of side padding, turned into pixels.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.parseColor("#333333"));
        tv.setTextSize(13);
        addView(tv);
        return tv;
    }

    private void addColon() {
        TextView tv = new TextView(getContext());
        tv.setText(":");
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(13);
        // The colon's padding is 4 raw pixels, not dp.
        tv.setPadding(4, 0, 4, 0);
        addView(tv);
    }

    public void setTime(int hour, int minute, int second) {
        // The multiplication is done in long. For example, 1 hour 2 minutes 3 seconds gives 3723
        // seconds.
        remainSeconds = Math.max(0, hour) * 3600L + Math.max(0, minute) * 60L + Math.max(0, second);
        showTime();
    }

    /**
     * Starts (or restarts) the ticking from the time last set.
     */
    public void start() {
        // The pending tick is removed first, so calling start twice does not run two chains that
        // count down twice as fast.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void showTime() {
        // 3723 seconds shows as 01, 02 and 03. Hours are not wrapped, so 100 hours or more shows
        // three digits.
        tvHour.setText(String.format(Locale.getDefault(), "%02d", remainSeconds / 3600));
        tvMinute.setText(String.format(Locale.getDefault(), "%02d", remainSeconds % 3600 / 60));
        tvSecond.setText(String.format(Locale.getDefault(), "%02d", remainSeconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops posting ticks once the view leaves the window.
        stop();
    }
}
