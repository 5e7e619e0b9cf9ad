/*
 * Runs one background thread that writes encoded audio and video samples into an MPEG-4 file
 * through MediaMuxer. startMuxer records the output path, then creates and starts the shared
 * instance. Its run method builds the muxer and waits on a lock until addTrackIndex has registered
 * both tracks; that call starts the muxer. Encoders then push pooled MuxerData samples with
 * addMuxerData, and the loop writes them in queue order to the matching track before returning
 * each to the pool. stopMuxer sets the stop flag and wakes the loop, so run stops and releases the
 * muxer.
 */
package com.zalrerex.livestreaming.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.core.util.Pools;

import com.zalrerex.livestreaming.tools.LogTools;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * 文件混合器线程
 *
 */

public class MediaMuxerThread extends Thread {

    private static String TAG = MediaMuxerThread.class.getCanonicalName();
    //线程锁
    private final Object lock = new Object();
    //混合过程中的状态标志
    private volatile boolean videoAdded, audioAdded;
    /**
     * Static, so it follows whichever instance ran last: true once run has built the MediaMuxer,
     * false again when run exits.
     */
    private static volatile boolean ready;
    //视轨索引
    private int videoTrack = -1;
    //音轨索引
    private int audioTrack = -1;
    //混合器
    private MediaMuxer muxer;
    //退出标志
    private volatile boolean stopped = false;
    //待混合数据队列
    private Vector<MuxerData> queue = new Vector<>();
    /**
     * run reads this when it builds the muxer, so startMuxer sets it before start().
     */
    private static String path;
    public static final int TRACK_VIDEO = 0;
    public static final int TRACK_AUDIO = 1;

    /**
     * Null before startMuxer and again right after stopMuxer, so callers of getInstance must check
     * for null.
     */
    private static MediaMuxerThread instance = null;

    public static MediaMuxerThread getInstance() {
        return instance;
    }

    public static boolean isReadyStart() {
        return ready;
    }

    /**
     * 开始混合线程
     */
    public static void startMuxer(String path) {
        MediaMuxerThread.path = path;
        LogTools.d("sent startMuxer");
        // Double-checked creation: calling startMuxer while an instance exists changes only the
        // static path and starts no new thread.
        if (instance == null) {
            synchronized (MediaMuxerThread.class) {
                if (instance == null) {
                    instance = new MediaMuxerThread();
                    instance.start();
                }
            }
        }

    }

    public static void stopMuxer() {
        if (instance == null) {
            return;
        }
        // The flag is set before the notify so the woken loop sees it and leaves; samples still
        // queued are dropped, not written.
        instance.stopped = true;
        instance.queue.clear();
        synchronized (instance.lock) {
            instance.lock.notify();
        }
        // Cleared at once, while the old thread may still be stopping and releasing its muxer in
        // run.
        instance = null;
        LogTools.d("sent stopMuxer");
    }

    /**
     * 向缓存队列中添加数据
     */
    public void addMuxerData(MuxerData data) {
        // Samples that arrive before both tracks are added, or after stop, are discarded, because
        // MediaMuxer accepts writes only after start.
        if (!isMuxerStart()) {
            return;
        }
        queue.add(data);
        // Wakes the run loop if it is waiting on an empty queue.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * 向混合器添加视轨音轨
     */
    public synchronized void addTrackIndex(@TrackIndex int index, MediaFormat format) {
        // If run has not created the muxer yet, the track is not recorded and its flag stays
        // false.
        if (muxer == null) {//混合器未创建
            return;
        }

        int track = 0;
        try {
            // addTrack returns the muxer's own index for this track; if it throws, track keeps the
            // value 0.
            track = muxer.addTrack(format);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (index == TRACK_VIDEO) {//添加视轨
            videoTrack = track;
            videoAdded = true;
            LogTools.d("添加视轨完成");
        } else {//添加音轨
            audioTrack = track;
            audioAdded = true;
            LogTools.d("添加音轨完成");

        }
        // Only the call that completes the pair starts the muxer. For example, video first leaves
        // isMuxerStart false; audio then makes it true, so muxer.start() runs and notify wakes run
        // from its track wait.
        synchronized (lock) {
            if (isMuxerStart()) {
                muxer.start();
                lock.notify();
            }
        }
    }

    //混合器开启状态
    public boolean isMuxerStart() {
        // Gates both addMuxerData and the write branch in run.
        return !stopped && audioAdded && videoAdded;
    }

    public boolean isAudioAdd() {
        return audioAdded;
    }

    public boolean isVideoAdd() {
        return videoAdded;
    }


    @Override
    public void run() {

        //初始化
        queue = new Vector<>();

        try {

            videoAdded = audioAdded = false;
            queue.clear();
            //创建混合器
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            ready = true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        // Each pass either writes one queued sample or waits on lock, until stopMuxer sets
        // stopped.
        while (!stopped) {
            if (isMuxerStart()) {//混合线程开启
                if (!queue.isEmpty()) {//缓存队列不为空
                    MuxerData data = queue.remove(0);//弹出缓存数据
                    // Maps the TRACK_VIDEO/TRACK_AUDIO constant to the index the muxer returned in
                    // addTrackIndex.
                    int track = (data.trackIndex == TRACK_VIDEO) ? videoTrack : audioTrack;
                    //写入缓存数据
                    try {
                        muxer.writeSampleData(track, data.byteBuffer, data.bufferInfo);
                        LogTools.e("sent写入混合数据,buffer.size:" + data.bufferInfo + ",track:" + track);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogTools.e("sent写入混合数据失败!" + e.getMessage());
                    } finally {
                        // The sample returns to the pool whether or not the write succeeded.
                        data.recycle();
                    }
                } else {//缓存队列为空
                    //进入等待状态
                    synchronized (lock) {
                        try {
                            LogTools.d("sent等待混合数据...");
                            // The check is repeated under the lock, so a notify that comes between
                            // the isEmpty test above and taking the lock cannot be missed.
                            if (!stopped && queue.isEmpty()) {
                                lock.wait();
                            }
                            LogTools.d("sent lock.wait()");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            LogTools.d("sent等待混合数据 catch:" + e.getMessage());
                        }
                    }
                }
            } else {//混合线程未开启
                //进入等待状态
                synchronized (lock) {
                    try {
                        LogTools.d("sent等待音视轨添加...");
                        if (!stopped && !isMuxerStart()) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogTools.d("sent等待音视轨添加...catch:" + e.getMessage());
                    }
                }
            }
        }
        // stop and release are tried separately, so a failing stop (for example when the muxer
        // never started) still lets release run.
        if (muxer != null) {
            try {
                muxer.stop();
            } catch (Exception e) {
                e.printStackTrace();
                LogTools.e("mediaMuxer.stop() 异常:" + e.getMessage());
            }
            try {
                muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
                LogTools.e("mediaMuxer.release() 异常:" + e.toString());
            }
        }
        ready = false;
        muxer = null;
        LogTools.d("sent混合器退出...isExit:" + (stopped ? "true" : "false"));
    }

    /**
     * 混合数据类
     */
    public static class MuxerData {
        /**
         * Keeps up to 10 spare MuxerData objects; obtain reuses one when it can, and recycle
         * returns it.
         */
        private static final Pools.SynchronizedPool<MuxerData> pool = new Pools.SynchronizedPool<>(10);
        int trackIndex;
        ByteBuffer byteBuffer;
        MediaCodec.BufferInfo bufferInfo;

        public static MuxerData obtain() {
            MuxerData data = pool.acquire();
            if (data != null) {
                return data;
            }
            return new MuxerData();
        }

        public static MuxerData obtain(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
            MuxerData data = pool.acquire();
            if (data == null) {
                data = new MuxerData(trackIndex, buffer, bufferInfo);
            } else {
                data.set(trackIndex, buffer, bufferInfo);
            }
            return data;
        }

        public MuxerData() {

        }

        public MuxerData(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            set(trackIndex, byteBuffer, bufferInfo);
        }

        /**
         * Copies the BufferInfo fields into this object's own BufferInfo, so the caller may reuse
         * its BufferInfo. byteBuffer is kept by reference and must stay intact until run has
         * written it.
         */
        public void set(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            this.trackIndex = trackIndex;
            this.byteBuffer = byteBuffer;
            if (this.bufferInfo == null) {
                this.bufferInfo = new MediaCodec.BufferInfo();
            }
            this.bufferInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);

        }

        public void recycle() {
            pool.release(this);
        }

    }

    /**
     * Restricts the index argument of addTrackIndex to the two track constants; the check happens
     * only at source level.
     */
    @IntDef({TRACK_AUDIO, TRACK_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackIndex {
    }

}
