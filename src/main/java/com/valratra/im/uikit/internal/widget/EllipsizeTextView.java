/*
 * Shows a file name on one line, with the middle elided when it is too long.
 */
package com.valratra.im.uikit.internal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for file names: a long name is cut in the middle, so its start and extension stay.
 */
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdaptiveText(String text) {
        // Middle ellipsizing only works on single-line text, so both settings go together and must
        // come before setText.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setText(text);
    }
}
