// Stand-in for murphy's event tracker (analytics): reports do nothing.
package com.teldalin.murphy.util;

public class EventTracker {

    public static void onEvent(String event) {
    }
}
