// Small replacement of the Leto game SDK's error codes for this project.
package com.pelnefen.game.base.bean;

public class LetoError {

    public static final String MGC_COIN_LIMIT = "10101";
    public static final String GET_GAME_INFO_IS_NULL = "-101";
    public static final String GET_GAME_INFO_EXCEPTIOIN = "-102";
}
