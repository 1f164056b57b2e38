package com.lanvetia.jupaoapp.utils.ox;

/**
 * Typed key-value store. Each put and remove returns whether the write succeeded. The value a
 * getter without a default gives for a missing key is up to the implementation; SpLocalSaver gives
 * "", 0 or false.
 */
public interface ISaver {
    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    boolean putString(String key, String value);

    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    boolean putLong(String key, long value);

    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    boolean putBoolean(String key, boolean value);

    /**
     * 保存数据
     *
     * @param key   not null
     * @param value not null
     * @return 成功与否
     */
    boolean putInt(String key, int value);

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    String getStringValue(String key);

    /**
     * 获取值
     *
     * @param key          not null
     * @param defaultValue nullable
     * @return value
     */
    String getStringValue(String key, String defaultValue);

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    long getLongValue(String key);

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    int getIntValue(String key);

    /**
     * 获取值
     *
     * @param key not null
     * @return value
     */
    boolean getBoolValue(String key);

    /**
     * 删除缓存
     *
     * @param key not null
     * @return 成功与否
     */
    boolean remove(String key);
}
