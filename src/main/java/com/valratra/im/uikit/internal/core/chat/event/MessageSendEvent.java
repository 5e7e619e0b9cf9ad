/*
 * Immutable record of a message send state change, tagged as attach, success or error, with an
 * optional core error code.
 */
package com.valratra.im.uikit.internal.core.chat.event;

import androidx.annotation.IntDef;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageSendEvent {


    public static final int ATTACH = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    /**
     * Lint-only constraint on the event argument; at run time any int is stored unchanged.
     */
    @IntDef({ATTACH, SUCCESS, ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {
    }

    private final int event;
    private final Message message;
    private final IRongCoreEnum.CoreErrorCode code;

    /**
     * Leaves the error code null; use the three-argument form to carry one.
     */
    public MessageSendEvent(@Event int event, Message message) {
        this(event, message,null);
    }

    public MessageSendEvent(@Event int event, Message message, IRongCoreEnum.CoreErrorCode code) {
        this.event = event;
        this.message = message;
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

}
