/*
 * Defines negative SDK error codes from -10001 to -10005, plus two Chinese messages for lost
 * course data and lost user data.
 */
package com.zalrerex.cloudlivepublish.consts;

public class ErrorConstants {
    public static final int OTHER_ERROR_CODE = -10001;//未知异常
    public static final int EXCEPTION_CODE = -10002;//异常
    public static final int SOCKET_NO_CONNECT = -10003;//socket未连接
    public static final int NO_USER_IFNO = -10004;//userId，name,token,liveId参数匹配错误
    public static final int FILE_IS_NULL = -10005;//参数文件为NULL

    public static final String COURSE_DATA_LOST = "课程数据丢失";
    public static final String USER_DATA_LOST = "用户数据丢失";
}
