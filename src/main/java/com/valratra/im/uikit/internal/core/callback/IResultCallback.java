/*
 * Generic result callback in which every method has an empty default, so an implementer overrides
 * only the cases it needs.
 */
package com.valratra.im.uikit.internal.core.callback;

import io.rong.imlib.IRongCoreEnum;

public interface IResultCallback<T> {

    default void onResult() {
    }

    default void onResult(T value) {
    }

    default void onResult(T t, T t1) {
    }

    default void onFailed(IRongCoreEnum.CoreErrorCode code) {
    }

}
