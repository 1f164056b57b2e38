/*
 * Stores ad configuration text and two timestamps in one private SharedPreferences file, reached
 * through a static handle that init creates once. Until init runs, the null-checked getters return
 * an empty string or 0 and the save methods write nothing. saveAdConfig clears the whole file
 * before it stores a changed config, so a changed config also drops the active config written by
 * saveActiveAdConfig.
 */
package com.pelnefen.game.base.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AdControl {

    public static final String AD_ACTIVIE_CONFIG = "ad_activity_config";

    public static final String AD_CONFIG = "ad_config";

    public static final String AD_CONFIG_PULL_TIME = "pull_time";

    public static final String AD_UPDATE_TIME = "update_time";

    /**
     * Shared by every method and null until init, so init has to be called with a Context before
     * values are read or stored.
     */
    public static SharedPreferences mAdSharePreference;

    public static String getActiveAdConfig() {
        if (mAdSharePreference != null) {
            return mAdSharePreference.getString(AD_ACTIVIE_CONFIG, "");
        }
        return "";
    }

    public static String getAdConfig() {
        return mAdSharePreference.getString(AD_CONFIG, "");
    }

    public static long getPullTime() {
        if (mAdSharePreference != null) {
            return mAdSharePreference.getLong(AD_CONFIG_PULL_TIME, 0);
        }
        return 0;
    }

    public static long getUpdateTime() {
        if (mAdSharePreference != null) {
            return mAdSharePreference.getLong(AD_UPDATE_TIME, 0);
        }
        return 0;
    }

    /**
     * Synchronized so two first calls cannot both create the handle; once it is set, later
     * Contexts are ignored. The file is named after this class, and mode 0 is
     * Context.MODE_PRIVATE.
     */
    public static synchronized void init(final Context mContext) {
        if (mAdSharePreference == null) {
            mAdSharePreference = mContext.getSharedPreferences(AdControl.class.getName(), 0);
        }
    }

    public static void reset(Context mContext) {
        if (mAdSharePreference != null) {
            // Removes every key, including both configs and both times; commit writes
            // synchronously before returning.
            mAdSharePreference.edit().clear().commit();
        }
    }

    public static void saveActiveAdConfig(String config) {
        if (mAdSharePreference != null) {
            long time = System.currentTimeMillis();
            // The update time and the config go out in one commit, so they always change together.
            mAdSharePreference.edit()
                    .putLong(AD_UPDATE_TIME, time)
                    .putString(AD_ACTIVIE_CONFIG, config)
                    .commit();
        }
    }

    public static void saveAdConfig(String config) {
        long time = System.currentTimeMillis();
        if (mAdSharePreference != null) {
            String oldConfig = getAdConfig();
            // The condition reduces to: no stored config, or one that differs ignoring case. A
            // stored "abc" with a new "ABC" counts as unchanged and takes the else branch.
            if ((!TextUtils.isEmpty(oldConfig) && !(oldConfig.equalsIgnoreCase(config))) || TextUtils.isEmpty(oldConfig)) {
                // 配置变化或第一次拉取配置时，保存新配置
                mAdSharePreference.edit().clear().commit();
                // The clear above is its own commit, so the active config is wiped before the new
                // config and both times are stored.
                mAdSharePreference.edit()
                        .putLong(AD_CONFIG_PULL_TIME, time)
                        .putLong(AD_UPDATE_TIME, time)
                        .putString(AD_CONFIG, config)
                        .commit();
            } else if (!TextUtils.isEmpty(oldConfig) && oldConfig.equalsIgnoreCase(config)) {
                // Same config: only the pull and update times move to now, and the stored text
                // keeps its original case.
                mAdSharePreference.edit()
                        .putLong(AD_CONFIG_PULL_TIME, time)
                        .putLong(AD_UPDATE_TIME, time)
                        .commit();
            }
        }
    }

    public static void savePullTime(long time) {
        // A time of 0 means now, so savePullTime(0) stores System.currentTimeMillis().
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        if (mAdSharePreference != null) {
            mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, time)
                    .commit();
        }
    }

    public static void saveUpdateTime(long time) {
        // Same rule as savePullTime: 0 is replaced by the current time.
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        if (mAdSharePreference != null) {
            mAdSharePreference.edit().putLong(AD_UPDATE_TIME, time)
                    .commit();
        }
    }
}
