/*
 * Callbacks for changes to the message list: download, refresh, send, media send and its
 * cancellation, clear, insert, delete and recall. Every method has an empty default body, so an
 * implementer overrides only the events it handles and silently ignores the rest.
 */
package com.valratra.im.uikit.internal.interfaces;

import com.valratra.im.uikit.internal.core.chat.event.MessageClearEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageDeleteEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageDownloadEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageInsertEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRecallEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRefreshEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendMediaEvent;

import io.rong.imlib.model.Message;

public interface IMessageEventListener {

  /**
   * 当消息下载完毕时通知
   *
   * @param event 消息下载事件
   */
  default void onDownloadMessage(MessageDownloadEvent event) {}

  /**
   * 当刷新消息时回调出来
   *
   * @param event 消息刷新事件
   */
  default void onRefreshEvent(MessageRefreshEvent event) {}

  /**
   * 当消息发送事件
   *
   * @param event 消息发送事件
   */
  default void onSendMessage(MessageSendEvent event) {}

  /**
   * Media sends arrive through their own event type, separate from onSendMessage; the empty
   * default drops them unless overridden.
   */
  default void onSendMediaMessage(MessageSendMediaEvent event) {}

  /**
   * Takes the raw Message instead of an event wrapper; by default a cancelled media send is
   * ignored.
   */
  default void onCancelSendMediaMessage(final Message msg) {}

  /**
   * 当消息清空时回调出来
   *
   * @param event 清空消息事件
   */
  default void onClearMessages(MessageClearEvent event) {}

  /**
   * 当消息插入时回调出来
   *
   * @param event 插入消息事件
   */
  default void onInsertMessage(MessageInsertEvent event) {}

  /**
   * 当消息删除时回调出来
   *
   * @param event 删除消息事件
   */
  default void onDeleteMessage(MessageDeleteEvent event) {}

  /**
   * 当消息被撤回时回调
   *
   * @param event 消息撤回事件
   */
  default void onRecallEvent(MessageRecallEvent event) {}
}
