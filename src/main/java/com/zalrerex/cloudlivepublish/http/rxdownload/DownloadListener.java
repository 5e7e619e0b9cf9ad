/*
 * Callbacks for a download's start, percent progress, failure message and completion.
 */
package com.zalrerex.cloudlivepublish.http.rxdownload;

public interface DownloadListener {
    void onStartDownload();
    void onProgress(int percent);
    void onFail(String error);
    void onFinishDownload();
}
