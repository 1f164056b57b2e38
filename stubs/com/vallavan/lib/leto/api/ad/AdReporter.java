// Stand-in for the Leto game SDK's ad reporter (the ad platforms are not available here): reports
// do nothing.
package com.vallavan.lib.leto.api.ad;

import java.util.Map;

public class AdReporter {

    public static void report(String url, Map<String, String> params) {
    }
}
