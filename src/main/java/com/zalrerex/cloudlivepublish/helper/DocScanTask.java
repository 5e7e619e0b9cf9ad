package com.zalrerex.cloudlivepublish.helper;

import android.os.Environment;

import java.io.File;

final class DocScanTask implements Runnable {
    private DocScanner.DocScanListener callback;

    DocScanTask(DocScanner.DocScanListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // This scan takes over; an earlier one still running stops at its next file.
        DocScanner.scanThread = Thread.currentThread();
        synchronized (DocScanner.scanLock) {
            scan();
        }
    }

    private void scan() {
        // 重置数据
        DocScanner.resetCount(0);
        DocScanner.docs.clear();

        // 查找
        File directory = Environment.getExternalStorageDirectory();
        DocScanner.scanDirectory(directory, callback);

        if (callback != null) {
            // A cancelled or superseded scan never reports completion.
            if (!DocScanner.cancelled && DocScanner.scanThread == Thread.currentThread()) {
                callback.onScanComplete(DocScanner.docs);
            }
        }
    }
}
