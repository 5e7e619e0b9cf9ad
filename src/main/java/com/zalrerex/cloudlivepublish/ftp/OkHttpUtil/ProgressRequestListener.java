/*
 * Callback for write progress that receives bytes written so far, the total length and whether
 * writing has finished.
 */
package com.zalrerex.cloudlivepublish.ftp.OkHttpUtil;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
