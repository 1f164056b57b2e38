// Small replacement of the Leto game SDK's jump listener for this project: what its caller hands
// in.
package com.pelnefen.game.base.listener;

public interface IJumpListener {
}
