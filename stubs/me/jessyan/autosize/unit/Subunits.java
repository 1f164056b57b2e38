package me.jessyan.autosize.unit;

/**
 * Small replacement of the AndroidAutoSize library for this project: the secondary layout units.
 */
public enum Subunits {
    NONE, PT, IN, MM
}
