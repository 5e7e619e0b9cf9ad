package com.valratra.im.uikit.internal.interfaces;

import io.rong.imlib.model.Message;

/**
 * Add, remove and update take the underlying Message rather than a UiMessage, so implementers must
 * map it to their list items themselves.
 */
public interface IMessageUpdateObserver {

  /**
   * 添加消息
   *
   * @param message message
   */
  void addMessageItem(Message message);

  /**
   * 删除消息
   *
   * @param message message
   */
  void removeMessageItem(Message message);

  /**
   * 更新消息
   *
   * @param message message
   */
  void updateMessageItem(Message message);
}
