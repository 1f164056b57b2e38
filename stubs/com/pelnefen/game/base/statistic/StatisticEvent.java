// Small replacement of the Leto game SDK's statistic events for this project: the event kinds the
// callers report.
package com.pelnefen.game.base.statistic;

public enum StatisticEvent {
    LETO_GAME_START,
    LETO_GAME_CONTINUE,
    LETO_GAME_SUSPEND,
    LETO_PUSH_APP_DOWNLOAD_START,
    LETO_PUSH_APP_DOWNLOAD_SUCCESS,
    LETO_PUSH_APP_INSTALL_SUCCESS,
    LETO_PUSH_APP_OPEN_APP;

    /** The code the event is reported with: its place in this list. */
    public int getValue() {
        return ordinal();
    }
}
