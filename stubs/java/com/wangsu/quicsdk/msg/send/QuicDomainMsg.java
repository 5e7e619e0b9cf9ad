// Stand-in for the accelerator SDK's com.wangsu.quicsdk.msg.send.QuicDomainMsg (not served).
package com.wangsu.quicsdk.msg.send;

import com.google.gson.Gson;

public class QuicDomainMsg implements QuicKitMsg {
    public String[] domains;

    public QuicDomainMsg(String[] domains) {
        this.domains = domains;
    }

    @Override
    public String toKitMsg() {
        return new Gson().toJson(this);
    }
}
