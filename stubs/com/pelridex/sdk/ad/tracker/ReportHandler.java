// Part of the stand-in for the WN ad SDK: its event reporting. Events do nothing here.
package com.pelridex.sdk.ad.tracker;

import java.util.Map;

public class ReportHandler {
    public static void onEvent(String event, Map<String, String> params, long time) {
    }
}
