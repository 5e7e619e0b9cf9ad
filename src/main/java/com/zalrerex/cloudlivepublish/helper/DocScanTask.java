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
        // 重置数据
        DocScanner.resetCount(0);
        DocScanner.docs.clear();

        // 查找
        File directory = Environment.getExternalStorageDirectory();
        DocScanner.scanDirectory(directory, callback);

        if (callback != null) {
            // A cancelled scan never reports completion.
            if (!DocScanner.cancelled) {
                callback.onScanComplete(DocScanner.docs);
            }
        }
    }
}
