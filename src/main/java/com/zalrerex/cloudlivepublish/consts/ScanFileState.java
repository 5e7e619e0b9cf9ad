/*
 * Result codes for a file scan: in progress, success or failure.
 */
package com.zalrerex.cloudlivepublish.consts;

/**
 * 扫描文件状态
 */

public class ScanFileState {
    public static final int SCAN_PROGRESS_CODE = 0;
    public static final int SCAN_SUCCESS_CODE = 1;
    public static final int SCAN_FAIL_CODE = 2;
}
