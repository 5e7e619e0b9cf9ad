/*
 * Replaces one compound drawable of a TextView.
 */
package com.ellatia.common.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * Sets the drawable beside the text: index 0 left, 1 top, 2 right, 3 bottom; the other sides
     * keep theirs.
     */
    public static void modifyTextViewDrawable(TextView textView, Drawable drawable, int index) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they stand, so they are set to
            // its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        // A null drawable clears that side; an index outside 0 to 3 throws.
        drawables[index] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
