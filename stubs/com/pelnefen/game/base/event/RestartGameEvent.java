// Small replacement of the Leto game SDK's restart-game event for this project: a game to start
// again; it holds what it is given.
package com.pelnefen.game.base.event;

public class RestartGameEvent extends StartGameEvent {

    public RestartGameEvent() {
        super(0, null);
    }
}
