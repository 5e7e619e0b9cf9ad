/*
 * Checked exception that IFTP.uploadFile declares alongside its FTP and I/O errors. It has no
 * fields or logic of its own, and every constructor forwards its message, cause and flags to
 * Exception unchanged.
 */
package com.zalrerex.cloudlivepublish.vod.exceptions;

public class CancelledException extends Exception {
    private static final long serialVersionUID = -7744664647326436970L;

    public CancelledException(Throwable throwable) {
        super(throwable);
    }

    public CancelledException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public CancelledException() {
    }

    public CancelledException(String message) {
        super(message);
    }

    public CancelledException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
