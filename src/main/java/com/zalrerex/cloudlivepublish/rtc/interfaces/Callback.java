/*
 * Generic result callback: success receives the result, and failed receives an error message
 * string.
 */
package com.zalrerex.cloudlivepublish.rtc.interfaces;

import java.io.Serializable;

public interface Callback<T> extends Serializable {
    void success(T t);
    void failed(String err);
}
