/*
 * Static facade over the QUIC kit SDK. init splits a "key secret" string, registers the kit and
 * asks it to validate the key; QuicValidListener then sets authorized and sends the hook message.
 * setDomains stores the domain list and sends it to the kit, start2 sends a start message for the
 * first stored domain found in the URL, and pause sends a pause message. Each of these needs init
 * to have obtained a kit, and start2 also needs setDomains first.
 */
package com.zalrerex.cloudlivepublish.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.liblog.ZalreRexLogger;
import com.wangsu.quicsdk.WSQuicKit;
import com.wangsu.quicsdk.msg.send.QuicDomainMsg;
import com.wangsu.quicsdk.msg.send.QuicPauseMsg;
import com.wangsu.quicsdk.msg.send.QuicStartMsg;

import java.lang.ref.WeakReference;

public final class QuicProxy {
    private static WeakReference<Context> contextRef;
    static WSQuicKit kit;
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";

    /**
     * Set by the validation listener. Once true, init reports success at once without registering
     * again.
     */
    static boolean authorized = false;
    private static boolean started = false;
    private static String[] domains;

    public interface QuicCallback {
        void success();

        void failed(int errcode, String message);
    }

    /**
     * 初始化
     *
     * @param context
     * @param config  ak sk
     */
    public static void init(Context context, String config, QuicCallback callback) {
        if (authorized) {
            // callback must not be null, since it is called directly.
            callback.success();
            return;
        }

        if (TextUtils.isEmpty(config)) {
            callback.failed(1, "abc is emtpy");
            return;
        }

        // The string is split on single spaces. "K S" gives two parts. "K  S" gives three, with an
        // empty middle part, and is rejected. "K S " still gives two, because trailing empty parts
        // are dropped.
        String[] abcArray = config.split(" ");
        if (abcArray.length != 2) {
            // Any other count is reported to the caller as a config error.
            callback.failed(1, "abc is invalid");
            return;
        }

        appKey = abcArray[0];
        appSecret = abcArray[1];
        contextRef = new WeakReference<>(context);
        WSQuicKit.registKit(context);

        kit = WSQuicKit.getKit();

        if (kit != null) {
            // If getKit returns null, the callback is never called.
            kit.setAppKey(contextRef.get(), appKey, appSecret, new QuicValidListener(callback));
        }
    }

    /**
     * 启动2
     *
     * @param url 去掉参数后的RTMP地址
     */
    public static void start2(String url) {
        if (kit == null || domains == null) {
            return;
        }

        String domain = "";
        if (domains != null && !TextUtils.isEmpty(url)) {
            // The first match in array order wins. With {"example.com", "live.example.com"}, a URL
            // on live.example.com picks "example.com".
            for (String str : domains) {
                if (url.contains(str)) {
                    // 获取文本内的主域名
                    domain = str;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(domain)) {
            ZalreRexLogger.i("ws proxy domain is null ");
            return;
        }

        started = true;
        kit.sendkitMsg(new QuicStartMsg(domain));

        ZalreRexLogger.i("ws proxy start()");
    }

    /**
     * 暂停
     */
    public static void pause() {
        // Returns only when neither flag is set, so after authorization a pause is sent even if
        // start2 never ran.
        if (!started && !authorized) {
            return;
        }

        started = false;

        if (kit == null) {
            return;
        }

        kit.sendkitMsg(new QuicPauseMsg());
    }

    /**
     * 设置域名列表
     *
     * @param domains
     */
    public static void setDomains(String[] domains) {
        if (kit == null) {
            return;
        }

        // The list is stored only when a kit exists; otherwise start2 keeps returning early.
        QuicProxy.domains = domains;
        kit.sendkitMsg(new QuicDomainMsg(domains));
    }

    /**
     * 标记鉴权成功
     *
     * @param success
     */
    static boolean markAuthorized(boolean success) {
        // The argument is ignored and the flag is always set.
        authorized = true;
        return true;
    }

}
