/*
 * Immutable pairing of a message and its priority, queued by HQVoiceMsgDownloadManager.
 */
package com.valratra.im.uikit.internal.core.manager.hqvoicemessage;

import io.rong.imlib.model.Message;

/**
 * One HQ voice message waiting for its automatic download, with its priority.
 */
public class AutoDownloadEntry {

    /**
     * HIGH entries go to the front of that manager's queue and NORMAL ones to the back.
     */
    public enum DownloadPriority {
        NORMAL,
        HIGH
    }

    private final Message message;
    private final DownloadPriority priority;

    public AutoDownloadEntry(Message message, DownloadPriority priority) {
        this.message = message;
        this.priority = priority;
    }

    public Message getMessage() {
        return message;
    }

    public DownloadPriority getPriority() {
        return priority;
    }
}
