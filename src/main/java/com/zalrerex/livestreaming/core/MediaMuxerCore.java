/*
 * Writes encoded video and audio samples into an MP4 file through one MediaMuxer owned by a
 * background HandlerThread. Public calls only post messages to MuxerHandler, which goes from IDLE
 * to READY on start, to RUNNING once both a video and an audio track are added, and to STOPPED on
 * stop. Samples that arrive outside RUNNING are ignored, so callers need the order start,
 * addTrackIndex for each track, then addMuxerData. A lazily created static instance is shared, and
 * MuxerData objects are pooled to limit allocation per sample.
 */
package com.zalrerex.livestreaming.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.IntDef;
import androidx.core.util.Pools;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

public class MediaMuxerCore{

    public static final int TRACK_VIDEO = 0;
    public static final int TRACK_AUDIO = 1;

    /**
     * Serialises callers so that a handler method's remove-then-send pair is not interleaved with
     * another thread's posts.
     */
    private final Object lock = new Object();
    private HandlerThread muxerThread = new HandlerThread("MediaMuxerCore,muxerHandlerThread");
    private MuxerHandler handler;

    /**
     * The thread is started before the handler is built; getLooper blocks until the thread has a
     * Looper.
     */
    public MediaMuxerCore(){
        muxerThread.start();
        handler = new MuxerHandler(muxerThread.getLooper());
    }

    public static void startMuxer(String path){
        getInstance().start(path);
    }

    /**
     * Unlike startMuxer, this does nothing when no instance exists instead of creating one.
     */
    public static void stopMuxer(){
        synchronized (MediaMuxerCore.class) {
            if (instance != null) {
                instance.stop();
            }
        }
    }

    public void addMuxerData(MuxerData muxerData) {
        synchronized (lock) {
            handler.addMuxterData(muxerData);
        }
    }

    public void addTrackIndex(@TrackIndex int index, MediaFormat mediaFormat) {
        synchronized (lock) {
            handler.addTrackIndex(index, mediaFormat);
        }
    }

    /**
     * quitSafely lets messages that are already due run before the looper ends; clearing instance
     * makes the next getInstance build a new thread and handler.
     */
    public void release() {
        synchronized (lock) {
            if (handler != null) {
                handler.getLooper().quitSafely();
            }
            instance = null;
        }
    }

    /**
     * Starts recording to the given path.
     */
    public void start(String path) {
        synchronized (lock) {
            handler.start(path);
        }
    }

    public void stop() {
        synchronized (lock) {
            handler.stop();
        }
    }

    public static class MuxerData {

        /**
         * Holds at most 100 spare objects; acquire yields null when the pool is empty, and
         * releases beyond the limit are dropped.
         */
        private static final Pools.SynchronizedPool<MuxerData> pool = new Pools.SynchronizedPool<>(100);

        int trackIndex;
        ByteBuffer byteBuffer;
        MediaCodec.BufferInfo bufferInfo;

        public MuxerData() {

        }

        public MuxerData(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {

            set(trackIndex, byteBuffer, bufferInfo);
        }

        /**
         * The returned object may still carry fields from its last use until set is called.
         */
        public static MuxerData obtain(){

            MuxerData muxerData = pool.acquire();
            if (muxerData == null) {

                muxerData = new MuxerData();
            }

            return muxerData;
        }

        public static MuxerData obtain(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {

            MuxerData muxerData = pool.acquire();
            if (muxerData == null) {

                muxerData = new MuxerData(trackIndex, byteBuffer, bufferInfo);
            } else {
                muxerData.set(trackIndex, byteBuffer, bufferInfo);
            }

            return muxerData;
        }

        public void recycle() {

            pool.release(this);
        }

        /**
         * BufferInfo fields are copied into this object's own BufferInfo, so the caller may reuse
         * its instance; the ByteBuffer is kept by reference and must stay valid until the sample
         * is written.
         */
        public void set(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {

            this.trackIndex = trackIndex;
            this.byteBuffer = byteBuffer;

            if (this.bufferInfo == null) {

                this.bufferInfo = new MediaCodec.BufferInfo();
            }

            this.bufferInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
        }
    }

    /**
     * Runs on muxerThread, so muxer, the track indexes and state are used only from that thread.
     */
    static class MuxerHandler extends Handler {

        private static final int START_HANDLER = 1;
        private static final int ADD_TRACK_INDEX = 2;
        private static final int WRITE_MUXER_DATA = 4;
        private static final int STOP_HANDLER_AND_RELEASE = 5;

        private MediaMuxer muxer;

        private int videoTrackIndex = -1;
        private int audioTrackIndex = -1;
        private boolean videoTrackAdded;
        private boolean audioTrackAdded;

        enum STATE {IDLE, READY, RUNNING, STOPPED}

        private STATE state = STATE.IDLE;

        public MuxerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case START_HANDLER: {

                    // Repeated starts are ignored while a file is open; IDLE and STOPPED both
                    // allow a new start.
                    if (state == STATE.READY || state == STATE.RUNNING) {

                        return;
                    }

                    // If MediaMuxer creation throws, muxer stays null but the state still becomes
                    // READY; ADD_TRACK_INDEX then returns early, so the state never reaches
                    // RUNNING.
                    String path = (String) msg.obj;
                    videoTrackAdded = false;
                    audioTrackAdded = false;

                    try {

                        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    } catch (IOException e) {

                        e.printStackTrace();
                        muxer = null;
                    }

                    state = STATE.READY;
                    break;
                }
                // Stop and release are tried separately, so a failed stop still releases the
                // muxer.
                case STOP_HANDLER_AND_RELEASE: {

                    if (muxer != null) {

                        try {

                            muxer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            muxer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    muxer = null;
                    state = STATE.STOPPED;
                    break;
                }
                case ADD_TRACK_INDEX: {

                    if (state != STATE.READY) {

                        return;
                    }

                    if (muxer == null) {

                        return;
                    }

                    MediaFormat mediaFormat = (MediaFormat) msg.obj;
                    // arg1 carries the caller's track constant; any value other than TRACK_VIDEO
                    // is treated as audio.
                    int index = msg.arg1;
                    int track = 0;

                    try {

                        track = muxer.addTrack(mediaFormat);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    if (index == TRACK_VIDEO) {

                        videoTrackIndex = track;
                        videoTrackAdded = true;
                    } else {

                        audioTrackIndex = track;
                        audioTrackAdded = true;
                    }

                    // MediaMuxer starts only once both flags are set, e.g. after video and then
                    // audio in either order.
                    if (!videoTrackAdded || !audioTrackAdded) {

                        return;
                    }

                    muxer.start();
                    state = STATE.RUNNING;
                    break;
                }
                case WRITE_MUXER_DATA: {

                    if (state != STATE.RUNNING) {

                        return;
                    }

                    MuxerData muxerData = (MuxerData) msg.obj;
                    // Maps the caller's track constant to the index that addTrack returned.
                    int trackIndex = muxerData.trackIndex == TRACK_VIDEO ? videoTrackIndex : audioTrackIndex;

                    try {

                        muxer.writeSampleData(trackIndex, muxerData.byteBuffer, muxerData.bufferInfo);
                    } catch (Exception e) {

                        e.printStackTrace();
                    } finally {

                        // Returned to the pool after the write attempt, whether or not the write
                        // succeeded.
                        muxerData.recycle();
                    }

                    break;
                }
            }
        }

        public void addMuxterData(MuxerData muxerData) {
            sendMessage(obtainMessage(WRITE_MUXER_DATA, muxerData));
        }

        public void start(String path) {

            // Pending starts and stale samples are dropped so that none of them reach the new
            // file.
            removeMessages(START_HANDLER);
            removeMessages(WRITE_MUXER_DATA);
            sendMessage(obtainMessage(START_HANDLER, path));
        }

        public void stop() {

            // Queued samples that are not yet written are discarded before the stop message runs.
            removeMessages(WRITE_MUXER_DATA);
            sendMessage(obtainMessage(STOP_HANDLER_AND_RELEASE));
        }

        public void addTrackIndex(@TrackIndex int index, MediaFormat mediaFormat) {

            removeMessages(WRITE_MUXER_DATA);
            sendMessage(obtainMessage(ADD_TRACK_INDEX, index, 0, mediaFormat));
        }
    }

    @IntDef({TRACK_VIDEO, TRACK_AUDIO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackIndex {
    }

    // 保证同一时刻只有一个录制器 -> 单例
    private static MediaMuxerCore instance = null;

    /**
     * Creation is double-checked under the class lock; the first call also starts the muxer
     * thread.
     */
    public static MediaMuxerCore getInstance() {
        if (instance == null) {
            synchronized (MediaMuxerCore.class) {
                if (instance == null) {
                    instance = new MediaMuxerCore();
                }
            }
        }
        return instance;
    }
}
