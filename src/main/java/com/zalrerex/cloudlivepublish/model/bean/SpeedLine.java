package com.zalrerex.cloudlivepublish.model.bean;

/**
 * Selectable push line; select marks the current one.
 */
public class SpeedLine {
    public String name; //线路名称
    public int index; //线路索引
    public String id; //线路id
    public boolean select; //是否为当前选中的线路
    public int type; //类型
}
