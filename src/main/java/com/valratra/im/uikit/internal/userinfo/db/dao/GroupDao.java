package com.valratra.im.uikit.internal.userinfo.db.dao;

import androidx.lifecycle.LiveData;

import com.valratra.im.uikit.internal.userinfo.db.model.Group;

import java.util.List;

/** 群组数据 Dao */
public interface GroupDao {

    /** 插入群组数据 */
    void insertGroup(Group group);

    /** 获取所有群组的 LiveData 对象 */
    LiveData<List<Group>> getAllGroups();

    /** 获取指定数量的群组数据 */
    List<Group> getLimitGroups(int limit);

    /** 获取对应群组的 Group 数据 */
    Group getGroup(String id);

    /** 获取对应群组的 LiveData 对象 */
    LiveData<Group> getLiveGroup(String id);

    /** 删除对应群的数据 */
    void deleteGroup(String id);
}
