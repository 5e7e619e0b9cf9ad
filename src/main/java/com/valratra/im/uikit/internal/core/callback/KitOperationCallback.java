/*
 * Operation callback with empty success and error handlers, so a subclass overrides only the
 * outcome it cares about.
 */
package com.valratra.im.uikit.internal.core.callback;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;

public class KitOperationCallback extends IRongCoreCallback.OperationCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
    }
}
