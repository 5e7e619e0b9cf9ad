/*
 * Provides the report entry's title and icon for the input area's extra actions, both looked up in
 * the given context's resources.
 */
package com.ellatia.im.action.input_action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.valratra.im.uikit.interfaces.InputMoreAction;
import com.ellatia.im.R;

public class ReportInputMoreAction implements InputMoreAction {

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_report);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // Passing null as the theme skips theme-based attributes.
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.rc_icon_report, null);
    }
}
