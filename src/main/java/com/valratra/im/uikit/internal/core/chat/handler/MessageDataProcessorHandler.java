/*
 * Keeps the list from getUiMessages in ascending sent time. A full reload sorts its batch, refresh
 * puts an older sorted page in front, and loadMore appends a newer one. Both paging paths skip ids
 * already in the list. One isLoading flag covers both directions, so only one page request runs at
 * a time, and a short loadMore page marks the last page. Lookups scan from the end, so a repeated
 * id resolves to the later item. The three bubble counts are pushed to the wrapper every time
 * their backing lists change.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import android.text.TextUtils;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.core.chat.event.MessageEventState;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.core.chat.processor.MessageProcessor;
import com.valratra.im.uikit.internal.core.chatlist.model.MessageIdentifier;
import com.valratra.im.uikit.internal.core.wrappers.IMessageListCollectionWrapper;

import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the message list of one conversation, oldest first: paging (refresh loads older
 * messages, loadMore newer ones until the last page), the lookups the dispatch handlers need, and
 * the counts behind the three bubbles (new messages below, unread history above, unread
 * mentions).
 */
public abstract class MessageDataProcessorHandler extends MessageEventDispatchHandler {
    /** 进入会话时定位到第一条未读消息 */
    protected boolean isFirstUnReadMessageMode;
    /** 列表当前是否在底部 */
    protected boolean isScrollToBottom = true;
    /**
     * Shared by refresh and loadMore. It is cleared in each of their success callbacks and by
     * loadMoreFinish.
     */
    protected boolean isLoading;
    protected Message mFirstUnreadMessage;
    protected final List<Message> mUnReadMentionMessages = new ArrayList<>();
    /**
     * Received messages not yet seen. Its size is the bottom bubble's count, and it never holds
     * two entries with the same id.
     */
    private final List<UiMessage> mNewUnreadMessages = new ArrayList<>();
    private int mUnreadMessageCount;

    public MessageDataProcessorHandler(IMessageListCollectionWrapper wrapper, ConversationIdentifier identifier) {
        super(wrapper, identifier);
    }

    @Override
    protected void postPageEvent(MessageUiEvent event) {
        getWrapper().onPostPageEvent(event);
    }

    protected void setMessageListMode(boolean isFirstUnReadMessageMode) {
        this.isFirstUnReadMessageMode = isFirstUnReadMessageMode;
    }

    protected void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * The count is shown in the history bubble only when it is greater than SCREEN_MESSAGES_COUNT.
     * Otherwise 0 is sent, which hides the bubble.
     */
    protected void setUnreadMessageCount(int count) {
        mUnreadMessageCount = count;
        // 超过一屏的未读消息显示历史未读气泡
        showHistoryUnreadMessageCount(count > MessageProcessor.SCREEN_MESSAGES_COUNT ? count : 0);
    }

    protected void setFirstUnreadMessage(Message message) {
        mFirstUnreadMessage = message;
    }

    protected int getFirstUnreadMessageId() {
        // Returns -1 when there is no first unread message.
        return mFirstUnreadMessage == null ? -1 : mFirstUnreadMessage.getMessageId();
    }

    protected void showHistoryUnreadMessageCount(int count) {
        getWrapper().onHistoryUnreadMessageCount(count);
    }

    /**
     * Replaces the list with these messages, in time order.
     */
    protected void convertRefreshMessages(List<Message> messages) {
        // The whole list is replaced even when messages is empty, which leaves the page blank.
        getUiMessages().clear();
        for (Message message : sortByTime(messages)) {
            getUiMessages().add(mapUiMessage(message));
        }
        refreshAllMessage();
    }

    /**
     * Replaces the list with these messages and ends the loading state.
     */
    protected void reLoadMessage(List<Message> messages) {
        convertRefreshMessages(messages);
        // A reload can land anywhere in history, so the last-page flag is cleared. Only a later
        // short loadMore page can set it again.
        setLastPage(false);
        loadMoreFinish();
    }

    protected void loadMoreFinish() {
        isLoading = false;
    }

    /**
     * 下拉: loads the page before the oldest message shown.
     */
    protected void refresh() {
        if (isLoading) {
            // A pull during a load is answered at once with REFRESH_FINISH so the pull indicator
            // stops. The request in progress is not repeated.
            postPageEvent(new MessageUiEvent(MessageEventState.REFRESH_FINISH));
            return;
        }
        isLoading = true;
        // An empty list asks from sent time 0. The flag is true here and false in loadMore, which
        // tells the two directions apart.
        long sentTime = getUiMessages().isEmpty() ? 0 : getUiMessages().get(0).getSentTime();
        MessageProcessor.getMessages(MessageIdentifier.obtain(getIdentifier(), sentTime, true),
                new MessageProcessor.OnMessageCallback() {
                    @Override
                    public void onMessageSuccess(List<Message> messages) {
                        List<UiMessage> older = new ArrayList<>();
                        for (Message message : sortByTime(messages)) {
                            if (findUiMessage(message.getMessageId()) == null) {
                                older.add(mapUiMessage(message));
                            }
                        }
                        // The older page goes in front of index 0 in time order, keeping the list
                        // oldest first. For example, 3 new items move the old first item to index
                        // 3.
                        getUiMessages().addAll(0, older);
                        isLoading = false;
                        refreshAllMessage(false);
                        postPageEvent(new MessageUiEvent(MessageEventState.REFRESH_FINISH));
                        if (!older.isEmpty()) {
                            // The scroll target is the number of items put in front, which is the
                            // old first item's new index, so the view stays on the message that
                            // was on top. With 3 older items it scrolls to position 3.
                            postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_POSITION, older.size()));
                        }
                    }
                });
    }

    /**
     * 上拉: loads the page after the newest message shown, until the last page is reached.
     */
    protected void loadMore() {
        // An empty list has nothing to anchor on, and nothing newer exists after the last page.
        // Each of these cases still sends LOAD_FINISH so the indicator stops.
        if (isLastPage || isLoading || getUiMessages().isEmpty()) {
            postPageEvent(new MessageUiEvent(MessageEventState.LOAD_FINISH));
            return;
        }
        isLoading = true;
        long sentTime = getUiMessages().get(getUiMessages().size() - 1).getSentTime();
        MessageProcessor.getMessages(MessageIdentifier.obtain(getIdentifier(), sentTime, false),
                new MessageProcessor.OnMessageCallback() {
                    @Override
                    public void onMessageSuccess(List<Message> messages) {
                        for (Message message : sortByTime(messages)) {
                            if (findUiMessage(message.getMessageId()) == null) {
                                getUiMessages().add(mapUiMessage(message));
                            }
                        }
                        // Judged on the raw page size, duplicates included. A page shorter than
                        // DEFAULT_MESSAGES_COUNT sets the last page. A full page does not, even if
                        // every message in it was already listed.
                        if (messages.size() < MessageProcessor.DEFAULT_MESSAGES_COUNT) {
                            setLastPage(true);
                        }
                        isLoading = false;
                        refreshAllMessage(false);
                        postPageEvent(new MessageUiEvent(MessageEventState.LOAD_FINISH));
                    }
                });
    }

    // ---------------------------------------------------------------- 新消息气泡

    /**
     * Only received messages count as new for the bubble.
     */
    protected boolean filterMessageToHideNewMessageBar(UiMessage uiMessage) {
        // Any direction other than SEND counts as received, a null direction included.
        return !Message.MessageDirection.SEND.equals(uiMessage.getMessageDirection());
    }

    protected void addUnreadNewMessage(UiMessage uiMessage) {
        // Duplicates are found by message id, not by object, so a second UiMessage with the same
        // id is not added.
        if (findNewUnreadMessage(uiMessage.getMessageId()) == null) {
            mNewUnreadMessages.add(uiMessage);
        }
    }

    @Override
    protected UiMessage findNewUnreadMessage(int messageId) {
        for (UiMessage message : mNewUnreadMessages) {
            if (message.getMessageId() == messageId) {
                return message;
            }
        }
        return null;
    }

    @Override
    protected void removeUnreadNewMessage(UiMessage uiMessage) {
        // Removal uses object equality. The count is pushed to the wrapper even when nothing was
        // removed.
        mNewUnreadMessages.remove(uiMessage);
        refreshNewMessageUnreadCount();
    }

    @Override
    protected void cleanNewMessageCount() {
        mNewUnreadMessages.clear();
        refreshNewMessageUnreadCount();
    }

    protected void refreshNewMessageUnreadCount() {
        getWrapper().onNewReceivedMessageUnreadCount(mNewUnreadMessages.size());
    }

    // ---------------------------------------------------------------- @ 消息

    /**
     * A received message that mentions someone joins the unread mentions.
     */
    protected void updateMentionMessage(Message message) {
        // Only received messages that carry mention info are added. Sent messages, null messages
        // and messages without content are skipped.
        if (message == null || message.getContent() == null || message.getContent().getMentionedInfo() == null
                || Message.MessageDirection.SEND.equals(message.getMessageDirection())) {
            return;
        }
        mUnReadMentionMessages.add(message);
        refreshNewMentionMessageUnreadCount();
    }

    protected void addNewUnReadMentionMessages(List<Message> messages) {
        // Adds the messages as given, without the direction and mention checks of
        // updateMentionMessage.
        mUnReadMentionMessages.addAll(messages);
        refreshNewMentionMessageUnreadCount();
    }

    @Override
    protected void removeRecallMentionMessage(Message message) {
        // Walks backwards so that removing at index i never skips the next entry. Every entry with
        // the id is removed.
        for (int i = mUnReadMentionMessages.size() - 1; i >= 0; i--) {
            if (mUnReadMentionMessages.get(i).getMessageId() == message.getMessageId()) {
                mUnReadMentionMessages.remove(i);
            }
        }
        refreshNewMentionMessageUnreadCount();
    }

    protected void cleanMentionMessageCount() {
        mUnReadMentionMessages.clear();
        refreshNewMentionMessageUnreadCount();
    }

    protected void refreshNewMentionMessageUnreadCount() {
        getWrapper().onNewMentionMessageUnreadCount(mUnReadMentionMessages.size());
    }

    // ---------------------------------------------------------------- 查找

    @Override
    protected UiMessage findUiMessage(int messageId) {
        int position = findPositionByMessageId(messageId);
        // Returns null when the position is -1.
        return position < 0 ? null : getUiMessages().get(position);
    }

    @Override
    protected int findPositionByMessageId(int messageId) {
        List<UiMessage> messages = getUiMessages();
        // Scans from the newest end, so with a repeated id the later item wins.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    protected int findPositionByMessageUid(String uid) {
        // An empty or null uid never matches, not even items whose own uid is empty.
        if (TextUtils.isEmpty(uid)) {
            return -1;
        }
        List<UiMessage> messages = getUiMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (uid.equals(messages.get(i).getUid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void removeUiMessage(int messageId) {
        int position = findPositionByMessageId(messageId);
        // Redraws only when an item was actually removed.
        if (position >= 0) {
            getUiMessages().remove(position);
            refreshAllMessage(false);
        }
    }

    private static List<Message> sortByTime(List<Message> messages) {
        // Sorts a copy and leaves the caller's list untouched. Collections.sort is stable, so
        // messages with equal sent times keep their given order.
        List<Message> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        return sorted;
    }
}
