/*
 * Lets a long-running step poll whether its work has been cancelled.
 */
package com.zalrerex.cloudlivepublish.vod.events;

public interface CancelledHandler {
    boolean isCanceled();
}
