// Small replacement of the Leto game SDK's play duration tracker for this project: adds up the play
// durations reported in this process.
package com.pelnefen.game.base.util;

public class PlayDurationUtil {

    private static long totalDuration;

    /** Adds a reported play duration to the total of this process. */
    public static synchronized void onPlayedDuration(long duration) {
        totalDuration += duration;
    }
}
