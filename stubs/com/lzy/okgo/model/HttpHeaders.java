package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Small replacement of the OkGo library for this project: request headers, kept in insertion
 * order. A later put of the same name replaces the value.
 */
public class HttpHeaders implements Serializable {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) headersMap.putAll(headers.headersMap);
    }
}
