/*
 * Maps member roles to the string values used for them, from ordinary users up to super
 * administrators.
 */
package com.zalrerex.cloudlivepublish.consts;

/**
 * 成员角色
 */

public class MemberRole {

    public static final String MEMBER_ROLE_ADMIN = "admin";//助教&管理员
    public static final String MEMBER_ROLE_USER = "user";//用户（普通用户和学生）
    public static final String MEMBER_ROLE_SUPER_ADMIN = "spadmin";//超级管理员

}
