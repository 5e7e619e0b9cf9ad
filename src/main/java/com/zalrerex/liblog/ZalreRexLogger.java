/*
 * Formats each message once, sends it to logcat and, when a log folder is set, appends it to a
 * per-day file. init and release switch file output on and off. write, init and release share the
 * class lock, so lines from different threads do not interleave and never see a half-set folder.
 */
package com.zalrerex.liblog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log: each line goes to logcat and, after init, is appended to files/zalrerex_log/
 * sdk_yyyyMMdd.log. Messages are String.format patterns ("code:%s") when arguments are given.
 */
public class ZalreRexLogger {
    private static final String TAG = "ZalreRex";
    /**
     * Null before init, after release, or when the folder cannot be made; null means logcat only.
     */
    private static File logDir;

    public static synchronized void init(Context context) {
        logDir = new File(context.getFilesDir(), "zalrerex_log");
        // If the folder is missing and cannot be created, file logging stays off instead of
        // failing on each write.
        if (!logDir.isDirectory() && !logDir.mkdirs()) {
            logDir = null;
        }
    }

    /**
     * Marks in the log where the signed-in user's session starts, so a log file read later shows
     * where each session begins.
     */
    public static synchronized void initServerLog(String token) {
        write("I", "server log session started");
    }

    public static synchronized void release() {
        logDir = null;
    }

    public static void d(String msg, Object... args) {
        String text = format(msg, args);
        Log.d(TAG, text);
        write("D", text);
    }

    public static void i(String msg, Object... args) {
        String text = format(msg, args);
        Log.i(TAG, text);
        write("I", text);
    }

    public static void e(String msg, Object... args) {
        String text = format(msg, args);
        Log.e(TAG, text);
        write("E", text);
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "null";
        // Without arguments the text is used as is, so a literal % in it is never read as a
        // pattern.
        if (args == null || args.length == 0) return msg;
        try {
            return String.format(Locale.US, msg, args);
        } catch (RuntimeException e) {
            // d("code:%s", 7) logs "code:7", but a pattern that does not match its arguments, such
            // as "%d" with "x", logs the raw pattern instead of throwing.
            return msg;
        }
    }

    private static synchronized void write(String level, String text) {
        if (logDir == null) return;
        Date now = new Date();
        // The file name follows the date at each write, so lines after midnight go to the next
        // day's file.
        File file = new File(logDir, "sdk_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        // The file is opened in append mode and closed after each line, so lines already written
        // stay on disk if the process dies.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " " + text + "\n");
        } catch (IOException ignored) {
            // logcat already has the line
        }
    }
}
