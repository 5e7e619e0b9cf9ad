/*
 * Three recording commands, each storing its own name as its description string.
 */
package com.valratra.im.uikit.internal.consts;

public enum RecordMode {
    START("START"),
    STOP("STOP"),
    CANCEL("CANCEL");

    public final String  description;

    RecordMode(String description) {
        this.description = description;
    }
}
