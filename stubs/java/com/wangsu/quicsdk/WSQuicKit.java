// Plain stand-in for the accelerator service's com.wangsu.quicsdk.WSQuicKit (not served): there is
// no accelerator here, so the app key check always answers with an error and callers push directly.
package com.wangsu.quicsdk;

import android.content.Context;

import com.wangsu.quicsdk.msg.send.QuicKitMsg;

public class WSQuicKit {
    private static WSQuicKit kit;

    public static void registKit(Context context) {
        if (kit == null) {
            kit = new WSQuicKit();
        }
    }

    public static WSQuicKit getKit() {
        return kit;
    }

    public void setAppKey(Context context, String appKey, String appSecret, ValidListener listener) {
        if (listener != null) {
            listener.onError(-1, "accelerator service not available");
        }
    }

    /** Messages go to the accelerator, which is absent: nothing is sent. */
    public void sendkitMsg(QuicKitMsg msg) {
    }
}
