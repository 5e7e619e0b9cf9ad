/*
 * Connects the document scanner to the view. Starting a scan registers a listener whose progress,
 * completion and error events are each posted to the UI thread and passed on to the callback set
 * through setOnScanDocListener. Scan state and results live in the scanner's static members, so
 * stopping, destroying and reading the list all go to the scanner rather than to this object.
 */
package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.IScanFiles;
import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;
import com.zalrerex.cloudlivepublish.helper.DocScanner;
import com.zalrerex.common.utils.HandlerUtils;

import java.util.List;

public class ScanFilesPreseneterImpl implements IScanFiles.ScanFilesPresenter {
    /**
     * Read when each UI-thread runnable runs, not when the scan starts, so it has to be set before
     * the first scanner event is delivered.
     */
    IScanFiles.OnScanFileCallback callback;

    @Override
    public void doScanLocalDoc() {
        DocScanner.startScan(new DocScanner.DocScanListener() {
            @Override
            public void onScanning(final List<LocalDocInfoBean> list) {
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanning(list);
                    }
                });
            }

            @Override
            public void onScanComplete(final List<LocalDocInfoBean> list) {
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanComplete(list);
                    }
                });
            }

            @Override
            public void onScanFileError(final int errorCode, final String message) {
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanFail(errorCode, message);
                    }
                });
            }
        });
    }

    @Override
    public void stopScanLocalDoc() {
        DocScanner.cancel();
    }

    @Override
    public List<LocalDocInfoBean> getScanDocList() {
        return DocScanner.getDocs();
    }

    @Override
    public void destroy() {
        // Destroying only cancels the scan; the callback field keeps its value.
        DocScanner.cancel();
    }

    @Override
    public void setOnScanDocListener(IScanFiles.OnScanFileCallback callback) {
        this.callback = callback;
    }
}
