/*
 * Holds one pass-level reward with an id, a display name, a numeric pass value, a status, coins
 * and a coin multiplier. It builds a fixed three-entry sample list by parsing a JSON array with
 * Gson, which fills fields whose names match the JSON keys.
 */
package com.vallavan.lib.leto.mgc.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PassLevelGift {
    /**
     * pass_id : 1
     * pass_name : 5关
     * pass_value:5
     * status : 1
     * coins : 100
     * coins_multiple : 2
     */

    public int pass_id;
    public String pass_name;
    public int status;
    public int coins;
    public int coins_multiple;
    public int pass_value;

    /**
     * The array gives ids 1 to 3 with pass_value 5, 6 and 7, each with status 1, 100 coins and
     * multiplier 2. Each call parses again and returns a new list.
     */
    public static List<PassLevelGift> debugFakeList() {
        Gson gson = new Gson();
        String jsonString = "[{\n" +
                "        \"pass_id\": 1,\n" +
                "        \"pass_name\": \"5关\",\n" +
                "        \"pass_value\":5,\n" +
                "        \"status\": 1,\n" +
                "        \"coins\": 100,\n" +
                "        \"coins_multiple\": 2\n" +
                "    },\n" +
                "    {\n" +
                "        \"pass_id\": 2,\n" +
                "        \"pass_name\": \"6关\",\n" +
                "        \"pass_value\":6,\n" +
                "        \"status\": 1,\n" +
                "        \"coins\": 100,\n" +
                "        \"coins_multiple\": 2\n" +
                "    },\n" +
                "    {\n" +
                "        \"pass_id\": 3,\n" +
                "        \"pass_name\": \"7关\",\n" +
                "        \"pass_value\":7,\n" +
                "        \"status\": 1,\n" +
                "        \"coins\": 100,\n" +
                "        \"coins_multiple\": 2\n" +
                "    }\n" +
                "]";
        // The anonymous TypeToken subclass keeps the generic type List<PassLevelGift> at runtime.
        // Passing List.class instead would make Gson build the elements as generic maps rather
        // than PassLevelGift objects.
        return gson.fromJson(jsonString, new TypeToken<List<PassLevelGift>>() {
        }.getType());
    }

    public int getCoins() {
        return coins;
    }

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public int getPass_id() {
        return pass_id;
    }

    public String getPass_name() {
        return pass_name;
    }

    public int getPass_value() {
        return pass_value;
    }

    public int getStatus() {
        return status;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCoins_multiple(int coins_multiple) {
        this.coins_multiple = coins_multiple;
    }

    public void setPass_id(int pass_id) {
        this.pass_id = pass_id;
    }

    public void setPass_name(String pass_name) {
        this.pass_name = pass_name;
    }

    public void setPass_value(int pass_value) {
        this.pass_value = pass_value;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
