/*
 * Registers a LetoEvents listener that logs each reported game id and play duration, then passes
 * the duration to PlayDurationUtil. init creates the single shared instance; later calls only
 * trace a debug message.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.util.Log;

import com.vallavan.lib.leto.LetoEvents;
import com.vallavan.lib.leto.listener.ILetoPlayedDurationListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.PlayDurationUtil;

public class GamePlayManager {
    public static final String TAG = "GamePlayManager";
    public static GamePlayManager instance;

    public static String getTag() {
        return TAG;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (GamePlayManager.class) {
                // This second null check inside the lock stops two racing threads from both
                // constructing an instance.
                if (instance == null) {
                    instance = new GamePlayManager(context);
                }
            }
        } else {
            LetoTrace.d(TAG, "GamePlayManager had been init");
        }
    }


    /**
     * The listener is registered as a side effect of construction; the context goes unused.
     */
    public GamePlayManager(Context context) {
        // Forward each reported play duration to the shared duration tracker
        LetoEvents.setLetoPlayedDurationListener(new ILetoPlayedDurationListener() {
            @Override
            public void getPlayedDurations(String app_id, long duration) {
                Log.i(getTag(), "gameId: " + app_id + "-------------duration: " + duration);
                // Only the duration is passed on; the app id appears just in the log.
                PlayDurationUtil.onPlayedDuration(duration);
            }
        });
    }
}
