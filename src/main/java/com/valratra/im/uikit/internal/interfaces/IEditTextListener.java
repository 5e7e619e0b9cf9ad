/*
 * Optional text-input callbacks; every method defaults to doing nothing, so implementers override
 * only what they need.
 */
package com.valratra.im.uikit.internal.interfaces;

import com.valratra.im.uikit.internal.core.callback.IResultCallback;

public interface IEditTextListener {

  default void onTextChanged() {}

  default void onTakeOutDraft(IResultCallback<String> callback) {}

  default void onSaveTextMessageDraft(String draft) {}
}
