/*
 * Estimates frames per second by counting calls to count and recomputing the rate about once a
 * second.
 */
package com.zalrerex.livestreaming.core;

public class RESFrameRateMeter {
    private int count = 0;
    private float fps = 0;
    private long prevMeasureTime = 0;

    public void count() {
        long now = System.currentTimeMillis();
        if (prevMeasureTime == 0) {
            prevMeasureTime = now;
        }

        // Example: 30 calls, then a call 1001 ms after the first, give 30000/1001, about 30 fps;
        // that last call then counts toward the next period.
        if (now - prevMeasureTime > 1000) {
            fps = (1000 * (float)count) / (float)(now - prevMeasureTime);
            prevMeasureTime = now;
            count = 0;
        }

        count++;
    }

    public float getFps() {
        // Returns 0 once no rate has been computed for over 2 seconds.
        if (System.currentTimeMillis() - prevMeasureTime > 2000) {
            return 0;
        }
        return fps;
    }

    public void reSet() {
        count = 0;
        fps = 0;
        prevMeasureTime = 0;
    }
}
