/*
 * Process-wide string-keyed object store, obtained through a lazily created singleton;
 * FMEntry.init calls init to store the context and empty the map.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局缓存
 *
 */
public class FMCache {

    private static FMCache cacheManager;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static FMCache getInstance(){
        if(cacheManager == null){
            synchronized (FMCache.class)
            {
                if(cacheManager == null)
                {
                    cacheManager = new FMCache();
                }
            }
        }
        return cacheManager;
    }

    private Context context;

    private volatile Map<String, Object> caches = new HashMap<>();

    public void init(Context context) {
        this.context = context;
        this.caches.clear();
        FMLogger.d("fm cache init...");
    }

    public void add(String key, Object value){
        this.caches.put(key, value);
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value; exist tells the
     * two apart.
     */
    public Object get(String key) {
        if(this.caches.containsKey(key)) {
            return this.caches.get(key);
        }
        return null;
    }

    public boolean exist(String key) {
        return this.caches.containsKey(key);
    }

    public void remove(String key) {
        this.caches.remove(key);
    }
}
