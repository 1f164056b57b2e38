// Stand-in for the Leto game SDK's server addresses (its game server is not available here): its
// requests fail, and each caller handles that as its own error path. With okgo.server set they go
// to the backend replacement, which knows none of these paths and answers an error too.
package com.pelnefen.game.base.http;

import android.content.Context;

import sdk.net.http.params.CommonHttpParams;

public class SdkApi {

    /** The game server's host: a name that never resolves, so each request fails at once. */
    public static final String BASE_URL = "http://leto-game-server.invalid/leto/";

    public static boolean isTestServer = false;

    public static void init(Context context) {
    }

    public static String getGameInfo() {
        return BASE_URL + "game/info";
    }

    public static String getLoginRegister() {
        return BASE_URL + "user/login";
    }

    public static String getQueryorder() {
        return BASE_URL + "pay/queryorder";
    }

    public static String checkUserStatus() {
        return BASE_URL + "user/status";
    }

    public static String sendStatisticLog() {
        return BASE_URL + "statistic/log";
    }

    /** The common params of a game page request: the user's token. */
    public static CommonHttpParams getCommonHttpParams(String userToken) {
        return new CommonHttpParams().put("user_token", userToken);
    }
}
