/*
 * Holds one live socket wrapper for the whole process. getInstance lazily creates the single
 * manager, which creates its LiveSocket, and the other methods pass calls on to that wrapper. The
 * expected order is getInstance, then init with hosts and path, then conntect. After destroy, most
 * calls do nothing, but emit throws, and the next getInstance builds a fresh manager and wrapper.
 */
package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.OnSocketConnectListener;
import com.zalrerex.cloudlivepublish.model.LiveSocket;

import io.socket.emitter.Emitter;

import java.util.List;

/**
 * 用于 SOCKET 的创建，销毁和重连
 */
public class SocketManager {
    //提子对象lock
    private static Object lock = new Object();
    /**
     * getInstance checks this twice: once without the lock for the usual case, and again inside it
     * so that two threads racing past the first check still create only one manager.
     */
    private static SocketManager instance;

    /**
     * Set in the constructor and cleared only by destroy.
     */
    private LiveSocket liveSocket;

    private SocketManager(){
        liveSocket = new LiveSocket();
    }

    /**
     * 单例模式,获取提子对象
     * return 提子对象
     */
    public static SocketManager getInstance(){
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    public void init(List<String> hostList, String path){
        if(liveSocket != null){
            liveSocket.init(hostList, path);
        }
    }

    /**
     * 设置最大重连次数
     * @param count 最大重连次数
     */
    public void setMaxResetCount(int count){
        liveSocket.setMaxResetCount(count);
    }

    /**
     * 连接socket
     */
    public void conntect(){
        if(liveSocket != null){
            liveSocket.connect();
        }
    }

    /**
     * 断开连接
     */
    public void disConnect(){
        if(liveSocket != null){
            liveSocket.disConnect();
        }
    }

    /**
     * 销毁connection，释放资源.
     */
    public void destroy(){
        if(liveSocket != null){
            liveSocket.release();
            liveSocket = null;
        }
        // The next getInstance makes a new wrapper, which needs init and conntect again and has
        // none of the listeners added to the old one.
        instance = null;
    }

    /**
     * 检查socket是否已连接
     */
    public boolean connected(){
        if(liveSocket == null){
            return false;
        }

        return liveSocket.connected();
    }

    /**
     * 销毁listener
     */
    public void off(){
        if(liveSocket != null) {
            liveSocket.off();
        }
    }
    /**
     * 销毁某个listener
     * @param key listener key
     * @param listener listener
     */
    public void off(String key,Emitter.Listener listener){
        if(liveSocket != null){
            liveSocket.off(key, listener);
        }
    }

    /**
     * 监听listener
     * @param type listener key
     * @param listener listener
     */
    public void on(String type, Emitter.Listener listener){
        if(liveSocket != null){
            liveSocket.on(type, listener);
        }
    }

    /**
     * 要发送消息.
     */
    public void emit(String type, Object... data) throws Throwable {
        // Unlike the other pass-through methods, a missing wrapper is reported by throwing instead
        // of being ignored.
        if(liveSocket != null){
            liveSocket.emit(type, data);
        }else{
            throw new Throwable("socket\u672a\u521d\u59cb\u5316");
        }
    }

    /**
     * 添加socket连接监听事件
     */
    public void addOnConnectionListener(OnSocketConnectListener onSocketConnectListener){
        if(liveSocket != null) {
            liveSocket.addOnConnectionListener(onSocketConnectListener);
        }
    }

    /**
     * 删除连接监听事件
     */
    public void removeOnConnectionListener(OnSocketConnectListener onSocketConnectListener){
        if(liveSocket != null) {
            liveSocket.removeOnConnectionListener(onSocketConnectListener);
        }
    }

    /**
     * 清除全部监听事件
     */
    public void clearOnConnectionListener(){
        if(liveSocket != null) {
            liveSocket.clearOnConnectionListener();
        }
    }

}
