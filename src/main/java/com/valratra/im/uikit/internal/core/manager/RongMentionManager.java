/*
 * Keeps one process-wide GroupMembersProvider in a singleton, so other code can register a
 * provider and fetch it later. The getter returns null until a provider is set, and each later set
 * replaces the earlier provider.
 */
package com.valratra.im.uikit.internal.core.manager;

import com.valratra.im.uikit.interfaces.GroupMembersProvider;

public class RongMentionManager {

    private static String TAG = "RongMentionManager";

    private GroupMembersProvider mGroupMembersProvider;

    private RongMentionManager() {

    }

    public static RongMentionManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public GroupMembersProvider getGroupMembersProvider() {
        return mGroupMembersProvider;
    }

    /**
     * 设置群成员信息提供者。
     *
     * @param groupMembersProvider 群成员信息提供者。
     */
    public void setGroupMembersProvider(final GroupMembersProvider groupMembersProvider) {
        mGroupMembersProvider = groupMembersProvider;
    }

    private static class SingletonHolder {
        static RongMentionManager sInstance = new RongMentionManager();
    }
}
