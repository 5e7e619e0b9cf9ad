/*
 * Runs the controller's reconnect() when the delayed retry posted after a failed open comes due.
 */
package com.zalrerex.livepublish.stream;

final class ReconnectTask implements Runnable {
    private ConnectionListener owner;

    ReconnectTask(ConnectionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.reconnect();
    }
}
