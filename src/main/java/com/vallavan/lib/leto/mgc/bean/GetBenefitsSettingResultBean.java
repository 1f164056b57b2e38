/*
 * Groups the settings for several benefit features, with one nested settings object per feature
 * plus a load time, and can build a sample instance by parsing a fixed JSON string with Gson. Gson
 * matches JSON keys to field names, so keys such as openhb, newmemhb and levelhb fill only fields
 * of exactly those names, even where an accessor uses a different name. Any feature missing from
 * the JSON stays null, so callers must check a feature for null before reading its settings.
 */
package com.vallavan.lib.leto.mgc.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class GetBenefitsSettingResultBean implements Serializable {

    public BenefitSettings_bubble bubble;
    public BenefitSettings_redpack openhb;
    public BenefitSettings_shake shake;
    public BenefitSettings_rookie newmemhb;
    public BenefitSettings_upgrade levelhb;
    public BenefitSettings_task task;
    public BenefitSettings_invite invite;
    /**
     * Read through getLoadTime and written through setLoadtime; the two accessor names differ in
     * case but reach the same field.
     */
    public long loadtime;
    public BenefitSettings_hbrain hbrain;
    public BenefitSettings_playgametask playgametask;



    /**
     * The JSON sets only bubble, shake, openhb, task and newmemhb, so levelhb, invite, hbrain and
     * playgametask come back null and loadtime comes back 0. Each call parses the string again and
     * returns a new instance.
     */
    public static GetBenefitsSettingResultBean debugFakeData(){
        Gson gson = new Gson();
        String jsonString = "{\n" +
                "    \"bubble\":\n" +
                "    {\n" +
                "        \"is_open\": 1,\n" +
                "        \"min_coins\": 10,\n" +
                "        \"max_coins\": 100,\n" +
                "        \"create_interval\": 180,\n" +
                "        \"create_max_times\": 50,\n" +
                "        \"coins_multiple\": 2,\n" +
                "        \"left_upper\": 0.125,\n" +
                "        \"right_upper\": 0.125,\n" +
                "        \"left_lower\": 0.25,\n" +
                "        \"right_lower\": 0.25,\n" +
                "        \"game_ids\": [1, 2, 3]\n" +
                "    },\n" +
                "    \"shake\":\n" +
                "    {\n" +
                "        \"is_open\": 1,\n" +
                "        \"max_times\": 30,\n" +
                "        \"default_x\": 0,\n" +
                "        \"default_y\": 0.5,\n" +
                "        \"game_ids\": [1, 2, 3]\n" +
                "    },\n" +
                "    \"openhb\":\n" +
                "    {\n" +
                "        \"is_open\": 1,\n" +
                "        \"default_x\": 0,\n" +
                "        \"default_y\": 0.6,\n" +
                "        \"game_ids\": [1, 2, 3]\n" +
                "    },\n" +
                "    \"task\":\n" +
                "    {\n" +
                "        \"is_open\": 1,\n" +
                "        \"default_x\": 0,\n" +
                "        \"default_y\": 0.7,\n" +
                "        \"game_ids\": [1, 2, 3]\n" +
                "    },\n" +
                "    \"newmemhb\":\n" +
                "    {\n" +
                "        \"is_open\": 1,\n" +
                "        \"add_coins\": 18888,\n" +
                "        \"coins_scale\": 10000\n" +
                "    }\n" +
                "}";
        // The anonymous TypeToken supplies the target type; since this class is not generic, the
        // result is the same as passing the class itself.
        return gson.fromJson(jsonString, new TypeToken<GetBenefitsSettingResultBean>(){}.getType());
    }

    public BenefitSettings_bubble getBubble() {
        return bubble;
    }

    public BenefitSettings_hbrain getHbrain() {
        return hbrain;
    }

    public BenefitSettings_invite getInvite() {
        return invite;
    }

    /**
     * getLevelhb and getUpgrade both return levelhb, so a value stored through either setter is
     * read back through both getters.
     */
    public BenefitSettings_upgrade getLevelhb() {
        return levelhb;
    }

    public long getLoadTime() {
        return loadtime;
    }

    public BenefitSettings_rookie getNewmemhb() {
        return newmemhb;
    }

    public BenefitSettings_redpack getOpenhb() {
        return openhb;
    }

    public BenefitSettings_playgametask getPlaygametask() {
        return playgametask;
    }

    public BenefitSettings_shake getShake() {
        return shake;
    }

    public BenefitSettings_task getTask() {
        return task;
    }

    /**
     * A second name for levelhb, returning the same object as getLevelhb.
     */
    public BenefitSettings_upgrade getUpgrade() {
        return levelhb;
    }

    public void setBubble(BenefitSettings_bubble bubble) {
        this.bubble = bubble;
    }

    public void setHbrain(BenefitSettings_hbrain hbrain) {
        this.hbrain = hbrain;
    }

    public void setInvite(BenefitSettings_invite invite) {
        this.invite = invite;
    }

    public void setLevelhb(BenefitSettings_upgrade levelhb) {
        this.levelhb = levelhb;
    }

    public void setLoadtime(long loadtime) {
        this.loadtime = loadtime;
    }

    public void setNewmemhb(BenefitSettings_rookie newmemhb) {
        this.newmemhb = newmemhb;
    }

    public void setOpenhb(BenefitSettings_redpack openhb) {
        this.openhb = openhb;
    }

    public void setPlaygametask(BenefitSettings_playgametask playgametask) {
        this.playgametask = playgametask;
    }

    public void setShake(BenefitSettings_shake shake) {
        this.shake = shake;
    }

    public void setTask(BenefitSettings_task task) {
        this.task = task;
    }

    /**
     * Writes levelhb, replacing whatever setLevelhb stored, so the two setters can be used
     * interchangeably.
     */
    public void setUpgrade(BenefitSettings_upgrade upgrade) {
        this.levelhb = upgrade;
    }

}
