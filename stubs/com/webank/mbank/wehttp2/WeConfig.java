// Stand-in for the WeBank HTTP client (wehttp2) of the face verification SDK for this project:
// it takes the settings the project makes and does nothing with them.
package com.webank.mbank.wehttp2;

public class WeConfig {
    WeConfig() {
    }

    public WeConfig timeout(long connectSeconds, long readSeconds, long writeSeconds) {
        return this;
    }

    public WeConfig log(WeLog.Level level) {
        return this;
    }
}
