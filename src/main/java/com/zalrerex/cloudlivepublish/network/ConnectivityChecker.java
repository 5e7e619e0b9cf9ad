/*
 * Reads the current state when started, then registers a receiver for the connectivity broadcast
 * on the application context. The receiver stays registered until stop. start and stop each do
 * nothing when already in that state, so repeated calls are harmless.
 */
package com.zalrerex.cloudlivepublish.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connectivity broadcast while started and tells its listener of each change between
 * connected and not connected.
 */
public final class ConnectivityChecker {
    private final Context context;
    /**
     * Package-private rather than private, so code in this package, such as the receiver, can
     * reach the listener and the last known state.
     */
    final ConnectivityListener listener;
    boolean connected;
    private ConnectivityReceiver receiver;

    public ConnectivityChecker(Context context, ConnectivityListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Returns false when there is no connectivity manager or no active network.
     */
    boolean checkConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void start() {
        if (receiver != null) {
            return;
        }
        connected = checkConnectivity();
        receiver = new ConnectivityReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stop() {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
