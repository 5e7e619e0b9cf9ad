/*
 * A process-wide map from int keys to arbitrary objects behind a lazily created singleton. put
 * with null removes the key, since ConcurrentHashMap rejects null values. clear empties the map
 * and drops the singleton, so the next getInstance builds a fresh one.
 */
package com.zalrerex.cloudlivepublish;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectCache {
    private static ObjectCache instance;
    private Map<Integer , Object> cache;

    private ObjectCache() {
        cache = new ConcurrentHashMap<>();
    }

    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }

        return instance;
    }

    public final Object get(int key) {
        return cache.get(key);
    }

    public final void put(int key, Object obj) {
        if(obj == null) {
            cache.remove(key);
        }else {
            cache.put(key, obj);
        }
    }

    /**
     * 清空缓存
     */
    public final void clear() {
        if (cache != null) {
            cache.clear();
        }
        instance = null;
    }
}
