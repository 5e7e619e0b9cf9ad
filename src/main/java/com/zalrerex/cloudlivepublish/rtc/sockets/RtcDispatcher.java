/*
 * Listens for eight rtc socket events and forwards each JSON message's cmd and args to an
 * RtcSignalDispatcher on the UI thread. Which of the registered events fired is not used; the
 * command comes from the message's cmd field. The dispatcher can be given at construction or later
 * through setPlatformParser, and destroy unregisters the events and clears it.
 */
package com.zalrerex.cloudlivepublish.rtc.sockets;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.rtc.RtcSignalDispatcher;
import com.zalrerex.common.utils.HandlerUtils;

import org.json.JSONObject;

public class RtcDispatcher extends BaseEmitter {

    RtcSignalDispatcher platformParser;

    public RtcDispatcher() {
    }

    public RtcDispatcher(RtcSignalDispatcher platformParser ) {
        this.platformParser = platformParser;
    }

    @Override
    protected void addEventListener() {
        // Runs from the BaseEmitter constructor, so subclass fields such as platformParser are
        // still unset here.
        if (socketManager == null) return;

        socketManager.on("rtc:stop", this);
        socketManager.on("rtc:up", this);
        socketManager.on("rtc:kick", this);
        socketManager.on("rtc:apply", this);
        socketManager.on("rtc:down", this);
        socketManager.on("rtc:cancel", this);
        socketManager.on("rtc:media", this);
        socketManager.on("rtc:power", this);
    }

    @Override
    public void call(Object... args) {
        if (args == null || args.length == 0) return;

        for (Object arg : args) {
            if (arg == null) continue;

            JSONObject object = (JSONObject) arg;
            final String cmd = object.optString("cmd", "");
            final JSONObject argsJson = object.optJSONObject("args");
            // Messages with a missing or empty cmd are skipped; a missing args object is passed on
            // as null.
            if (TextUtils.isEmpty(cmd)) continue;

            HandlerUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the posted task runs, so tasks still queued after
                    // destroy, or arriving before setPlatformParser, are dropped.
                    if (platformParser != null) {
                        platformParser.dispatch(cmd, argsJson);
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        this.platformParser = null;
    }

    @Override
    protected void removeEventListener() {
        if (socketManager == null) return;

        socketManager.off("rtc:stop", this);
        socketManager.off("rtc:up", this);
        socketManager.off("rtc:kick", this);
        socketManager.off("rtc:apply", this);
        socketManager.off("rtc:down", this);
        socketManager.off("rtc:cancel", this);
        socketManager.off("rtc:media", this);
        socketManager.off("rtc:power", this);
    }

    public void setPlatformParser(RtcSignalDispatcher platformParser) {
        this.platformParser = platformParser;
    }
}
