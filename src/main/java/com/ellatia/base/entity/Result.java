/*
 * Gson maps the reply's success, code, message and data keys onto these fields, with data taking
 * the type argument T. A reply without success leaves it false, so BaseSubscriber treats that
 * reply as a failure.
 */
package com.ellatia.base.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" part of a server reply: whether the call succeeded, its code and message, and the
 * data it returns.
 */
public class Result<T> {

    @SerializedName("success")
    private boolean success;
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
