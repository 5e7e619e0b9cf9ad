/*
 * Lifecycle base: init does nothing by default, and stop clears a volatile flag that subclasses
 * read through isAlive.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

/**
 * 内部Handler的基类
 */
public abstract class BaseHandler {
    private volatile boolean isAlive = true;

    public void stop() {
        this.isAlive = false;
    }

    protected final boolean isAlive() {
        return isAlive;
    }

    public  void init() {
    };
}
