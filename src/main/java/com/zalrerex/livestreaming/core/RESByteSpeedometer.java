/*
 * Measures byte throughput over a sliding time window. gain records timestamped byte counts.
 * getSpeed drops entries older than the window and scales the remaining sum to bytes per second.
 * Every access to the list goes through one lock.
 */
package com.zalrerex.livestreaming.core;

import java.util.LinkedList;

public class RESByteSpeedometer {
    private final Object lock = new Object();
    private int windowMillis;
    private LinkedList<ByteFrame> frames;

    public RESByteSpeedometer(int windowMillis) {
        this.windowMillis = windowMillis;
        this.frames = new LinkedList<ByteFrame>();
    }

    /**
     * Entries are appended in time order, so stale ones are always at the front.
     */
    private void evict(long now) {
        while (!frames.isEmpty() && now - frames.getFirst().timeMillis > windowMillis) {
            frames.removeFirst();
        }
    }

    public void gain(int bytes) {
        synchronized (lock) {
            long now = System.currentTimeMillis();
            frames.addLast(new ByteFrame(now, bytes));
            evict(now);
        }
    }

    public int getSpeed() {
        synchronized (lock) {
            long now = System.currentTimeMillis();
            evict(now);
            long sum = 0;
            java.util.Iterator<ByteFrame> iter = frames.iterator();
            while (iter.hasNext()) {
                long b = iter.next().bytes;
                sum += b;
            }
            // The sum is divided by the whole window, not by the span the frames cover: 5000 bytes
            // in a 2000 ms window gives 2500 bytes per second.
            return (int) (sum * 1000 / windowMillis);
        }
    }

    public void reset() {
        synchronized (lock) {
            frames.clear();
        }
    }


    class ByteFrame {
        long timeMillis;
        long bytes;

        public ByteFrame(long timeMillis, long bytes) {
            this.timeMillis = timeMillis;
            this.bytes = bytes;
        }
    }
}
