/* Stand-in for the chat SDK (io.rong): its log (the rlog package), written to android.util.Log. */
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
