/*
 * Codes 0 to 2 select how the stream is pushed: default, KCP or WS.
 */
package com.zalrerex.cloudlivepublish.consts;

/**
 * 推流方式常量
 */

public class PushProxyMode {
    public static final int DEFAULT = 0;
    public static final int KCP = 1;
    public static final int WS = 2;
}
