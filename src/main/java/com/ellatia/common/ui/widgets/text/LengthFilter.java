package com.ellatia.common.ui.widgets.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an input at most max characters long: what would pass the limit is cut off, and a cut
 * never splits a surrogate pair.
 */
public class LengthFilter implements InputFilter {

    private final int mMax;

    public LengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the room left once the replaced range is removed: with max 10, a dest of 8 chars
        // and 2 of them replaced, keep is 4.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            // Returning null accepts the insert as typed, while returning "" rejects all of it.
            return null;
        }
        keep += start;
        // If the cut would end on a high surrogate, that half is dropped too; if nothing else
        // remains, the insert is rejected.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
