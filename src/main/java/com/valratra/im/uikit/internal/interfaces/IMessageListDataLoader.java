package com.valratra.im.uikit.internal.interfaces;

import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;

import java.util.List;

/**
 * Paging contract for the message list: onLoadInitialData loads the newest page, and onLoadNext
 * and onLoadPrevious extend it on either side. getMessages is only meaningful after the initial
 * load.
 */
public interface IMessageListDataLoader {

  /** 加载列表最新的数据 */
  void onLoadInitialData();

  /** 加载列表后面的数据 */
  void onLoadNext();

  /** 加载列表前面的数据 */
  void onLoadPrevious();

  /**
   * 点击向上未读消息条目
   *
   */
  void onClickUnreadMessageBubbleAbove();

  /**
   * 点击向下未读消息条目
   *
   */
  void onClickUnreadMessageBubbleBelow();

  /**
   * 点击未处理@ 消息条目
   *
   */
  void onClickMentionMessageBubbleClick();

  /**
   * 选择消息点击事件
   *
   * @param model 消息内容
   */
  void onSelectMessageClick(UiMessage model);

  /**
   * 当消息列表滚动停止时回调
   *
   */
  void onMessageListOnScrollStop();

  /**
   * 当消息列表滚动时回调
   *
   * @param firstVisibleItem firstVisibleItem
   * @param visibleItemCount visibleItemCount
   * @param totalItemCount totalItemCount
   */
  void onMessageListScrolled(
      int firstVisibleItem, boolean isSlidingToLast, int visibleItemCount, int totalItemCount);

  /**
   * Jumps the list to the given message, which may lie outside the pages loaded so far.
   */
  void scrollToMessage(UiMessage uiMessage);

  /**
   * onResume, onPause and onDestroy mirror the host page lifecycle, and callers should invoke them
   * in that order.
   */
  void onResume();

  void onPause();

  void onDestroy();

  /** 通知输入状态变化 */
  void onSendTypingStatus();

  /**
   * 获取加载成功后的消息列表，注：在执行 {@link #onLoadInitialData()} 之后调用
   *
   * @return 返回消息列表
   */
  List<UiMessage> getMessages();

  /** 删除当前会话的消息 */
  void onClearChatMessages();

  /**
   * 删除单条消息
   *
   * @param deleteMessage deleteMessage
   */
  void onDeleteSingleMessage(UiMessage deleteMessage);

  /**
   * 撤回选中的消息
   *
   */
  void onRecallSelectedMessage();

  /**
   * 撤回单条消息
   *
   * @param recallMessage recallMessage
   */
  void onRecallSingleMessage(UiMessage recallMessage);

  /** 删除选中的消息 */
  void onDeleteSelectedMessage();

  /** 更新消息的通知状态 */
  void onUpdateChatPushNotificationLevel();

  /**
   * Toggles multi-select mode; onSelectMessageClick and the selected-message delete and recall
   * calls act on the selection made while this is true.
   */
  void onUpdateMessageEditStatus(boolean isEditStatus);

  /**
   * 当点击重新编辑按钮时调用此方法
   *
   * @param message 消息主体
   */
  void onReEditTextMessageClick(UiMessage message);

  /**
   * 保存草稿信息
   *
   * @param draft 草稿文本
   */
  void onSaveTextMessageDraft(String draft);

  /**
   * 获取草稿信息
   *
   * @param callback 回调函数
   */
  void onTakeOutTextMessageDraft(IResultCallback<String> callback);

  /**
   * 删除当前会话
   *
   * @param callback 回调函数
   */
  void onDeleteCurrentChat(final IResultCallback<Boolean> callback);

  /**
   * 点击一些敏感消息的警告文字的回调
   *
   * @param message 可能包含敏感内容的消息
   */
  void onWarnMessageClick(UiMessage message);
}
