// Stand-in for the accelerator SDK's com.wangsu.quicsdk.msg.send.QuicKitMsg (not served).
package com.wangsu.quicsdk.msg.send;

public interface QuicKitMsg {
    String toKitMsg();
}
