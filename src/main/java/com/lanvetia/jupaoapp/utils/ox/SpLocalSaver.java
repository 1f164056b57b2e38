package com.lanvetia.jupaoapp.utils.ox;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ISaver backed by one private SharedPreferences file. Every instance uses the same file name, so
 * all of them read and write the same data.
 */
public class SpLocalSaver implements ISaver {
    private static final String FILE_NAME = "ox_sharedPreferences";
    /**
     * Held for the saver's whole lifetime, because each call looks the file up again through it.
     */
    private Context mContext;

    public SpLocalSaver(Context context) {
        this.mContext = context;
    }

    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    @Override
    public boolean putString(String key, String value) {
        // commit() writes synchronously and returns whether it succeeded, which is the boolean the
        // interface asks for. apply() returns nothing.
        return getEditor().putString(key, value).commit();
    }

    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    @Override
    public boolean putLong(String key, long value) {
        return getEditor().putLong(key, value).commit();
    }

    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    @Override
    public boolean putBoolean(String key, boolean value) {
        return getEditor().putBoolean(key, value).commit();
    }

    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    @Override
    public boolean putInt(String key, int value) {
        return getEditor().putInt(key, value).commit();
    }

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    @Override
    public String getStringValue(String key) {
        // A missing key yields "", not null.
        return getStringValue(key, "");
    }


    /**
     * 获取值
     *
     * @param key          not null
     * @param defaultValue nullable
     * @return value
     */
    @Override
    public String getStringValue(String key, String defaultValue) {
        // Maps a null default to "", so a missing key never comes back as null.
        if (defaultValue == null) {
            defaultValue = "";
        }
        return getSharedPreferences().getString(key, defaultValue);
    }

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    @Override
    public long getLongValue(String key) {
        // A missing key yields 0, which looks the same as a stored 0. A key stored with a
        // different type throws ClassCastException.
        return getSharedPreferences().getLong(key, 0);
    }

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    @Override
    public int getIntValue(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    @Override
    public boolean getBoolValue(String key) {
        // A missing key yields false, which looks the same as a stored false.
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * 删除缓存
     *
     * @param key not null
     * @return 成功与否
     */
    @Override
    public boolean remove(String key) {
        return getEditor().remove(key).commit();
    }

    private SharedPreferences.Editor getEditor() {
        // Each call opens a fresh editor, so every put or remove is committed on its own, with no
        // batching.
        return getSharedPreferences().edit();
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
