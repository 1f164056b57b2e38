// Small replacement of murphy's weather background helper (the content-screen module, absent from
// this tree) for this project: the header and weather backgrounds.
package com.teldalin.murphy.util;

import android.view.View;

import com.teldalin.murphy.R;

public class WeatherBackgroundHelper {

    public static int getHeaderBackground() {
        return R.drawable.lock_weather_header_bg4;
    }

    /** The background drawn for the weather code, "lock_weather_bg_<code>", where the app has one. */
    public static void setWeatherBackground(String weatherCode, View view) {
        int id = view.getResources().getIdentifier("lock_weather_bg_" + weatherCode, "drawable", view.getContext().getPackageName());
        if (id != 0) view.setBackgroundResource(id);
    }
}
