/*
 * Relays each connectivity change to every listener currently in NetworkMonitor's shared list, in
 * the order they were added.
 */
package com.zalrerex.cloudlivepublish.network;

final class ConnectivityDispatcher implements ConnectivityChecker.ConnectivityListener {
    ConnectivityDispatcher() {
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        for (ConnectivityChecker.ConnectivityListener listener : NetworkMonitor.listeners) {
            listener.onConnectivityChanged(isConnected);
        }
    }
}
