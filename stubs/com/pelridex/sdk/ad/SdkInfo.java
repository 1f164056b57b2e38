// Part of the stand-in for the WN ad SDK: what it sends of the device, the system's user agent.
package com.pelridex.sdk.ad;

public class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();

    public static SdkInfo getInstance() {
        return INSTANCE;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
