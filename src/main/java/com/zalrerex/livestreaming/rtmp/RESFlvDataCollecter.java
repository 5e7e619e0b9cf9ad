/*
 * One callback through which the encoders hand on each FLV tag together with its type.
 */
package com.zalrerex.livestreaming.rtmp;

/**
 * Takes the encoders' FLV tags for sending.
 */
public interface RESFlvDataCollecter {
    void collect(RESFlvData flvData, int type);
}
