/*
 * Handles connectivity broadcasts by refreshing the checker's connected flag, and notifies the
 * checker's listener only when that flag changes.
 */
package com.zalrerex.cloudlivepublish.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityChecker checker;

    ConnectivityReceiver(ConnectivityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Read before the refresh, so an unchanged state across repeated broadcasts triggers no
        // notification.
        boolean wasConnected = this.checker.connected;
        ConnectivityChecker target = this.checker;
        target.connected = target.checkConnectivity();
        if (wasConnected != this.checker.connected) {
            if (Log.isLoggable("NetworkMoniter", 3)) {
                boolean isConnected = this.checker.connected;
            }

            this.checker.listener.onConnectivityChanged(this.checker.connected);
        }
    }
}
