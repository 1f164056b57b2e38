/*
 * Small replacement of CityPicker's LocateState for this project: the states that
 * locateComplete takes.
 */
package com.zaaach.citypicker.model;

public class LocateState {
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;
}
