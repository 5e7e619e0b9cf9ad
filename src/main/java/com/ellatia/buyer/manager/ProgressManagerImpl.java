/*
 * Keeps playback positions for the video player in a static, process-wide LRU cache of 100
 * entries, keyed by the hash code of the URL rather than by the URL string.
 */
package com.ellatia.buyer.manager;

import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * 播放进度管理器，按视频地址在内存中保存最近100个视频的播放进度
 */
public class ProgressManagerImpl extends ProgressManager {

    private static final LruCache<Integer, Long> mCache = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // A progress of 0 removes the entry instead of storing it, so a later getSavedProgress
        // also returns 0, through the missing-key path.
        if (progress == 0) {
            clearSavedProgressByUrl(url);
            return;
        }
        mCache.put(url.hashCode(), progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null || url.isEmpty()) {
            return 0;
        }
        Long pro = mCache.get(url.hashCode());
        return pro == null ? 0 : pro;
    }

    public void clearSavedProgressByUrl(String url) {
        mCache.remove(url.hashCode());
    }
}
