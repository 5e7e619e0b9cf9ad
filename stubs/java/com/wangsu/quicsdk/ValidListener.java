// Stand-in for the accelerator SDK's com.wangsu.quicsdk.ValidListener (not served): the result of the app key check.
package com.wangsu.quicsdk;

public interface ValidListener {
    void onComplete(int code, String message);

    void onError(int code, String message);

    void onInfo(int code, String message);
}
