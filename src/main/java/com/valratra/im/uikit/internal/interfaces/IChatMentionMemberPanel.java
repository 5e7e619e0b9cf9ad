/*
 * Contract for a panel that lists members who can be mentioned: callers open or close it, attach a
 * member-click listener, and push a fresh user list through notifyDataChange.
 */
package com.valratra.im.uikit.internal.interfaces;

import com.valratra.im.uikit.interfaces.OnItemClickListener;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface IChatMentionMemberPanel {

  /** 打开面板 */
  void openPanel();

  /** 关闭面板 */
  void closePanel();

  /**
   * 点击成员时回调
   *
   * @param onMentionMemberClickListener 点击成员回调
   */
  void clickPanel(OnItemClickListener<UserInfo> onMentionMemberClickListener);

  /**
   * 更新成员列表，一般在收到获取成员列表时调用
   *
   * @param mentionData mentionData
   */
  void notifyDataChange(List<UserInfo> mentionData);
}
