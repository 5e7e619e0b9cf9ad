// Stand-in for the accelerator SDK's com.wangsu.quicsdk.msg.send.QuicStartMsg (not served).
package com.wangsu.quicsdk.msg.send;

import com.google.gson.Gson;

public class QuicStartMsg implements QuicKitMsg {
    public String domain;

    public QuicStartMsg(String domain) {
        this.domain = domain;
    }

    @Override
    public String toKitMsg() {
        return new Gson().toJson(this);
    }
}
