/* Stand-in for the chat SDK's push module (io.rong.push): its log, written to android.util.Log. */
package io.rong.push.common;

import android.util.Log;

public class RLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
