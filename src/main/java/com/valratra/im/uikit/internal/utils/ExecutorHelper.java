/*
 * Process-wide singleton handing out one single-thread executor per kind of background work, so
 * tasks of one kind run one at a time in submission order while disk, upload and compression work
 * never wait on each other. The main-thread executor posts to a handler on the main looper.
 */
package com.valratra.im.uikit.internal.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The kit's executors: disk work, uploads and compression, each on its own thread, and the main
 * thread.
 */
public class ExecutorHelper {
    private final Executor mDiskIO = Executors.newSingleThreadExecutor();
    private final Executor mUploadExecutor = Executors.newSingleThreadExecutor();
    private final Executor mCompressExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The method reference makes execute(r) equal mMainHandler.post(r), so a task is always
     * queued, never run inline, even when submitted from the main thread.
     */
    private final Executor mMainThread = mMainHandler::post;

    private static class SingletonHolder {
        static final ExecutorHelper sInstance = new ExecutorHelper();
    }

    private ExecutorHelper() {
    }

    public static ExecutorHelper getInstance() {
        return SingletonHolder.sInstance;
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor uploadExecutor() {
        return mUploadExecutor;
    }

    public Executor compressExecutor() {
        return mCompressExecutor;
    }

    public Executor mainThread() {
        return mMainThread;
    }
}
