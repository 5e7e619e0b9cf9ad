/*
 * Rewrites each outgoing audio frame in place as 16-bit little-endian samples, scaling them by the
 * volume and zeroing them while muted.
 */
package com.zalrerex.livepublish.audio;

import com.zalrerex.livestreaming.filter.softaudiofilter.BaseSoftAudioFilter;

/**
 * 推流音量调整
 */
public final class VolumeAudioFilter extends BaseSoftAudioFilter {
    private float volume = 1.0f;
    private boolean muted = false;

    public VolumeAudioFilter() {
    }

    public final void setMuted(boolean mute) {
        muted = mute;
    }

    public final boolean isMuted() {
        return muted;
    }

    @Override
    public final boolean onFrame(byte[] orignBuff, byte[] targetBuff, long presentationTimeUs, int sequenceNum) {
        int i = 0;
        while (i < bufferSize) {
            // The low byte comes first; masking it with 0xFF stops sign extension, so bytes 0x34,
            // 0x12 give 0x1234.
            short buf = (short) (orignBuff[i + 1] << 8 | orignBuff[i] & 0xFF);
            // The compound assignment truncates back to short; at the fixed volume of 1.0 samples
            // pass unchanged.
            buf *= volume;
            if (muted) {
                buf = 0;
            }
            orignBuff[i + 1] = (byte) (buf >> 8);
            orignBuff[i] = (byte) buf;
            i += 2;
        }
        return false;
    }
}
