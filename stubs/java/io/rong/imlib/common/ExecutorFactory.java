/* Stand-in for the chat SDK (io.rong): its thread helper. */
package io.rong.imlib.common;

import android.os.Looper;

public class ExecutorFactory {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
