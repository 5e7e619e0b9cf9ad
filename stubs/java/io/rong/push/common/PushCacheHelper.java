/* Stand-in for the chat SDK's push module (io.rong.push): the cached push settings. */
package io.rong.push.common;

import android.content.Context;

public class PushCacheHelper {
    private static final PushCacheHelper INSTANCE = new PushCacheHelper();
    private boolean pushContentShowStatus = true;

    public static PushCacheHelper getInstance() {
        return INSTANCE;
    }

    /** Whether notifications show the message's content (shown unless set otherwise). */
    public boolean getPushContentShowStatus(Context context) {
        return pushContentShowStatus;
    }

    public void setPushContentShowStatus(Context context, boolean show) {
        pushContentShowStatus = show;
    }
}
