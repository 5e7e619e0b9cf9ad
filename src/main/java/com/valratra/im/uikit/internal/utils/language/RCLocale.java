/*
 * Holds the kit's three language choices as fixed instances, maps each to a java.util.Locale, and
 * maps a stored string back to an instance.
 */
package com.valratra.im.uikit.internal.utils.language;

import java.util.Locale;

/**
 * A language the kit can show: a fixed locale, or the system's (LOCALE_AUTO).
 */
public class RCLocale {
    public static final RCLocale LOCALE_CHINA = new RCLocale("zh");
    public static final RCLocale LOCALE_US = new RCLocale("en");
    public static final RCLocale LOCALE_AUTO = new RCLocale("auto");

    private final String value;

    /**
     * The private constructor means only these three instances exist, so == comparisons below are
     * sound.
     */
    private RCLocale(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * The locale to show: the system's for LOCALE_AUTO.
     */
    public Locale toLocale() {
        if (this == LOCALE_CHINA) {
            return Locale.CHINA;
        } else if (this == LOCALE_US) {
            return Locale.US;
        }
        // LOCALE_AUTO takes the default at call time.
        return Locale.getDefault();
    }

    /**
     * Null or unknown strings fall to LOCALE_AUTO, since "zh".equals(null) is false.
     */
    public static RCLocale valueOf(String value) {
        if (LOCALE_CHINA.value.equals(value)) {
            return LOCALE_CHINA;
        } else if (LOCALE_US.value.equals(value)) {
            return LOCALE_US;
        }
        return LOCALE_AUTO;
    }
}
