/* Stand-in for the chat SDK (io.rong): its framework event log, written to android.util.Log. */
package io.rong.common.fwlog;

import android.util.Log;

import java.util.Arrays;

public class FwLog {
    /** Logs an event: level, type, tag, the keys (comma-separated) and their values. */
    public static void write(int level, long type, String tag, String keys, Object... values) {
        Log.i("FwLog", level + " " + type + " " + tag + " " + keys + " " + Arrays.toString(values));
    }
}
