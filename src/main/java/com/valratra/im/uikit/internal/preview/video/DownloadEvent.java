/*
 * Describes a single media download update: an event code, the Message involved, a progress value
 * and an optional error code. The shorter constructors delegate to the four-argument one, filling
 * in 0 for progress and null for the code. The fields have no setters, so an event does not change
 * after it is built.
 */
package com.valratra.im.uikit.internal.preview.video;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadEvent {
    /**
     * The codes are plain ints; CombinePreviewFragment acts only on SUCCESS.
     */
    public static final int SUCCESS = 0;
    public static final int PROGRESS = 1;
    public static final int ERROR = 2;
    public static final int CANCEL = 3;
    public static final int PAUSE = 4;
    public static final int START = 5;


    /**
     * {@link DownloadEvent#SUCCESS}
     * {@link DownloadEvent#PROGRESS}
     * {@link DownloadEvent#ERROR}
     * {@link DownloadEvent#CANCEL}
     * {@link DownloadEvent#PAUSE}
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event{}

    private int event;
    private Message message;

    private int downloadProgress;

    /**
     * Null unless one of the constructors that take a CoreErrorCode was used.
     */
    private IRongCoreEnum.CoreErrorCode code;

    public DownloadEvent(int event, Message message) {
        this(event, message, 0, null);
    }

    public DownloadEvent(int event, Message message, int progress) {
        this(event, message, progress, null);
    }

    public DownloadEvent(int event, Message message, IRongCoreEnum.CoreErrorCode code) {
        this(event, message, 0, code);
    }

    public DownloadEvent(int event, Message message, int progress, IRongCoreEnum.CoreErrorCode code) {
        this.event = event;
        this.message = message;
        this.downloadProgress = progress;
        this.code = code;
    }

    public @Event int getEvent() {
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
