/*
 * Date and time helpers built on the default time zone. They convert between epoch seconds and
 * formatted strings, shift today by some days, format short durations, and drive a
 * SnapUpCountDownTimerView until midnight or a given end instant. timeStamp2Date is reused by
 * isSameData. Other methods are independent.
 */
package com.lanvetia.jupaoapp.utils;

import android.util.Log;

import com.lanvetia.jupaoapp.widget.SnapUpCountDownTimerView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {

    public static String getFetureDate(int day) {

        Calendar calendar = Calendar.getInstance();

        // Calendar is lenient, so adding days past the year's end rolls into the next year; a
        // negative day moves back.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + day);

        Date time = calendar.getTime();

        String format = new SimpleDateFormat("yyyy-MM-dd").format(time);

        // Logs the result at error level with a null tag.
        Log.e(null, format);
        return format;
    }

    public static String secondToDate(String second) {
        if (StringUtils.isBlank(second)) return "";
        Date date = new Date();

        // Input is epoch seconds as a decimal string; longValue drops any fraction, e.g. "1.9" is
        // treated as 1 second.
        BigDecimal s = new BigDecimal(second);
        final long rightTime = s.longValue() * 1000;
        String format = new SimpleDateFormat("yyyy-MM-dd").format(rightTime);
        return format;
    }

    public static String stringToDate(String second) {
        if (StringUtils.isBlank(second)) return "";
        Date date = new Date();

        BigDecimal s = new BigDecimal(second);
        final long rightTime = s.longValue() * 1000;
        // Same conversion as secondToDate, printed with dots between the fields.
        String format = new SimpleDateFormat("yyyy.MM.dd").format(rightTime);
        return format;
    }

    public static String getOldDate(int date, String fomat) {
        String format;
        // A null or empty pattern falls back to "yyyy-MM-dd".
        if (fomat == null || fomat.isEmpty()) {
            format = "yyyy-MM-dd";
        } else {
            format = fomat;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date curDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        // Adds days to the day of the month; leniency carries overflow into later months, and a
        // negative value moves back.
        cal.set(Calendar.DAY_OF_MONTH, (cal.get(Calendar.DAY_OF_MONTH) + date));
        Date linshidate = null;
        try {
            // The format-and-parse round trip keeps only the fields in the pattern; the returned
            // string equals formatting the shifted date directly.
            linshidate = formatter.parse(formatter.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter.format(linshidate);
    }

    public static String getTimeFromInt(int second) {
        String times;
        // Prints minutes and seconds with two-digit padding, with minutes never converted into
        // hours: 65 gives "01:05" and 3725 gives "62:05".
        int minute = second / 60;
        if (minute == 0) {
            int seconds = second % 60;
            times = "00:";
            if (seconds == 0) {
                times = times + "00";
            } else if (seconds <= 9) {
                times = times + "0" + seconds;
            } else {
                times = times + seconds;
            }
            return times;
        } else if (minute <= 9) {
            int seconds = second % 60;
            times = "0" + minute + ":";
            if (seconds == 0) {
                times = times + "00";
            } else if (seconds <= 9) {
                times = times + "0" + seconds;
            } else {
                times = times + seconds;
            }
            return times;
        } else {
            int seconds = second % 60;

            times = minute + ":";
            if (seconds == 0) {
                times = times + "00";
            } else if (seconds <= 9) {
                times = times + "0" + seconds;
            } else {
                times = times + seconds;
            }
            return times;
        }
    }

    public static void getEndTime(SnapUpCountDownTimerView timerView) {

        Calendar todayEnd = Calendar.getInstance();
        long l1 = todayEnd.getTimeInMillis();

        // 明天零点
        todayEnd = new GregorianCalendar(todayEnd.get(Calendar.YEAR), todayEnd.get(Calendar.MONTH),
                todayEnd.get(Calendar.DATE) + 1, 0, 0, 0);
        long l2 = todayEnd.getTimeInMillis();

        // Integer division drops leftover milliseconds, so the view starts up to one second short.
        long diff = (l2 - l1) / 1000;

        long hour = diff / 3600;
        long minute = (diff % 3600) / 60;
        long second = (diff % 3600) % 60;

        timerView.setTime((int) hour, (int) minute, (int) second);
        timerView.start();
    }

    public static void getEndTime(SnapUpCountDownTimerView timerView, long etime) {

        Calendar todayEnd = Calendar.getInstance();

        long l1 = todayEnd.getTimeInMillis();

        // etime is epoch milliseconds. An end already passed gives a negative diff, and negative
        // parts go to the view.
        long l2 = etime;

        long diff = (l2 - l1) / 1000;

        long hour = diff / 3600;
        long minute = (diff % 3600) / 60;
        long second = (diff % 3600) % 60;

        timerView.setTime((int) hour, (int) minute, (int) second);
        timerView.start();
    }

    public static boolean compareData(String starttime) throws ParseException {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Throws ParseException unless starttime begins with the "yyyy-MM-dd HH:mm" form; the
        // result is true only while now is strictly before that minute.
        Date date1 = simpleDateFormat.parse(starttime);
        cal.setTime(date1);
        long start_time = cal.getTimeInMillis();
        Date nowtime = new Date();
        long now_time = nowtime.getTime();
        return now_time < start_time;
    }

    public static String getAfterTime() {
        long now = System.currentTimeMillis();
        // 1000 * 60 * 5 is 300000 ms, five minutes after now, printed to the minute.
        long afterTime = now + 1000 * 60 * 5;
        Date date = new Date(afterTime);
        String tiemstr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        return tiemstr;
    }

    /**
     * 将时间戳转化成日期
     *
     * @param str
     * @param dataType
     * @return
     */
    public static String timeStamp2Date(String str, String dataType) {
        // The literal text "null" is treated like a missing value.
        if (str == null || str.isEmpty() || str.equals("null")) {
            return "";
        }
        if (dataType == null || dataType.isEmpty()) {
            dataType = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dataType);
        // Appending "000" turns seconds into milliseconds as text; non-numeric input throws
        // NumberFormatException.
        long currentTime = Long.valueOf(str + "000");
        String date = sdf.format(new Date(currentTime));
        return date;
    }

    /**
     * 将日期转化成时间戳
     *
     * @param time
     * @param dataType
     * @return
     */
    public static String date2TimeStamp(String time, String dataType) {
        String re_time = "";
        // Returns epoch seconds as text, or "" if the pattern is null or invalid or the text does
        // not parse.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dataType);
            long stamp = sdf.parse(time).getTime() / 1000;
            re_time = String.valueOf(stamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return re_time;
    }

    public static String timeStamp() {
        String re_time = String.valueOf(System.currentTimeMillis() / 1000);
        return re_time;
    }

    /**
     * Compares calendar days in the default time zone; two blank inputs both become "" and compare
     * equal.
     */
    public static boolean isSameData(String starttime, String endtime) {
        String time1 = timeStamp2Date(starttime, "yyyy-MM-dd");
        String time2 = timeStamp2Date(endtime, "yyyy-MM-dd");
        return time1.equals(time2);
    }
}
