package com.zalrerex.cloudlivepublish.consts;

/**
 * 资源上传状态
 */

public class VODResUploadStatus {
    /**
     * Listed in lifecycle order, from live through compression to upload. The numbers overlap with
     * UploadDocState but mean different states.
     */
    public static final int LIVEING = 0;//直播中
    public static final int UN_COMPRESS = 1;//未压缩
    public static final int COMPRESSING = 2;//压缩中
    public static final int SUCCESS_COMPRESS = 3;//压缩成功
    public static final int UN_UPLOAD = 4;//未上传
    public static final int PAUSE_UPLOAD = 5;//暂停上传
    public static final int WAITING_UPLOAD = 6;//等待上传
    public static final int UPLOADING = 7;//上传中
    public static final int FAIL_UPLOAD = 8;//上传失败
    public static final int SUCCESS_UPLOAD = 9;//上传成功
}
