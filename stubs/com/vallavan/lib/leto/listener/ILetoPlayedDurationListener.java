// Small replacement of the Leto game SDK's play duration listener for this project: what its caller
// hands in.
package com.vallavan.lib.leto.listener;

public interface ILetoPlayedDurationListener {

    void getPlayedDurations(String appId, long duration);
}
