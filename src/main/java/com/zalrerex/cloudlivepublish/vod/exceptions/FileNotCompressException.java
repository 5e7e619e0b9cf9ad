/*
 * Checked exception type with no fields or logic of its own. Every constructor forwards its
 * message, cause, suppression and writable-stack-trace arguments to Exception unchanged, so
 * callers can tell it apart only by its type.
 */
package com.zalrerex.cloudlivepublish.vod.exceptions;

public class FileNotCompressException extends Exception {
    private static final long serialVersionUID = 7710604451829182284L;

    public FileNotCompressException(Throwable throwable) {
        super(throwable);
    }

    public FileNotCompressException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public FileNotCompressException() {
    }

    public FileNotCompressException(String message) {
        super(message);
    }

    public FileNotCompressException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
