/*
 * Holds one process-wide connectivity checker, created on the first start, whose dispatcher
 * forwards changes to the static listener list.
 */
package com.zalrerex.cloudlivepublish.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class NetworkMonitor {
    private static ConnectivityChecker checker;
    static List<ConnectivityChecker.ConnectivityListener> listeners = new ArrayList<>();

    public static void stop() {
        if (checker == null) {
            return;
        }
        // stop empties the list, so listeners must be added again after a later start.
        listeners.clear();
        checker.stop();
        checker = null;
    }

    public static void start(Context context) {
        if (checker == null) {
            checker = new ConnectivityChecker(context, new ConnectivityDispatcher());
        }
        checker.start();
    }

    public static void addListener(ConnectivityChecker.ConnectivityListener listener) {
        // A listener already present (by equals) is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
