/*
 * Keeps the chat list's in-memory models in step with the IM core and pushes every change to the
 * wrapper. A fetch stores its paging and manual flags, then posts this object as a Runnable on the
 * main handler; run asks the core for one page of conversations, and processChatList turns each
 * one into a group or single model, sorts pinned first and newest next, and hands the list to the
 * wrapper. Status changes and single-conversation fetches merge into the same list through
 * onCreateChatModels and onFindConversationFromList. In edit mode the selected models drive the
 * batch delete, pin, read and notification calls. The constructor subscribes to four dispatchers,
 * and stop removes those subscriptions and any posted fetch.
 */
package com.valratra.im.uikit.internal.core.chatlist.handler;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.core.chat.processor.MessageProcessor;
import com.valratra.im.uikit.internal.core.chatlist.event.ChatEventState;
import com.valratra.im.uikit.internal.core.chatlist.event.ChatUiEvent;
import com.valratra.im.uikit.internal.core.chatlist.model.GroupChatModel;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;
import com.valratra.im.uikit.internal.core.chatlist.model.SingleChatModel;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.dispatcher.ChatEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.core.wrappers.IChatListCollectionWrapper;
import com.valratra.im.uikit.internal.log.RLog;
import com.valratra.im.uikit.internal.notification.MessageNotificationHelper;
import com.valratra.im.uikit.internal.resend.MessageResendManager;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.utils.RongSpUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum.CoreErrorCode;
import io.rong.imlib.IRongCoreEnum.PushNotificationLevel;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.ClearMessageOption;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.TagInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs itself on the main handler to perform the page fetch that fetchChatList scheduled.
 */
public class ChatListCollectionHandler extends BaseChatListCollectionHandler
        implements Runnable {
    private static final String TAG = "ChatListCollectionHandler";
    /**
     * Rebuilt on each tag load, always with the "All" label first, followed by the core's tags.
     */
    private final CopyOnWriteArrayList<LabelModel> mLabelModels = new CopyOnWriteArrayList<>();
    /**
     * The models picked in edit mode; each batch operation reads it when it runs and again when
     * its callback runs, and it is cleared only when edit mode is switched on.
     */
    protected CopyOnWriteArrayList<BaseChatModel> mSelectedChatModels = new CopyOnWriteArrayList<>();
    /**
     * Copied into each model created later, so conversations that arrive during edit mode also
     * show as editable.
     */
    private boolean isEditState;
    /**
     * This flag and isLoadMore hold the values from the latest scheduling call; run and
     * sendRefreshEvent read them, so a later call overwrites what an earlier one set.
     */
    private boolean isEventManual;
    private boolean isLoadMore;
    /**
     * True from the moment a fetch is posted until run starts; while it is true, further fetch
     * requests are dropped.
     */
    private boolean isTaskScheduled;
    private final String defaultTag = "All";
    private final int mSizePerPage = 20;
    /**
     * Paging cursor: the sent time of the last conversation in the latest page. Only load-more
     * fetches use it, and a full refresh passes 0 instead.
     */
    private long mLastSyncTime = 0L;

    /**
     * Registers this object with four dispatchers, so stop must be called to unregister it and let
     * it go.
     */
    public ChatListCollectionHandler(IChatListCollectionWrapper wrapper) {
        super(wrapper);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        ChatEventDispatcher.getInstance().addChatEventListener(this);
        MessageEventDispatcher.getInstance().addMessageEventListener(this);
        RongCoreEventDispatcher.getInstance().addObserverDispatcher(this);
    }

    /**
     * Only an automatic first-page fetch empties the list. For example, (false, false) clears it,
     * while (false, true) keeps the old rows visible until the new page merges into them, and
     * (true, x) appends to them.
     */
    @Override
    public void fetchChatList(boolean isLoadMore, boolean isEventManual) {
        if (!isLoadMore && !isEventManual && !mUiChatModels.isEmpty()) {
            mUiChatModels.clear();
        }
        fetchChatList(isLoadMore, isEventManual, 0L);
    }

    /**
     * Requests are coalesced: at most one fetch is posted at a time, and delayTime of 0 posts it
     * immediately.
     */
    @Override
    public void fetchChatList(boolean isLoadMore, boolean isEventManual, long delayTime) {
        // A delayed operation has already started, no need to start another task
        if (isTaskScheduled) {
            // The dropped request still ends the UI's loading state, but with the flags saved by
            // the call that is already pending.
            sendRefreshEvent(false);
            return;
        }
        // Set to have a delayed operation task, avoid too large a time interval between the return
        // of the two calls causing loading state problems
        isTaskScheduled = true;
        this.isLoadMore = isLoadMore;
        this.isEventManual = isEventManual;
        // Post the task to the main handler with the specified delay time
        if (delayTime == 0L) {
            ContextHolder.getMainHandler().post(this);
        } else {
            ContextHolder.getMainHandler().postDelayed(this, delayTime);
        }
    }

    /**
     * The flag is cleared before the asynchronous request, so a fetch asked for while the request
     * is in flight can schedule a new run.
     */
    @Override
    public void run() {
        long syncTaskTime;
        // Determine synchronization time based on loading more
        syncTaskTime = isLoadMore ? mLastSyncTime : 0L;
        // Reset task variables
        isTaskScheduled = false;
        // Config supported types
        ConversationType[] supportTypes = ConfigCenter.getChatListConfig().getSupportedTypes();
        // Fetch conversation list
        RongCoreClient.getInstance()
                .getConversationListByPage(
                        new IRongCoreCallback.ResultCallback<List<Conversation>>() {
                            // Does nothing; the page is handled in onCallback.
                            @Override
                            public void onSuccess(List<Conversation> conversations) {}

                            @Override
                            public void onCallback(List<Conversation> conversations) {
                                // The loading state is reported first. An empty page sends the
                                // wrapper the list only when no models exist, so the UI can show
                                // an empty state; otherwise the current list stays as it is.
                                sendRefreshEvent(conversations.isEmpty());
                                if (conversations.isEmpty()) {
                                    if (mUiChatModels.isEmpty()) {
                                        mWrapper.onChatListLoaded(mUiChatModels);
                                    }
                                    return;
                                }
                                processChatList(conversations);
                            }

                            // A failed page only ends the loading state and leaves the models
                            // untouched.
                            @Override
                            public void onError(CoreErrorCode e) {
                                sendRefreshEvent(false);
                            }
                        },
                        syncTaskTime,
                        mSizePerPage,
                        supportTypes);
    }

    /**
     * Loads one conversation and merges it into the list with an immediate sort and UI update; a
     * null result is ignored.
     */
    @Override
    protected void fetchSingleChat(final ConversationType type, final String targetId) {
        RongCoreClient.getInstance()
                .getConversation(
                        type,
                        targetId,
                        new IRongCoreCallback.ResultCallback<Conversation>() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                if(conversation==null){return;}
                                // A conversation whose latest message failed, but which the resend
                                // manager will retry, is shown as sending instead of failed.
                                if (Objects.equals(
                                                conversation.getSentStatus(),
                                                Message.SentStatus.FAILED)
                                        && MessageResendManager.getInstance()
                                                .needResend(conversation.getLatestMessageId())) {
                                    conversation.setSentStatus(Message.SentStatus.SENDING);
                                }
                                // Update Do Not Disturb Event
                                MessageNotificationHelper.updateLevelMap(conversation);
                                // Added to Storage
                                onCreateChatModels(conversation, true);
                            }

                            // Errors are ignored, so the conversation simply does not appear.
                            @Override
                            public void onError(CoreErrorCode e) {}
                        });
    }

    /**
     * Applies only the status keys present in each entry to the matching model. Unknown
     * conversations are fetched asynchronously and appear later through fetchSingleChat. The
     * wrapper is told once after the loop.
     */
    @Override
    protected void onConversationStatusChange(ConversationStatus[] statuses) {
        for (ConversationStatus status : statuses) {
            ConversationType type = status.getConversationType();
            BaseChatModel baseChatModel =
                    onFindConversationFromList(
                            ConversationIdentifier.obtain(
                                    type, status.getTargetId(), status.getChannelId()));
            if (baseChatModel == null) {
                fetchSingleChat(type, status.getTargetId());
            } else {
                // "2" is the top status key
                if (status.getStatus().get("2") != null) {
                    baseChatModel.mCore.setTop(status.isTop());
                }
                // "1" is the notification status key
                if (status.getStatus().get("1") != null) {
                    baseChatModel.mCore.setNotificationStatus(status.getNotifyStatus());
                    // The level is stored on the conversation as its integer value.
                    baseChatModel.mCore.setPushNotificationLevel(status.getNotificationLevel().getValue());
                }
                // Update Do Not Disturb Event
                MessageNotificationHelper.updateLevelMap(baseChatModel.mCore);
                // Re-sorted at once, because a pin change moves the row.
                shortUiChatList();
            }
        }
        mWrapper.onChatListLoaded(mUiChatModels);
    }

    /**
     * Searches a snapshot, so changes to the live list during the scan cannot disturb it. It
     * matches on type and target id only, so the channel id is ignored, and it returns the last
     * match in list order, or null if none matches.
     */
    @Override
    protected BaseChatModel onFindConversationFromList(ConversationIdentifier conversationIdentifier) {
        // Find the model matching the conversation identifier
        ConversationType targetType = conversationIdentifier.getType();
        List<BaseChatModel> copyUiChatModels = new ArrayList<>(this.mUiChatModels);
        // Iterate in reverse order
        for (int i = copyUiChatModels.size() - 1; i >= 0; i--) {
            BaseChatModel baseChatModel = copyUiChatModels.get(i);
            Conversation conversation = baseChatModel.mCore;
            ConversationType conversationType = conversation.getConversationType();
            // Match by target id and conversation type
            boolean sameConversation =
                    Objects.equals(conversation.getTargetId(), conversationIdentifier.getTargetId())
                            && conversationType.equals(targetType);
            if (sameConversation) {
                return baseChatModel;
            }
        }
        return null;
    }

    /** Create different chat models for private and group chats based on conversation types */
    @Override
    protected void onCreateChatModels(Conversation conversation, boolean refresh) {
        BaseChatModel existChatModel =
                onFindConversationFromList(ConversationIdentifier.obtain(conversation));
        if (existChatModel != null) {
            existChatModel.onConversationUpdate(conversation);
        } else {
            ConversationType type = conversation.getConversationType();
            switch (type) {
                case GROUP:
                    // Create a group message model
                    GroupChatModel groupModel = new GroupChatModel(ContextHolder.getContext(), conversation);
                    // A new model inherits the current edit mode.
                    groupModel.isEdit = isEditState;
                    mUiChatModels.add(groupModel);
                    break;
                case SYSTEM:
                case PRIVATE:
                    // Create a single chat message model, and support system messages
                    SingleChatModel singleModel = new SingleChatModel(ContextHolder.getContext(), conversation);
                    singleModel.isEdit = isEditState;
                    mUiChatModels.add(singleModel);
                    break;
                default:
                    RLog.d(TAG, "onCreateChatModels: Unsupported Types");
            }
        }
        if (refresh) {
            shortUiChatList();
            mWrapper.onChatListLoaded(mUiChatModels);
        }
    }

    /**
     * Update chat list edit status
     *
     * @param edit Edit status
     */
    public void updateChatListEditStatus(boolean edit) {
        // Entering or leaving edit mode clears every model's selected flag. The selected list is
        // emptied only on entry, so after leaving it can still hold models whose flag is false.
        isEditState = edit;
        // Update all chat list model edit status
        for (BaseChatModel chatModel : mUiChatModels) {
            chatModel.isEdit = edit;
            chatModel.isSelected = false;
        }
        // Reset selected list
        if (edit) {
            mSelectedChatModels.clear();
        }
        // Update UI 指令
        mWrapper.onChatListLoaded(mUiChatModels);
    }

    /**
     * Handle chat selection
     *
     * @param baseChatModel Action of the chat model that has been clicked
     */
    public void selectChatClick(BaseChatModel baseChatModel) {
        // If selected, remove; if not selected, add
        if (baseChatModel.isSelected) {
            mSelectedChatModels.remove(baseChatModel);
            baseChatModel.isSelected = false;
        } else {
            mSelectedChatModels.add(baseChatModel);
            baseChatModel.isSelected = true;
        }
        // Update UI Instructions
        mWrapper.onChatListLoaded(mUiChatModels);
        mWrapper.onSelectedChatListLoaded(mSelectedChatModels);
    }

    /** Delete selected chat list */
    public void deleteSelectedChatList() {

        // Removes the selected conversations in the core first. The local models are dropped only
        // when the core reports true, so a false result or an error leaves the list as it was.
        ChannelClient.getInstance()
                .removeConversations(
                        getConversationIdentifierList(),
                        new IRongCoreCallback.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                if(!result){return;}
                                // Clear All Messages
                                clearSelectedChatMessages();
                                // Delete chat model
                                mUiChatModels.removeAll(mSelectedChatModels);
                                shortUiChatList();
                                // Update UI Instructions
                                mWrapper.onChatListLoaded(mUiChatModels);
                            }

                            @Override
                            public void onError(CoreErrorCode errorCode) {}
                        });
    }

    /**
     * Top Selected Session List
     *
     * @param top Settings on top
     */
    public void topSelectedChatList(boolean top) {
        // Local pin flags change only after the core confirms, and the re-sort then moves the
        // pinned rows to the top.
        ChannelClient.getInstance()
                .setConversationsToTop(
                        getConversationIdentifierList(),
                        top,
                        false,
                        new IRongCoreCallback.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                if(result){
                                    // Set top status
                                    for (BaseChatModel baseChatModel : mSelectedChatModels) {
                                        baseChatModel.mCore.setTop(top);
                                    }
                                    // Update UI Instructions
                                    shortUiChatList();
                                    mWrapper.onChatListLoaded(mUiChatModels);
                                }
                            }

                            @Override
                            public void onError(CoreErrorCode errorCode) {}
                        });
    }

    /** Clear selected chat list */
    private void clearSelectedChatMessages() {
        // Clears the stored messages of every currently selected conversation. The result is
        // ignored either way.
        List<ClearMessageOption> options = getClearMessageOption();
        ChannelClient.getInstance()
                .clearRemoteMessages(
                        options,
                        true,
                        new IRongCoreCallback.OperationCallback() {
                            @Override
                            public void onSuccess() {}

                            @Override
                            public void onError(CoreErrorCode errorCode) {}
                        });
    }
    /**
     * Set read status of selected chat list
     *
     * @param isRead Whether it has been set to read
     */
    public void updateSelectedChatListReadStatus(boolean isRead) {
        // Update unread status
        if (!isRead) {
            for (BaseChatModel baseChatModel : mSelectedChatModels) {
                baseChatModel.mCore.setUnreadMessageCount(-1);
                RongSpUtil.putBoolean(getReadCacheKey(baseChatModel.mCore), true);
            }
            // Update UI Instructions
            mWrapper.onChatListLoaded(mUiChatModels);
        } else {
            // Clear Read Status
            for (BaseChatModel baseChatModel : mSelectedChatModels) {
                // Marking read first drops the saved flag, so later fetches show the real count.
                RongSpUtil.remove(getReadCacheKey(baseChatModel.mCore));
                // Quick read function
                ConversationIdentifier conversationIdentifier =
                        ConversationIdentifier.obtain(
                                baseChatModel.mCore.getConversationType(),
                                baseChatModel.mCore.getTargetId(),
                                "");
                // A count of -1 from a manual unread mark is not above 0, so such a conversation
                // takes the plain clearing path instead of a read receipt.
                if (baseChatModel.mCore.getUnreadMessageCount() > 0) {
                    // Quick reading
                    MessageProcessor.quickSendReadReceipt(conversationIdentifier);
                } else {
                    // Without quick reading
                    onClearedUnreadStatus(conversationIdentifier);
                }
            }
        }
    }

    /**
     * Set Do Not Disturb Status for Selected Chat List
     *
     * @param isNotificationQuietHours If true, notifications are set to all messages; otherwise
     *     they are blocked
     */
    public void updateSelectedChatListNotificationStatus(final boolean isNotificationQuietHours) {
        // The level goes to the core for all selected conversations in one call.
        PushNotificationLevel level =
                isNotificationQuietHours
                        ? PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_ALL_MESSAGE
                        : PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED;

        ChannelClient.getInstance()
                .setConversationsNotificationLevel(
                        getConversationIdentifierList(),
                        level,
                        new IRongCoreCallback.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // Local levels change only after the core succeeds; on failure a
                                // toast is shown and the models stay as they were.
                                for (BaseChatModel baseChatModel : mSelectedChatModels) {
                                    baseChatModel.mCore.setPushNotificationLevel(
                                            level.getValue());
                                }
                                // Update UI Instructions
                                mWrapper.onChatListLoaded(mUiChatModels);
                            }

                            @Override
                            public void onError(CoreErrorCode errorCode) {
                                ToastUtils.show(StringUtil.getString(R.string.rc_set_failed));
                            }
                        });
    }

    /**
     * Detaches everything the constructor registered, and drops any pending fetch.
     */
    public void stop() {
        // Reset various information
        mLabelModels.clear();
        // The selected list is not cleared here.
        mUiChatModels.clear();
        // Clear the request
        ContextHolder.getMainHandler().removeCallbacks(this);
        // Remove listener subscription
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        ChatEventDispatcher.getInstance().removeChatEventListener(this);
        MessageEventDispatcher.getInstance().removeMessageEventListener(this);
        RongCoreEventDispatcher.getInstance().removeObserverDispatcher(this);
    }

    /**
     * Send refresh status to the UI
     *
     * @param isDataSetEmpty Whether the refreshed data set is empty
     */
    private void sendRefreshEvent(boolean isDataSetEmpty) {
        // Automatic fetches send no UI state. For manual ones, a refresh always ends with
        // REFRESH_FINISH, while a load-more ends with LOAD_FINISH, or with LOAD_FINISH_AND_EMPTY
        // when the page held nothing.
        if (!isEventManual) {
            return;
        }
        // Distribute UI Status Events Based on Different Data Sources
        ChatEventState chatEventState =
                !isLoadMore
                        ? ChatEventState.REFRESH_FINISH
                        : isDataSetEmpty
                                ? ChatEventState.LOAD_FINISH_AND_EMPTY
                                : ChatEventState.LOAD_FINISH;
        mWrapper.onSendChatUiState(new ChatUiEvent(chatEventState));
    }

    /** Handle additional changes to the chat list */
    private void processChatList(List<Conversation> data) {
        // Expects a non-empty page, which run guarantees by returning early on empty pages; the
        // last element's sent time becomes the cursor for the next load-more.
        mLastSyncTime = data.get(data.size() - 1).getSentTime();
        // Iterate to update unread status
        for (Conversation conversation : data) {
            // Sync Unread Count Status Processing
            if (RongSpUtil.getBoolean(getReadCacheKey(conversation))
                    && conversation.getUnreadMessageCount() == 0) {
                conversation.setUnreadMessageCount(-1);
            }
            // Create the model that supports the list
            onCreateChatModels(conversation, false);
        }
        shortUiChatList();
        mWrapper.onChatListLoaded(mUiChatModels);
    }

    /** Update the data sets sorted by top and time */
    private void shortUiChatList() {
        // Sorts a copy and then swaps the contents: pinned before unpinned, and within each group
        // newest sent time first. For example, pinned A at 100, B at 300 and C at 200 become A, B,
        // C.
        List<BaseChatModel> copyUiChatModels = new ArrayList<>(this.mUiChatModels);
        // Use custom comparison logic for sorting, first sort by top
        Collections.sort(
                copyUiChatModels,
                (target, current) -> {
                    boolean targetTop = target.mCore.isTop();
                    boolean currentTop = current.mCore.isTop();
                    if ((targetTop && currentTop) || (!targetTop && !currentTop)) {
                        return Long.compare(
                                current.mCore.getSentTime(), target.mCore.getSentTime());
                    } else if (targetTop) {
                        return -1;
                    } else if (currentTop) {
                        return 1;
                    }
                    return 0;
                });
        mUiChatModels.clear();
        mUiChatModels.addAll(copyUiChatModels);
    }

    /**
     * Get identifiers of selected conversations
     *
     * @return Collection of conversation identifiers
     */
    private List<ConversationIdentifier> getConversationIdentifierList() {
        // Builds one identifier per selected model, including its channel id; an empty selection
        // yields an empty list.
        List<ConversationIdentifier> removedList = new ArrayList<>();
        for (BaseChatModel baseChatModel : mSelectedChatModels) {
            Conversation conversation = baseChatModel.mCore;
            ConversationIdentifier conversationIdentifier =
                    ConversationIdentifier.obtain(
                            conversation.getConversationType(),
                            conversation.getTargetId(),
                            conversation.getChannelId());
            removedList.add(conversationIdentifier);
        }
        return removedList;
    }

    /**
     * Get the message option of the selected conversation
     *
     * @return Collection of message options
     */
    private List<ClearMessageOption> getClearMessageOption() {
        List<ClearMessageOption> removedList = new ArrayList<>();
        for (BaseChatModel baseChatModel : mSelectedChatModels) {
            Conversation conversation = baseChatModel.mCore;
            removedList.add(
                    new ClearMessageOption(
                            conversation.getConversationType(),
                            conversation.getTargetId(),
                            conversation.getChannelId(),
                            0L));
        }
        return removedList;
    }

    /**
     * Get the SP caching status key based on the conversation identification
     *
     * @param conversation Message conversation
     * @return key
     */
    private String getReadCacheKey(Conversation conversation) {
        // Joins the target id with the type's numeric value, so target "abc" with a type value of
        // 3 gives "abc3". The channel id is not part of the key.
        return conversation.getTargetId() + conversation.getConversationType().getValue();
    }

    /** Update Label List */
    private void getLabelList() {
        // Rebuilds the labels with the default "All" label, marked true, in first place. A null
        // tag list leaves only that default, and an error leaves the old labels.
        RongCoreClient.getInstance()
                .getTags(
                        new IRongCoreCallback.ResultCallback<List<TagInfo>>() {
                            @Override
                            public void onSuccess(List<TagInfo> tagInfoList) {
                                mLabelModels.clear();
                                mLabelModels.add(
                                        new LabelModel(new TagInfo(defaultTag, defaultTag), true));
                                if (tagInfoList != null) {
                                    for (TagInfo tagInfo : tagInfoList) {
                                        mLabelModels.add(new LabelModel(tagInfo));
                                    }
                                }
                                mWrapper.onLabelListLoaded(mLabelModels);
                            }

                            @Override
                            public void onError(CoreErrorCode errorCode) {}
                        });
    }
}
