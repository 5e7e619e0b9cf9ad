/*
 * Public fields carry one tag from the encoders to the sender, which counts size, not the array's
 * length, toward its rate.
 */
package com.zalrerex.livestreaming.rtmp;

/**
 * One FLV tag's body: its bytes, size, timestamp (ms), tag type (8 audio, 9 video) and whether a
 * full queue may drop it.
 */
public class RESFlvData {
    public static final int FLV_RTMP_PACKET_TYPE_VIDEO = 9;

    public boolean droppable;
    public byte[] byteBuffer;
    public int size;
    public int dts;
    public int flvTagType;
}
