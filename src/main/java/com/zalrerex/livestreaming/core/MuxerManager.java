/*
 * Static helpers that prepare encoder output for a MediaMuxerCore. Track formats go straight to
 * its addTrackIndex and are logged by type. Each encoded buffer is filtered, narrowed to its valid
 * bytes and wrapped in a pooled MediaMuxerCore.MuxerData before being passed to addMuxerData.
 */
package com.zalrerex.livestreaming.core;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.zalrerex.livestreaming.tools.LogTools;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 封装 addTrackIndex(…) 、 addMuxerData(…) 方法
 */
public class MuxerManager {

    public static void addMuxerData(MediaMuxerCore muxer, int trackIndex,
                                    ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo, MediaFormat  outputFormat) {
        if(outputBuffer==null||muxer==null){
            return;
        }
        // Codec-config buffers are skipped by setting size to zero, which also changes the
        // caller's BufferInfo.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            LogTools.d("ignoring BUFFER_FLAG_CODEC_CONFIG");
            bufferInfo.size = 0;
        }

        // position and limit narrow the buffer to the valid bytes; for example, offset 0 and size
        // 512 give the range 0 to 512.
        if (bufferInfo.size != 0) {
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
            if (muxer != null) {
                muxer.addMuxerData(MediaMuxerCore.MuxerData.obtain(trackIndex, outputBuffer, bufferInfo));
            }

        }
    }
    public static void addTrackIndex(MediaMuxerCore muxer, int mediaType, MediaFormat outputFormat) {
        if (muxer != null) {
            muxer.addTrackIndex(mediaType, outputFormat);
            if (mediaType == MediaMuxerCore.TRACK_AUDIO) {
                LogTools.d("addTrackIndex 添加音轨:" + outputFormat.toString());
            } else if (mediaType == MediaMuxerCore.TRACK_VIDEO) {
                LogTools.d("addTrackIndex 添加视轨:" + outputFormat.toString());
            }
        }
    }

}
