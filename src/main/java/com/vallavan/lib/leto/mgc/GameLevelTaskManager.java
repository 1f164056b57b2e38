/*
 * Keeps a static, process-wide cache from app id to its level categories and answers reward
 * questions against it. Each category holds an ordered list of GameLevel entries, each with a
 * threshold (level_list_value), a status where 0 means unclaimed, and a coin amount. Callers store
 * a list with addGameTask and then query it with a map from category id to current progress. The
 * queries walk each category's levels until a threshold goes above the progress, so they rely on
 * the levels being in ascending threshold order. setGameLevelRewarded writes status 1 back into
 * the cached objects.
 */
package com.vallavan.lib.leto.mgc;

import android.text.TextUtils;

import com.vallavan.lib.leto.mgc.bean.GameLevelResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GameLevelTaskManager {
    /**
     * Shared static state with no synchronization; every lookup and update below reads or mutates
     * it directly.
     */
    public static HashMap<String, List<GameLevelResultBean>> mGameTasks = new HashMap<>();

    public static void addGameTask(String appId, List<GameLevelResultBean> task) {
        // Storing a list for an app id replaces any list stored before; the remove step does not
        // change the outcome.
        if (mGameTasks.containsKey(appId)) {
            mGameTasks.remove(appId);
        }
        mGameTasks.put(appId, task);
    }

    public static List<GameLevelResultBean> getAllGameLevels(String appId) {
        // Returns null for an unknown app id, not an empty list.
        return mGameTasks.containsKey(appId)?mGameTasks.get(appId): null;
    }

    /**
     * Matches categoryId against the level id converted to text, ignoring case, and returns the
     * first match or null; categoryId must not be null.
     */
    public static GameLevelResultBean getGameLevelByCateId(String appId, String categoryId) {
        if (mGameTasks.containsKey(appId)) {
            List<GameLevelResultBean> levels = mGameTasks.get(appId);
            if (levels != null && levels.size() != 0) {
                for (GameLevelResultBean level : levels) {
                    if (categoryId.equalsIgnoreCase(level.getLevel_id() + "")) {
                        return level;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Same lookup as above, but over a list the caller supplies rather than the cache.
     */
    public static GameLevelResultBean getGameLevelByCateId(List<GameLevelResultBean> tasks, String categoryId) {
        if (tasks != null && tasks.size() != 0) {
            for (GameLevelResultBean level : tasks) {
                if (categoryId.equalsIgnoreCase(level.getLevel_id() + "")) {
                    return level;
                }
            }
        }
        return null;
    }

    /**
     * For each category in levelsData, finds the first unclaimed level with coins that the
     * progress value has reached, and adds that category once. For example, thresholds 10, 20 and
     * 30 with statuses 1, 0, 0 and progress 25 add the category for the level at 20; progress 15
     * adds nothing.
     */
    public static List<GameLevelResultBean> getGameRewardLevel(String appId, Map<String, Integer> levelsData) {
        List<GameLevelResultBean> result = new ArrayList<>();
        List<Integer> levelIds = new ArrayList<>();
        if (mGameTasks.containsKey(appId)) {
            List<GameLevelResultBean> levels = mGameTasks.get(appId);
            if (levels != null && levels.size() > 0) {
                for (String key : levelsData.keySet()) {
                    // Unboxing a null progress value here would throw.
                    int value = levelsData.get(key);
                    GameLevelResultBean gameLevelItem = getGameLevelByCateId(levels, key);

                    if (null != gameLevelItem) {
                        List<GameLevelResultBean.GameLevel> gameLevels = gameLevelItem.getLevel_list();
                        if (gameLevels != null && gameLevels.size() > 0) {
                            for (GameLevelResultBean.GameLevel levelItem : gameLevels) {
                                if (levelItem.level_list_value > value) {
                                    break;
                                }
                                //只对未领取的进行排序
                                if (levelItem.getStatus() == 0 && levelItem.coins > 0) {
                                    // Only the first matching level's threshold is recorded in
                                    // levelIds; each later match goes to the front when that first
                                    // threshold is larger than its own, and otherwise goes to the
                                    // end.
                                    if (levelIds.size() > 0) {
                                        if (levelIds.get(0) > levelItem.level_list_value) {
                                            result.add(0, gameLevelItem);
                                        } else {
                                            result.add(gameLevelItem);
                                        }
                                    } else {
                                        result.add(gameLevelItem);
                                        levelIds.add(levelItem.level_list_value);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Converts the JSON object into a map, where missing or non-numeric values become 0 through
     * optInt. Unlike the map overload, it accepts any unclaimed reached level regardless of coins
     * and appends results in key order.
     */
    public static List<GameLevelResultBean> getGameRewardLevel(String appId, JSONObject levelsData) {
        List<GameLevelResultBean> result = new ArrayList<>();
        HashMap<String, Integer> data = new HashMap<>();
        Iterator keys = levelsData.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            data.put(key, levelsData.optInt(key));

        }

        if (mGameTasks.containsKey(appId)) {
            List<GameLevelResultBean> levels = mGameTasks.get(appId);
            if (levels != null && levels.size() > 0) {
                for (String key : data.keySet()) {
                    int value = data.get(key);
                    GameLevelResultBean task = getGameLevelByCateId(levels, key);

                    if (null != task) {
                        List<GameLevelResultBean.GameLevel> gameLevels = task.getLevel_list();
                        if (gameLevels != null && gameLevels.size() > 0) {
                            for (GameLevelResultBean.GameLevel levelItem : gameLevels) {
                                if (levelItem.level_list_value > value) {
                                    break;
                                }
                                if (levelItem.getStatus() == 0) {
                                    result.add(task);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns, for each known category, the text of the next level not yet reached: the category
     * name followed by the level name. Thresholds 10 and 20 with progress 10 yield the entry for
     * 20, since only a threshold strictly above the progress counts.
     */
    public static List<String> getNextRewardLevelInfo(String appId, Map<String, Integer> levelsData) {
        List<String> result = new ArrayList<>();
        if (mGameTasks.containsKey(appId)) {
            List<GameLevelResultBean> levels = mGameTasks.get(appId);
            if (levels != null && levels.size() > 0) {
                for (String key : levelsData.keySet()) {
                    int value = levelsData.get(key);
                    GameLevelResultBean gameLevelItem = getGameLevelByCateId(levels, key);
                    if (null != gameLevelItem) {
                        List<GameLevelResultBean.GameLevel> gameLevels = gameLevelItem.getLevel_list();

                        if (gameLevels != null && gameLevels.size() > 0) {
                            //下一个未达到的关卡
                            for (GameLevelResultBean.GameLevel levelItem : gameLevels) {
                                if (levelItem.level_list_value > value) {
                                    result.add(gameLevelItem.level_name + levelItem.level_list_name);

                                    break;
                                }

                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds the same texts as getNextRewardLevelInfo but joins them into one string with two
     * spaces between entries; it returns an empty string when nothing matches.
     */
    public static String getNextRewardLevelInfoStr(String appId, Map<String, Integer> levelsData) {
        StringBuffer strBuff = new StringBuffer();
        if (mGameTasks.containsKey(appId)) {
            List<GameLevelResultBean> levels = mGameTasks.get(appId);
            if (levels != null && levels.size() > 0) {
                for (String key : levelsData.keySet()) {
                    int value = levelsData.get(key);
                    GameLevelResultBean gameLevelItem = getGameLevelByCateId(levels, key);
                    if (null != gameLevelItem) {
                        List<GameLevelResultBean.GameLevel> gameLevels = gameLevelItem.getLevel_list();
                        if (gameLevels != null && gameLevels.size() > 0) {
                            //下一个未达到的关卡
                            for (GameLevelResultBean.GameLevel task : gameLevels) {
                                if (task.level_list_value > value) {
                                    String level_info = gameLevelItem.level_name + task.level_list_name;
                                    // The separator goes only before the second and later entries,
                                    // so the result has no leading spaces.
                                    if (!TextUtils.isEmpty(strBuff)) {
                                        level_info = "  " + level_info;
                                    }
                                    strBuff.append(level_info);

                                    break;
                                }

                            }
                        }
                    }
                }
            }
        }
        return strBuff.toString();
    }

    /**
     * Returns the first unclaimed, coin-paying level reached by categoryResult, or null as soon as
     * a threshold above the result is met; the category itself must not be null.
     */
    public static GameLevelResultBean.GameLevel getRewardLevel(GameLevelResultBean categoryItem, int categoryResult) {
        List<GameLevelResultBean.GameLevel> tasks = categoryItem.getLevel_list();
        if (tasks != null && tasks.size() > 0) {
            for (GameLevelResultBean.GameLevel levelItem : tasks) {
                if (levelItem.level_list_value > categoryResult) {
                    return null;
                }
                if (levelItem.getStatus() == 0 && levelItem.coins > 0) {
                    return levelItem;
                }
            }
        }
        return null;
    }

    public static boolean isInited(String appId) {
        // True once a list has been stored for the app id, even if that list is null or empty.
        return mGameTasks.containsKey(appId);
    }

    /**
     * Finds the cached category with the same level id as taskItem, then sets status 1 on its
     * level whose level_list_id equals levelId. Since the status is changed in the cached objects,
     * later reward queries skip that level. The app id must already be cached, or the size call
     * throws.
     */
    public static void setGameLevelRewarded(String appId, GameLevelResultBean taskItem, int levelId) {
        List<GameLevelResultBean> tasks = mGameTasks.get(appId);
        for (int i = 0; i < tasks.size(); i++) {
            // Level ids are compared with ==, so this relies on getLevel_id returning a primitive.
            if (tasks.get(i).getLevel_id() == taskItem.getLevel_id()) {
                GameLevelResultBean task = tasks.get(i);
                if (tasks != null && tasks.size() > 0) {
                    List<GameLevelResultBean.GameLevel> levels = task.getLevel_list();
                    for (int j = 0; j < levels.size(); j++) {
                        if (levels.get(j).level_list_id == levelId) {
                            levels.get(j).status = 1;
                            break;
                        }
                    }
                }
                break;
            }
        }

    }
}
