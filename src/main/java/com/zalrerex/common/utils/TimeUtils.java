/*
 * Turns a server time text into epoch milliseconds by trying a few strict date patterns in turn,
 * returning the first that parses, or 0.
 */
package com.zalrerex.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeUtils {
    /**
     * The longest pattern comes first because parse reads only a prefix, so a date-only pattern
     * tried first would silently drop the time of day.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Milliseconds of a server time such as "2021-05-01 19:30:00" (seconds or the whole time of day
     * may be left out), read in the device's time zone; 0 when blank or not a time.
     */
    public static long formatStringTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        for (String pattern : PATTERNS) {
            // A new formatter is made for each try because SimpleDateFormat is not thread-safe;
            // Locale.US keeps the digits ASCII, and non-lenient parsing rejects values such as
            // month 13.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(time.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return 0;
    }
}
