/*
 * Lookups go through getUserInfo, getGroupInfo and getGroupUserInfo: each checks its concurrent
 * map, then asks the matching provider on the caller's thread and passes any answer to the refresh
 * method. The refresh methods are the single write path: they replace the map entry, queue a row
 * write on the disk executor when caching is on and a database is open, and post the change to
 * observers. The database is open only after initAndUpdateUserDataBase has run for a logged-in
 * user; before that, refreshes touch memory and observers only. Group member info is held in
 * memory only.
 */
package com.valratra.im.uikit.internal.userinfo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.room.Room;

import com.valratra.im.uikit.interfaces.UserDataProvider;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.userinfo.db.UserDatabase;
import com.valratra.im.uikit.internal.userinfo.db.model.User;
import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;
import com.valratra.im.uikit.internal.utils.ExecutorHelper;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户信息管理: user, group and group member info kept in memory, asked of the app's providers
 * when missing, and (when the app allows caching) stored in a per-user database that is read
 * back at login. Every change is told to the observers on the main thread.
 */
public class RongUserInfoManager {
    /**
     * Keyed by user id; a concurrent map because the disk thread fills it during startup while
     * callers read and write it from other threads.
     */
    private final Map<String, UserInfo> mUserCache = new ConcurrentHashMap<>();
    private final Map<String, Group> mGroupCache = new ConcurrentHashMap<>();
    /**
     * Keyed by group id directly followed by user id, e.g. group "g1" and user "u2" give "g1u2".
     */
    private final Map<String, GroupUserInfo> mGroupUserCache = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so the main thread can iterate observers while others are added or removed
     * from any thread without a ConcurrentModificationException.
     */
    private final List<UserDataObserver> mObservers = new CopyOnWriteArrayList<>();
    private UserDataProvider.UserInfoProvider mUserInfoProvider;
    private UserDataProvider.GroupInfoProvider mGroupInfoProvider;
    private UserDataProvider.GroupUserInfoProvider mGroupUserInfoProvider;
    /**
     * Both flags default to true and gate only the database writes; the memory maps are always
     * updated.
     */
    private boolean isCacheUserInfo = true;
    private boolean isCacheGroupInfo = true;
    private UserInfo mCurrentUserInfo;
    /**
     * Volatile so a database opened on one thread is seen by callers and the disk thread; null
     * until initAndUpdateUserDataBase succeeds.
     */
    private volatile UserDatabase mDatabase;

    /**
     * 用户信息变化监听
     */
    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);

        void onGroupUpdate(Group group);

        void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo);
    }

    private static class SingletonHolder {
        static final RongUserInfoManager sInstance = new RongUserInfoManager();
    }

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Opens the current user's database and loads its users into memory.
     */
    public void initAndUpdateUserDataBase(Context context) {
        // Without a logged-in user no database is opened and every refresh stays memory-only.
        String userId = RongCoreClient.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // One database file per user id, e.g. "rc_kit_user_u1"; calling again replaces the field,
        // and later writes go to the new instance.
        mDatabase = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class, "rc_kit_user_" + userId).build();
        // Captured locally so the loader below reads from the database opened in this call even if
        // the field is replaced meanwhile.
        UserDatabase database = mDatabase;
        ExecutorHelper.getInstance().diskIO().execute(() -> {
            // Integer.MAX_VALUE asks for every stored row; the loop runs on the single disk
            // thread, not the caller's.
            for (User user : database.getUserDao().getLimitUsers(Integer.MAX_VALUE)) {
                // An entry already in memory, e.g. set by a refresh before this load finished, is
                // kept over the stored row; stored rows only fill gaps.
                if (!mUserCache.containsKey(user.id)) {
                    // Stored portraits are strings; they are parsed back into a Uri, and a null
                    // string stays null.
                    mUserCache.put(user.id, new UserInfo(user.id, user.name,
                            user.portraitUri == null ? null : Uri.parse(user.portraitUri)));
                }
            }
        });
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        mUserInfoProvider = provider;
        this.isCacheUserInfo = isCacheUserInfo;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        mGroupInfoProvider = provider;
        this.isCacheGroupInfo = isCacheGroupInfo;
    }

    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        mGroupUserInfoProvider = provider;
    }

    /**
     * Passing null clears the current user but leaves the user cache as it was.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
        if (userInfo != null) {
            refreshUserInfoCache(userInfo);
        }
    }

    public UserInfo getCurrentUserInfo() {
        return mCurrentUserInfo;
    }

    /**
     * The known info, else whatever the provider gives now (the provider may also hand it in
     * later through refreshUserInfoCache); null if neither has it.
     */
    public UserInfo getUserInfo(String userId) {
        // Empty ids return null without asking the provider.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserInfo info = mUserCache.get(userId);
        if (info == null && mUserInfoProvider != null) {
            // Blocks the caller for as long as the provider takes; when the provider answers later
            // through refreshUserInfoCache, callers learn of it only as observers through
            // onUserUpdate.
            info = mUserInfoProvider.getUserInfo(userId);
            if (info != null) {
                refreshUserInfoCache(info);
            }
        }
        return info;
    }

    /**
     * Same pattern as getUserInfo, for groups keyed by group id; a later answer arrives through
     * onGroupUpdate.
     */
    public Group getGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        Group group = mGroupCache.get(groupId);
        if (group == null && mGroupInfoProvider != null) {
            group = mGroupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                refreshGroupInfoCache(group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            return null;
        }
        // Both ids must be non-empty; the lookup key is their concatenation, the same key
        // refreshGroupUserInfoCache writes under.
        GroupUserInfo info = mGroupUserCache.get(groupId + userId);
        if (info == null && mGroupUserInfoProvider != null) {
            info = mGroupUserInfoProvider.getGroupUserInfo(groupId, userId);
            if (info != null) {
                refreshGroupUserInfoCache(info);
            }
        }
        return info;
    }

    /**
     * 显示名称: the name, or the id when there is none
     */
    public String getUserDisplayName(UserInfo userInfo) {
        // Null gives an empty string; a user with id "u1" and an empty name gives "u1".
        if (userInfo == null) {
            return "";
        }
        return TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        // Entries without an id are dropped, so no map key is ever null or empty.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        // Memory is updated at once, so the next getUserInfo sees the new value before the disk
        // write has run.
        mUserCache.put(userInfo.getUserId(), userInfo);
        UserDatabase database = mDatabase;
        if (isCacheUserInfo && database != null) {
            // The row, with its refresh time, is built on the caller's thread; the single disk
            // thread then writes rows in the order refreshes were made.
            User user = new User(userInfo.getUserId(), userInfo.getName(),
                    userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
            ExecutorHelper.getInstance().diskIO().execute(() -> database.getUserDao().insertUser(user));
        }
        // Posting instead of calling directly means observers always run on the main thread, even
        // when a provider refreshes from a background thread.
        ContextHolder.getMainHandler().post(() -> {
            for (UserDataObserver observer : mObservers) {
                observer.onUserUpdate(userInfo);
            }
        });
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null || TextUtils.isEmpty(group.getId())) {
            return;
        }
        mGroupCache.put(group.getId(), group);
        UserDatabase database = mDatabase;
        if (isCacheGroupInfo && database != null) {
            // Fully qualified because the imported io.rong Group already takes the short name.
            com.valratra.im.uikit.internal.userinfo.db.model.Group row =
                    new com.valratra.im.uikit.internal.userinfo.db.model.Group(group.getId(), group.getName(),
                            group.getPortraitUri() == null ? null : group.getPortraitUri().toString());
            ExecutorHelper.getInstance().diskIO().execute(() -> database.getGroupDao().insertGroup(row));
        }
        ContextHolder.getMainHandler().post(() -> {
            for (UserDataObserver observer : mObservers) {
                observer.onGroupUpdate(group);
            }
        });
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        if (groupUserInfo == null) {
            return;
        }
        // Only null is rejected here; member info goes to memory and observers, with no database
        // write.
        mGroupUserCache.put(groupUserInfo.getGroupId() + groupUserInfo.getUserId(), groupUserInfo);
        ContextHolder.getMainHandler().post(() -> {
            for (UserDataObserver observer : mObservers) {
                observer.onGroupUserInfoUpdate(groupUserInfo);
            }
        });
    }

    public void addUserDataObserver(UserDataObserver observer) {
        // Duplicates, judged by equals, are ignored, so an observer is never notified twice for
        // one change.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        // Removing an observer that was never added does nothing.
        mObservers.remove(observer);
    }
}
