/*
 * Hands out string ids for new drawables through one process-wide static hook: while an
 * IIDGenerator is installed it supplies every id, and release() removes it so ids fall back to the
 * counter.
 */
package com.zalrerex.whiteboard.util;

import com.zalrerex.whiteboard.config.WBConfig;

/**
 * Gives each drawable drawn here its id: from the generator set by the SDK, else the next number
 * of WBConfig.DRAW_ID.
 */
public class DrawableIDGenerateTool {
    private static IIDGenerator generator;

    public static void setIDGenerator(IIDGenerator idGenerator) {
        generator = idGenerator;
    }

    public static void release() {
        generator = null;
    }

    /**
     * Synchronized, so two callers here never read the same DRAW_ID before it is incremented.
     */
    public static synchronized String generateId() {
        if (generator != null) {
            return generator.generateId();
        }
        return String.valueOf(WBConfig.DRAW_ID++);
    }

    public interface IIDGenerator {
        String generateId(Object... value);
    }
}
