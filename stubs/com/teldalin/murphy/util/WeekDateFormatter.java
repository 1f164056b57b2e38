// Small replacement of murphy's date helper (the content-screen module, absent from this tree) for
// this project: the date and weekday of a forecast day.
package com.teldalin.murphy.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WeekDateFormatter {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** {"MM/dd", "周x"} of the day that lies the offset in days from today. */
    public static String[] getDateAndWeek(int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        return new String[]{new SimpleDateFormat("MM/dd", Locale.US).format(day.getTime()),
                WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]};
    }
}
