/*
 * Small replacement of CityPicker's LocatedCity for this project: the city found by location,
 * shown at the top of the picker.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
