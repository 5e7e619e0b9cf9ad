package com.valratra.im.uikit.internal.core.wrappers;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.log.RLog;

import io.rong.imlib.IRongCoreEnum;

import java.util.List;

/**
 * <pre>
 *     IMessageListCollectionWrapper 提供 ChatRecordList、MessageRecordList 页面的事件回调
 *  </pre>
 */
public interface IMessageListCollectionWrapper {

  /**
   * 当消息列表数据加载时回调
   *
   * @param uiMessages 消息列表
   */
  default void onMessageListLoaded(List<UiMessage> uiMessages) {
    // Only the load callback logs by default; the unread-count defaults below do nothing, and the
    // edit-status, push-level and page-event methods have no default and must be implemented.
    RLog.i("onMessageListLoaded", "execute onMessageListLoaded method!");
  }

  /** 获取当前页面是否是编辑状态 */
  boolean isMessageEditStatus();

  /** 修改了免打扰通知 */
  void onUpdateChatPushNotificationLevel(IRongCoreEnum.PushNotificationLevel level);

  /**
   * 出现新的未读消息时回调
   *
   * @param count 未读消息数量
   */
  default void onNewReceivedMessageUnreadCount(int count) {}

  /**
   * 出现新的未处理的@ 消息时回调
   *
   * @param count 包含@ 消息在内的未处理的消息数量
   */
  default void onNewMentionMessageUnreadCount(int count) {}

  /**
   * 出现历史未读消息时回调
   *
   * @param count 未读消息数量
   */
  default void onHistoryUnreadMessageCount(int count) {}

  /**
   * 将 ChatRecordList、MessageRecordList 页面各种 UI 事件发送出去
   *
   * @param event UI 事件
   */
  void onPostPageEvent(MessageUiEvent event);
}
