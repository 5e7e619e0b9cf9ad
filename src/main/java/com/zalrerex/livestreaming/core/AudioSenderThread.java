/*
 * Drains encoded audio from a MediaCodec on its own thread and sends each output two ways: as an
 * FLV packet to the RESFlvDataCollecter, and as a raw sample to the weakly held MediaMuxerCore
 * through MuxerManager. A format change first sends the codec-specific data as a non-droppable
 * packet with dts 0 and registers the audio track. Later frames become droppable packets timed
 * from the first frame. The loop runs until requestStop.
 */
package com.zalrerex.livestreaming.core;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.zalrerex.livestreaming.rtmp.RESFlvData;
import com.zalrerex.livestreaming.rtmp.RESFlvDataCollecter;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class AudioSenderThread extends Thread{
    /**
     * Time in ms of the first ordinary output buffer; 0 means it is not yet captured.
     */
    private long baseTimeMs = 0L;

    private MediaCodec codec;
    private long lastPresentationTimeUs = 0L;
    private RESFlvDataCollecter flvCollecter;
    /**
     * Held weakly so this thread does not keep the muxer alive; get() may yield null, which is
     * passed to MuxerManager as it is.
     */
    private WeakReference<MediaMuxerCore> muxerRef;

    private boolean stopRequested = false;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    AudioSenderThread(String name, MediaCodec codec, RESFlvDataCollecter flvCollecter, MediaMuxerCore muxer) {
        super(name);
        baseTimeMs = 0L;
        this.codec = codec;
        this.flvCollecter = flvCollecter;
        muxerRef = new WeakReference<>(muxer);
    }

    /**
     * The loop checks the flag before each dequeue, and the 5000 µs dequeue timeout limits how
     * long a stop waits.
     */
    final void requestStop() {
        stopRequested = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            if (stopRequested) break;
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 5000);
            switch (outputBufferIndex) {
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    MediaFormat format = codec.getOutputFormat();
                    ByteBuffer csd0 = format.getByteBuffer("csd-0");
                    // Two bytes are reserved ahead of the codec-specific data for what
                    // fillFlvAudioTag writes at offset 0; e.g. 2 bytes of csd-0 give a 4-byte
                    // packet.
                    int len = csd0.remaining() + 2;
                    byte[] audioSpecificConfig = new byte[len];
                    csd0.get(audioSpecificConfig, 2, csd0.remaining());
                    Packager.FLVPackager.fillFlvAudioTag(audioSpecificConfig, 0, true);
                    RESFlvData resAudioPacket = new RESFlvData();
                    resAudioPacket.droppable = false;
                    resAudioPacket.byteBuffer = audioSpecificConfig;
                    resAudioPacket.size = len;
                    resAudioPacket.dts = 0;
                    resAudioPacket.flvTagType = 8;
                    flvCollecter.collect(resAudioPacket, 8);
                    MediaMuxerCore muxer = muxerRef.get();
                    MuxerManager.addTrackIndex(muxer, MediaMuxerCore.TRACK_AUDIO, codec.getOutputFormat());
                    break;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    break;
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    break;
                default:
                    // e.g. a first buffer at 5,000,000 µs sets the base to 5000 ms, so a later
                    // frame at 5,023,000 µs gets dts 23.
                    if (baseTimeMs == 0)
                        baseTimeMs = bufferInfo.presentationTimeUs / 1000;
                    if (bufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG && bufferInfo.size != 0) {
                        // Position and limit are narrowed to the valid region, and the same
                        // narrowed buffer then goes to the muxer.
                        ByteBuffer realData = codec.getOutputBuffers()[outputBufferIndex];
                        realData.position(bufferInfo.offset);
                        realData.limit(bufferInfo.offset + bufferInfo.size);
                        long dts = (bufferInfo.presentationTimeUs / 1000 - baseTimeMs);//毫秒
                        byte[] data;
                        int len1 = 2 + realData.remaining();
                        data = new byte[len1];
                        realData.get(data, 2, realData.remaining());
                        Packager.FLVPackager.fillFlvAudioTag(data, 0, false);
                        RESFlvData resFlvData = new RESFlvData();
                        resFlvData.droppable = true;
                        resFlvData.byteBuffer = data;
                        resFlvData.size = len1;
                        resFlvData.dts = (int) dts;
                        resFlvData.flvTagType = 8;
                        flvCollecter.collect(resFlvData, 8);
                        // Frames whose time does not pass the highest time seen so far still reach
                        // the FLV collector but are kept out of the muxer.
                        if (bufferInfo.presentationTimeUs > lastPresentationTimeUs) {
                            MediaMuxerCore muxer1 = muxerRef.get();
                            MuxerManager.addMuxerData(muxer1, MediaMuxerCore.TRACK_AUDIO, realData, bufferInfo, codec.getOutputFormat());
                        }
                    }
                    if (bufferInfo.presentationTimeUs > lastPresentationTimeUs) {
                        lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                    }
                    // Released only after both consumers are called, since addMuxerData is handed
                    // the codec-owned buffer itself.
                    codec.releaseOutputBuffer(outputBufferIndex, false);
            }
        }
        bufferInfo = null;
    }
}
