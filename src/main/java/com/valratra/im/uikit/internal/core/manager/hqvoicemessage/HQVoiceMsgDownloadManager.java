/*
 * One shared instance holds a queue of entries and an isDownloading flag. enqueue adds to the
 * queue and calls downloadNext, which starts at most one download through MessageEventDispatcher.
 * Every end of that download (success, error or cancel) clears the flag and starts the next entry.
 * All queue and flag changes happen under the instance's lock.
 */
package com.valratra.im.uikit.internal.core.manager.hqvoicemessage;

import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;

import java.util.LinkedList;

/**
 * Downloads received HQ voice messages one at a time: high priority entries go before normal
 * ones, and a message already queued is not queued twice. A failed download is dropped.
 */
public class HQVoiceMsgDownloadManager {
    private final LinkedList<AutoDownloadEntry> mQueue = new LinkedList<>();
    /**
     * True from the moment an entry is taken until its callback arrives, so only one download runs
     * at a time.
     */
    private boolean isDownloading;

    private static class SingletonHolder {
        static final HQVoiceMsgDownloadManager sInstance = new HQVoiceMsgDownloadManager();
    }

    private HQVoiceMsgDownloadManager() {
    }

    public static HQVoiceMsgDownloadManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Drops every waiting entry and clears the flag; a download already started still calls
     * onFinished when it ends.
     */
    public synchronized void init() {
        mQueue.clear();
        isDownloading = false;
    }

    /**
     * 添加下载任务
     *
     * @param tag the page that asks for it (may be null); kept for the caller's bookkeeping only
     */
    public void enqueue(Object tag, AutoDownloadEntry entry) {
        enqueue(entry);
    }

    public synchronized void enqueue(AutoDownloadEntry entry) {
        if (entry == null || entry.getMessage() == null) {
            return;
        }
        // Duplicates are found by message id among the waiting entries only; the entry being
        // downloaded has already been removed from the queue.
        for (AutoDownloadEntry queued : mQueue) {
            if (queued.getMessage().getMessageId() == entry.getMessage().getMessageId()) {
                return;
            }
        }
        // A high entry goes before every waiting one, even earlier high ones: with A waiting,
        // adding high B and then high C gives C, B, A.
        if (entry.getPriority() == AutoDownloadEntry.DownloadPriority.HIGH) {
            mQueue.addFirst(entry);
        } else {
            mQueue.addLast(entry);
        }
        downloadNext();
    }

    /**
     * Starts the queue again, e.g. when a chat page comes back.
     */
    public void resumeDownloadService() {
        downloadNext();
    }

    private synchronized void downloadNext() {
        if (isDownloading || mQueue.isEmpty()) {
            return;
        }
        isDownloading = true;
        AutoDownloadEntry entry = mQueue.removeFirst();
        MessageEventDispatcher.getInstance().downloadMediaMessage(entry.getMessage(),
                new IRongCoreCallback.IDownloadMediaMessageCallback() {
                    @Override
                    public void onSuccess(Message message) {
                        onFinished();
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                    }

                    @Override
                    public void onError(Message message, IRongCoreEnum.CoreErrorCode code) {
                        onFinished();
                    }

                    @Override
                    public void onCanceled(Message message) {
                        onFinished();
                    }
                });
    }

    /**
     * The flag is cleared under the lock, then downloadNext takes the lock itself to pick the next
     * entry.
     */
    private void onFinished() {
        synchronized (this) {
            isDownloading = false;
        }
        downloadNext();
    }
}
