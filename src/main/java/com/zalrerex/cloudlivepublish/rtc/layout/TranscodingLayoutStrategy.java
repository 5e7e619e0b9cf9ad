/*
 * Rewrites a value's layout and returns it; the implementations shown take region lists.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

public interface TranscodingLayoutStrategy<T> {
    public T updateLayout(T t);
}
