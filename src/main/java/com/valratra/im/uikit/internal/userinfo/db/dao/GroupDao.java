package com.valratra.im.uikit.internal.userinfo.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valratra.im.uikit.internal.userinfo.db.model.Group;

import java.util.List;

/** 群组数据 Dao */
@Dao
public interface GroupDao {

    /** 插入群组数据 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroup(Group group);

    /** 获取所有群组的 LiveData 对象 */
    @Query("SELECT * FROM `Group` order by lastRefreshTime")
    LiveData<List<Group>> getAllGroups();

    /** 获取指定数量的群组数据 */
    @Query("SELECT * FROM `Group` order by lastRefreshTime limit :limit")
    List<Group> getLimitGroups(int limit);

    /** 获取对应群组的 Group 数据 */
    @Query("SELECT * FROM `Group` where id = :id")
    Group getGroup(String id);

    /** 获取对应群组的 LiveData 对象 */
    @Query("SELECT * FROM `Group` where id = :id")
    LiveData<Group> getLiveGroup(String id);

    /** 删除对应群的数据 */
    @Query("DELETE FROM `Group` where id = :id")
    void deleteGroup(String id);
}
