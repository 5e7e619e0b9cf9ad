/*
 * Lazily created singleton that writes each tag to FwLog at most once per process, and only when
 * this process is the first to create it since the stored date changed. The date is kept in
 * private SharedPreferences, and every report in the process carries the same random UUID.
 */
package com.valratra.im.uikit.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

import io.rong.common.fwlog.FwLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BuriedPointHelper {
    private static final String TAG = "BuriedPointHelper";
    private static final String BURIED_CONFIG = "buried.config";
    private static final String KEY_DATE = "key_date";
    private static final String YYYY_MM_DD = "yyyy_MM_dd";
    private final String unique;
    private final Map<String, String> map;
    private boolean isNeedReport = false;

    /**
     * Runs once per process through SingletonHolder; today's date is saved immediately, so a later
     * process start on the same day finds a match and leaves isNeedReport false.
     */
    private BuriedPointHelper() {
        SharedPreferences sp =
                ContextHolder.getContext().getSharedPreferences(BURIED_CONFIG, Context.MODE_PRIVATE);
        String value = sp.getString(KEY_DATE, "");
        String format = new SimpleDateFormat(YYYY_MM_DD).format(new Date());
        if (!TextUtils.equals(value, format)) {
            sp.edit().putString(KEY_DATE, format).apply();
            isNeedReport = true;
        }
        Log.d(TAG, "report: isNeedReport " + isNeedReport);
        // One id per process ties together all tags reported in that run.
        unique = UUID.randomUUID().toString();
        map = new HashMap<>();
    }

    public static BuriedPointHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Not synchronized, so concurrent calls with the same tag can both pass the check and write
     * twice.
     */
    public void report(final String tag) {
        // The map works as a set of already-reported tags; repeat calls with the same tag do
        // nothing.
        if (isNeedReport && !map.containsKey(tag)) {
            map.put(tag, unique);
            FwLog.write(-2, 1, tag, "tradeId", unique);
            Log.d(TAG, "report: " + tag);
        }
    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that single construction thread-safe.
     */
    private static class SingletonHolder {
        private static final BuriedPointHelper INSTANCE = new BuriedPointHelper();
    }
}
