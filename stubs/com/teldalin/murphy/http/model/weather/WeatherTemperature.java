// Small replacement of murphy's temperature (the content-screen module, absent from this tree) for
// this project: it holds what it is given.
package com.teldalin.murphy.http.model.weather;

public class WeatherTemperature {

    public static class Degree {
        public double Value;
    }

    public Degree Maximum;
    public Degree Minimum;
}
