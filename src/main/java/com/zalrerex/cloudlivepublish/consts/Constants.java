/*
 * Holds SDK-wide constants plus two mutable settings: whether playback resources are deleted
 * automatically and how many reconnects are tried.
 */
package com.zalrerex.cloudlivepublish.consts;

public class Constants {

    public static final String FTP_USERNAME = "CDBECFB940A89CCE63063EECE26E3932";
    public static final String FTP_PASSWORD = "31ED65232AB045A0152E546BCA4E3DC32317193FBCFCB2C2BB2305C535F50502";

    /**
     * 同步保存所有人消息时服务器返回的分隔符
     */
    public static final String SEED = "s";
    public static final int CHANNEL = 102;

    public static boolean isDeleteAuto = false;//默认不自动删除回放资源

    /**
     * Static and not final, so callers may change the retry count at runtime.
     */
    public static int reconnectNum = 15;//网络出现异常时重连次数

    public static final String VERSION = "2.5.3";//SDK版本号


}
