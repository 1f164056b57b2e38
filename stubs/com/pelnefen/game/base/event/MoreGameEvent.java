// Small replacement of the Leto game SDK's more-games event for this project: it holds what it is
// given.
package com.pelnefen.game.base.event;

public class MoreGameEvent {

    public String appId;
    public String orientation;

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public MoreGameEvent(String appId, String orientation) {
        this.appId = appId;
        this.orientation = orientation;
    }
}
