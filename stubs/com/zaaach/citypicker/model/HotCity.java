/*
 * Small replacement of CityPicker's HotCity for this project: a city offered above the list.
 */
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
