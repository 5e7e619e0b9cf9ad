/*
 * Gson fills both fields from a reply's "meta" and "result" keys; either stays null when the reply
 * leaves it out, and BaseSubscriber checks both before use.
 */
package com.ellatia.base.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A server reply: the request's meta (with a new token in mat) and its result.
 */
public class HttpResult<T> {

    @SerializedName("meta")
    private MetaResult meta;
    @SerializedName("result")
    private Result<T> result;

    public MetaResult getMeta() {
        return meta;
    }

    public Result<T> getResult() {
        return result;
    }
}
