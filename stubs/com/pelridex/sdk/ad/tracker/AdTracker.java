// Part of the stand-in for the WN ad SDK: its ad tracker. Reports do nothing here.
package com.pelridex.sdk.ad.tracker;

import com.pelridex.sdk.ad.model.AdData;

public class AdTracker {
    public static void reportShow(AdData ad) {
    }

    public static void reportPageShow(AdData ad, int page) {
    }

    public static void reportError(AdData ad, int code, String message) {
    }

    public static void reportStayTime(int orientation, int active, long millis) {
    }

    /** The bridge a playable page reports through; it offers the page nothing here. */
    public static class JsTracker {
    }
}
