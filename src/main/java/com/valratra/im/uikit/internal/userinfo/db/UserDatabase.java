/*
 * Room database with the User and Group tables at schema version 1, schema export off; Room
 * generates the implementation behind the two dao getters, and RongUserInfoManager opens one
 * instance per logged-in user.
 */
package com.valratra.im.uikit.internal.userinfo.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valratra.im.uikit.internal.userinfo.db.dao.GroupDao;
import com.valratra.im.uikit.internal.userinfo.db.dao.UserDao;
import com.valratra.im.uikit.internal.userinfo.db.model.Group;
import com.valratra.im.uikit.internal.userinfo.db.model.User;

/**
 * 用户及群组信息缓存库, one per logged-in user
 */
@Database(entities = {User.class, Group.class}, version = 1, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {

    public abstract UserDao getUserDao();

    public abstract GroupDao getGroupDao();
}
