/*
 * Passes maxSize straight to LruCache; with no sizeOf override, maxSize counts entries.
 */
package com.valratra.im.uikit.internal.utils;

import android.util.LruCache;

/**
 * A bounded cache that drops the least recently used entry when full.
 */
public class RongCache<K, V> extends LruCache<K, V> {

    public RongCache(int maxSize) {
        super(maxSize);
    }
}
