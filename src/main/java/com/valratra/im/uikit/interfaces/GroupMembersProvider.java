package com.valratra.im.uikit.interfaces;

import com.valratra.im.uikit.internal.core.chat.handler.DataCallback;

import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 群成员提供者, @ 功能选择成员时使用
 */
public interface GroupMembersProvider {

    /**
     * 获取群成员, 结果通过 callback 返回
     */
    void getGroupMembers(String groupId, DataCallback<List<UserInfo>> callback);
}
