package com.peldevo.scenemodule.util;

import org.selmevik.HttpClient;

import java.nio.charset.StandardCharsets;

/**
 * A blocking GET of a page's text for the strategy and report loaders (called off the main
 * thread); "" when the request fails.
 */
public class WebInfoUtil {

    public static String getWebInfo(String url) {
        byte[] body = HttpClient.get(url, 10000, null, null);
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }
}
