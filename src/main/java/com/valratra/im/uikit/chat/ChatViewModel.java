/*
 * Backs one conversation screen by sending UI calls to six handlers and passing their results back
 * to the screen through observable LiveDataEx fields. The constructor builds each handler for the
 * given conversation and wires the listeners of four of them to their LiveDataEx fields before
 * anything is loaded. The message collection handler receives this object and reports through the
 * collection callbacks, which post lists, counts, page events and push levels. onLoadInitialData
 * starts four handlers, the lifecycle methods resume or pause message handling, and onCleared
 * stops all six.
 */
package com.valratra.im.uikit.chat;

import androidx.lifecycle.ViewModel;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.MessageSender;
import com.valratra.im.uikit.internal.consts.RecordMode;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.core.chat.handler.AudioRecordHandler;
import com.valratra.im.uikit.internal.core.chat.handler.ChatStatusHandler;
import com.valratra.im.uikit.internal.core.chat.handler.MentionMemberHandler;
import com.valratra.im.uikit.internal.core.chat.handler.MessageBlockHandler;
import com.valratra.im.uikit.internal.core.chat.handler.MessageCollectionHandler;
import com.valratra.im.uikit.internal.core.chat.handler.MessageSenderHandler;
import com.valratra.im.uikit.internal.core.chatlist.model.MessageIdentifier;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.HQVoiceMsgDownloadManager;
import com.valratra.im.uikit.internal.core.wrappers.IMessageListCollectionWrapper;
import com.valratra.im.uikit.internal.interfaces.IAudioHandler;
import com.valratra.im.uikit.internal.interfaces.IMessageListDataLoader;
import com.valratra.im.uikit.internal.interfaces.IMessageUpdateObserver;
import com.valratra.im.uikit.internal.livedata.LiveDataEx;

import io.rong.common.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ChatViewModel extends ViewModel implements IMessageListDataLoader, IMessageListCollectionWrapper, IAudioHandler, IMessageUpdateObserver {
    private static final String TAG = "ChatViewModel";

    private final MessageCollectionHandler mMessageHandler;
    private final ChatStatusHandler mChatStatusHandler;
    private final AudioRecordHandler mAudioRecordHandler;
    private final MessageSenderHandler mMessageSenderHandler;
    private final MentionMemberHandler mMentionMemberHandler;
    private final MessageBlockHandler mMessageBlockHandler;

    private final LiveDataEx<List<UiMessage>> mMessageLiveData = new LiveDataEx<>();
    private final LiveDataEx<Integer> mNewMessageLiveData = new LiveDataEx<>();
    private final LiveDataEx<Integer> mHistoryMessageUnreadLiveData = new LiveDataEx<>();

    /**
     * 新@消息的未读数变化
     */
    private final LiveDataEx<Integer> mNewMentionMessageUnreadLiveData = new LiveDataEx<>();
    /**
     * @扩展信息
     */
    private final LiveDataEx<List<UserInfo>> mMentionUserInfoLiveData = new LiveDataEx<>();
    /**
     * 消息UI事件，当有包含 MessageList 数据变化时
     */
    private final LiveDataEx<MessageUiEvent> mMessageUiEventLiveData = new LiveDataEx<>();
    /**
     * 消息编辑状态，当处在 单选 多选 转发中为true
     */
    private final LiveDataEx<Boolean> mMessageEditStatusLiveData = new LiveDataEx<>();

    /**
     * 录音时长
     */
    private final LiveDataEx<Integer> mAudioTimeLiveData = new LiveDataEx<>();

    /**
     * Holds the current selection, filled by the message handler's select listener via setValue,
     * while the other listener-fed fields use postValue.
     */
    private final LiveDataEx<List<UiMessage>> mSelectMessageLiveData = new LiveDataEx<>();

    private final LiveDataEx<IRongCoreEnum.PushNotificationLevel> mPushNotificationLevelLiveData = new LiveDataEx<>();


    /**
     * Connection status pushed by the ChatStatusHandler listener registered in the constructor.
     */
    private final LiveDataEx<ChatStatusHandler.Status> mConnectStatusLiveData = new LiveDataEx<>();

    /**
     * Kept protected, so subclasses can read which conversation this model serves.
     */
    protected final ConversationIdentifier mIdentifier;

    public ChatViewModel(ConversationIdentifier identifier, long indexTime) {
        mIdentifier = identifier;
        // indexTime travels only inside this MessageIdentifier, so the message collection handler
        // is the only handler that knows the starting position.
        MessageIdentifier messageIdentifier = MessageIdentifier.obtain(identifier, indexTime);
        mMessageHandler = new MessageCollectionHandler(this, messageIdentifier);
        mMessageHandler.setOnMessageSelectListener(mSelectMessageLiveData::setValue);
        mChatStatusHandler = new ChatStatusHandler(identifier);
        mChatStatusHandler.addDataChangeListener(mConnectStatusLiveData::postValue);
        mAudioRecordHandler = new AudioRecordHandler(identifier);
        mAudioRecordHandler.addDataChangeListener(mAudioTimeLiveData::postValue);
        mMessageSenderHandler = new MessageSenderHandler(identifier);
        mMentionMemberHandler = new MentionMemberHandler(identifier);
        mMentionMemberHandler.addDataChangeListener(mMentionUserInfoLiveData::postValue);
        // Unlike the other handlers, the block handler is built without the conversation
        // identifier and gets no listener.
        mMessageBlockHandler = new MessageBlockHandler();
    }

    @Override
    public List<UiMessage> getMessages() {
        return mMessageHandler.getMessages();
    }

    @Override
    public void onResume() {
        RLog.i(TAG, "onResume");
        mMessageHandler.resume();
        // Resuming also restarts the high-quality voice download service, which onPause does not
        // pause again.
        HQVoiceMsgDownloadManager.getInstance().resumeDownloadService();
    }

    @Override
    public void onPause() {
        RLog.i(TAG, "onPause");
        mMessageHandler.onPause();
    }

    @Override
    public void onDestroy() {
        // Only logs; the handlers are released in onCleared, not here.
        RLog.i(TAG, "onDestroy");
    }

    //****************************************************************************************************************//
    //***************************************** Init methods ********************************************************//
    //****************************************************************************************************************//

    @Override
    public void onLoadInitialData() {
        // Four handlers are started here; the audio and sender handlers have no init call, and all
        // listeners were already attached in the constructor.
        mMessageHandler.init();
        mChatStatusHandler.init();
        mMentionMemberHandler.init();
        mMessageBlockHandler.init();
    }

    @Override
    public void onLoadPrevious() {
        mMessageHandler.loadPrevious();
    }

    @Override
    public void onLoadNext() {
        mMessageHandler.loadNext();
    }

    @Override
    public void onMessageListScrolled(int scrollY, boolean isLastVisible, int firstPosition, int lastPosition) {
        mMessageHandler.messageListScrolled(scrollY, isLastVisible, firstPosition, lastPosition);
    }

    @Override
    public void onMessageListOnScrollStop() {
        mMessageHandler.onMessageListOnScrollStop();
    }

    @Override
    public void onClickUnreadMessageBubbleBelow() {
        mMessageHandler.clickUnreadMessageBubbleBelow();
    }

    @Override
    public void onClickUnreadMessageBubbleAbove() {
        mMessageHandler.clickUnreadMessageBubbleAbove();
    }

    @Override
    public void onClickMentionMessageBubbleClick() {
        mMessageHandler.clickMentionMessageBubbleClick();
    }

    @Override
    public void scrollToMessage(UiMessage uiMessage) {
        mMessageHandler.scrollToMessage(uiMessage);
    }

    @Override
    public void onUpdateMessageEditStatus(boolean isEditModel) {
        // The flag is stored before the handler is told, so any isMessageEditStatus call made
        // after this line returns the new mode.
        mMessageEditStatusLiveData.setValue(isEditModel);
        mMessageHandler.updateMessageEditStatus(isEditModel);
    }

    @Override
    public void onSelectMessageClick(UiMessage uiMessage) {
        mMessageHandler.selectMessageClick(uiMessage);
    }

    @Override
    public void onReEditTextMessageClick(UiMessage uiMessage) {
        mMessageHandler.reEditTextMessageClick(uiMessage);
    }

    @Override
    public void onWarnMessageClick(UiMessage uiMessage) {
        mMessageHandler.warnMessageClick(uiMessage);
    }

    @Override
    public void onDeleteSingleMessage(UiMessage uiMessage) {
        mMessageHandler.deleteSingleMessage(uiMessage);
    }

    @Override
    public void onRecallSingleMessage(UiMessage uiMessage) {
        mMessageHandler.recallSingleMessage(uiMessage);
    }

    @Override
    public void onDeleteSelectedMessage() {
        mMessageHandler.deleteSelectedMessage();
    }

    @Override
    public void onRecallSelectedMessage() {
        mMessageHandler.recallSelectedMessage();
    }

    @Override
    public void onSendTypingStatus() {
        mMessageHandler.sendTypingStatus();
    }

    @Override
    public void onSaveTextMessageDraft(String draft) {
        mMessageHandler.saveTextMessageDraft(draft);
    }

    @Override
    public void onTakeOutTextMessageDraft(final IResultCallback<String> callback) {
        mMessageHandler.takeOutTextMessageDraft(callback);
    }

    @Override
    public void onClearChatMessages() {
        mMessageHandler.clearChatMessages();
    }

    @Override
    public void onDeleteCurrentChat(final IResultCallback<Boolean> callback) {
        mMessageHandler.deleteCurrentChat(callback);
    }

    @Override
    public void onUpdateChatPushNotificationLevel() {
        // This overload only asks the handler to update the level; the one-argument overload below
        // is where a level gets published.
        mMessageHandler.updateChatPushNotificationLevel();
    }

    //****************************************************************************************************************//
    //****************************************** IAudioHandler ******************************************************//
    //****************************************************************************************************************//

    @Override
    public void handleAudio(RecordMode buttonState) {
        mAudioRecordHandler.handleAudio(buttonState);
    }

    //****************************************************************************************************************//
    //******************************************** Collection event impl ********************************************//
    //****************************************************************************************************************//

    @Override
    public void onMessageListLoaded(List<UiMessage> items) {
        // The loaded list is handed over as is; observers of getMessageLiveData receive this same
        // list object.
        mMessageLiveData.postValue(items);
    }

    @Override
    public void onNewReceivedMessageUnreadCount(int count) {
        // Negative counts are floored to zero, so a report of -3 posts 0 while 5 posts 5; the two
        // methods below apply the same floor.
        mNewMessageLiveData.postValue(Math.max(count, 0));
    }

    @Override
    public void onNewMentionMessageUnreadCount(int count) {
        mNewMentionMessageUnreadLiveData.postValue(Math.max(count, 0));
    }

    @Override
    public void onHistoryUnreadMessageCount(int count) {
        mHistoryMessageUnreadLiveData.postValue(Math.max(count, 0));
    }


    @Override
    public void onPostPageEvent(MessageUiEvent event) {
        mMessageUiEventLiveData.postValue(event);
    }

    @Override
    public boolean isMessageEditStatus() {
        // Before the first onUpdateMessageEditStatus the value is null, and returning false here
        // avoids a null unboxing exception.
        if (mMessageEditStatusLiveData.getValue() == null) {
            return false;
        } else {
            return mMessageEditStatusLiveData.getValue();
        }
    }

    @Override
    public void onUpdateChatPushNotificationLevel(IRongCoreEnum.PushNotificationLevel pushNotificationLevel) {
        // Publishes the level given by the caller, unlike the no-argument overload, which only
        // starts an update.
        mPushNotificationLevelLiveData.postValue(pushNotificationLevel);

    }

    //****************************************************************************************************************//
    //******************************************** Message Sender impl **********************************************//
    //****************************************************************************************************************//

    public MessageSender getMessageSender() {
        // Hands out the sender handler typed only as the MessageSender interface, so callers reach
        // just that part of it.
        return mMessageSenderHandler;
    }

    //****************************************************************************************************************//
    //******************************************** List data related impl *******************************************//
    //****************************************************************************************************************//

    @Override
    public void addMessageItem(Message msg) {
        // These three list edits take raw Message objects and leave it to the message handler to
        // turn them into UiMessage items.
        mMessageHandler.addMessageItem(msg);
    }

    @Override
    public void updateMessageItem(Message msg) {
        mMessageHandler.updateMessageItem(msg);
    }

    @Override
    public void removeMessageItem(Message msg) {
        mMessageHandler.removeMessageItem(msg);
    }

    public LiveDataEx<List<UiMessage>> getMessageLiveData() {
        // The getters return the live fields themselves; observers attach to these, and a holder
        // of one could also write values into it.
        return mMessageLiveData;
    }

    public LiveDataEx<MessageUiEvent> getMessageUiEventLiveData() {
        return mMessageUiEventLiveData;
    }

    public LiveDataEx<Boolean> getMessageEditStatusLiveData() {
        return mMessageEditStatusLiveData;
    }

    public LiveDataEx<Integer> getAudioTimeLiveData() {
        return mAudioTimeLiveData;
    }

    public LiveDataEx<ChatStatusHandler.Status> getConnectStatusLiveData() {
        return mConnectStatusLiveData;
    }

    public LiveDataEx<Integer> getNewMessageUnreadLiveData() {
        return mNewMessageLiveData;
    }

    public LiveDataEx<List<UserInfo>> getMentionUserInfoLiveData() {
        return mMentionUserInfoLiveData;
    }

    public LiveDataEx<Integer> getNewMentionMessageUnreadLiveData() {
        return mNewMentionMessageUnreadLiveData;
    }

    public LiveDataEx<Integer> getHistoryMessageUnreadLiveData() {
        return mHistoryMessageUnreadLiveData;
    }

    public LiveDataEx<List<UiMessage>> getSelectMessageLiveData() {
        return mSelectMessageLiveData;
    }

    public LiveDataEx<IRongCoreEnum.PushNotificationLevel> getPushNotificationLevelLiveData() {
        return mPushNotificationLevelLiveData;
    }

    @Override
    protected void onCleared() {
        // All six handlers, audio and sender included, are stopped here, so this is the single
        // release point for what the constructor created.
        super.onCleared();
        mMessageHandler.stop();
        mChatStatusHandler.stop();
        mAudioRecordHandler.stop();
        mMentionMemberHandler.stop();
        mMessageSenderHandler.stop();
        mMessageBlockHandler.stop();
    }
}
