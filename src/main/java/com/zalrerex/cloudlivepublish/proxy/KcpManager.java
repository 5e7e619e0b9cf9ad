/*
 * Drives a client class loaded by name through reflection, calling its static methods. start
 * submits a KcpStartTask to a single worker thread, and that task passes the JSON from
 * buildConfigJson to the client before running it. stop calls the client's static shutdown and
 * then cancels the submitted task. When the class is absent, the reflection exception is logged
 * and nothing more happens.
 */
package com.zalrerex.cloudlivepublish.proxy;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.gson.LiveGson;
import com.zalrerex.liblog.ZalreRexLogger;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class KcpManager {

    /**
     * With one thread, a later start task runs only after the earlier one has finished.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static Future<?> future;

    /**
     * 启动本地代理
     */
    public static void start(final LiveGson.LiveData.RtmpProxy rtmpProxy) {
        // A null proxy is ignored and leaves future unchanged.
        if (rtmpProxy == null) return;

        future = executor.submit(new KcpStartTask(rtmpProxy));
    }

    /**
     * 关闭本地本地代理
     */
    public static void stop() {

        // Does nothing unless start has submitted a task.
        if (future == null) return;

        try {
            ZalreRexLogger.i("kcp shutDown");
            Class clientClass = Class.forName("kcpclient.Kcpclient");

            if (clientClass != null) {
                Method method = clientClass.getMethod("shutdown");
                if (method != null) {
                    // A null receiver is passed because shutdown is invoked as a static method.
                    method.invoke(null);
                }
            }
        } catch (Exception e) {
            ZalreRexLogger.e(e.getMessage());
        }

        if (!future.isDone() && !future.isCancelled()) {
            // Runs after shutdown, so the client is asked to stop before the worker thread is
            // interrupted.
            future.cancel(true);
        }

        future = null;
    }

    /**
     * 构建JSON格式的KCP配置
     *
     * @param rtmpProxy 代理信息
     * @return 配置JSON，代理信息为空时返回空串
     */
    static String buildConfigJson(final LiveGson.LiveData.RtmpProxy rtmpProxy) {
        if (rtmpProxy == null) return "";

        KcpConfig kcpConfig = new KcpConfig();
        kcpConfig.remoteaddr = rtmpProxy.ip + ":" + rtmpProxy.port;
        kcpConfig.key = rtmpProxy.key;
        kcpConfig.crypt = rtmpProxy.crypt;
        // Only the value 1 gives true, and any other int gives false.
        kcpConfig.nocomp = rtmpProxy.nocomp == 1 ? true : false;

        return kcpConfig.converToString();
    }

    /**
     * 启动完成后调用，固定返回true
     *
     * @return true
     */
    static boolean markStarted(boolean status) {
        return true;
    }

    /**
     * KCP配置，序列化为JSON后传给kcp客户端
     */
    static final class KcpConfig {
        private String key;
        private String remoteaddr;
        private String localaddr;
        private String crypt;
        private boolean nocomp;

        private KcpConfig() {
            // Defaults. crypt and nocomp are always overwritten by buildConfigJson; Gson leaves a
            // null crypt out of the JSON.
            this.localaddr = "127.0.0.1:9527";
            this.crypt = "aes";
            this.nocomp = true;
        }

        public final String converToString() {
            Gson gson = new Gson();
            // The JSON keys are the field names, so renaming a field changes the config the client
            // receives.
            return gson.toJson(this);
        }
    }
}
