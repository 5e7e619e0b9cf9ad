/*
 * Records a microphone clip into a file in the app cache directory while holding transient audio
 * focus, so other playback pauses meanwhile. startRecord sets up a MediaRecorder for AAC in ADTS
 * or for AMR-NB at 8 kHz, depending on isHighVoice, and starts it. It then begins a loop:
 * updateMicStatus samples the peak amplitude, stores a normalized level and reposts itself every
 * 200 ms through a main-looper Handler. stopRecord ends that loop, gives up focus, releases the
 * recorder and returns the elapsed time. obtainSimpleVolume then turns the stored levels into a
 * comma-joined string.
 */
package com.valratra.im.uikit.internal.core.chat.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valratra.im.uikit.interfaces.OnDataChangeListener;
import com.valratra.im.uikit.internal.core.context.ContextHolder;

import io.rong.common.RLog;
import io.rong.imlib.common.SavePathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioRecordHelper {

    private final String TAG = "AudioRecordHelper";

    private static final int AUDIO_AA_ENCODING_BIT_RATE = 32_000;
    private int audioNBEncodingBitRate = 12_650;
    /**
     * Encoder bit rate for the AMR-NB branch, paired there with an 8000 Hz sampling rate.
     */
    private final int audioWBEncodingBitRate = 7_950;
    /**
     * Message code that updateMicStatus posts and mainHandler handles to take the next level
     * sample.
     */
    private static final int EVENT_AUDIO_VOLUME = 2;
    /**
     * Divides the raw amplitude before the decibel conversion, so amplitudes of 2 or less count as
     * silence.
     */
    private static final double BASE = 2.0;
    /**
     * Delay in milliseconds between samples, which gives about five samples per second.
     */
    private static final int SAMPLE_INTERVAL = 200;
    private boolean isHighVoice = true;

    private MediaRecorder mMediaRecorder;
    /**
     * Gates mainHandler: once stopRecord clears it, any sample message still queued is ignored.
     */
    private boolean isRecording = false;

    private Uri mAudioPath;

    //开始和结束时间，用于计算录音时长
    private long startRecordTime = 0L;
    private long endRecordTime = 0L;

    private static final int MAX_SAMPLE_VOLUME = 15;
    /**
     * One level per sample, formatted to two decimals; startRecord clears the list, so only the
     * latest session is kept.
     */
    private final List<String> sampleVolume = new ArrayList<>();
    private final AudioManager mAudioManager;
    // 存放监听音频焦点变化的对象
    private final AudioManager.OnAudioFocusChangeListener mAfChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    RLog.d(TAG, "OnAudioFocusChangeListener " + focusChange);
                    // Only a permanent loss is acted on, and transient losses are just logged.
                    // Abandoning focus here stops further callbacks, and the listener receives
                    // true.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        mAudioManager.abandonAudioFocus(mAfChangeListener);
                        if (audioLossFocusListener != null) {
                            audioLossFocusListener.onDataChange(true);
                        }
                    }
                }
            };
    private OnDataChangeListener<Boolean> audioLossFocusListener;

    /**
     * Runs on the main looper, so sampling and appends to sampleVolume happen on that thread
     * whatever thread calls startRecord.
     */
    private final Handler mainHandler =
            new Handler(
                    Looper.getMainLooper(),
                    msg -> {
                        if (!isRecording) {
                            return false;
                        }
                        if (msg.what == EVENT_AUDIO_VOLUME) {
                            updateMicStatus();
                        }
                        return false;
                    });

    public AudioRecordHelper() {
        Context context = ContextHolder.getContext();
        // ContextHolder must already hold a context, since the AudioManager is fetched from it
        // here.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(mAfChangeListener);
    }

    /**
     * Null until a startRecord gets past the cache-directory checks; after that it points to the
     * latest file even if the start later failed.
     */
    public Uri getAudioPath(){
        return mAudioPath;
    }

    public void setAudioLossFocusListener(OnDataChangeListener<Boolean> audioLossFocusListener) {
        this.audioLossFocusListener = audioLossFocusListener;
    }

    public void startRecord() {
        RLog.d(TAG, "startRecord");
        try {
            // Resetting the samples and any pending message first keeps a previous session's
            // levels and loop out of this one.
            isRecording = true;
            sampleVolume.clear();
            mainHandler.removeMessages(EVENT_AUDIO_VOLUME);
            //录音时，静音
            muteAudioFocus(mAudioManager, true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOnErrorListener(
                    (mr, what, extra) ->
                            RLog.e(TAG, "MediaRecorder:onError: what = " + what + ", extra = " + extra));
            //设置音频编码码率，低音质时同时设置采样率
            if (isHighVoice) {
                mMediaRecorder.setAudioEncodingBitRate(AUDIO_AA_ENCODING_BIT_RATE);
            } else {
                // The sampling rate is set only for AMR-NB; the AAC branch relies on the
                // recorder's default.
                mMediaRecorder.setAudioSamplingRate(SamplingRate.RC_SAMPLE_RATE_8000.getValue());
                mMediaRecorder.setAudioEncodingBitRate(audioWBEncodingBitRate);
            }
            //设置录制声道
            mMediaRecorder.setAudioChannels(1);
            //设置音频输入源为麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder requires the audio source before the output format, the format before
            // the encoder, and the output file before prepare.
            if (isHighVoice) {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }

            File cacheFileDir =
                    SavePathUtils.getSavePath(ContextHolder.getContext().getCacheDir());

            // This throw and the one below land in the catch block, which releases the recorder.
            if (!cacheFileDir.exists()) {
                throw new FileNotFoundException(cacheFileDir.getPath());
            }

            if (!cacheFileDir.canWrite()) {
                // Passing true, true makes the directory writable for the owner only.
                if (!cacheFileDir.setWritable(true, true)) {
                    throw new IOException(
                            new StringBuilder(cacheFileDir.getPath())
                                    .append(" could not be writable.")
                                    .toString());
                }
            }
            // The name is a millisecond timestamp followed by temp.voice, so successive recordings
            // get distinct files.
            mAudioPath =
                    Uri.fromFile(
                            new File(cacheFileDir, System.currentTimeMillis() + "temp.voice"));
            mMediaRecorder.setOutputFile(mAudioPath.getPath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            //开始计时
            startRecordTime = SystemClock.elapsedRealtime();
            //开始监测声音
            updateMicStatus();
        } catch (IOException | RuntimeException e) {
            // Failures are only logged, so the caller gets no exception and should check the
            // result through other means.
            RLog.e(TAG,"startRec", e);
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    /**
     * Returns the duration in milliseconds from elapsedRealtime. If recording never started,
     * startRecordTime is 0 and the result is the whole uptime. stop() throws when nothing was
     * recorded; that case is logged, and the recorder is released all the same.
     */
    public int stopRecord() {
        RLog.d(TAG, "stopRecord");
        try {
            // Queued samples are removed before the flag is cleared, so no further sample is
            // taken.
            mainHandler.removeMessages(EVENT_AUDIO_VOLUME);
            isRecording = false;
            //录音结束，开始计时结束
            endRecordTime = SystemClock.elapsedRealtime();
            muteAudioFocus(mAudioManager, false);
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            RLog.e(TAG,"stopRecord", e);
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
        // For example, a start at 10000 and an end at 13500 give 3500 ms.
        return (int)(endRecordTime - startRecordTime);
    }

    /**
     * True requests transient focus on the music stream, and false abandons it with the same
     * listener.
     */
    private void muteAudioFocus(AudioManager audioManager, boolean bMute) {
        if (audioManager == null) {
            RLog.e(TAG,"audioManager is null");
            return;
        }
        if (bMute) {
            // 请求音频焦点，对方会被暂停音乐、混音或闪避。
            audioManager.requestAudioFocus(mAfChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            // 请求放弃焦点，对方恢复暂停的音乐。
            audioManager.abandonAudioFocus(mAfChangeListener);
        }
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }

        // getMaxAmplitude reports the peak since the previous call. For example, 32767 gives a
        // ratio of 16383.5, about 84.3 dB, and a level of (84.3 - 35) / 100, stored as 0.49.
        double ratio = mMediaRecorder.getMaxAmplitude() / BASE;
        double db = 0;
        if (ratio > 1) {
            db = 20 * Math.log10(ratio);
        }
        float maxDB = 100f;
        float minDB = 35f;
        // Sound under 35 dB is clamped to 0, and since the decibel value stays near or below 84,
        // the level stays under 1.
        float val = (float) Math.max(0, (db - minDB)) / maxDB;
        // Locale.US keeps the decimal point, so it does not mix with the comma used in
        // obtainSimpleVolume.
        sampleVolume.add(String.format(Locale.US, "%.2f", val));
        // Reposting keeps the loop alive until stopRecord removes the message or clears
        // isRecording.
        mainHandler.sendEmptyMessageDelayed(EVENT_AUDIO_VOLUME, SAMPLE_INTERVAL);
    }

    /**
     * Sample rates in hertz; getValue is what setAudioSamplingRate receives.
     */
    enum SamplingRate {
        RC_SAMPLE_RATE_8000(8000),
        RC_SAMPLE_RATE_16000(16000);

        private int value;

        SamplingRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * With 15 samples or fewer, all of them are joined; with none, the result is an empty string.
     * Above 15, sampling starts at index 2 and skips by size / 15. For example, 40 samples give a
     * step of 2 and indexes 2 through 38, so 19 values.
     */
    public String obtainSimpleVolume() {
        final List<String> data;
        if (sampleVolume.size() > MAX_SAMPLE_VOLUME) {
            data = new ArrayList<>();
            int step = sampleVolume.size() / MAX_SAMPLE_VOLUME;
            for (int i = 2; i < sampleVolume.size(); i = i + step) {
                data.add(sampleVolume.get(i));
            }
        } else {
            data = sampleVolume;
        }
        return String.join(",", data);
    }
}
