/*
 * Groups three single-method lookups: a user by id, a group by id, and a member's info by group id
 * and user id. The outer interface declares no methods of its own, so each lookup is implemented
 * separately.
 */
package com.valratra.im.uikit.interfaces;

import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * 用户信息提供者. Each getter may return null and hand the data in later through the refresh
 * methods of UserInfoConfig.
 */
public interface UserDataProvider {

    interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }
}
