/*
 * Holds a user's coin counters as int fields with getters and setters, and builds a sample
 * instance by parsing a fixed JSON string with Gson. The JSON keys must match the field names for
 * Gson to fill the fields.
 */
package com.vallavan.lib.leto.mgc.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GetUserCoinResultBean {
    /**
     * coins : 10033
     * today_coins : 5435
     * history_coins : 522435
     * receivable_coins : 5665
     * today_receivable_coin : 15665
     */

    public int coins;
    public int today_coins;
    public int history_coins;
    public int receivable_coins;
    public int today_receivable_coin;
    /**
     * Listed in neither the field comment above nor the sample JSON, so the parsed sample leaves
     * it at 0.
     */
    public int video_max_num;

    public int getCoins() {
        return coins;
    }

    public int getHistory_coins() {
        return history_coins;
    }

    public int getReceivable_coins() {
        return receivable_coins;
    }

    public int getToday_coins() {
        return today_coins;
    }

    public int getToday_receivable_coin() {
        return today_receivable_coin;
    }

    public int getVideo_max_num() {
        return video_max_num;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setHistory_coins(int history_coins) {
        this.history_coins = history_coins;
    }

    public void setReceivable_coins(int receivable_coins) {
        this.receivable_coins = receivable_coins;
    }

    public void setToday_coins(int today_coins) {
        this.today_coins = today_coins;
    }

    public void setToday_receivable_coin(int today_receivable_coin) {
        this.today_receivable_coin = today_receivable_coin;
    }

    public void setVideo_max_num(int video_max_num) {
        this.video_max_num = video_max_num;
    }

    /**
     * The JSON sets five of the six counters to the values in the field comment, and video_max_num
     * stays 0. Each call parses again and returns a new instance. Gson rejects a JSON number
     * outside the int range for any of these fields instead of truncating it.
     */
    public static GetUserCoinResultBean debugFakeData(){
        Gson gson = new Gson();
        String jsonString = "{\n" +
                "\"coins\": 10033,\n" +
                "\"today_coins\": 5435,\n" +
                "\"history_coins\": 522435,\n" +
                "\"receivable_coins\": 5665,\n" +
                "\"today_receivable_coin\": 15665\n" +
                "}";
        return gson.fromJson(jsonString, new TypeToken<GetUserCoinResultBean>() {}.getType());
    }
}
