/*
 * Parses the reply to entering a live room, which carries only a code and a message.
 * objectFromData reads it with a plain Gson.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;

/**
 * 功能: 进入直播间返回结果
 */

public class EnterCourseGson  {

    /**
     * msg : 用户加入房间信息成功
     * code : 0
     */

    public int code;
    public String msg;

    public static EnterCourseGson objectFromData(String str) {

        return new Gson().fromJson(str, EnterCourseGson.class);
    }
}
