/*
 * Null-tolerant emptiness checks for collections, in which null and empty count alike.
 */
package com.ellatia.common.utils;

import java.util.Collection;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        // Short-circuits, so isEmpty is never called on null.
        return collection == null || collection.isEmpty();
    }

    /**
     * A collection is valid when it holds at least one element.
     */
    public static boolean valid(Collection<?> collection) {
        return !isNullOrEmpty(collection);
    }
}
