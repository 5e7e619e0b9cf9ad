/*
 * Immutable record of one media download state change for a message. It is tagged with one of six
 * event codes and carries a progress value and an optional core error code. The shorter
 * constructors fill in progress 0 and a null code, so a reader should check the event kind before
 * relying on either field.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import androidx.annotation.IntDef;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageDownloadEvent {

    public static final int SUCCESS = 0;

    public static final int PROGRESS = 1;

    public static final int ERROR = 2;

    public static final int CANCEL = 3;

    public static final int PAUSE = 4;

    public static final int START = 5;

    /**
     * Source retention means lint checks the allowed values only at compile time; at run time any
     * int is accepted.
     */
    @IntDef({SUCCESS, PROGRESS, ERROR, CANCEL, PAUSE, START})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {
    }

    private final int event;
    private final Message message;
    private final IRongCoreEnum.CoreErrorCode code;
    private final int downloadProgress;

    public MessageDownloadEvent(@Event int event, Message message) {
        this(event, message, 0, null);
    }

    public MessageDownloadEvent(@Event int event, Message message, int progress) {
        this(event, message, progress, null);
    }
    public MessageDownloadEvent(@Event int event, Message message, IRongCoreEnum.CoreErrorCode code) {
        this(event, message, 0, code);
    }

    /**
     * Every other constructor delegates here, so this is the only place the fields are assigned.
     */
    public MessageDownloadEvent(@Event int event,Message message, int progress, IRongCoreEnum.CoreErrorCode code) {
        this.event = event;
        this.message = message;
        this.downloadProgress = progress;
        this.code = code;
    }

    public int getEvent() {
        return event;
    }

    public Message getMessage() {
        return message;
    }

    public IRongCoreEnum.CoreErrorCode getCode() {
        return code;
    }

    public int getProgress() {
        return downloadProgress;
    }
}
