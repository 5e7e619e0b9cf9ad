/*
 * Forwards user, group and group-member data settings to the user info manager singleton, and the
 * group-members provider to the mention manager, keeping no state of its own. Each provider setter
 * passes along a flag choosing whether that provider's results are cached. The refresh methods
 * push changed objects into the matching caches.
 */
package com.valratra.im.uikit.config;

import com.valratra.im.uikit.interfaces.GroupMembersProvider;
import com.valratra.im.uikit.interfaces.UserDataProvider;
import com.valratra.im.uikit.internal.core.manager.RongMentionManager;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Kit 模块的 User Info 配置类。
 *
 */
public class UserInfoConfig {
    /**
     * Package-private; ConfigCenter builds the single instance when the class loads.
     */
    UserInfoConfig() {}

    /**
     * 设置当前登录用户信息。
     *
     * @param userInfo 需要设置的当前登录用户
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setCurrentUserInfo(userInfo);
    }

    /**
     * 设置用户信息提供者。
     *
     * @param userInfoProvider 用户信息提供者
     * @param isCacheUserInfo  是否缓存用户信息
     */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider userInfoProvider, boolean isCacheUserInfo) {
        // getInstance() is looked up on every call, so each setting goes to the manager instance
        // that exists at that moment. The cache flag is passed through unchanged.
        RongUserInfoManager.getInstance().setUserInfoProvider(userInfoProvider, isCacheUserInfo);
    }

    /**
     * 设置群组信息提供者。
     *
     * @param groupInfoProvider 群组信息提供者
     * @param isCacheGroupInfo  是否缓存群组信息
     */
    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider groupInfoProvider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(groupInfoProvider, isCacheGroupInfo);
    }

    /**
     * 设置群成员信息提供者。
     *
     * @param groupUserInfoProvider 群成员信息提供者
     * @param isCacheGroupUserInfo  是否缓存群成员信息
     */
    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider groupUserInfoProvider,
            boolean isCacheGroupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(groupUserInfoProvider, isCacheGroupUserInfo);
    }

    /**
     * 刷新用户信息缓存，用于 UserId 对应的用户信息发生变更时使用。
     *
     * @param userInfo 需要刷新的用户信息
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * 刷新群组信息缓存，用于 GroupId 对应的群组信息发生变更时使用。
     *
     * @param group 需要刷新的群组信息
     */
    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
    }

    /**
     * 刷新群成员信息缓存，用于群成员的用户名片信息发生变更时使用。
     *
     * @param groupUserInfo 需要更新的群成员
     */
    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserInfo);
    }

    /**
     * 设置群成员获取提供者
     *
     * @param provider 群成员获取提供者
     */
    public void setGroupMembersProvider(final GroupMembersProvider provider) {
        // Unlike the other setters, this one goes to the mention manager rather than the user info
        // manager.
        RongMentionManager.getInstance().setGroupMembersProvider(provider);
    }
}
