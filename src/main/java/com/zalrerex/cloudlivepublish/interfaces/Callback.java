/*
 * Generic asynchronous result contract: typed data on success, or an error code and message on
 * failure.
 */
package com.zalrerex.cloudlivepublish.interfaces;

public interface Callback<T> {

    void onSuccess(T data);

    void onFail(int errorCode, String message);

}
