/*
 * Room entity for one cached user: the user id is the primary key, name and portrait are plain
 * strings, and each construction records the current wall-clock milliseconds as the refresh time.
 */
package com.valratra.im.uikit.internal.userinfo.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 用户信息缓存表的一行
 */
@Entity(tableName = "User")
public class User {
    @PrimaryKey
    @NonNull
    public String id;
    public String name;
    public String portraitUri;
    /** 最近一次刷新的时间 */
    public long lastRefreshTime;

    public User(@NonNull String id, String name, String portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
        this.lastRefreshTime = System.currentTimeMillis();
    }
}
