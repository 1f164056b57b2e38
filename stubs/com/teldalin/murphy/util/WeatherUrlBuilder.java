// Small replacement of murphy's weather link helper (the content-screen module, absent from this
// tree) for this project: adds the city to a forecast link.
package com.teldalin.murphy.util;

public class WeatherUrlBuilder {

    /** The forecast page link with the city code added to its query. */
    public static String buildUrl(String link, String cityCode) {
        return link + (link.contains("?") ? "&" : "?") + "city=" + cityCode;
    }
}
