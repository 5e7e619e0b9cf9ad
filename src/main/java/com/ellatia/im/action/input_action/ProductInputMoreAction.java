/*
 * Provides the title and icon for a product entry among the input area's extra actions, both
 * resolved from the context's resources.
 */
package com.ellatia.im.action.input_action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.interfaces.InputMoreAction;
import com.ellatia.im.R;

//输入中底部的更多
public class ProductInputMoreAction implements InputMoreAction {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_product);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // A null theme loads the drawable without applying the caller's theme.
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_product, null);
    }
}
