/*
 * Declares local document scanning. The presenter starts and stops a scan and keeps the scanned
 * list for getScanDocList. A registered OnScanFileCallback receives partial lists while scanning,
 * the final list on completion, or an error code and message.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;

import java.util.List;

public interface IScanFiles {

    //获取本地文档
    interface ScanFilesPresenter {

        //开始扫描本地文档
        void doScanLocalDoc();

        void stopScanLocalDoc();

        void setOnScanDocListener(OnScanFileCallback callback);

        /**
         * Returns the presenter's scanned list, so it can be read without holding the callback's
         * lists.
         */
        List<LocalDocInfoBean> getScanDocList();

        void destroy();
    }

    //扫描文档监听器
    interface OnScanFileCallback {

        /**
         * Called during the scan with a list of LocalDocInfoBean, before onScanComplete delivers
         * the final list.
         */
        void onScanning(List<LocalDocInfoBean> docInfoBeans);

        void onScanFail(int errorCode, String msg);

        void onScanComplete(List<LocalDocInfoBean> localDocInfoBeans);
    }

}
