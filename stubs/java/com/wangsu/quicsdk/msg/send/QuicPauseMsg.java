// Stand-in for the accelerator SDK's com.wangsu.quicsdk.msg.send.QuicPauseMsg (not served).
package com.wangsu.quicsdk.msg.send;

import com.google.gson.Gson;

public class QuicPauseMsg implements QuicKitMsg {

    @Override
    public String toKitMsg() {
        return new Gson().toJson(this);
    }
}
