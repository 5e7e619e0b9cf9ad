/*
 * Action with no icon and no title. It serves as a distinct marker instance handed to the listener
 * when the user chooses to delete messages for everyone.
 */
package com.valratra.im.uikit.internal.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.valratra.im.uikit.interfaces.MsgAction;

public class DeleteAllMsgAction implements MsgAction {

    @Nullable
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Nullable
    @Override
    public String obtainTitle(Context context) {
        return null;
    }
}
