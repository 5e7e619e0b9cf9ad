/*
 * Keeps the chat's in-memory list of UiMessage objects in step with message events for one
 * conversation. Each send, media send, download, delete, recall, refresh and insert event finds
 * the affected message by id. It then updates the message's state, progress, content or position.
 * Afterwards it either reloads the whole list through the wrapper or appends the item and asks the
 * page to scroll to the bottom. The list, the wrapper and the conversation identifier all come
 * from MessageCoreDispatchHandler, so every handler here changes the same shared list.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import android.net.Uri;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.core.chat.event.MessageClearEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageDeleteEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageDownloadEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageEventState;
import com.valratra.im.uikit.internal.core.chat.event.MessageInsertEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRecallEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRefreshEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendMediaEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.core.manager.AudioPlayManager;
import com.valratra.im.uikit.internal.core.wrappers.IMessageListCollectionWrapper;
import com.valratra.im.uikit.internal.interfaces.IChatEventListener;
import com.valratra.im.uikit.internal.interfaces.IMessageEventListener;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.common.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.VoiceMessage;

/**
 * Implements both listener interfaces so one object receives message events and chat events; the
 * class is abstract, so only a subclass can be created.
 */
public abstract class MessageEventDispatchHandler extends MessageCoreDispatchHandler implements IMessageEventListener, IChatEventListener {

    private static final String TAG = "MessageEventDispatchHandler";

    public MessageEventDispatchHandler(IMessageListCollectionWrapper wrapper, ConversationIdentifier identifier) {
        super(wrapper, identifier);
    }

    /**
     * Acts only when the message is still in the list: it flags the item as changed and hands the
     * whole list back to the wrapper, so a single-item refresh still reloads every row. A message
     * that was removed or never added is ignored.
     */
    @Override
    protected void refreshSingleMessage(UiMessage message) {
        int index = findPositionByMessageId(message.getMessage().getMessageId());
        if (index >= 0) {
            message.setChange(true);
            getWrapper().onMessageListLoaded(getUiMessages());
        }
    }

    /**
     * Events for other conversations, and messages without a positive id, are ignored. A message
     * not yet in the list is mapped to a new UiMessage and appended at the end with a scroll to
     * bottom; one already shown has its Message replaced and is refreshed in place.
     */
    @Override
    public void onSendMessage(MessageSendEvent event) {
        RLog.d(TAG, "onSendMessage");
        Message message = event.getMessage();
        if (isSameConversationMessage(message)) {
            if (message.getMessageId() > 0) {
                UiMessage uiMessage = findUiMessage(message.getMessageId());
                boolean isNewMessage = (uiMessage == null);
                if (isNewMessage) {
                    // The no-argument overload runs before the new item is mapped; the
                    // one-argument overload further down does the actual append.
                    sendMessageEvent();
                    uiMessage = mapUiMessage(message);
                } else {
                    uiMessage.setMessage(message);
                }
                switch (event.getEvent()) {
                    case MessageSendEvent.ATTACH:
                        // The client delta time is subtracted from the sent time so that it lines
                        // up with the times of messages already in the list. Only the attach and
                        // error branches do this; the success branch leaves the time as it is.
                        message.setSentTime(message.getSentTime() - RongCoreClient.getInstance().getDeltaTime());
                        uiMessage.setState(UiMessage.STATE_PROGRESS);
                        break;
                    case MessageSendEvent.SUCCESS:
                        // State 0 is the value every success branch in this class sets, and 1 is
                        // the value every error branch sets.
                        uiMessage.setState(0);
                        break;
                    case MessageSendEvent.ERROR:
                        message.setSentTime(message.getSentTime() - RongCoreClient.getInstance().getDeltaTime());
                        uiMessage.setState(1);
                        break;
                }
                if (isNewMessage) {
                    sendMessageEvent(uiMessage);
                } else {
                    refreshSingleMessage(uiMessage);
                }
            }

        }
    }

    /**
     * Follows the same find-or-create path as onSendMessage but also tracks upload progress and
     * cancel. ATTACH only shifts the sent time and leaves the state as mapUiMessage or the
     * previous event left it.
     */
    @Override
    public void onSendMediaMessage(MessageSendMediaEvent event) {
        RLog.d(TAG, "onSendMediaMessage");
        Message message = event.getMessage();
        if (isSameConversationMessage(message)) {
            if (message.getMessageId() > 0) {
                UiMessage uiMessage = findUiMessage(message.getMessageId());
                boolean isNewMessage = (uiMessage == null);
                if (isNewMessage) {
                    sendMessageEvent();
                    uiMessage = mapUiMessage(message);
                } else {
                    uiMessage.setMessage(message);
                }

                switch (event.getEvent()) {
                    case MessageSendMediaEvent.PROGRESS:
                        uiMessage.setState(UiMessage.STATE_PROGRESS);
                        uiMessage.setProgress(event.getProgress());
                        break;
                    case MessageSendMediaEvent.SUCCESS:
                        uiMessage.setProgress(100);
                        uiMessage.setState(0);
                        break;
                    case MessageSendMediaEvent.ERROR:
                        // A null error code skips the toasts; only the media-exception and
                        // GIF-size codes show a toast, and every error code still marks the item
                        // as failed.
                        if(event.getCode()!=null){
                            int errorCode = event.getCode().code;
                            if (errorCode == IRongCoreEnum.CoreErrorCode.RC_MEDIA_EXCEPTION.getValue()) {
                                ToastUtils.show(StringUtil.getString(R.string.rc_media_upload_error));
                            } else if (errorCode == IRongCoreEnum.CoreErrorCode.RC_GIF_MSG_SIZE_LIMIT_EXCEED.getValue()) {
                                ToastUtils.show(StringUtil.getString(R.string.rc_gif_message_too_large));
                            }
                        }
                        message.setSentTime(message.getSentTime() - RongCoreClient.getInstance().getDeltaTime());
                        uiMessage.setState(1);
                        break;
                    case MessageSendMediaEvent.ATTACH:
                        message.setSentTime(message.getSentTime() - RongCoreClient.getInstance().getDeltaTime());
                        break;
                    case MessageSendMediaEvent.CANCEL:
                        // State 3 is the same value the download handler uses for cancel.
                        uiMessage.setState(3);
                        break;
                }
                uiMessage.setMessage(message);
                if (isNewMessage) {
                    sendMessageEvent(uiMessage);
                } else {
                    refreshSingleMessage(uiMessage);
                }
            }

        }
    }

    /**
     * Each id is looked up on its own, and ids not in the list are skipped. Before removal, a
     * voice or HQ voice message whose file is the one now playing stops playback, so audio does
     * not continue for a row that is gone. Plain voice compares getUri and HQ voice compares
     * getLocalPath. The wrapper is reloaded once after the loop, even when nothing was removed.
     */
    @Override
    public void onDeleteMessage(MessageDeleteEvent event) {
        RLog.d(TAG, "onDeleteMessage");
        int[] messageIds = event.getMessageIds();
        for (int messageId : messageIds) {
            int position = findPositionByMessageId(messageId);
            if (position >= 0) {
                UiMessage uiMessage = getUiMessages().get(position);
                Message message = uiMessage.getMessage();
                MessageContent messageContent = message.getContent();
                if (AudioPlayManager.getInstance().isPlaying()) {
                    if (messageContent instanceof VoiceMessage) {
                        Uri uri = ((VoiceMessage) messageContent).getUri();
                        if (uri != null && uri.equals(AudioPlayManager.getInstance().getPlayingUri())) {
                            AudioPlayManager.getInstance().stopPlay();
                        }
                    } else if (messageContent instanceof HQVoiceMessage) {
                        Uri uri = ((HQVoiceMessage) messageContent).getLocalPath();
                        if (uri != null && uri.equals(AudioPlayManager.getInstance().getPlayingUri())) {
                            AudioPlayManager.getInstance().stopPlay();
                        }
                    }
                }
                getUiMessages().remove(position);
            }
        }
        getWrapper().onMessageListLoaded(getUiMessages());
    }

    /**
     * Unlike the send handlers, a download event for a message not in the list is dropped rather
     * than appended. Error resets progress to 0, pause sets state 4 and cancel sets state 3; the
     * updated Message is stored before the in-place refresh.
     */
    @Override
    public void onDownloadMessage(MessageDownloadEvent event) {
        RLog.d(TAG, "onDownloadMessage");
        Message message = event.getMessage();
        if (isSameConversationMessage(message)) {
            if (message.getMessageId() > 0) {
                UiMessage uiMessage = findUiMessage(message.getMessageId());
                if (uiMessage != null) {
                    switch (event.getEvent()) {
                        case MessageDownloadEvent.SUCCESS:
                            uiMessage.setProgress(100);
                            uiMessage.setState(0);
                            break;
                        case MessageDownloadEvent.CANCEL:
                            uiMessage.setState(3);
                            break;
                        case MessageDownloadEvent.ERROR:
                            uiMessage.setProgress(0);
                            uiMessage.setState(1);
                            break;
                        case MessageDownloadEvent.PAUSE:
                            uiMessage.setState(4);
                            break;
                        case MessageDownloadEvent.PROGRESS:
                            uiMessage.setState(UiMessage.STATE_PROGRESS);
                            uiMessage.setProgress(event.getProgress());
                            break;
                    }
                    uiMessage.setMessage(message);
                    refreshSingleMessage(uiMessage);
                }

            }
        }
    }

    /**
     * The recalled item keeps its position in the list; its content is replaced with the recall
     * notification, so the row redraws as a notice. Playback of the recalled voice clip is stopped
     * first, using the same URI checks as deletion.
     */
    @Override
    public void onRecallEvent(MessageRecallEvent event) {
        RLog.d(TAG, "onRecallEvent");
        UiMessage uiMessage = findUiMessage(event.getMessageId());
        if (uiMessage == null) {
            return;
        }
        if (uiMessage.getMessage() == null) {
            return;
        }
        MessageContent messageContent = uiMessage.getMessage().getContent();
        if (AudioPlayManager.getInstance().isPlaying()) {
            if (messageContent instanceof VoiceMessage) {
                Uri uri = ((VoiceMessage) messageContent).getUri();
                if (uri != null && uri.equals(AudioPlayManager.getInstance().getPlayingUri())) {
                    AudioPlayManager.getInstance().stopPlay();
                }
            } else if (messageContent instanceof HQVoiceMessage) {
                Uri localPath = ((HQVoiceMessage) messageContent).getLocalPath();
                if (localPath != null && localPath.equals(AudioPlayManager.getInstance().getPlayingUri())) {
                    AudioPlayManager.getInstance().stopPlay();
                }
            }
        }
        uiMessage.setContent(event.getRecallNotificationMessage());
        refreshSingleMessage(uiMessage);
        // A recalled message is also taken out of the unread new-message tracking, if it is found
        // there.
        UiMessage newMessage = findNewUnreadMessage(uiMessage.getMessage().getMessageId());
        if (newMessage != null) {
            removeUnreadNewMessage(newMessage);
        }
    }

    /**
     * No conversation check is made: any message whose id is in the list gets its Message replaced
     * and is refreshed, and unknown ids are ignored.
     */
    @Override
    public void onRefreshEvent(MessageRefreshEvent event) {
        RLog.d(TAG, "onRefreshEvent");
        Message message = event.getMessage();
        UiMessage uiMessage = findUiMessage(message.getMessageId());
        if (uiMessage == null) {
            return;
        }
        uiMessage.setMessage(message);
        refreshSingleMessage(uiMessage);
    }

    /**
     * Inserted messages, unlike sent ones, are placed by sent time rather than appended. The
     * conversation match uses the identifier directly instead of isSameConversationMessage. The
     * delta time is subtracted before the position is computed, so the comparison uses the same
     * time base as the list.
     */
    @Override
    public void onInsertMessage(MessageInsertEvent event) {
        RLog.d(TAG, "onInsertMessage");
        Message message = event.getMessage();
        if (getIdentifier().equalsWithMessage(message)) {
            if (message.getMessageId() > 0) {
                message.setSentTime(message.getSentTime() - RongCoreClient.getInstance().getDeltaTime());
                int insertPosition = findPositionBySendTime(message.getSentTime());
                UiMessage uiMessage = mapUiMessage(message);
                getUiMessages().add(insertPosition,uiMessage);
                // The whole list is reloaded and the page scrolls to the bottom even when the
                // message lands in the middle.
                refreshAllMessage();
                postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_TO_BOTTOM));
            }

        }

    }

    @Override
    public void onClearMessages(MessageClearEvent event) {
        RLog.d(TAG, "onClearMessages");
    }

    @Override
    public void onClearedMessage(ConversationIdentifier identifier) {

    }

    /**
     * Appends to the end of the list whatever the sent time, reloads every row and asks the page
     * to scroll to the bottom.
     */
    protected void sendMessageEvent(UiMessage message) {
        getUiMessages().add(message);
        refreshAllMessage();
        postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_TO_BOTTOM));
    }

    /**
     * Scans from the newest end and returns the slot just after the last message whose sent time
     * is not later than the given one, so equal times go after existing items. Example: with list
     * times 10, 20, 30 and sentTime 25, i=2 fails (30 > 25) and i=1 matches (20 <= 25), returning
     * 2, between 20 and 30. An empty list, or one where every item is later, returns 0.
     */
    private int findPositionBySendTime(long sentTime){
        for (int i = getUiMessages().size() - 1; i >= 0; i--) {
            UiMessage message = getUiMessages().get(i);
            if (message.getSentTime() <= sentTime) {
                return i + 1;
            }
        }
        return 0;
    }

}
