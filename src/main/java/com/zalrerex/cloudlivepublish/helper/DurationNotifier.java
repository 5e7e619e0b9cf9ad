/*
 * Runs on the UI thread and gives the listener the elapsed milliseconds as whole seconds, e.g.
 * 61500 becomes 61.
 */
package com.zalrerex.cloudlivepublish.helper;

final class DurationNotifier implements Runnable {
    private DurationTick tick;

    DurationNotifier(DurationTick tick) {
        this.tick = tick;
    }

    @Override
    public final void run() {
        if (this.tick.timer.listener != null) {
            this.tick.timer.listener.onTime((int) (this.tick.timer.elapsedMillis / 1000));
        }
    }
}
