/*
 * Lists 19 coin dialog scenes, each holding a nativeInt equal to its place in the list, from OTHER
 * 0 to PLAY_GAME_LOCAL_EXIT 18. Three static lookups turn a scene into a benefit type string, a
 * scene number that depends on a ksyfc flag, or a video scene number. Scenes a lookup does not map
 * fall to its default.
 */
package com.vallavan.lib.leto.mgc.bean;

/**
 * @Description 金币弹窗场景
 */
public enum CoinDialogScene {
    /**
     * 游戏内其他
     */
    OTHER        (0),
    /**
     * 玩游戏
     */
    PLAY_GAME    (1),
    /**
     * 签到
     */
    SIGN_IN      (2),
    /**
     * 游戏内部任务
     */
    GAME_TASK    (3),

    /**
     * 抽奖
     */
    LOTTERY      (4),
    /**
     * 每日任务
     */
    DAILY_TASK   (5),

    /**
     * 摇一摇
     */
    SHAKE        (6),
    /**
     * 气泡
     */
    BUBBLE       (7),

    /**
     * 新人礼包
     */
    ROOKIE_GIFT  (8),

    /**
     * 红包雨
     */
    GIFT_RAIN    (9),

    /**
     * 玩游戏任务（APK)
     */
    PLAY_APK_GAME(10),

    /**
     * 游戏等级升级
     */
    GAME_UPGRADE (11),

    /**
     *  新人任务
     */
    ROOKIE_TASK  (12),

    /**
     * 通关
     */
    PASS_LEVEL   (13),

    /**
     * 场景事件
     */
    SCENE_EVENT (14),

    /**
     * 自定义场景
     */
    SCENE_LOCAL_LIMIT (15),

    /**
     * 新人本地限制
     */
    ROOKIE_LOCAL_LIMIT (16),

    /**
     * 游戏内部时间
     */
    PLAY_GAME_LOCAL(17),

    /**
     * 游戏内部时间退出
     */
    PLAY_GAME_LOCAL_EXIT(18);

    /**
     * Matches ordinal() for every constant as listed; a constant added out of order would make the
     * two differ.
     */
    public final int nativeInt;

    CoinDialogScene(int ni) { nativeInt = ni; }
    public int getValue() { return nativeInt; }

    /* 场景对应的福利类型 */
    public static String getBenefitTypeByScene(CoinDialogScene coinDialogScene){
        // OTHER, PLAY_GAME, SIGN_IN, GAME_TASK, ROOKIE_TASK and PLAY_GAME_LOCAL_EXIT reach the
        // default and get an empty string. A null argument throws NullPointerException at the
        // switch.
        switch (coinDialogScene)
        {
            case LOTTERY:
                return "openhb";
            case DAILY_TASK:
                return "task";
            case SHAKE:
                return "shake";
            case BUBBLE:
                return "bubble";
            case ROOKIE_GIFT:
                return "newmemhb";
            case GIFT_RAIN:
                return "hbrain";
            case PLAY_APK_GAME:
                return "playgametask";
            case GAME_UPGRADE:
                return "levelhb";
            case PASS_LEVEL:
                return "passhb";
            case SCENE_EVENT:
            case SCENE_LOCAL_LIMIT:
                return "scenehb";
            case ROOKIE_LOCAL_LIMIT:
                return "localnewmemhb";
            case PLAY_GAME_LOCAL:
                return "localtimer";
            default:return "";
        }
    }

    public static int getScene(CoinDialogScene coinDialogScene, boolean ksyfc) {
        // Delegates with secondGame false, so PLAY_GAME gives 2 when ksyfc is true and 1 when it
        // is false.
        return getScene(coinDialogScene, ksyfc, false);
    }

    public static int getScene(CoinDialogScene coinDialogScene, boolean ksyfc, boolean secondGame) {
        // Most scenes return one number when ksyfc is true and another when false; for example,
        // LOTTERY gives 22 or 19. ROOKIE_GIFT 27, ROOKIE_TASK 8, GAME_TASK 5 and both local-limit
        // scenes 18 ignore the flag. Only OTHER falls to the default 3. A null scene throws
        // NullPointerException.
        switch (coinDialogScene) {
            case LOTTERY:
                return ksyfc ? 22 : 19;
            case DAILY_TASK:
                return ksyfc ? 21 : 20;
            case SIGN_IN:
                return ksyfc ? 7 : 6;
            case PLAY_GAME:
                // secondGame matters only when ksyfc is true: true and true give 3, true and false
                // give 2, and ksyfc false gives 1 whatever secondGame is.
                return ksyfc ? (secondGame ? 3 : 2) : 1;
            case PLAY_GAME_LOCAL_EXIT:
                return ksyfc ? 41 : 40;
            case SHAKE:
                return ksyfc ? 26 : 25;
            case BUBBLE:
                return ksyfc ? 24 : 23;
            case ROOKIE_GIFT:
                return 27;
            case GIFT_RAIN:
                return ksyfc ? 29 : 28;
            case PLAY_APK_GAME:
                return ksyfc ? 37 : 30;
            case GAME_UPGRADE:
                return ksyfc ? 32 : 31;
            case PASS_LEVEL:
                return ksyfc ? 34 : 33;
            case ROOKIE_TASK:
                return 8;
            case GAME_TASK:
                return 5;
            case SCENE_EVENT:
                return ksyfc ? 36 : 35;
            case PLAY_GAME_LOCAL:
                return ksyfc ? 39 :38;
            case SCENE_LOCAL_LIMIT:
            case ROOKIE_LOCAL_LIMIT:
                return 18;
            default:
                return 3;
        }
    }

    public static int getVideoScene(CoinDialogScene coinDialogScene){
        // Checks null before the switch, so null and every unmapped scene both give 0. The mapped
        // values are BUBBLE 2, both local play-game scenes 3, both scene-event kinds 4 and
        // GIFT_RAIN 6.
        if (coinDialogScene==null) return 0;
        switch (coinDialogScene)
        {
            case BUBBLE:
                return 2;
            case GIFT_RAIN:
                return 6;
            case PLAY_GAME_LOCAL:
            case PLAY_GAME_LOCAL_EXIT:
                return 3;
            case SCENE_EVENT:
            case SCENE_LOCAL_LIMIT:
                return 4;
            default:return 0;
        }
    }

}
