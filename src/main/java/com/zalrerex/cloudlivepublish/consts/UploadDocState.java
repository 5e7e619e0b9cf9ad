package com.zalrerex.cloudlivepublish.consts;

/**
 * 待上传文档状态
 */

public class UploadDocState {
    /**
     * Document upload states start at 1. Values 7 to 10 are for overwriting an already uploaded
     * file.
     */
    public static final int UN_UPLOAD = 1;//未上传
    public static final int STOP_UPLOAD = 2;//暂停上传
    public static final int WAITING_UPLOAD = 3;//等待上传
    public static final int UPLOADING = 4;//上传中
    public static final int FAIL_UPLOAD = 5;//上传失败
    public static final int SUCCESS_UPLOAD = 6;//上传成功
    public static final int COVERING = 7;//覆盖中
    public static final int SUCCESS_COVER = 8;//覆盖成功
    public static final int FAIL_COVER = 9;//覆盖失败
    public static final int STOP_COVER = 10;//暂停覆盖
}
