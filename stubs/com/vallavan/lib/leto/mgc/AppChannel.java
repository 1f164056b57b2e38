// Small replacement of the Leto game SDK's channel ids for this project: the channels the exchange
// screen knows. The BUSHUBAO id is not in this tree; it is left blank, so only an app without a
// saved channel id matches it.
package com.vallavan.lib.leto.mgc;

public enum AppChannel {
    BUSHUBAO("");

    private final String value;

    AppChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
