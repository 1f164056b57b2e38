/*
 * Keeps one shared Gson instance and uses it to parse either a JSON string or a stream reader into
 * the given type, which may be a generic type.
 */
package com.peldevo.scenemodule.listener;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Gson parsing for the module's callbacks.
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
