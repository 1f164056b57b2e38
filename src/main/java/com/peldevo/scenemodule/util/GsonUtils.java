/*
 * Wraps Gson conversions so that malformed JSON yields null, or for lists an empty or partial
 * list, instead of an exception. A new Gson instance is built on each call, so no configuration is
 * shared between calls.
 */
package com.peldevo.scenemodule.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson解析
 */

public class GsonUtils {

    /**
     * 对象转json
     */
    public static String toJson(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * json转object[List]
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            // The Type form is needed for generic targets such as List<Foo>, which a Class cannot
            // express. Gson itself returns null for null or empty json.
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }

    }

    /**
     * json转object
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }


    /**
     * map 转为json
     */
    public static <T> String mapToJson(Map<String, T> json) {
        try {
            return new Gson().toJson(json);
        } catch (JsonSyntaxException e) {
            return null;
        }

    }

    /**
     * json转object[List]
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            // Non-array or malformed input is caught below. The method then returns an empty list,
            // or the elements converted before the failure, and never returns null.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

}
