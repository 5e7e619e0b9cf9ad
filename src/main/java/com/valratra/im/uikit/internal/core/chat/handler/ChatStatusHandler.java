/*
 * Publishes a chat title status for one conversation, switching between a typing indicator and the
 * connection status. Typing updates arrive through the core event dispatcher, and connection
 * changes come from its own ConnectStatusHandler, which init starts and stop stops. While someone
 * is typing, a runnable reposts itself every 500 ms to cycle trailing dots. An empty or null
 * typing set, or any connection change, cancels that runnable and shows the connection text again.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import android.os.Handler;
import android.os.Looper;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.core.chatlist.handler.ConnectStatusHandler;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.interfaces.IRongCoreEventListener;
import com.valratra.im.uikit.internal.utils.StringUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.typingmessage.TypingStatus;

import java.util.Collection;
import java.util.Objects;

public class ChatStatusHandler extends DataHandler<ChatStatusHandler.Status> {

    private final String TYPING = StringUtil.getString(R.string.rc_typing);
    private static final int DELAY_MILLIS_500 = 500;
    /**
     * Dot count for the animation; successive ticks give 1, 2, 3, 0 and then repeat.
     */
    private int count = 0;
    private static final int INT_3 = 3;
    private final Handler mainHandler;
    private final ConnectStatusHandler connectStatusHandler;
    private final ConversationIdentifier identifier;
    /**
     * Last connection status seen; it is shown again when typing stops.
     */
    private ConnectStatusHandler.ConnectStatus currentConnectStatus = ConnectStatusHandler.ConnectStatus.NORMAL;

    public ChatStatusHandler(ConversationIdentifier identifier) {
        this.identifier = identifier;
        mainHandler = new Handler(Looper.getMainLooper());
        connectStatusHandler = new ConnectStatusHandler();
        connectStatusHandler.addDataChangeListener(new DataChangeListener<ConnectStatusHandler.ConnectStatus>() {
            @Override
            public void onDataChange(ConnectStatusHandler.ConnectStatus connectStatus) {
                currentConnectStatus = connectStatus;
                // A connection change stops any typing animation so the connection text is not
                // overwritten 500 ms later.
                mainHandler.removeCallbacks(typingStatusRunnable);
                notifyDataChange(Status.CONNECT.setDescription(connectStatus.description));
            }
        });
    }

    @Override
    public void init() {
        // Neither status source reports until init has run; stop undoes both registrations.
        RongCoreEventDispatcher.getInstance().addObserverDispatcher(typingStatusChangedListener);
        connectStatusHandler.init();
    }

    @Override
    public void stop() {
        super.stop();
        mainHandler.removeCallbacks(typingStatusRunnable);
        connectStatusHandler.stop();
        RongCoreEventDispatcher.getInstance().removeObserverDispatcher(typingStatusChangedListener);
    }

    public final IRongCoreEventListener typingStatusChangedListener = new IRongCoreEventListener() {
        @Override
        public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
            // Updates for other conversations are ignored.
            if (identifier.getType() == type
                    && Objects.equals(identifier.getTargetId(), targetId)) {
                if (typingStatusSet != null && typingStatusSet.size() > 0) {
                    // The runnable is posted again on each typing update; any earlier post is
                    // removed first.
                    notifyDataChange(Status.TYPING.setDescription(StringUtil.getString(R.string.rc_typing)));
                    mainHandler.removeCallbacks(typingStatusRunnable);
                    // The first animation frame runs on the next main-loop pass and later frames
                    // every 500 ms.
                    mainHandler.post(typingStatusRunnable);
                } else {
                    mainHandler.removeCallbacks(typingStatusRunnable);
                    notifyDataChange(Status.CONNECT.setDescription(currentConnectStatus.description));
                }
            }
        }
    };

    private final Runnable typingStatusRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataChange(Status.TYPING.setDescription(obtainTypingDescription(TYPING)));
            // Reposting itself keeps the animation running until removeCallbacks stops it.
            mainHandler.postDelayed(typingStatusRunnable, DELAY_MILLIS_500);
        }
    };

    /**
     * Trace from count 0: the post-increment test moves count to 1, 2, 3, then 4, which resets to
     * 0, so the typing text gets one, two, three and then no dots.
     */
    private String obtainTypingDescription(final String typing) {
        if (count++ >= INT_3) {
            count = 0;
        }
        StringBuilder builder = new StringBuilder(typing);
        for (int i = 0; i < count; i++) {
            builder.append(".");
        }
        return builder.toString();
    }

    public enum Status {
        /**
         * Default descriptions are read from string resources when the enum class is initialised.
         */
        TYPING(StringUtil.getString(R.string.rc_typing)), CONNECT(StringUtil.getString(R.string.rc_chat_list_title));

        Status(String description) {
            this.description = description;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        /**
         * Mutates the enum constant itself, so every holder of that constant sees the same
         * description and the last write wins.
         */
        public Status setDescription(String description) {
            this.description = description;
            return this;
        }
    }

}
