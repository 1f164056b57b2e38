// Small replacement of the Leto game SDK's events for this project: the user's coins changed.
package com.pelnefen.game.base.event;

public class UserCoinUpdatedEvent {
}
