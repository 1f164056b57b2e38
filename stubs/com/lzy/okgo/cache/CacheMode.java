package com.lzy.okgo.cache;

/**
 * Small replacement of the OkGo library for this project: the cache modes the app names.
 * NO_CACHE never stores a body; REQUEST_FAILED_READ_CACHE stores the last good body and hands it
 * to onCacheSuccess when the request fails.
 */
public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}
