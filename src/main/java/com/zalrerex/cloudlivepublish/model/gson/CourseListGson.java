/*
 * Wraps a course-list reply: code, msg and a list of CourseBean. The list is null when the JSON
 * has no data key, since objectFromData uses a default Gson.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;

import java.util.List;

/**
 * 功能: 课程列表gson
 */

public class CourseListGson {

    public int code;
    public List<CourseBean> data;
    public String msg;

    public static CourseListGson objectFromData(String str) {

        return new Gson().fromJson(str, CourseListGson.class);
    }
}
