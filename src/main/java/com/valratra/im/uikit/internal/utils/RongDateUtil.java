/*
 * Formats times and durations for the chat screens and answers whether a time is over 30 days old.
 * Calendar checks use the device's default time zone. The age check prefers CURRENT_SERVER_TIME
 * and falls back to the device clock while that field is still zero.
 */
package com.valratra.im.uikit.internal.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formats of the kit.
 */
public class RongDateUtil {
    /**
     * One day in milliseconds; the long suffix keeps 30 * DAY (2,592,000,000) from overflowing
     * int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * 服务器当前时间 (local time corrected by the client's delta to the server), set at start.
     */
    public static long CURRENT_SERVER_TIME;

    private RongDateUtil() {
    }

    /**
     * 时长, seconds as m:ss, e.g. 75 gives "1:15"
     */
    public static String getSightDuration(int seconds) {
        // Negative input is clamped, so -5 gives "0:00". Minutes are not folded into hours, so
        // 3600 gives "60:00".
        int s = Math.max(seconds, 0);
        return String.format(Locale.getDefault(), "%d:%02d", s / 60, s % 60);
    }

    /**
     * 会话及消息列表时间: the time of day for today, "MM-dd HH:mm" this year, else the full date.
     */
    public static String getConversationFormatDate(long time, Context context) {
        // Zero or negative times have no date to show and give an empty string.
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Follows the device's 12/24-hour setting, unlike getMessageFormatDate, which is always
        // 24-hour.
        String timeOfDay = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        String pattern;
        // "Today" is decided by the device clock and zone, not CURRENT_SERVER_TIME.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = timeOfDay;
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = "MM-dd " + timeOfDay;
        } else {
            pattern = "yyyy-MM-dd " + timeOfDay;
        }
        // A new formatter on every call means no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getMessageFormatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Whether the time lies more than 30 days before the server's now.
     */
    public static boolean isOver30Days(long time) {
        long now = CURRENT_SERVER_TIME > 0 ? CURRENT_SERVER_TIME : System.currentTimeMillis();
        // The comparison is strict, so a time exactly 30 days old is not over.
        return now - time > 30 * DAY;
    }
}
