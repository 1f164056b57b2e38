// Small replacement of the Leto game SDK's events for this project: the push-app data changed.
package com.pelnefen.game.base.event;

public class DataRefreshEvent {
}
