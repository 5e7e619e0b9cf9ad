/*
 * Writes FLV tag header bytes into a buffer the caller provides.
 */
package com.zalrerex.livestreaming.core;

/**
 * Builds the headers of FLV tags.
 */
public class Packager {

    public static class FLVPackager {
        /**
         * Writes the two-byte AAC audio tag header at pos: sound format AAC, 44 kHz, 16-bit, stereo
         * (0xAF), then packet type 0 for the AudioSpecificConfig or 1 for raw AAC data.
         */
        public static void fillFlvAudioTag(byte[] dst, int pos, boolean isAACSequenceHeader) {
            // Only dst[pos] and dst[pos+1] are written; dst must be at least pos+2 long, or this
            // throws ArrayIndexOutOfBoundsException.
            dst[pos] = (byte) 0xAF;
            dst[pos + 1] = (byte) (isAACSequenceHeader ? 0 : 1);
        }
    }
}
