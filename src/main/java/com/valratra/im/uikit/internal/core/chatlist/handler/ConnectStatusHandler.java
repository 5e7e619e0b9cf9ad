/*
 * Turns the core's connection status into one of three title states and publishes them only when
 * the configuration allows showing the connecting status. While connecting, a self-reposting
 * main-thread runnable republishes the connecting text every 500 ms with one, two, three, then
 * zero trailing dots. The listener is added in the constructor, init pushes the current status
 * once, and stop removes both the listener and the runnable.
 */
package com.valratra.im.uikit.internal.core.chatlist.handler;

import android.os.Handler;
import android.os.Looper;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.core.chat.handler.DataHandler;
import com.valratra.im.uikit.internal.utils.StringUtil;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;

public class ConnectStatusHandler extends DataHandler<ConnectStatusHandler.ConnectStatus> {
    /**
     * The base text that the dots are appended to.
     */
    private final String CONNECTING = StringUtil.getString(R.string.rc_connecting);
    private static final int DELAY_MILLIS_500 = 500;
    private static final int INT_3 = 3;

    /**
     * Number of dots for the next frame; it is reset each time a connecting phase starts.
     */
    private int count = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ConnectStatusHandler() {
        RongCoreClient.addConnectionStatusListener(connectionStatusListener);
    }

    @Override
    public void init() {
        connectionStatusListener.onChanged(RongCoreClient.getInstance().getCurrentConnectionStatus());
    }

    @Override
    public void stop() {
        super.stop();
        RongCoreClient.removeConnectionStatusListener(connectionStatusListener);
        mainHandler.removeCallbacks(connectStatusRunnable);
    }

    @Override
    protected void notifyDataChange(ConnectStatus connectStatus) {
        if (ConfigCenter.isShowConnectingStatus()) {
            super.notifyDataChange(connectStatus);
        }
    }

    private final Runnable connectStatusRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // Writes the shared enum constant's description before publishing it, so every
                    // reader sees the latest frame.
                    ConnectStatus.CONNECTING.description = obtainConnectingDescription();
                    notifyDataChange(ConnectStatus.CONNECTING);
                    mainHandler.postDelayed(connectStatusRunnable, DELAY_MILLIS_500);
                }
            };

    private final IRongCoreListener.ConnectionStatusListener connectionStatusListener =
            status -> {
                switch (status) {
                    case CONNECTED:
                        mainHandler.removeCallbacks(connectStatusRunnable);
                        notifyDataChange(ConnectStatus.NORMAL);
                        break;
                    case CONNECTING:
                        // Restarts the cycle at zero dots, so the first frame shows one dot.
                        count = 0;
                        mainHandler.post(connectStatusRunnable);
                        break;
                    default:
                        mainHandler.removeCallbacks(connectStatusRunnable);
                        notifyDataChange(ConnectStatus.FAIL);
                        break;
                }
            };

    private String obtainConnectingDescription() {
        // Increments before appending: calls starting from 0 give 1, 2 and 3 dots; on the fourth
        // call the count is 3, so it resets and gives 0 dots.
        if (count++ >= INT_3) {
            count = 0;
        }
        StringBuilder builder = new StringBuilder(CONNECTING);
        for (int i = 0; i < count; i++) {
            builder.append(".");
        }
        return builder.toString();
    }

    public enum ConnectStatus {
        NORMAL(StringUtil.getString(R.string.rc_chat_list_title)),
        CONNECTING(StringUtil.getString(R.string.rc_connecting)),
        FAIL(StringUtil.getString(R.string.rc_network_unavailable));

        /**
         * Mutable and shared by all users of the constant; only CONNECTING is rewritten, by the
         * runnable.
         */
        public String description;

        ConnectStatus(String description) {
            this.description = description;
        }
    }
}
