/*
 * Wraps a user-info reply: code, msg and a UserBean. It is parsed from JSON by objectFromData
 * using a default Gson.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;

/**
 * 功能: 获取用户返回信息
 */
public class UserGson {

    public int code;
    public UserBean data;
    public String msg;

    public static UserGson objectFromData(String str) {

        return new Gson().fromJson(str, UserGson.class);
    }
}
