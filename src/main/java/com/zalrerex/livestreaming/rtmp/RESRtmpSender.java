/*
 * Each start runs one background thread that connects and then blocks reading until the connection
 * ends, while feed and stop run on the callers' threads; the volatile started flag and socket
 * field are how these threads see each other. stop clears both before it closes, so a connect that
 * succeeds afterwards closes its own socket, and a read loop that stop ends reports no write
 * error. Listener calls are posted, so they arrive only after the call that caused them has
 * returned.
 */
package com.zalrerex.livestreaming.rtmp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalrerex.livestreaming.core.RESByteSpeedometer;
import com.zalrerex.livestreaming.core.RESFrameRateMeter;
import com.zalrerex.livestreaming.core.listener.RESConnectionListener;
import com.zalrerex.livestreaming.model.RESCoreParameters;
import com.zalrerex.livestreaming.tools.LogTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Plain stand-in for the RTMP push to the media server, which isn't here. start opens a TCP
 * connection to the address's host and port (1935 by default) and reports whether it could; the
 * server closing it later is a write error (9). The fed FLV tags are measured for the send rate and
 * then dropped, as is each flex message: no RTMP is spoken. Results come on the main thread.
 */
public class RESRtmpSender {
    /**
     * A connect that takes longer than this throws SocketTimeoutException, which is an
     * IOException, so the listener gets -1.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RESFrameRateMeter frameRateMeter = new RESFrameRateMeter();
    private final RESByteSpeedometer byteSpeedometer = new RESByteSpeedometer(1000);
    private RESConnectionListener connectionListener;
    /**
     * Non-null only from a connect that finished while started until the next stop.
     */
    private volatile Socket socket;
    private volatile boolean started;

    public void prepare(RESCoreParameters coreParameters) {
    }

    public void setConnectionListener(RESConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void start(final String rtmpAddr) {
        // Set before the thread starts, so a stop right after start is seen by the check that
        // follows the connect.
        started = true;
        new Thread("RESRtmpSender") {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    Uri uri = Uri.parse(rtmpAddr);
                    int port = uri.getPort() > 0 ? uri.getPort() : 1935;
                    s.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT_MS);
                } catch (IOException | RuntimeException e) {
                    // Catching RuntimeException as well turns a null address, a missing host or an
                    // out-of-range port into the same -1 report.
                    LogTools.e("rtmp connect failed: " + e.getMessage());
                    closeQuietly(s);
                    report(-1, false);
                    return;
                }
                // A stop came during a connect that succeeded, so the socket is dropped without a
                // report and no late success reaches the listener.
                if (!started) {
                    closeQuietly(s);
                    return;
                }
                // Published before the report, so feed already accepts tags by the time the
                // listener hears 0.
                socket = s;
                report(0, false);
                try {
                    InputStream in = s.getInputStream();
                    while (in.read() != -1) {
                        // the server says nothing this sender listens to
                    }
                } catch (IOException ignored) {
                    // closed below
                }
                // After stop the field is null, and after a later start it holds another socket,
                // so only the current connection closing by itself reports 9.
                if (socket == s && started) {
                    report(9, true);
                }
            }
        }.start();
    }

    /** Takes one FLV tag; it counts toward the send rate. */
    public void feed(RESFlvData flvData, int type) {
        // Tags are ignored while stopped, before the connection is up, or when null.
        if (!started || socket == null || flvData == null) return;
        if (type == RESFlvData.FLV_RTMP_PACKET_TYPE_VIDEO) frameRateMeter.count();
        byteSpeedometer.gain(flvData.size);
    }

    public void sendFlexFun(String eventName, String data, int timestamp) {
    }

    public void stop(boolean notify) {
        started = false;
        // Nulled before the close, so the read loop that the close wakes fails its socket == s
        // check and sends no write error.
        Socket s = socket;
        socket = null;
        closeQuietly(s);
        frameRateMeter.reSet();
        byteSpeedometer.reset();
        if (notify) {
            final RESConnectionListener listener = connectionListener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onCloseConnectionResult(0);
                }
            });
        }
    }

    /** Video frames sent per second. */
    public float getSendFrameRate() {
        return frameRateMeter.getFps();
    }

    private void report(final int result, final boolean writeError) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so one swapped in meanwhile receives
                // the result; with none set, the result is dropped.
                RESConnectionListener listener = connectionListener;
                if (listener == null) return;
                if (writeError) {
                    listener.onWriteError(result);
                } else {
                    listener.onOpenConnectionResult(result);
                }
            }
        });
    }

    private static void closeQuietly(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
