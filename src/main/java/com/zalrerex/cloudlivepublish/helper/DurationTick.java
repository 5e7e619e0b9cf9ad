/*
 * Runs once per period on the scheduler thread: under the timer's lock it adds one second, then
 * posts a DurationNotifier to the UI thread.
 */
package com.zalrerex.cloudlivepublish.helper;

import com.zalrerex.common.utils.HandlerUtils;

final class DurationTick implements Runnable {
    final LiveDurationTimer timer;

    DurationTick(LiveDurationTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        synchronized (this.timer.lock) {
            this.timer.elapsedMillis += 1000;
            HandlerUtils.runOnUiThread(new DurationNotifier(this));
        }
    }
}
