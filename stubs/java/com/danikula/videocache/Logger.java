// Stand-in for danikula's AndroidVideoCache (not served here): the app only switches its debug logging.
package com.danikula.videocache;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
