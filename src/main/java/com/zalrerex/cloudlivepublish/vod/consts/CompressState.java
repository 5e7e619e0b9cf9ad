/*
 * Defines int codes for a compression task's lifecycle. The codes run upward from 0x1000 through
 * compressing, paused and completed to error.
 */
package com.zalrerex.cloudlivepublish.vod.consts;

public class CompressState {
    /**
     * 待压缩...
     */
    public static final int STATE_IDE = 0x1000;
    /**
     * 压缩中...
     */
    public static final int STATE_COMPRESSING = 0x1001;
    /**
     * 压缩暂停..
     */
    public static final int STATE_PAUSE = 0x1002;
    /**
     * 压缩完成
     */
    public static final int STATE_COMPLETED = 0x1003;
    /**
     * 压缩出错
     */
    public static final int STATE_ERROR = 0x1004;
}
