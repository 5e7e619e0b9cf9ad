/*
 * Holds one socket.io client at a time plus two listener sets that outlive it. Event listeners are
 * kept by event name and replayed onto each new socket; connection listeners hear of connect,
 * failure and reconnect steps. init builds a socket for the first address but does not connect it,
 * so connect must follow. When the library's retries for an address run out, nextHost closes that
 * socket, builds one for the next address and connects it itself. Public methods lock the
 * instance, and the socket callbacks lock it only to read or change state.
 */
package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.interfaces.OnSocketConnectListener;
import com.zalrerex.liblog.ZalreRexLogger;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's socket.io connection. Event listeners may be added before init and stay across
 * init calls; each new socket gets them all. A lost connection is retried up to the reset count,
 * then the next address of the list is tried, and the connection listeners hear of each step.
 */
public class LiveSocket {
    /**
     * Event name to listeners, in insertion order. It is kept apart from the socket so that on and
     * off work before init and survive a change of socket.
     */
    private final Map<String, List<Emitter.Listener>> listeners = new LinkedHashMap<>();
    /**
     * Copy-on-write, so socket callbacks can walk it on their own thread while listeners are added
     * or removed.
     */
    private final List<OnSocketConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private List<String> hostList = new ArrayList<>();
    private String token;
    /**
     * Position in hostList of the current socket's address; init resets it to 0.
     */
    private int hostIndex;
    /**
     * Passed to each socket as its reconnection attempts. A change affects only sockets created
     * later, and a value of 0 or less turns reconnection off.
     */
    private int maxResetCount = 3;
    /**
     * Set by the first connect after init. It decides whether a connect is reported as onConnect
     * (the first) or onConnectSuccess (any later one, including after a move to another address),
     * and it silences connect errors once set.
     */
    private boolean everConnected;
    private Socket socket;

    /**
     * Sets the addresses to use, in order, and the access token sent as the "token" query value.
     * A socket from an earlier init is closed.
     */
    public synchronized void init(List<String> hostList, String token) {
        closeSocket();
        // The list is copied, so later changes to the caller's list do not change which addresses
        // are tried.
        this.hostList = hostList == null ? new ArrayList<String>() : new ArrayList<>(hostList);
        this.token = token;
        this.hostIndex = 0;
        this.everConnected = false;
        // With an empty list no socket is made; connect and emit then do nothing and connected
        // returns false.
        createSocket();
    }

    public synchronized void setMaxResetCount(int count) {
        this.maxResetCount = count;
    }

    public synchronized void connect() {
        if (socket != null) {
            socket.connect();
        }
    }

    public synchronized void disConnect() {
        if (socket != null) {
            socket.disconnect();
        }
    }

    public synchronized boolean connected() {
        return socket != null && socket.connected();
    }

    public synchronized void release() {
        closeSocket();
        // Unlike init, release also drops both listener sets, so the object starts over empty.
        listeners.clear();
        connectListeners.clear();
    }

    /** Drops every event listener. */
    public synchronized void off() {
        // Listeners are detached from the current socket one by one before the map is cleared. The
        // connection handlers that createSocket registered stay on the socket.
        for (Map.Entry<String, List<Emitter.Listener>> entry : listeners.entrySet()) {
            if (socket != null) {
                for (Emitter.Listener listener : entry.getValue()) {
                    socket.off(entry.getKey(), listener);
                }
            }
        }
        listeners.clear();
    }

    public synchronized void off(String event, Emitter.Listener listener) {
        List<Emitter.Listener> list = listeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
        if (socket != null) {
            socket.off(event, listener);
        }
    }

    /** Adds a listener for the event; one already added for it is not added twice. */
    public synchronized void on(String event, Emitter.Listener listener) {
        List<Emitter.Listener> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }
        // Duplicates are checked per event with equals, so the same listener can still be added
        // for other events.
        if (list.contains(listener)) {
            return;
        }
        list.add(listener);
        if (socket != null) {
            socket.on(event, listener);
        }
    }

    /** Sends the event; an Ack as last argument gets the server's answer. Nothing is sent before init. */
    public synchronized void emit(String event, Object... data) {
        if (socket != null) {
            socket.emit(event, data);
        }
    }

    public void addOnConnectionListener(OnSocketConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeOnConnectionListener(OnSocketConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void clearOnConnectionListener() {
        connectListeners.clear();
    }

    private void createSocket() {
        if (hostIndex >= hostList.size()) {
            return;
        }
        IO.Options options = new IO.Options();
        // forceNew gives each socket its own manager, so the socket for the next address does not
        // share a connection with the one just closed.
        options.forceNew = true;
        // Example: a count of 3 allows three reconnection attempts, each reported as
        // onReconnecting, before the reconnect-failed event moves on to the next address.
        options.reconnectionAttempts = Math.max(maxResetCount, 0);
        options.reconnection = maxResetCount > 0;
        if (token != null) {
            // The token goes in the connection query as token=<value>; without a token no query is
            // set.
            options.query = "token=" + token;
        }
        try {
            // An address that can't be parsed is logged and leaves socket null; later addresses
            // are not tried here.
            socket = IO.socket(hostList.get(hostIndex), options);
        } catch (URISyntaxException e) {
            ZalreRexLogger.e("socket address: " + e.getMessage());
            socket = null;
            return;
        }
        // Replays every stored event listener, so handlers added before init or before a change of
        // address keep working.
        for (Map.Entry<String, List<Emitter.Listener>> entry : listeners.entrySet()) {
            for (Emitter.Listener listener : entry.getValue()) {
                socket.on(entry.getKey(), listener);
            }
        }
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                boolean reconnected;
                synchronized (LiveSocket.this) {
                    // State is read and set under the lock, and the listeners are called outside
                    // it so they can call back into this object.
                    reconnected = everConnected;
                    everConnected = true;
                }
                for (OnSocketConnectListener l : connectListeners) {
                    if (reconnected) {
                        l.onConnectSuccess();
                    } else {
                        l.onConnect();
                    }
                }
            }
        });
        socket.on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                boolean first;
                synchronized (LiveSocket.this) {
                    // Connect errors are reported only before the first successful connect after
                    // init; after that they are ignored here.
                    first = !everConnected;
                }
                if (first) {
                    for (OnSocketConnectListener l : connectListeners) {
                        l.onConnectFailed();
                    }
                }
            }
        });
        socket.on(Socket.EVENT_RECONNECTING, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                for (OnSocketConnectListener l : connectListeners) {
                    l.onReconnecting();
                }
            }
        });
        socket.on(Socket.EVENT_RECONNECT_FAILED, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // When another address was started, nothing is reported. Listeners hear
                // onReconnectFailed only when the last address, or one that can't be parsed, has
                // failed.
                if (nextHost()) {
                    return;
                }
                for (OnSocketConnectListener l : connectListeners) {
                    l.onReconnectFailed();
                }
            }
        });
    }

    /** Moves to the next address after the retries ran out; false when none is left. */
    private synchronized boolean nextHost() {
        // Example: with addresses A and B, a failure on A moves to B and returns true. When B
        // fails too, hostIndex + 1 equals the size and the search ends.
        if (hostIndex + 1 >= hostList.size()) {
            return false;
        }
        // This runs inside the old socket's own callback. Closing that socket first removes its
        // listeners, so it reports nothing more.
        closeSocket();
        hostIndex++;
        createSocket();
        if (socket == null) {
            return false;
        }
        socket.connect();
        return true;
    }

    private void closeSocket() {
        if (socket != null) {
            // All listeners are removed before disconnecting, so the closing socket reports no
            // further events to this object.
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }
}
