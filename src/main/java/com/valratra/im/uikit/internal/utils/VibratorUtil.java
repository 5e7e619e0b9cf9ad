package com.valratra.im.uikit.internal.utils;

import android.content.Context;
import android.os.Vibrator;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

/**
 * 振动服务。
 */
public class VibratorUtil {

    //reference Vibrator's vibrate method.
    //wait time, vibrate time.
    public static final long[] VIBRATOR_PATTERN = {30, 30};
    /**
     * Half the timings of VIBRATOR_PATTERN: wait 15 ms, then vibrate 15 ms, for a lighter tap.
     */
    public static final long[] SHORT_VIBRATOR_PATTERN = {15, 15};

    /**
     * Private so the class is only used through its static methods.
     */
    private VibratorUtil() {
    }

    /**
     * Starts a vibration.
     *
     * @param pattern describes an optional pattern of on-off-on-off... timings.
     *                The first value indicates the number of milliseconds to wait before turning the vibrator on.
     *                The next value indicates the number of milliseconds for which to keep the vibrator on before turning it off.
     *                Subsequent values alternately describe how long to wait before turning the vibrator on or off.
     *                An entry of zero indicates no delay or no vibration for the corresponding segment.
     * @param repeat  the index at which playback should "repeat" from, or -1 to disable.
     */
    public static void startVibrator(long[] pattern, int repeat) {
        // The vibrator is looked up on every call from the shared application context.
        Vibrator vibrator = (Vibrator) ContextHolder.getContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Cancelling first stops any pattern still playing, including one repeating forever, so a
        // new call replaces the old vibration instead of overlapping it.
        vibrator.cancel();

        // 设置Vibrator 按照pattern规律 进行震动 repeat 如果不为-1 需要改变！
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * Cancel a vibration.
     */
    public static void cancelVibrator() {
        Vibrator vibrator = (Vibrator) ContextHolder.getContext()
                .getSystemService(Context.VIBRATOR_SERVICE);

        // Stops any current vibration, including a repeating one started with repeat not -1.
        vibrator.cancel();
    }
}
