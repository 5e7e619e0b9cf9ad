/*
 * Base for socket event listeners: the constructor registers subclass events on the shared
 * SocketManager before subclass fields are assigned, and destroy unregisters them, then drops the
 * manager.
 */
package com.zalrerex.cloudlivepublish.rtc.sockets;

import com.zalrerex.cloudlivepublish.presenter.SocketManager;

import io.socket.emitter.Emitter;

public abstract class BaseEmitter implements Emitter.Listener {
    protected SocketManager socketManager = SocketManager.getInstance();

    public BaseEmitter() {
        addEventListener();
    }

    protected abstract void addEventListener();

    public void destroy() {
        removeEventListener();
        socketManager = null;
    }

    protected abstract void removeEventListener();
}
