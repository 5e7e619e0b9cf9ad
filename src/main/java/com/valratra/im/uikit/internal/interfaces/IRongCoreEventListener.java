package com.valratra.im.uikit.internal.interfaces;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.RecallNotificationMessage;

import java.util.Collection;

/**
 * Every callback defaults to empty. onMessageRecalled receives the recall notice on the recalling
 * client but the original message type on synced clients, so handlers must check both arguments.
 */
public interface IRongCoreEventListener {

  /**
   * 接收消息的拉取完成的通知
   *
   * @param message message
   * @param profile profile
   */
  default void onReceivedMessage(Message message, ReceivedProfile profile) {}

  /**
   * 同步会话未读数状态的回调，收到此回调后建议刷新所有会话列表的未读数
   *
   * @param syncConversationReadStatusMessage SyncConversationReadStatusMessage
   * @param isOffline isOffline
   */
  default void onSyncConversationReadStatus(Message syncConversationReadStatusMessage, boolean isOffline) {
  }

  /**
   * Message 被撤回后的回调，操作客户端会收到RecallNotificationMessage；同步客户端收到的是原消息的类型 例如原消息是一条ImageMessage，那么message.getObjectName返回值为RC:ImgMsg
   * 收到此回调后，请在本地 UI 的时间线里移除对应消息，将 RecallNotificationMessage 插入并显示在该消息的位置。
   *
   * @param message 收到的同步原消息：
   *     同步客户端收到的是原消息的类型 例如原消息是一条ImageMessage，那么message.getObjectName返回值为RC:ImgMsg
   * @param recallNotificationMessage 撤回自定义消息提示：操作客户端会收到RecallNotificationMessage
   */
  default void onMessageRecalled(
      Message message, RecallNotificationMessage recallNotificationMessage) {}

  /**
   * 主动拉取戳单聊已读状态的结果通知
   *
   * @param conversationType 会话类型
   * @param targetId 会话 Id
   * @param channelId 消息所属频道 Id
   * @param readTime 已读时间
   */
  default void onPrivateMessageReceiptResponse(
      Conversation.ConversationType conversationType,
      String targetId,
      String channelId,
      long readTime) {}

  /**
   * 拉取戳群已读状态的响应事件
   *
   * @param conversationType 会话类型
   * @param targetId 会话 Id
   * @param channelId 消息所属频道 Id
   * @param messageUId 消息 UId
   * @param receiptUserCount 对该消息发起回执已读的人数
   * @param totalCount 群人数
   */
  default void onGroupMessageReceiptResponse(
      Conversation.ConversationType conversationType,
      String targetId,
      String channelId,
      String messageUId,
      int receiptUserCount,
      int totalCount) {}

  /**
   * 接收到用户已读状态同步事件
   *
   * @param conversationType 会话类型
   * @param targetId 会话 Id
   * @param channelId 频道 Id
   * @param readTime 已读时间
   */
  default void onSyncConversationReadTime(
      Conversation.ConversationType conversationType,
      String targetId,
      String channelId,
      long readTime) {}

  /**
   * 会话正在输入的用户状态发生变化
   *
   * @param conversationType 会话类型
   * @param targetId 会话 Id
   * @param typingStatusSet 状态信息
   */
  default void onTypingStatusChanged(
      Conversation.ConversationType conversationType,
      String targetId,
      Collection<TypingStatus> typingStatusSet) {}

  /**
   * 当用户的会话状态发生变化
   *
   * @param statuses 会话状态
   */
  default void onStatusChanged(ConversationStatus[] statuses) {}

  /**
   * 连接状态变化时回调
   *
   * @param status 当前的网络状态
   */
  default void onChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus status) {}
}
