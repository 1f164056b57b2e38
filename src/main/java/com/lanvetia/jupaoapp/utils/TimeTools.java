/*
 * Turns a duration in milliseconds into a zero-padded "HH:mm:ss" string.
 */
package com.lanvetia.jupaoapp.utils;

public class TimeTools {

    public static String getCountTimeByLong(long finishTime) {
        // Milliseconds are truncated to whole seconds: 3725000 gives 3725 s, which becomes 1 h, 2
        // min, 5 s and prints "01:02:05". Hours of 100 or more print three digits. A negative
        // input leaves every field at zero, giving "00:00:00".
        int totalTime = (int) (finishTime / 1000);//秒

        int hour = 0, minute = 0, second = 0;

        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - hour * 3600;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60;
            totalTime = totalTime - minute * 60;
        }
        if (0 <= totalTime) {
            second = totalTime;
        }

        StringBuilder sb = new StringBuilder();

        if (hour < 10) {

            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }

        if (minute < 10) {

            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");

        }

        if (second < 10) {

            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

}
