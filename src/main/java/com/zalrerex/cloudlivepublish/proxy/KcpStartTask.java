/*
 * Runs on the manager's worker thread: it loads the client class by name, hands it the config
 * JSON, then calls its static run.
 */
package com.zalrerex.cloudlivepublish.proxy;

import com.zalrerex.cloudlivepublish.model.gson.LiveGson;
import com.zalrerex.liblog.ZalreRexLogger;

import java.lang.reflect.Method;

final class KcpStartTask implements Runnable {
    final LiveGson.LiveData.RtmpProxy rtmpProxy;

    KcpStartTask(LiveGson.LiveData.RtmpProxy rtmpProxy) {
        this.rtmpProxy = rtmpProxy;
    }

    @Override
    public final void run() {
        try {
            ZalreRexLogger.i("kcp start");
            Class clientClass = Class.forName("kcpclient.Kcpclient");

            if (clientClass != null) {
                Method method = clientClass.getMethod("setConfigJson", String.class);
                if (method != null) {
                    // The config is set before run is called. If setConfigJson is missing,
                    // getMethod throws and run is never reached.
                    method.invoke(null, KcpManager.buildConfigJson(rtmpProxy));
                }

                method = clientClass.getMethod("run");
                if (method != null) {
                    method.invoke(null);
                }

                KcpManager.markStarted(true);
            }
        } catch (Exception e) {
            // Any failure here, including an exception thrown inside the client, is only logged by
            // message.
            ZalreRexLogger.e(e.getMessage());
        }
    }
}
