/*
 * Downloads videos near the current page into a cache directory on one background thread and
 * answers with a local file URI once a download is complete. Callers register one task per URL and
 * position, then call pausePreload and resumePreload around scrolling to cancel work that is no
 * longer ahead and restart work that is. Task bookkeeping is synchronized on the manager, while
 * the download loop reads only the volatile cancel flag.
 */
package com.ellatia.buyer.ui.widget.tiktok;

import android.content.Context;
import android.net.Uri;

import com.ellatia.base.feature.glide.RefererUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 短视频预加载：把当前页前后几页的视频下载到缓存目录，已下载完的视频从本地文件播放
 */
public class PreloadManager {

    /**
     * 当前播放位置前后预加载的页数
     */
    private static final int PRELOAD_COUNT = 2;

    private static PreloadManager sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> mTasks = new LinkedHashMap<>();
    private final File mCacheDir;
    /**
     * Starts true, so tasks added before any pause download at once; pausePreload sets it false,
     * so new tasks wait for resumePreload.
     */
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * 添加预加载任务，未暂停时立即开始
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        // A URL that already has a task is ignored, so the position stored at its first
        // registration is kept.
        if (rawUrl == null || rawUrl.isEmpty() || mTasks.containsKey(rawUrl)) {
            return;
        }
        PreloadTask task = new PreloadTask(rawUrl, position);
        mTasks.put(rawUrl, task);
        if (mIsStartPreload) {
            task.execute();
        }
    }

    public synchronized void removePreloadTask(String rawUrl) {
        PreloadTask task = mTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (PreloadTask task : mTasks.values()) {
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * 滑动中暂停预加载：不在滑动方向前方的任务取消
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mTasks.values()) {
            // Every task outside the range ahead is cancelled, including the one at the current
            // position, whose distance is 0.
            if (!isAhead(task.mPosition, position, isReverseScroll)) {
                task.cancel();
            }
        }
    }

    /**
     * 滑动结束恢复预加载：滑动方向前方的任务开始下载
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mTasks.values()) {
            if (isAhead(task.mPosition, position, isReverseScroll)) {
                task.execute();
            }
        }
    }

    private static boolean isAhead(int taskPosition, int position, boolean isReverseScroll) {
        // Distance is counted in the scroll direction: at position 5 scrolling forward, tasks at 6
        // and 7 are ahead and 4 or 8 are not; with reverse scroll, 4 and 3 are ahead.
        int distance = isReverseScroll ? position - taskPosition : taskPosition - position;
        return distance > 0 && distance <= PRELOAD_COUNT;
    }

    /**
     * 返回播放地址：已下载完成时为本地文件，否则为原地址
     */
    public String getPlayUrl(String rawUrl) {
        if (rawUrl == null) {
            return null;
        }
        File file = cacheFile(rawUrl);
        // The cache file exists only after a download finished with HTTP 200 and was renamed from
        // its temporary name, so a partial download is never played from disk.
        return file.exists() ? Uri.fromFile(file).toString() : rawUrl;
    }

    private File cacheFile(String rawUrl) {
        return new File(mCacheDir, Integer.toHexString(rawUrl.hashCode()) + "_" + rawUrl.length());
    }

    private class PreloadTask implements Runnable {
        final String mRawUrl;
        final int mPosition;
        private volatile boolean mCanceled;
        private boolean mExecuted;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void execute() {
            // mExecuted stops a task from being submitted twice; cancel clears it, so
            // resumePreload can resubmit the same task.
            if (mExecuted) {
                return;
            }
            mExecuted = true;
            mCanceled = false;
            mExecutor.submit(this);
        }

        void cancel() {
            mCanceled = true;
            mExecuted = false;
        }

        @Override
        public void run() {
            File file = cacheFile(mRawUrl);
            if (mCanceled || file.exists()) {
                return;
            }
            File tmp = new File(file.getPath() + ".tmp");
            HttpURLConnection conn = null;
            try {
                mCacheDir.mkdirs();
                conn = (HttpURLConnection) new URL(mRawUrl).openConnection();
                conn.setRequestProperty("Referer", RefererUtils.getReferer());
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // The cancel flag is checked between chunks, so cancelling stops the copy
                    // after at most one more 8 KB buffer.
                    while (!mCanceled && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                if (!mCanceled && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    tmp.renameTo(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Deleting the temporary file here discards partial or failed downloads; after a
                // successful rename it no longer exists, so nothing is lost.
                tmp.delete();
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
