/*
 * A TextView that counts down from a given time with a single CountDownTimer. It rewrites its text
 * each second and passes the seconds left, and the end, to an optional listener.
 */
package com.peldevo.taskcenter.weight.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A mm:ss (or h:mm:ss) countdown that tells its listener the seconds left and when it reaches zero.
 */
public class CountdownView extends TextView {

    private CountDownTimer timer;
    private OnCountdownEndListener listener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.listener = listener;
    }

    public void start(long millis) {
        // Cancels a running countdown, so a restart never leaves two timers writing the text.
        if (timer != null) {
            timer.cancel();
        }
        // Writes the starting time before the timer runs, so the text is correct from the first
        // frame.
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                show(left);
                if (listener != null) {
                    // Counts whole seconds, truncated: 59980 ms left reports 59.
                    listener.onPregress((int) (left / 1000));
                }
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    private void show(long millis) {
        long s = millis / 1000;
        // Hours appear only from 3600 seconds up: 3725 s shows 1:02:05, while 125 s shows 02:05.
        setText(s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the timer on detach keeps it from updating the text or calling the listener for
        // a view that is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface OnCountdownEndListener {
        /** Each second: the seconds left. */
        void onPregress(int progress);

        void onEnd(CountdownView cv);
    }
}
