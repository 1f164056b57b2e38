package com.today.step.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small replacement of the TodayStepCounter library for this project: counts today's steps from
 * the device's step-counter sensor (Sensor.TYPE_STEP_COUNTER, steps since boot). The first reading
 * of a day is that day's base; today's steps are the counter minus the base. Date, base and count
 * are kept in SharedPreferences, so the count survives restarts; a counter lower than the base
 * (the device rebooted) moves the base so the count goes on from where it was. A device without
 * the sensor counts nothing.
 */
public class TodayStepManager {

    private static final String PREFS = "today_step";
    private static final String KEY_DATE = "date";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEPS = "steps";

    private static SensorEventListener listener;

    public static synchronized void startTodayStepService(Application application) {
        if (listener != null) return;
        SensorManager sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter == null) return;
        final SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                onCounter(prefs, (long) event.values[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, counter, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /** Steps counted today so far; 0 before the first reading of the day. */
    public static int getTodayStep(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!today().equals(prefs.getString(KEY_DATE, null))) return 0;
        return (int) prefs.getLong(KEY_STEPS, 0);
    }

    private static synchronized void onCounter(SharedPreferences prefs, long counter) {
        String today = today();
        long base;
        if (!today.equals(prefs.getString(KEY_DATE, null))) {
            base = counter;
        } else {
            base = prefs.getLong(KEY_BASE, counter);
            if (counter < base) base = counter - prefs.getLong(KEY_STEPS, 0);
        }
        prefs.edit().putString(KEY_DATE, today).putLong(KEY_BASE, base).putLong(KEY_STEPS, counter - base).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
