// Small replacement of the Leto game SDK's game scenes for this project: where a game is started
// from.
package com.vallavan.lib.leto;

public enum LetoScene {
    DEFAULT,
    GAME
}
