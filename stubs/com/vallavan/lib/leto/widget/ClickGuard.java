// Small replacement of the Leto game SDK's click guard for this project: ignores repeated taps.
package com.vallavan.lib.leto.widget;

import android.os.SystemClock;
import android.view.View;

public class ClickGuard {

    /** Drops a click that comes within half a second of the last one it let through. */
    public abstract static class GuardedOnClickListener implements View.OnClickListener {

        private long lastClick;

        @Override
        public void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            if (lastClick != 0 && now - lastClick < 500) return;
            lastClick = now;
            onClicked();
        }

        /** The click; the answer tells whether it was handled. */
        public abstract boolean onClicked();
    }
}
