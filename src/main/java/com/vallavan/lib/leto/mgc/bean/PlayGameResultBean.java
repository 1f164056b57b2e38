/*
 * Holds a response with a float code, a message and a data object that carries a banners string
 * and a list of games.
 */
package com.vallavan.lib.leto.mgc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlayGameResultBean {
    public float code;
    public String msg;



    /**
     * Maps the JSON key "data" to DataObject, which getData returns.
     */
    @SerializedName("data")
    public Data DataObject;

    public float getCode() { return this.code; }

    public Data getData() { return DataObject; }

    public String getMsg() { return this.msg; }


    public static class Data {
        public String banners;
        /**
         * Starts as an empty list, so when the data object has no games key, the list is empty
         * instead of null.
         */
        public ArrayList<Game> games = new ArrayList<Game>();
    }

    public static class Game {
        public int game_id;
        public String game_desc;
        public String packagename;
        public String game_name;
        public String game_icon;
        public String download_url;
    }
}
