/*
 * Process-wide map from course id to a status listener, shared by static methods; one listener per
 * course, and a later put replaces the earlier one. ConcurrentHashMap rejects null ids and
 * listeners with NullPointerException.
 */
package com.zalrerex.cloudlivepublish.vod;

import java.util.concurrent.ConcurrentHashMap;

public class ListenerManger {

    private static ConcurrentHashMap<String,Object> listeners = new ConcurrentHashMap<String, Object>();

    public static Object getListener(String courseId) {
        return listeners.get(courseId);
    }

    public static void putListener(String courseId, Object courseUploadStatusListener) {
        listeners.put(courseId,courseUploadStatusListener);
    }

    public static void removeAllListener() {
        listeners.clear();
    }

    public static void removeListener(String courseId) {
        listeners.remove(courseId);
    }
}
