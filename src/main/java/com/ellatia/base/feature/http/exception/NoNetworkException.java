/*
 * IOException subclass with a caller-supplied message, so it travels through any code path
 * declared to throw IOException.
 */
package com.ellatia.base.feature.http.exception;

import java.io.IOException;

/**
 * 网络错误
 */
public class NoNetworkException extends IOException {

    public NoNetworkException(String message) {
        super(message);
    }
}
