/*
 * Holds one default avatar per permission role; UserBean carries one of these, filled when Gson
 * parses the user JSON.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import java.io.Serializable;

public class DefaultAvatarBean implements Serializable {

    public String user; //用户权限默认头像
    public String admin; //管理员权限默认头像
    public String spadmin; //超级管理员权限默认头像

}
