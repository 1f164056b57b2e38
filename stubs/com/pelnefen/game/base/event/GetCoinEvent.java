// Small replacement of the Leto game SDK's events for this project: the coin balance should be
// fetched again.
package com.pelnefen.game.base.event;

public class GetCoinEvent {
}
