/*
 * Applies core IM events for one conversation to a shared in-memory list of UiMessage items: new
 * messages, recalls, private and group read receipts, and read-time syncs. Each callback first
 * drops events whose conversation type or target id differs from the identifier given at
 * construction. Subclasses insert items, look them up, remove them and refresh single items.
 * Changes to many items reach the UI by handing the whole list to the wrapper's
 * onMessageListLoaded. The isLastPage flag, which subclasses maintain, decides whether a read-time
 * sync may clear the new-message counter.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import android.text.TextUtils;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.core.chat.cache.MessageArrayListList;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.core.manager.AudioPlayManager;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.AutoDownloadEntry;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.HQVoiceMsgDownloadManager;
import com.valratra.im.uikit.internal.core.wrappers.IMessageListCollectionWrapper;
import com.valratra.im.uikit.internal.interfaces.IRongCoreEventListener;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfoV4;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.VoiceMessage;

import java.util.List;
import java.util.Objects;

public abstract class MessageCoreDispatchHandler implements IRongCoreEventListener {

  private static final String TAG = "BaseMessageCoreHandler";

  /**
   * 接收到新消息需要登记入列表的消息
   */
  protected abstract void receivedNewMessage(
      UiMessage uiMessage, int offset, boolean hasPackage, boolean isOffline);

  /**
   * 刷新单条消息
   */
  protected abstract void refreshSingleMessage(UiMessage uiMessage);

  /**
   * The default form marks every item changed before re-delivering the list.
   */
  protected void refreshAllMessage() {
    refreshAllMessage(true);
  }

  /**
   * With isChange true, change() is called on each item before the list goes to the wrapper. With
   * false, the same list is re-delivered and no item is marked.
   */
  protected void refreshAllMessage(boolean isChange) {
    if (isChange) {
      final List<UiMessage> uiMessages = getUiMessages();
      for (UiMessage eachMessage : uiMessages) {
        eachMessage.change();
      }
    }

    mWrapper.onMessageListLoaded(getUiMessages());
  }

  /**
   * Empty hook that subclasses may override.
   */
  protected void sendMessageEvent() {}

  protected abstract void postPageEvent(MessageUiEvent event);

  protected abstract UiMessage findUiMessage(int messageId);

  protected abstract int findPositionByMessageId(int messageId);

  /**
   * 查找一条新消息
   */
  protected abstract UiMessage findNewUnreadMessage(int messageId);

  /**
   * 消息是否得到列表上
   */
  protected abstract boolean isMessageVisibleItem(UiMessage message);

  protected abstract void removeUnreadNewMessage(UiMessage UiMessage);

  protected abstract void removeUiMessage(int messageId);

  protected abstract void removeRecallMentionMessage(Message message);

  protected abstract void cleanNewMessageCount();

  /**
   * Every handler method and subclass reads and mutates this one list in place. In this class, the
   * wrapper is only ever handed this same instance.
   */
  private final List<UiMessage> mUiMessages = new MessageArrayListList<UiMessage>(6000);

  private final IMessageListCollectionWrapper mWrapper;

  private final ConversationIdentifier mIdentifier;

  protected boolean isLastPage;

  public MessageCoreDispatchHandler(
      IMessageListCollectionWrapper wrapper, ConversationIdentifier identifier) {
    this.mWrapper = wrapper;
    this.mIdentifier = identifier;
  }

  protected List<UiMessage> getUiMessages() {
    return mUiMessages;
  }

  protected IMessageListCollectionWrapper getWrapper() {
    return mWrapper;
  }

  protected ConversationIdentifier getIdentifier() {
    return mIdentifier;
  }

  /**
   * New items copy the wrapper's current edit mode, so a message arriving while the list is in
   * edit mode shows in the same state as its neighbours.
   */
  protected UiMessage mapUiMessage(Message message) {
    UiMessage uiMessage = new UiMessage(message);
    uiMessage.setEdit(mWrapper.isMessageEditStatus());
    return uiMessage;
  }

  /**
   * A message with no type or an empty target id is rejected before the identifier comparison is
   * attempted.
   */
  protected boolean isSameConversationMessage(Message message) {
    if (message == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())) {
      return false;
    }
    return getIdentifier().equalsWithMessage(message);
  }

  /**
   * Returns true to mean "skip". For identifier PRIVATE/"a", an event PRIVATE/"a" gives false and
   * is handled. A GROUP/"a" event with identifier GROUP/"a" gives true, because the type is not
   * PRIVATE.
   */
  private boolean isCurrentPrivateChat(ConversationType type, String targetId) {
    // 返回 true 表示不是当前的私聊会话
    if (Objects.equals(mIdentifier.getType(), type)
        && Objects.equals(mIdentifier.getTargetId(), targetId)) {
      return !ConversationType.PRIVATE.equals(type);
    }
    return true;
  }

  /**
   * Same inverted rule as the private check, but only a matching GROUP conversation returns false
   * and is handled.
   */
  private boolean isCurrentGroupChat(ConversationType type, String targetId) {
    // 返回 true 表示不是当前的群聊会话
    if (Objects.equals(mIdentifier.getType(), type)
        && Objects.equals(mIdentifier.getTargetId(), targetId)) {
      return !ConversationType.GROUP.equals(type);
    }
    return true;
  }

  @Override
  public void onReceivedMessage(Message message, ReceivedProfile profile) {
    if (message == null) return;
    if (!isSameConversationMessage(message)) { // 判断是否是当前会话的消息
      return;
    }
    // Visibility is read from the MessageTag annotation on the content class, so content classes
    // without the annotation never reach the list.
    MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
    if (tag == null) { // 不属于内容消息类型
      return;
    }
    // flag != 3 && flag != 1 自定义消息不显示在列表.
    if (tag.flag() != 3 && tag.flag() != 1 && !(message.getContent() instanceof UnknownMessage)) {
      return;
    }

    UiMessage uiMessage = mapUiMessage(message);
    // 在线的大文件语音消息需在在线收发时进行预下载处理
    if (profile.getLeft() == 0 && !profile.hasPackage() && message.getContent() instanceof HQVoiceMessage) {
      // 增加自动下载
      HQVoiceMsgDownloadManager.getInstance()
              .enqueue(new AutoDownloadEntry(message, AutoDownloadEntry.DownloadPriority.HIGH));
      // Only a high-quality voice message received online and singly is handled here: no messages
      // left in the batch and no package. It is queued for high-priority auto download and starts
      // in progress state. Offline or batched ones are left to download later.
      uiMessage.setState(UiMessage.STATE_PROGRESS);
    }
    // The remaining-count, package and offline flags are passed through so the subclass can decide
    // how to insert and scroll.
    receivedNewMessage(uiMessage, profile.getLeft(), profile.hasPackage(), profile.isOffline());
  }

  @Override
  public void onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
    RLog.d(TAG, "onMessageRecalled");
    // 取出撤回的消息
    final ConversationType type = message.getConversationType();
    final String targetId = message.getTargetId();
    if (!type.equals(mIdentifier.getType()) || !targetId.equals(mIdentifier.getTargetId())) {
      // 不是当前会话，不处理。
      return;
    }
    // The item is looked up before the removals. Mention and unread-new entries are cleared even
    // when the recalled message is not in the loaded list.
    UiMessage uiMessage = findUiMessage(message.getMessageId());
    removeRecallMentionMessage(message);
    UiMessage unreadMessage = findNewUnreadMessage(message.getMessageId());
    if (unreadMessage != null) {
      removeUnreadNewMessage(unreadMessage);
    }
    if (uiMessage == null) { // 若列表中无该消息则不做处理
      return;
    }
    MessageContent messageContent = uiMessage.getMessage().getContent();

    // Without a notification the item is removed outright. With one, the item stays in place and
    // shows the notification instead.
    if (recallNotificationMessage == null) { // recallNotificationMessage可能为null
      removeUiMessage(uiMessage.getMessageId());
    } else {
      if (messageContent instanceof VoiceMessage) {
        // Plain voice messages are matched against the playing URI by their uri, and high-quality
        // ones by their local path. A recalled clip that is playing is stopped before its content
        // is replaced.
        if (AudioPlayManager.getInstance().getPlayingUri().equals(((VoiceMessage) messageContent).getUri())) {
          AudioPlayManager.getInstance().stopPlay();
        }
      } else if (messageContent instanceof HQVoiceMessage) {
        if (AudioPlayManager.getInstance().getPlayingUri().equals(((HQVoiceMessage) messageContent).getLocalPath())) {
          AudioPlayManager.getInstance().stopPlay();
        }
      } else if (messageContent instanceof MediaMessageContent) {
        // 文件VH
        MessageEventDispatcher.getInstance().cancelDownloadMediaMessage(message, null);
      }
      // Replacing the content in place keeps the item's position. refreshSingleMessage then
      // redraws only that row.
      uiMessage.setContent(recallNotificationMessage);

      refreshSingleMessage(uiMessage);
    }
  }

  @Override
  public void onPrivateMessageReceiptResponse(ConversationType conversationType, String targetId, String channelId, long readTime) {
    if (isCurrentPrivateChat(conversationType, targetId)) { // 非当前私聊会话
      return;
    }
    // 遍历更新发送状态
    boolean hasUpdate = false;
    final List<UiMessage> uiMessages = getUiMessages();
    // Every outgoing message in SENT status whose sentTime is at or before readTime becomes READ.
    // For example, with readTime 1000, a message sent at 900 is marked and one sent at 1100 is
    // not.
    for (int i = uiMessages.size() - 1; i >= 0; i--) {
      final UiMessage uiMessage = uiMessages.get(i);
      boolean isSendDirection =
              Message.MessageDirection.SEND.equals(uiMessage.getMessage().getMessageDirection());
      boolean isSend = Message.SentStatus.SENT.equals(uiMessage.getMessage().getSentStatus());
      if (isSendDirection
              && isSend
              && readTime >= uiMessage.getMessage().getSentTime()
      ) {
        uiMessage.setSentStatus(Message.SentStatus.READ);
        hasUpdate = true;
      }
    }
    // The list is re-delivered once, and only when at least one status changed.
    if (hasUpdate) {
      mWrapper.onMessageListLoaded(uiMessages);
    }
  }

  @Override
  public void onGroupMessageReceiptResponse(ConversationType conversationType, String targetId, String channelId, String messageUid, int readCount, int totalCount) {
    if (isCurrentGroupChat(conversationType, targetId)) { // 非当前群聊会话
      return;
    }
    for (UiMessage item : getUiMessages()) {
      // 找到对应的消息，更新消息已读回执信息
      Message message = item.getMessage();
      // Matching is by server UId. Receipt info is created when absent, counts are overwritten,
      // and the loop stops at the first match.
      if (message.getUId() != null && message.getUId().equals(messageUid)) {
        ReadReceiptInfoV4 readReceiptInfoV4 = message.getReadReceiptInfoV4();
        if (readReceiptInfoV4 == null) {
          readReceiptInfoV4 = new ReadReceiptInfoV4();
        }
        readReceiptInfoV4.setReadCount(readCount);
        readReceiptInfoV4.setTotalCount(totalCount);
        message.setReadReceiptInfoV4(readReceiptInfoV4);
        refreshSingleMessage(item);
        break;
      }
    }
  }

  @Override
  public void onSyncConversationReadTime(ConversationType conversationType, String targetId, String channelId, long readTime) {
    if (!getIdentifier().getType().equals(conversationType) || !getIdentifier().getTargetId().equals(targetId)) {
      // 接收到非本会话同步
      return;
    }
    // 当前会话
    List<UiMessage> messageList = getUiMessages();
    for (UiMessage item : messageList) {
      // Received items that are not yet read and were sent at or before readTime are marked read.
      // The status is also stored through RongCoreClient, so it persists beyond this list.
      boolean isReceiveReceiptStatus = item.getReceivedStatus().isRead();
      boolean isReceive = !Message.MessageDirection.SEND.equals(item.getMessageDirection());
      if (item.getSentTime() <= readTime && !isReceiveReceiptStatus && isReceive) {
        // 设置已读时间小于会话readTime的消息状态为已读
        item.getReceivedStatus().setRead();
        RongCoreClient.getInstance()
                .setMessageReceivedStatus(
                        item.getMessageId(), item.getReceivedStatus(), null);
      }
    }
    // An empty list skips the counter check, which would otherwise fail on get(0).
    if (messageList.isEmpty()) {
      return;
    }
    long lastItemSentTime = messageList.get(0).getSentTime();
    // The counter is cleared only if readTime reaches the sentTime of item 0 and the last page is
    // loaded. For example, item 0 sent at 500, readTime 600 and isLastPage true clears it. With
    // readTime 400 it stays.
    if (readTime >= lastItemSentTime && isLastPage) {
      cleanNewMessageCount();
    }
  }
}
