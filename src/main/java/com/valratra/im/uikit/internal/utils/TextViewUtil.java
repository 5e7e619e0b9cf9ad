/*
 * Turns message text into a SpannableStringBuilder, with each web address found by
 * Patterns.WEB_URL marked as a URLSpan when linking is on.
 */
package com.valratra.im.uikit.internal.utils;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Builds the display text of a message: web addresses become links (URLSpan).
 */
public class TextViewUtil {

    /**
     * Receives a spannable finished later; getSpannable here finishes at once and does not call
     * it.
     */
    public interface RegularCallBack {
        void finish(SpannableStringBuilder spannable);
    }

    private TextViewUtil() {
    }

    public static SpannableStringBuilder getSpannable(String content, RegularCallBack callBack) {
        // Linking defaults to on.
        return getSpannable(content, true, callBack);
    }

    /**
     * @param isLinkify whether web addresses become links
     */
    public static SpannableStringBuilder getSpannable(String content, boolean isLinkify, RegularCallBack callBack) {
        // Null content becomes empty text, so callers always get a non-null builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (isLinkify) {
            // Spans do not change the characters, so the match indices stay valid while spans are
            // added inside the loop.
            Matcher matcher = Patterns.WEB_URL.matcher(builder);
            while (matcher.find()) {
                // The URLSpan gets the matched text as written, so a match without a scheme keeps
                // none. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
                builder.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(),
                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
