/*
 * Message naming a hook library. toKitMsg wraps this object in a QuicKitMsgContainer and
 * serializes it as pretty-printed JSON, with the public field written under the key "hook".
 */
package com.zalrerex.cloudlivepublish.proxy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wangsu.quicsdk.msg.QuicKitMsgContainer;
import com.wangsu.quicsdk.msg.send.QuicKitMsg;

public final class QuicHookMsg implements QuicKitMsg {
    // 发送给代理的hook库名
    public String hook = "libresrtmp.so";

    @Override
    public final String toKitMsg() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(new QuicKitMsgContainer(this));
        return json;
    }
}
