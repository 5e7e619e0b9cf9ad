package com.valratra.im.uikit.internal.interfaces;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;

/**
 * Every callback has an empty default, so a listener that overrides nothing receives events
 * silently and no callback is required.
 */
public interface IChatEventListener {

  /**
   * 更新会话通知状态
   *
   * @param conversationIdentifier 会话信息
   */
  default void onUpdateConversationPushLevel(ConversationIdentifier conversationIdentifier) {}

  /**
   * 草稿保存
   *
   * @param identifier 会话信息
   * @param draftText 保存的草稿文本
   */
  default void onSaveDraft(ConversationIdentifier identifier, String draftText) {}

  /**
   * 清空指定类型的会话
   *
   * @param types 各种类型的会话
   */
  default void onClearConversations(Conversation.ConversationType... types) {}

  /**
   * 清除某个会话的未读状态
   *
   * @param identifier 会话信息
   */
  default void onClearedUnreadStatus(ConversationIdentifier identifier) {}

  /**
   * 移除某个会话
   *
   * @param identifier 会话信息
   */
  default void onConversationRemoved(ConversationIdentifier identifier) {}

  /**
   * 清空某个会话
   *
   * @param identifier 会话信息
   */
  default void onClearedMessage(ConversationIdentifier identifier) {}

  /**
   * 媒体消息状态改变时回调
   *
   * @param messageId 消息 Id
   */
  default void onMediaMessageStatusChange(
      int messageId, ConversationIdentifier conversationIdentifier, Message.ReceivedStatus status) {}
}
