package com.valratra.im.uikit.internal.core.chat.handler;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.core.chat.event.MessageEventState;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.core.chat.processor.MessageProcessor;
import com.valratra.im.uikit.internal.core.chatlist.model.MessageIdentifier;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.wrappers.IMessageListCollectionWrapper;
import com.valratra.im.uikit.internal.utils.ExecutorHelper;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Chat page state for one conversation: tracks the anchor time, edit mode, and received messages
 * whose read receipts wait until they can be sent.
 */
public abstract class MessagePageStateHandler extends MessageDataProcessorHandler {
    protected long mIndexTime;
    protected boolean isMessageEditStatus;

    protected MessageIdentifier mMessageIdentifier;
    /**
     * Messages received while the page was in the background or off screen; drained by
     * processStackedUnreadMessages.
     */
    private final List<UiMessage> mReceivedNoUnreadMessageList = new ArrayList<>();


    public MessagePageStateHandler(IMessageListCollectionWrapper wrapper,
                                   MessageIdentifier messageIdentifier) {
        super(wrapper, messageIdentifier.getConversation());
        mMessageIdentifier = messageIdentifier;
        // The anchor's sent time is where the first load starts; 0 means load from the newest
        // message.
        mIndexTime = messageIdentifier.getSentTime();
    }

    @Override
    protected void receivedNewMessage(UiMessage uiMessage, int leftCount, boolean hasPackage, boolean isOffline) {
        // In first-unread mode the list shows an older window, so new messages only feed the
        // unread counter and are not appended.
        if (isFirstUnReadMessageMode) {
            // A new message only counts as unread while the user is away from the bottom and later
            // pages remain.
            if (!isScrollToBottom && !isLastPage) {
                if (filterMessageToHideNewMessageBar(uiMessage)) {
                    addUnreadNewMessage(uiMessage);
                }
            }
            updateMentionMessage(uiMessage.getMessage());
            refreshNewMessageUnreadCount();
        } else {
            // Duplicate guard: a message already in the list by id is ignored, and its read
            // receipt is not handled again.
            for (UiMessage iMessage : getUiMessages()) {
                if (iMessage.getMessageId() == uiMessage.getMessageId()) {
                    return;
                }
            }
            getUiMessages().add(uiMessage);
            refreshAllMessage(false);
            updateMentionMessage(uiMessage.getMessage());
            // Only messages arriving while the user is scrolled up are counted for the new message
            // bar; at the bottom the list scrolls to them instead.
            if (!isScrollToBottom) {
                if (filterMessageToHideNewMessageBar(uiMessage)) {
                    addUnreadNewMessage(uiMessage);
                }
            }
            if (isScrollToBottom) {
                postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_TO_BOTTOM));
            } else {
                refreshNewMessageUnreadCount();
            }
        }

        // A receipt is sent right away only when the app is in the foreground and the message is
        // visible; otherwise it is queued for later.
        if (ContextHolder.isForeground() && isMessageVisibleItem(uiMessage)) {
            MessageProcessor.sendReceivedMessageReadReceipt(getIdentifier(), uiMessage);
        } else {
            mReceivedNoUnreadMessageList.add(uiMessage);
        }
    }

    /**
     * 初始化加载消息数据
     */
    protected void init() {
        //根据配置设置消息列表模式
        setMessageListMode(ConfigCenter.getChatConfig().isShowFirstMessagesOnPageLoad());

        // Builds the first query from the anchor time in the current list mode.
        MessageIdentifier obtain = MessageIdentifier.obtain(getIdentifier(), mIndexTime,true ,  isFirstUnReadMessageMode );

        MessageProcessor.initMessages(getIdentifier(), obtain, new MessageProcessor.OnMessageCallback() {

            @Override
            public void onUnreadMessage(int unreadCount,
                                        Message firstUnreadMessage,
                                        List<Message> filteredList) {
                //设置新消息bar未读条数
                if (unreadCount > 0) {
                    setUnreadMessageCount(unreadCount);
                } else {
                    // With no unread messages there is nothing to jump to, so the page falls back
                    // to the normal newest-first mode with no later page.
                    setMessageListMode(false);
                    setLastPage(true);
                }

                if (firstUnreadMessage != null) {
                    setFirstUnreadMessage(firstUnreadMessage);
                }

                if (filteredList != null && !filteredList.isEmpty()) {
                    addNewUnReadMentionMessages(filteredList);
                }
            }

            @Override
            public void onMessageSuccess(int originMsgSize, int showMsgSize, List<Message> messageList) {

                // An empty result still reports the list as loaded so the UI can leave its loading
                // state.
                if (messageList.isEmpty()) {
                    setMessageListMode(false);
                    setLastPage(true);
                    getWrapper().onMessageListLoaded(getUiMessages());
                    return;
                }

                // Fewer than 10 raw messages means the end of history was reached, so no further
                // page is loaded.
                if (originMsgSize < 10) {
                    setMessageListMode(false);
                    setLastPage(true);
                }

                convertRefreshMessages(messageList);

                if (isFirstUnReadMessageMode) {
                    if (mFirstUnreadMessage != null) {
                        int position = findPositionByMessageId(getFirstUnreadMessageId());
                        // Position 0 is already at the top. Otherwise scroll to 3 rows above the
                        // first unread message, e.g. 10 becomes 7, and never below 0.
                        if (position > 0) {
                            position -= 3;
                            position = Math.max(position, 0);
                            postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_POSITION, position));
                        }
                    }
                }
            }

            @Override
            public void onAfter() {
                // Runs whether the load succeeds or not, so the loading indicator always clears.
                loadMoreFinish();
            }
        });
    }


    @Override
    protected void refresh() {
        super.refresh();
    }

    @Override
    protected void loadMore() {
        super.loadMore();
    }

    protected void processStackedUnreadMessages() {
        if (mReceivedNoUnreadMessageList.isEmpty()) {
            return;
        }

        // Receipts are sent on the disk IO executor. The queue is emptied one entry at a time as
        // each receipt is sent.
        ExecutorHelper.getInstance().diskIO().execute(() -> {
            Iterator<UiMessage> iterator = mReceivedNoUnreadMessageList.iterator();
            while (iterator.hasNext()) {
                UiMessage next = iterator.next();
                MessageProcessor.sendReceivedMessageReadReceipt(getIdentifier(), next);
                iterator.remove();
            }
        });
    }


    /**
     * 点击底部消息UI气泡进行回调
     * 清空当前列表，加载最新消息并滚动到底部
     */
    public void clickUnreadMessageBubbleBelow() {
        // Bubble clicks are ignored in edit mode so the list and its selection stay in place.
        if (isMessageEditStatus) {
            return;
        }
        // Switches to newest-first mode before clearing, so later arrivals append normally.
        setMessageListMode(false);
        setLastPage(true);

        // The list is emptied before the reload, so its contents are replaced rather than merged.
        getUiMessages().clear();
        cleanNewMessageCount();
        cleanMentionMessageCount();

        //1.重置页面状态
        //2.重置到最新消息
        mIndexTime = 0;
        MessageProcessor.quickSendReadReceipt(getIdentifier());

        //3.加载最新消息
        MessageIdentifier obtain = MessageIdentifier.obtain(getIdentifier(), mIndexTime, true);

        MessageProcessor.getMessages(obtain, new MessageProcessor.OnMessageCallback() {

            @Override
            public void onMessageSuccess(List<Message> messageList) {
                convertRefreshMessages(messageList);
                postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_TO_BOTTOM));
            }
        });
    }

    /**
     * 上方气泡点击
     * 从第一条未读消息处重新加载消息，并隐藏历史未读气泡
     */
    public void clickUnreadMessageBubbleAbove() {
        if (isMessageEditStatus) {
            return;
        }

        if (mFirstUnreadMessage == null) {
            return;
        }

        MessageProcessor.quickSendReadReceipt(getIdentifier());

        // Starts 2 ms before the first unread message so the query returns that message too.
        long sentTime = mFirstUnreadMessage.getSentTime() - 2;

        MessageIdentifier obtain = MessageIdentifier.obtain(getIdentifier(), sentTime, false);
        MessageProcessor.getMessages(obtain, new MessageProcessor.OnMessageCallback() {

            @Override
            public void onMessageSuccess(List<Message> messageList) {
                executeHistoryBarClick(messageList);
            }
        });
    }


    /**
     * Jumps to the oldest pending mention. It scrolls in place if that message is loaded;
     * otherwise it reloads around it.
     */
    public void clickMentionMessageBubbleClick() {
        if (isMessageEditStatus) {
            return;
        }

        // Nothing is pending, so only the bubble count is refreshed to hide it.
        if (mUnReadMentionMessages.isEmpty()) {
            refreshNewMentionMessageUnreadCount();
            return;
        }

        Message nextMessage = mUnReadMentionMessages.get(0);

        int position = findPositionByMessageId(nextMessage.getMessageId());
        if (position >= 0) {
            postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_POSITION, position));
            return;
        }


        // Decides the load direction. A mention newer than the last loaded row needs messages on
        // both sides; an older one loads from just before it. An empty list counts as older.
        boolean isNewMentionMessage = false;
        if (!getUiMessages().isEmpty()) {
            UiMessage uiMessage = getUiMessages().get(getUiMessages().size() - 1);
            isNewMentionMessage = nextMessage.getSentTime() > uiMessage.getSentTime();
        }

        getUiMessages().clear();

        getMentionMessage(isNewMentionMessage, nextMessage);
    }


    /**
     * 滚动到指定消息，若消息在列表中则滚动到该消息所在位置
     *
     * @param uiMessage 消息对象
     */
    public void scrollToMessage(UiMessage uiMessage) {
        int position = findPositionByMessageUid(uiMessage.getMessage().getUId());
        if (position >= 0) {
            postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_POSITION, position));
        }
    }


    private void executeHistoryBarClick(List<Message> messageList) {
        postPageEvent(new MessageUiEvent(MessageEventState.SMOOTH_SCROLL_POSITION, 0));
        reLoadMessage(messageList);
        showHistoryUnreadMessageCount(0);
    }

    private void getMentionMessage(boolean isNewMentionMessage, Message message) {
        if (isNewMentionMessage) {
            // Prevents overlapping combined loads; isLoading is reset in onAfter.
            if (isLoading) {
                return;
            }
            isLoading = true;
            MessageProcessor.getCombinationMessages(getIdentifier(), message.getSentTime(), new MessageProcessor.OnMessageCallback() {
                @Override
                public void onMessageSuccess(List<Message> messageList) {
                    getMentionMessageResult(message, messageList);
                }

                @Override
                public void onAfter() {
                    isLoading = false;
                }
            });
        } else {
            // Starts 2 ms before the mention so the query returns the mention itself.
            long sentTime = message.getSentTime() - 2;
            MessageIdentifier obtain = MessageIdentifier.obtain(getIdentifier(), sentTime, false);
            MessageProcessor.getMessages(obtain, new MessageProcessor.OnMessageCallback() {

                @Override
                public void onMessageSuccess(List<Message> messageList) {
                    executeMentionHistoryMsg(messageList);
                }
            });
        }
    }

    /**
     * Scrolls only if the mention is among the loaded messages.
     */
    private void getMentionMessageResult(Message message, List<Message> messages) {
        convertRefreshMessages(messages);
        postPageEvent(new MessageUiEvent(MessageEventState.LOAD_FINISH));
        int position = findPositionByMessageId(message.getMessageId());
        if (position >= 0) {
            postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_POSITION, position));
        }
    }

    private void executeMentionHistoryMsg(List<Message> messages) {
        convertRefreshMessages(messages);
        postPageEvent(new MessageUiEvent(MessageEventState.SCROLL_POSITION, 0));
    }
}
