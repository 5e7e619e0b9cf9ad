/*
 * Receives video:whiteboard socket messages, keeps those whose args.metadata DrawDataHandler
 * recognises as draw messages, and replays them through that handler on the main thread with
 * broadcast set. parse is also public, so callers can feed metadata in directly with their own
 * broadcast flag. destroy clears queued posts before unregistering and dropping the parser, so
 * queued draws are discarded rather than run.
 */
package com.zalrerex.cloudlivepublish.rtc.sockets;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.whiteboard.DrawDataHandler;
import com.zalrerex.cloudlivepublish.whiteboard.DrawDataSink;

import org.json.JSONObject;

/**
 * @description 白板Socket事件
 */
public class WhiteboardCmdPresenterImpl extends BaseEmitter {
    private DrawDataHandler whiteboardParser;
    private Handler handler;

    public WhiteboardCmdPresenterImpl(DrawDataSink drawDataSink) {
        whiteboardParser = new DrawDataHandler(drawDataSink);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void addEventListener() {
        if (socketManager == null) return;
        socketManager.on("video:whiteboard", this);
    }

    @Override
    public void call(Object... args) {
        // Also covers events arriving during construction, since BaseEmitter registers this
        // listener before whiteboardParser and handler are assigned, and events after destroy has
        // cleared the parser.
        if (args == null || args.length == 0 ||
            whiteboardParser == null || handler == null) return;

        for (int i = 0; i < args.length; i++) {
            final JSONObject data = (JSONObject) args[i];
            if (data == null) continue;

            final JSONObject json = data.optJSONObject("args");
            if (json == null) return;
            final String metadata = json.optString("metadata");

            if (TextUtils.isEmpty(metadata)) continue;

            if (whiteboardParser != null && whiteboardParser.isDrawMessage(metadata)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parse(metadata, true);
                    }
                });
            }
        }
    }

    @Override
    public void destroy() {
        // Overrides the base destroy entirely; removeEventListener still runs before socketManager
        // is nulled, as it needs the manager.
        handler.removeCallbacksAndMessages(null);
        removeEventListener();
        socketManager = null;
        whiteboardParser = null;
    }

    public void parse(String metadata, boolean broadcast) {
        if (whiteboardParser != null) {
            whiteboardParser.handleMessage(metadata, broadcast);
        }
    }

    @Override
    public void removeEventListener() {
        if (socketManager == null) return;
        socketManager.off("video:whiteboard", this);
    }

}
