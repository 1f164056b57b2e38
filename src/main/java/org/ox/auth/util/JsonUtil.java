package org.ox.auth.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON helpers: parse texts, maps or objects into a JSONObject, and a JSONObject into a map.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** A JSONObject, a Map or a JSON text as a JSONObject; null when there is none. */
    public static JSONObject toJsonObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof Map) {
            return new JSONObject((Map) value);
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public static JSONObject parse(Object value) {
        return toJsonObject(value);
    }

    /** Never null: a text that is not JSON gives an empty object. */
    public static JSONObject toJson(String text) {
        JSONObject json = toJsonObject(text);
        return json != null ? json : new JSONObject();
    }

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }

    /** null when the text is not a JSON object. */
    public static Map<String, Object> toMap(String text) throws JSONException {
        JSONObject json = toJsonObject(text);
        return json != null ? toMap(json) : null;
    }

    public static Map<String, Object> parseToMap(String text) {
        try {
            return toMap(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
