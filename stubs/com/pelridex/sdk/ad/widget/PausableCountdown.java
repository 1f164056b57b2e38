// Part of the WN ad SDK, replaced for this project: a countdown on the main thread that ticks
// about once a second and can be paused and resumed; once cancelled it stays stopped.
package com.pelridex.sdk.ad.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class PausableCountdown {
    private static final long INTERVAL = 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long endTime;
    private boolean running;
    /** Finished or cancelled: it runs no more. */
    private boolean stopped;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                stopped = true;
                onFinish();
            } else {
                onTick(left);
                handler.postDelayed(this, Math.min(INTERVAL, left));
            }
        }
    };

    public PausableCountdown(long millisInFuture) {
        remaining = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Runs the time that is left; does nothing while running or once cancelled or finished. */
    public void start() {
        if (running || stopped) {
            return;
        }
        running = true;
        endTime = SystemClock.elapsedRealtime() + remaining;
        handler.post(tick);
    }

    public void pause() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(tick);
        remaining = Math.max(0, endTime - SystemClock.elapsedRealtime());
        running = false;
    }

    public void resume() {
        start();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        stopped = true;
    }
}
