package com.valratra.im.uikit.internal.core.wrappers;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.internal.core.chatlist.event.ChatUiEvent;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;
import com.valratra.im.uikit.internal.log.RLog;

import java.util.List;

/**
 * <pre>
 * <p>
 *  IChatListCollectionWrapper 接口说明
 *  </pre>
 */
public interface IChatListCollectionWrapper {

  /**
   * 传递标签列表
   *
   * @param labelModels 标签列表
   */
  default void onLabelListLoaded(List<LabelModel> labelModels) {
    // Each callback here is a default that only writes an info log, so implementers override just
    // the events they consume; an unoverridden event is logged and otherwise dropped.
    RLog.i("ChatListCollectionWrapper", "execute onLabelListLoaded method!");
  }

  /**
   * 当会话列表数据变化时调用
   *
   * @param chatModels 会话列表
   */
  default void onChatListLoaded(List<BaseChatModel> chatModels) {
    RLog.i("ChatListCollectionWrapper", "execute onChatListLoaded method!");
  }

  /**
   * 当选择的会话列表发生变化时回调
   *
   * @param chatModels 已勾选的会话列表
   */
  default void onSelectedChatListLoaded(List<BaseChatModel> chatModels) {
    // The log text names onSelectChatListLoaded while the method is onSelectedChatListLoaded, so
    // search logs for the shorter spelling.
    RLog.i("ChatListCollectionWrapper", "execute onSelectChatListLoaded method!");
  }

  /**
   * 将 ChatList 页面各种 UI 事件发送出去
   *
   * @param event UI 事件
   */
  default void onSendChatUiState(ChatUiEvent event) {
    RLog.i("ChatListCollectionWrapper", "execute onSendChatUiState method!");
  }
}
