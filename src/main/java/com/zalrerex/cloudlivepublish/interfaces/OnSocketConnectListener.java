/*
 * Reports socket connection states: connect, failure to connect, reconnecting, failure to
 * reconnect, and connected.
 */
package com.zalrerex.cloudlivepublish.interfaces;

public interface OnSocketConnectListener {

    void onConnect();

    /**
     * 连接失败
     */
    void onConnectFailed();

    /**
     * 重连失败
     */
    void onReconnectFailed();

    /**
     * 重连中
     */
    void onReconnecting();
    /**
    * 已连接
    */
    void onConnectSuccess();
}
