// Small replacement of the Leto game SDK's time helper for this project: hour of day, same day,
// thirty minutes apart.
package com.vallavan.lib.leto.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** The hour of the day now, "0" to "23". */
    public static String getHour() {
        return new SimpleDateFormat("H", Locale.US).format(new Date());
    }

    /** Whether two times in milliseconds (as text) fall on the same local day. */
    public static boolean isSameDay(String millis1, String millis2) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return day.format(new Date(Long.parseLong(millis1))).equals(day.format(new Date(Long.parseLong(millis2))));
    }

    /** Whether the two times in milliseconds lie within thirty minutes of each other. */
    public static boolean isThirtyBetween(long millis1, long millis2) {
        return Math.abs(millis2 - millis1) <= 30 * 60 * 1000L;
    }
}
