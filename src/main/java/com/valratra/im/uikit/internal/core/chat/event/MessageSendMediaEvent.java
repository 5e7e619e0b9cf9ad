/*
 * Immutable record of a media message send state change, tagged with one of five event codes from
 * attach through cancel. It carries an upload progress value and an optional core error code. The
 * shorter constructors set progress to 0 and the code to null, so each field is meaningful only
 * for the matching event kind.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import androidx.annotation.IntDef;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageSendMediaEvent {

    public static final int ATTACH = 0;
    public static final int SUCCESS = 1;
    public static final int PROGRESS = 2;
    public static final int ERROR = 3;
    public static final int CANCEL = 4;

    /**
     * Lint-only constraint on the event argument; at run time any int passes through unchanged.
     */
    @IntDef({ATTACH, SUCCESS, PROGRESS, ERROR, CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {
    }

    private final int event;
    private final Message message;
    private final IRongCoreEnum.CoreErrorCode code;
    private final int sendProgress;

    public MessageSendMediaEvent(@Event int event, Message message) {
        this(event, message, 0, null);
    }

    public MessageSendMediaEvent(@Event int event, Message message, int progress) {
        this(event, message, progress, null);
    }
    public MessageSendMediaEvent(@Event int event, Message message, IRongCoreEnum.CoreErrorCode code) {
        this(event, message, 0, code);
    }

    /**
     * Every other constructor delegates here with a defaulted progress or code.
     */
    public MessageSendMediaEvent(@Event int event,Message message, int progress, IRongCoreEnum.CoreErrorCode code) {
        this.event = event;
        this.message = message;
        this.sendProgress = progress;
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
        return sendProgress;
    }
}
