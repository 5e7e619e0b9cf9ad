/*
 * Creates an Engine that holds the application context and the requested type name; the presenter
 * builds its views with that context.
 */
package com.zalrerex.rtc;

import android.content.Context;

/**
 * Plain stand-in: picks the RTC engine of the given type ("agora" and others). The engines are
 * outside media SDKs that aren't here, so every type gets the same local engine.
 */
public class RtcEngineFactory {

    public static Engine create(Context context, String rtcType) {
        // Keeps the application context rather than the one given, so an Engine outliving an
        // activity doesn't hold on to it; context must not be null.
        return new Engine(context.getApplicationContext(), rtcType);
    }

    /** The engine of one type, bound to the app's context. */
    public static final class Engine {
        final Context context;
        final String rtcType;

        Engine(Context context, String rtcType) {
            this.context = context;
            this.rtcType = rtcType;
        }
    }
}
