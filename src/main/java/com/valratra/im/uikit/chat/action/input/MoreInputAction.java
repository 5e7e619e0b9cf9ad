/*
 * Provides the add icon for the input bar's "more" action. Only the drawable is supplied, loaded
 * without a theme, and the class keeps no state.
 */
package com.valratra.im.uikit.chat.action.input;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.interfaces.InputAction;

public class MoreInputAction implements InputAction {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_add, null);
    }
}
