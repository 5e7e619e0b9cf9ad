/*
 * Listeners are added without duplicates and are told of each value in insertion order. This
 * happens only while isAlive() returns true. stop() also drops every listener, so a stopped
 * handler must be subscribed to again before it reports anything.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A handler that produces data of one type and hands each new value to its listeners while it is
 * alive.
 */
public abstract class DataHandler<T> extends BaseHandler {
    /**
     * Copy-on-write, so a listener can add listeners, or stop() can clear the list, during a
     * notification without breaking the loop, which walks a snapshot.
     */
    private final List<DataChangeListener<T>> mListeners = new CopyOnWriteArrayList<>();

    public void addDataChangeListener(DataChangeListener<T> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    protected void notifyDataChange(T data) {
        if (!isAlive()) {
            return;
        }
        for (DataChangeListener<T> listener : mListeners) {
            listener.onDataChange(data);
        }
    }

    @Override
    public void stop() {
        super.stop();
        mListeners.clear();
    }
}
