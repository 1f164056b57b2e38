// Small replacement of the Leto game SDK's init listener for this project: what its caller hands
// in.
package com.pelnefen.game.base.listener;

public interface ILetoInitListener {
}
