/*
 * Walks the external storage tree on a pool thread and collects files whose last extension
 * contains .pdf, .pptx, .ppt or .doc into one shared list. Each find and each error goes to a
 * listener. startScan clears the cancel flag and submits a DocScanTask. That task records its
 * thread in scanThread, takes scanLock, and resets count and docs before walking. scanDirectory
 * checks cancelled and scanThread before every entry, so a cancelled or superseded walk unwinds
 * early. cancel sets the flag and asks the pool to remove the task.
 */
package com.zalrerex.cloudlivepublish.helper;

import android.os.Environment;

import com.zalrerex.cloudlivepublish.common.ThreadPoolFactory;
import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DocScanner {
    /**
     * A copy-on-write list lets listeners iterate it while the scan thread keeps adding. It is
     * shared by every scan and cleared when each one starts.
     */
    static List<LocalDocInfoBean> docs = new CopyOnWriteArrayList<>();
    /**
     * Index given to the next document found. It is reset per scan, so the first find gets 0 and
     * it matches docs.size() within one scan.
     */
    static int count = 0;
    /**
     * Set by cancel and cleared by startScan. It also stops onScanComplete from being reported.
     */
    static boolean cancelled = false;

    /**
     * 查找任务
     */
    private static Runnable scanTask;

    /**
     * Thread running the newest scan; an older scan stops once this changes.
     */
    static volatile Thread scanThread;
    /**
     * Held for a whole scan, so two walks never run at once. A newer scan waits here until the
     * older one sees scanThread change and returns.
     */
    static final Object scanLock = new Object();

    /**
     * 获取文档列表
     *
     * @return 已找到的文档
     */
    public static List<LocalDocInfoBean> getDocs() {
        // Returns the live list rather than a snapshot, so callers see later additions and the
        // clear at the next scan.
        return docs;
    }

    /**
     * 开始查找本地文档
     */
    public static void startScan(DocScanListener callback) {
        // An earlier scan still running stops once this scan's thread takes over.
        cancelled = false;
        // Kept so that cancel can ask the pool to drop it.
        scanTask = new DocScanTask(callback);

        ThreadPoolFactory.getThreadPool().executeTask(scanTask);
    }

    /**
     * 取消查找任务
     */
    public static void cancel() {
        cancelled = true;

        if (scanTask != null) {
            ThreadPoolFactory.getThreadPool().removeTask(scanTask);
            scanTask = null;
        }
    }

    // 计数归零，参数不使用
    static int resetCount(int initValue) {
        // The argument is ignored and 0 is always returned.
        count = 0;
        return 0;
    }

    static void scanDirectory(final File directory, DocScanListener callback) {
        // The mount check repeats at every directory level. When storage is not mounted, the error
        // is reported and nothing is walked.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // listFiles returns null on an I/O error or a non-directory. That case is treated like
            // an empty folder.
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                String name, suffix;
                boolean isDocument;

                for (File f : files) {
                    // Returning here only leaves this level. Each parent loop then hits the same
                    // check on its next entry and returns too.
                    if (cancelled || scanThread != Thread.currentThread()) {
                        return;
                    }

                    if (f.isDirectory()) {
                        if (f.canRead()) {
                            // Unreadable directories are skipped without a report.
                            scanDirectory(f, callback);
                        }
                    } else {
                        try {
                            isDocument = false;
                            name = f.getName();

                            if (name.indexOf(".") >= 0) {
                                // The suffix runs from the last dot and matching uses contains.
                                // For example, "a.docx" gives ".docx", which matches ".doc", while
                                // "A.PDF" does not match because the test is case-sensitive.
                                suffix = name.substring(name.lastIndexOf("."));
                                if (suffix.indexOf(".pdf") >= 0 || suffix.indexOf(".pptx") >= 0
                                        || suffix.indexOf(".ppt") >= 0 || suffix.indexOf(".doc") >= 0) {
                                    isDocument = true;
                                }
                            }

                            if (isDocument) {
                                LocalDocInfoBean docInfoBean = new LocalDocInfoBean();
                                docInfoBean.setIndex(count);
                                docInfoBean.setName(f.getName());
                                docInfoBean.setPath(f.getPath());
                                docInfoBean.setSize(f.length());
                                docInfoBean.setStatus(1);
                                docInfoBean.setProgress(0);

                                docs.add(docInfoBean);
                                count++;

                                if (callback != null) {
                                    // The whole list is passed on every find, not just the new
                                    // entry, and the call runs on the scan thread.
                                    callback.onScanning(docs);
                                }
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                // A failure on one file is reported with its path and the walk
                                // continues with the next entry.
                                callback.onScanFileError(-10002, f.getPath() + ":" + e.getMessage());
                            }
                        }
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onScanFileError(-10002, "SD卡不存在");
            }
        }
    }

    /**
     * All callbacks run on the scanning thread, not the UI thread.
     */
    public interface DocScanListener {
        /**
         * 扫描中
         *
         * @param docs
         */
        void onScanning(List<LocalDocInfoBean> docs);

        /**
         * 扫描完毕
         *
         * @param docs
         */
        void onScanComplete(List<LocalDocInfoBean> docs);

        /**
         * 查找文件异常
         *
         * @param code
         * @param msg
         */
        void onScanFileError(int code, String msg);
    }
}
