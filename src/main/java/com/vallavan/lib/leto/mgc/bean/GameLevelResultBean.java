/*
 * Holds level groups, each with an id, a name and a list of GameLevel entries, and builds a fixed
 * sample set of them. debugFakeData makes four groups and fills each one through its own call to
 * debugFake, which produces ten levels numbered 1 to 10. The public fields and the getters and
 * setters reach the same state, so either can be used to read or change a group.
 */
package com.vallavan.lib.leto.mgc.bean;

import java.util.ArrayList;
import java.util.List;

public class GameLevelResultBean {
    public String level_id;
    public String level_name;
    public List<GameLevel> level_list;


    /**
     * Returns a new list on each call, so groups filled from it never share entries. Each level i
     * from 1 to 10 gets id and value i, 100 coins and status 0, and its name comes from the format
     * string, so i = 3 gives "3级".
     */
    public static List<GameLevel> debugFake(){
        List<GameLevel> list= new ArrayList<>();
        for(int i=1;i<=10;i++){
            GameLevel d = new GameLevel();
            d.setCoins(100);
            d.setLevel_list_id(i);
            d.setLevel_list_name(String.format("%d级",i));
            d.setLevel_list_value(i);
            d.setStatus(0);
            list.add(d);
        }
        return list;
    }
    /**
     * Builds four groups with ids "1" to "4" in list order. Because debugFake runs once per group,
     * changing a level in one group leaves the other three unchanged.
     */
    public static List<GameLevelResultBean> debugFakeData ()
    {
        List<GameLevelResultBean> list = new ArrayList<>();
        GameLevelResultBean b1 = new GameLevelResultBean();
        b1.setLevel_id("1");
        b1.setLevel_name("鞋子");
        b1.setLevel_list(debugFake());
        list.add(b1);
        GameLevelResultBean b2 = new GameLevelResultBean();
        b2.setLevel_id("2");
        b2.setLevel_name("帽子");
        b2.setLevel_list(debugFake());
        list.add(b2);
        GameLevelResultBean b3 = new GameLevelResultBean();
        b3.setLevel_id("3");
        b3.setLevel_name("头饰");
        b3.setLevel_list(debugFake());
        list.add(b3);
        GameLevelResultBean b4 = new GameLevelResultBean();
        b4.setLevel_id("4");
        b4.setLevel_name("衣服");
        b4.setLevel_list(debugFake());
        list.add(b4);
        return list;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public List<GameLevel> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<GameLevel> level_list) {
        this.level_list = level_list;
    }

    /**
     * One level entry with five plain fields; debugFake sets all five for each sample level, and
     * the getters and setters read and write the same public fields.
     */
    public static class GameLevel {
        /**
         * level_list_id : 1
         * level_list_name : 1级
         * level_list_value : 1
         * coins : 100
         * status : 0
         */

        public int level_list_id;
        public String level_list_name;
        public int level_list_value;
        public int coins;
        public int status;

        public int getLevel_list_id() {
            return level_list_id;
        }

        public void setLevel_list_id(int level_list_id) {
            this.level_list_id = level_list_id;
        }

        public String getLevel_list_name() {
            return level_list_name;
        }

        public void setLevel_list_name(String level_list_name) {
            this.level_list_name = level_list_name;
        }

        public int getLevel_list_value() {
            return level_list_value;
        }

        public void setLevel_list_value(int level_list_value) {
            this.level_list_value = level_list_value;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
