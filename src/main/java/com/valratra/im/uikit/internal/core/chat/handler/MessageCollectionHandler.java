/*
 * Registers itself with three dispatchers in the constructor and undoes those registrations in
 * stop(), so every instance must be stopped or it stays subscribed. Scroll callbacks record the
 * visible range and whether the list sits at its bottom on the last page. That state decides
 * isMessageVisibleItem and when the new-message count is cleared. Edit mode and the selection are
 * kept here, and each selection change is pushed to the select listener as a copy. Message
 * operations are handed to the dispatchers. List changes come back through the observer methods at
 * the end, which keep only this conversation's messages.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.chat.event.MessageEventState;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.core.chatlist.model.MessageIdentifier;
import com.valratra.im.uikit.internal.core.dispatcher.ChatEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.core.wrappers.IMessageListCollectionWrapper;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The chat page's message collection: it listens to the SDK and kit events of its conversation,
 * keeps the list and the selection, and carries out the page's message operations (delete,
 * recall, resend, draft, clear, mute).
 */
public class MessageCollectionHandler extends MessagePageStateHandler {
    /**
     * Selection in click order. deleteSelectedMessage passes the messages on in this same order.
     */
    private final List<UiMessage> mSelectedMessages = new ArrayList<>();
    private DataChangeListener<List<UiMessage>> mOnMessageSelectListener;
    /**
     * Adapter positions last reported by messageListScrolled. Both start at 0, so before any
     * scroll only position 0 counts as visible unless the list is at the bottom.
     */
    private int mFirstVisiblePosition;
    private int mLastVisiblePosition;

    public MessageCollectionHandler(IMessageListCollectionWrapper wrapper, MessageIdentifier messageIdentifier) {
        super(wrapper, messageIdentifier);
        // Each of these three registrations is undone in stop(), in the same order.
        RongCoreEventDispatcher.getInstance().addObserverDispatcher(this);
        MessageEventDispatcher.getInstance().addMessageEventListener(this);
        ChatEventDispatcher.getInstance().addChatEventListener(this);
    }

    public void setOnMessageSelectListener(DataChangeListener<List<UiMessage>> listener) {
        mOnMessageSelectListener = listener;
    }

    public List<UiMessage> getMessages() {
        return getUiMessages();
    }

    @Override
    public void init() {
        super.init();
    }

    public void resume() {
        processStackedUnreadMessages();
    }

    public void onPause() {
        // While paused the page is not treated as being at the bottom, so isMessageVisibleItem
        // falls back to the recorded visible range.
        isScrollToBottom = false;
    }

    public void loadPrevious() {
        // Older history comes from refresh(), which puts a page in front of the list.
        refresh();
    }

    public void loadNext() {
        // Newer history comes from loadMore(), which appends a page until the last page is
        // reached.
        loadMore();
    }

    public void messageListScrolled(int scrollY, boolean isLastVisible, int firstPosition, int lastPosition) {
        mFirstVisiblePosition = firstPosition;
        mLastVisiblePosition = lastPosition;
        // Being at the bottom counts only on the last page. With more pages below, the last
        // visible row is not the newest message. For example, isLastVisible true with isLastPage
        // false leaves isScrollToBottom false and the new-message count unchanged.
        isScrollToBottom = isLastVisible && isLastPage;
        if (isScrollToBottom) {
            cleanNewMessageCount();
        }
    }

    public void onMessageListOnScrollStop() {
        processStackedUnreadMessages();
    }

    @Override
    protected boolean isMessageVisibleItem(UiMessage message) {
        // position is -1 for a message that is not in the list. That always fails the range test,
        // so such a message counts as visible only while the list is at the bottom.
        int position = findPositionByMessageId(message.getMessageId());
        return isScrollToBottom || (position >= mFirstVisiblePosition && position <= mLastVisiblePosition);
    }

    // ---------------------------------------------------------------- 多选

    public void updateMessageEditStatus(boolean isEdit) {
        // Entering or leaving edit mode always starts from an empty selection with every item
        // unselected. The select listener then receives an empty list and every row is redrawn.
        isMessageEditStatus = isEdit;
        mSelectedMessages.clear();
        for (UiMessage uiMessage : getUiMessages()) {
            uiMessage.setEdit(isEdit);
            uiMessage.setSelected(false);
        }
        notifySelectChange();
        refreshAllMessage();
    }

    public void selectMessageClick(UiMessage uiMessage) {
        // The old selected flag is read before it is flipped, so the selection list and the flag
        // change together.
        if (uiMessage.isSelected()) {
            mSelectedMessages.remove(uiMessage);
        } else {
            mSelectedMessages.add(uiMessage);
        }
        uiMessage.setSelected(!uiMessage.isSelected());
        notifySelectChange();
        refreshSingleMessage(uiMessage);
    }

    private void notifySelectChange() {
        if (mOnMessageSelectListener != null) {
            // A copy is handed out, so the listener cannot change the selection.
            mOnMessageSelectListener.onDataChange(new ArrayList<>(mSelectedMessages));
        }
    }

    // ---------------------------------------------------------------- 消息操作

    /**
     * Puts the text of a recalled text message back into the input.
     */
    public void reEditTextMessageClick(UiMessage uiMessage) {
        // Reads the stored text of a recall notification or the text of a plain text message. For
        // any other content, text stays null and the event is still posted with null.
        MessageContent content = uiMessage.getContent();
        String text = null;
        if (content instanceof RecallNotificationMessage) {
            text = ((RecallNotificationMessage) content).getRecallContent();
        } else if (content instanceof TextMessage) {
            text = ((TextMessage) content).getContent();
        }
        postPageEvent(new MessageUiEvent(MessageEventState.REEDIT_MESSAGE, text));
    }

    /**
     * 重发: the failed message is deleted and its content sent again as a new message.
     */
    public void warnMessageClick(UiMessage uiMessage) {
        Message failed = uiMessage.getMessage();
        // The failed message is deleted first. A new Message with the same content is then built
        // for this conversation and sent in its place.
        MessageEventDispatcher.getInstance().deleteMessages(getIdentifier(), new Message[]{failed}, null);
        Message message = Message.obtain(getIdentifier(), failed.getContent());
        // Media content goes through sendMediaMessage and anything else through sendMessage. No
        // callback is passed, so the result is not seen here.
        if (failed.getContent() instanceof MediaMessageContent) {
            MessageEventDispatcher.getInstance().sendMediaMessage(message, null);
        } else {
            MessageEventDispatcher.getInstance().sendMessage(message, null);
        }
    }

    public void deleteSingleMessage(UiMessage uiMessage) {
        // No callback is passed, and this method does not touch the list itself.
        MessageEventDispatcher.getInstance().deleteMessages(getIdentifier(), new Message[]{uiMessage.getMessage()}, null);
    }

    public void recallSingleMessage(UiMessage uiMessage) {
        MessageEventDispatcher.getInstance().recallMessage(uiMessage.getMessage(), null, null);
    }

    public void deleteSelectedMessage() {
        // An empty selection sends nothing at all rather than an empty array.
        if (mSelectedMessages.isEmpty()) {
            return;
        }
        Message[] messages = new Message[mSelectedMessages.size()];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = mSelectedMessages.get(i).getMessage();
        }
        MessageEventDispatcher.getInstance().deleteMessages(getIdentifier(), messages, null);
    }

    public void recallSelectedMessage() {
        // Iterates over a copy so the selection can change during the loop. Each message is
        // recalled with its own call.
        for (UiMessage uiMessage : new ArrayList<>(mSelectedMessages)) {
            recallSingleMessage(uiMessage);
        }
    }

    public void sendTypingStatus() {
        // The type name is taken from the MessageTag annotation on TextMessage, so typing is
        // always reported as text typing.
        MessageEventDispatcher.getInstance().sendTypingStatus(getIdentifier(), TextMessage.class.getAnnotation(
                io.rong.imlib.MessageTag.class).value());
    }

    public void saveTextMessageDraft(String draft) {
        ChatEventDispatcher.getInstance().saveTextMessageDraft(getIdentifier(), draft, null);
    }

    public void takeOutTextMessageDraft(IResultCallback<String> callback) {
        // Reads the draft from the SDK's conversation record. A null conversation gives a null
        // draft, and an error is passed to onFailed with its code.
        ChannelClient.getInstance().getConversation(getIdentifier().getType(), getIdentifier().getTargetId(),
                getIdentifier().getChannelId(), new IRongCoreCallback.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        callback.onResult(conversation == null ? null : conversation.getDraft());
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode code) {
                        callback.onFailed(code);
                    }
                });
    }

    public void clearChatMessages() {
        // The callback overrides nothing, so the result of the clear is not observed here. The
        // list itself is emptied in onClearedMessage.
        MessageEventDispatcher.getInstance().clearMessages(getIdentifier(), new IResultCallback<Boolean>() {
        });
    }

    public void deleteCurrentChat(IResultCallback<Boolean> callback) {
        ChatEventDispatcher.getInstance().removeSingleChat(getIdentifier(), callback);
    }

    /**
     * 免打扰切换: a blocked chat is opened to all messages, any other is blocked.
     */
    public void updateChatPushNotificationLevel() {
        // Two calls in order: read the current level, then write the toggled level. BLOCKED
        // becomes ALL_MESSAGE, and any other level, ALL_MESSAGE included, becomes BLOCKED. The
        // wrapper is told only inside the write's onResult, which ignores the Boolean it receives.
        ChatEventDispatcher.getInstance().getChatNotificationLevel(getIdentifier(),
                new IResultCallback<IRongCoreEnum.PushNotificationLevel>() {
                    @Override
                    public void onResult(IRongCoreEnum.PushNotificationLevel current) {
                        IRongCoreEnum.PushNotificationLevel level =
                                current == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED
                                        ? IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_ALL_MESSAGE
                                        : IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED;
                        ChatEventDispatcher.getInstance().setConversationChannelNotificationLevel(getIdentifier(), level,
                                new IResultCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean result) {
                                        getWrapper().onUpdateChatPushNotificationLevel(level);
                                    }
                                });
                    }
                });
    }

    @Override
    public void onClearedMessage(ConversationIdentifier identifier) {
        // Matches on type and target id only, not on channel id. A clear for any channel of the
        // same target therefore empties this list too.
        if (Objects.equals(identifier.getType(), getIdentifier().getType())
                && Objects.equals(identifier.getTargetId(), getIdentifier().getTargetId())) {
            // The new-message and mention bubbles are reset as well, since the messages behind
            // them are gone.
            getUiMessages().clear();
            cleanNewMessageCount();
            cleanMentionMessageCount();
            refreshAllMessage();
        }
    }

    // ---------------------------------------------------------------- IMessageUpdateObserver

    public void addMessageItem(Message message) {
        // Messages from other conversations, and ids already in the list, are skipped, so adding
        // the same message again has no effect.
        if (isSameConversationMessage(message) && findUiMessage(message.getMessageId()) == null) {
            sendMessageEvent(mapUiMessage(message));
        }
    }

    public void updateMessageItem(Message message) {
        // Only an item already in the list is updated. Unknown ids are ignored rather than added.
        UiMessage uiMessage = findUiMessage(message.getMessageId());
        if (uiMessage != null) {
            uiMessage.setMessage(message);
            refreshSingleMessage(uiMessage);
        }
    }

    public void removeMessageItem(Message message) {
        // Unknown ids are ignored, and removeUiMessage redraws only when it actually removed an
        // item.
        removeUiMessage(message.getMessageId());
    }

    public void stop() {
        // Undoes the three registrations made in the constructor, in the same order.
        RongCoreEventDispatcher.getInstance().removeObserverDispatcher(this);
        MessageEventDispatcher.getInstance().removeMessageEventListener(this);
        ChatEventDispatcher.getInstance().removeChatEventListener(this);
    }
}
