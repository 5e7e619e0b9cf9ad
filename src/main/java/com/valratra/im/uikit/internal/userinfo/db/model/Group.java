/*
 * Room entity for one cached group, with the group id as primary key and name and portrait kept as
 * plain strings; the constructor stamps the refresh time with the current wall-clock milliseconds.
 */
package com.valratra.im.uikit.internal.userinfo.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 群组信息缓存表的一行
 */
@Entity(tableName = "Group")
public class Group {
    @PrimaryKey
    @NonNull
    public String id;
    public String name;
    public String portraitUri;
    /** 最近一次刷新的时间 */
    public long lastRefreshTime;

    public Group(@NonNull String id, String name, String portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
        this.lastRefreshTime = System.currentTimeMillis();
    }
}
