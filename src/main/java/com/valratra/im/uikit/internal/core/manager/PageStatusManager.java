/*
 * Holds one process-wide flag saying whether the chat page is open, in a singleton created on
 * first getInstance; callers set and read the flag without synchronization.
 */
package com.valratra.im.uikit.internal.core.manager;

public class PageStatusManager {
    private boolean isChatPageOpen = false;

    private PageStatusManager() {

    }

    public static PageStatusManager getInstance() {
        return PageStatusManager.SingletonHolder.sInstance;
    }

    public boolean isChatPageOpen() {
        return isChatPageOpen;
    }

    public void setChatPageOpen(boolean chatPageOpen) {
        isChatPageOpen = chatPageOpen;
    }

    private static class SingletonHolder {
        static PageStatusManager sInstance = new PageStatusManager();
    }
}
