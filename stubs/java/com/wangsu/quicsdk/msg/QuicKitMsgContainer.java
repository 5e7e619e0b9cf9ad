// Stand-in for the accelerator SDK's com.wangsu.quicsdk.msg.QuicKitMsgContainer (not served): wraps one message for serialising.
package com.wangsu.quicsdk.msg;

import com.wangsu.quicsdk.msg.send.QuicKitMsg;

public class QuicKitMsgContainer {
    public QuicKitMsg msg;

    public QuicKitMsgContainer(QuicKitMsg msg) {
        this.msg = msg;
    }
}
