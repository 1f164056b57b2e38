// Small replacement of murphy's weather forecast (the content-screen module, absent from this tree)
// for this project: it holds what it is given.
package com.teldalin.murphy.http.model.weather;

public class WeatherForecastsInfo {

    public static class LocalSource {
        public String WeatherCode;
    }

    public static class DayInfo {
        public LocalSource LocalSource;
    }

    public static class ForecastsItem {
        public DayInfo Day;
        public WeatherTemperature Temperature;
        public String MobileLink;
    }
}
