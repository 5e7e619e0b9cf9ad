/*
 * Defines int codes for an upload task. The idle and compressing codes equal CompressState's, and
 * STATE_COMPRESSED (0x1002) equals CompressState.STATE_PAUSE, so callers must know which set a
 * value came from. The upload codes use the 0x2000 range, with pause and waiting numbered between
 * uploading and completed.
 */
package com.zalrerex.cloudlivepublish.vod.consts;

public class UploadState {
    /**
     * 待压缩...
     */
    public static final int STATE_IDE = 0x1000;

    /**
     * 压缩中...
     */
    public static final int STATE_COMPRESSING = 0x1001;

    /**
     * 待上传
     */
    public static final int STATE_COMPRESSED = 0x1002;

    /**
     * 上传中...
     */
    public static final int STATE_UPLOADING = 0x2001;

    /**
     * 上传完成
     */
    public static final int STATE_COMPLETED = 0x2004;
    /**
     * 上传出错
     */
    public static final int STATE_ERROR = 0x2005;
    /**
     * 等待上传
     */
    public static final int STATE_WAITING = 0x2003;
    /**
     * 暂停状态
     */
    public static final int STATE_PAUSE = 0x2002;
}
