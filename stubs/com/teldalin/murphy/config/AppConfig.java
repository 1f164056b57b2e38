// Small replacement of murphy's settings (the content-screen module, absent from this tree) for
// this project: whether the content screen shows the game-centre entry.
package com.teldalin.murphy.config;

public class AppConfig {

    /** No mini-game centre in this build: its entry stays hidden. */
    public static boolean showGameCenter = false;
}
