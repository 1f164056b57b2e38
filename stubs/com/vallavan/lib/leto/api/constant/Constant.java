// Small replacement of the Leto game SDK's constants for this project: the debug-data switch, off.
package com.vallavan.lib.leto.api.constant;

public class Constant {

    /** Debug answers in place of failed requests: off. */
    public static final boolean FAKE_DATA = false;
}
