package com.zalrerex.cloudlivepublish.rtc.interfaces;

/**
 * Live-interaction controls for the host side.
 */
public interface IRtcOperator {
    /**
     * 打开连麦状态
     * @param callback
     */
    void openRtc(Callback<String> callback);

    /**
     * 关闭连麦状态
     * @param callback
     */
    void closeRtc(Callback<String> callback);

    /**
     * 强制指定指定用户上麦
     * @param uid 用户的id
     * @param callback 回调
     */
    void up(int uid, Callback<String> callback);

    /**
     * 强制下麦
     * @param uid 用户id
     * @param callback 回调
     */
    void kick(int uid, Callback<String> callback);
}
