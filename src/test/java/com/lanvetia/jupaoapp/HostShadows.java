package com.lanvetia.jupaoapp;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's device where Robolectric's shadows differ from Android, registered for the tests and
 * the start in src/test/resources/robolectric.properties.
 */
public final class HostShadows {

    private HostShadows() {
    }

    /** Back, when no one else handles it, calls the screen's own finish(), as Android does. */
    @Implements(Activity.class)
    public static class ActivityShadow extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected void onBackPressed() {
            activity.finish();
        }
    }

    /**
     * Android's own TabHost and TabSpec run: Robolectric's keeps a list of tabs that clearAllTabs
     * leaves, and tab indicators that a tap does not switch. With the real ones, the app's tabs
     * are rebuilt in place and a tab is chosen by its index or by a tap on its indicator.
     */
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /**
     * The device has a step counter (steps since boot, Sensor.TYPE_STEP_COUNTER) from its start. As
     * on a device, a listener gets the counter as it stands when it registers, then each change.
     */
    @Implements(SensorManager.class)
    public static class SensorManagerShadow extends ShadowSensorManager {
        private long steps;

        @Implementation
        @Override
        protected Sensor getDefaultSensor(int type) {
            if (type == Sensor.TYPE_STEP_COUNTER && super.getDefaultSensor(type) == null) {
                addSensor(ShadowSensor.newInstance(type));
            }
            return super.getDefaultSensor(type);
        }

        @Implementation
        @Override
        protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate) {
            boolean registered = super.registerListener(listener, sensor, rate);
            if (registered && sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onSensorChanged(counter()));
            }
            return registered;
        }

        void walk(long steps) {
            this.steps = steps;
            sendSensorEventToListeners(counter());
        }

        private SensorEvent counter() {
            return SensorEventBuilder.newBuilder().setSensor(getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
                    .setValues(new float[] {steps}).setTimestamp(System.nanoTime()).build();
        }
    }
}
