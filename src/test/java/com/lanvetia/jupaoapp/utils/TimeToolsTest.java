/*
 * Checks that TimeTools.getCountTimeByLong turns milliseconds into zero-padded hours, minutes and
 * seconds, and that string resources load under a plain Application.
 */
package com.lanvetia.jupaoapp.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lanvetia.jupaoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeToolsTest {

    @Test
    public void countdownIsPaddedHoursMinutesSeconds() {
        // 3 725 000 ms is 3725 s, which is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", TimeTools.getCountTimeByLong(3725000));
        // 59 999 ms gives 59 s; the part of a second left over is dropped, not rounded up.
        assertEquals("00:00:59", TimeTools.getCountTimeByLong(59999));
        // 360 000 000 ms is 100 h, so the hours are neither capped at two digits nor wrapped at
        // 24.
        assertEquals("100:00:00", TimeTools.getCountTimeByLong(360000000L));
    }

    @Test
    public void linkedResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("聚跑", context.getString(R.string.app_name));
    }
}
