/*
 * Plays one local audio file through MediaPlayer, reporting each status change to an
 * OnUpdateListener and the playback position every 100 ms to an OnProgressUpdateListener on the
 * main thread. The constructor gets the system services, registers a proximity sensor listener
 * only when no wired headset or headphones are attached, and requests transient audio focus.
 * Sensor readings during playback move output between earpiece and speaker by resetting the same
 * player, reopening the file and seeking back to the saved position, with a proximity wake lock
 * for the screen. Stop, error, completion and permanent focus loss all end in reset(), which
 * releases the player and drops every service reference, so later sensor events do nothing. mLock
 * serialises the player, wake lock and sensor work across these callbacks.
 */
package com.valratra.im.uikit.internal.core.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

import io.rong.common.RLog;

import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlay {
    private static final String TAG = "AudioPlayManager";

    /**
     * 当前播放状态
     */
    public enum Status {
        /** 空闲 */
        NONE,
        /** 即将播放 */
        PLAY,
        /** 正在播放 */
        PLAYING,
        /** 暂停 */
        PAUSED,
        /** 停止 */
        STOPPED,
        /** 完成 */
        COMPLETE
    }

    private PowerManager powerManager;
    private MediaPlayer mMediaPlayer;
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;
    private Sensor sensor;
    private AudioManager mAudioManager;
    private OnUpdateListener onUpdateListener;
    private OnProgressUpdateListener onProgressUpdateListener;
    /**
     * Written only by updateStatus; progressRunnable reads it to decide whether to keep polling.
     */
    private Status currentStatus = Status.NONE;
    /**
     * Bound to the main looper, so every progress tick runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the focus listener, the sensor listener and the player-rebuild methods, because
     * all of them swap or reconfigure the same mMediaPlayer.
     */
    private final Object mLock = new Object();
    /**
     * Path reopened by replay() and the sensor listener when they rebuild the player; it is null
     * before startPlay and after reset().
     */
    private Uri mUriPlaying;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private final Runnable progressRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // STOPPED and COMPLETE are the last two constants, so this check ends polling
                    // for exactly those two states; NONE, PLAY, PLAYING and PAUSED keep it going,
                    // and a paused player keeps reporting the same position.
                    if (currentStatus.ordinal() >= Status.STOPPED.ordinal()) {
                        return;
                    }
                    if (onProgressUpdateListener != null) {
                        int pos = mMediaPlayer.getCurrentPosition();
                        onProgressUpdateListener.onProgressUpdated(currentStatus, pos);
                    }
                    // Reposts itself even when no progress listener is set, so polling lasts until
                    // the status check above returns or reset() removes the callback.
                    handler.postDelayed(progressRunnable, 100);
                }
            };

    /** 十分钟时长 */
    public static final long TEN_MIN = 10 * 60 * 1000L;

    public interface OnUpdateListener {
        void onUpdated(Status current);
    }

    public interface OnProgressUpdateListener {

        void onProgressUpdated(Status status, int positionInMills);
    }

    /**
     * Package-private; AudioPlayManager creates one instance for each playback.
     */
    AudioPlay() {
        powerManager =
                (PowerManager) ContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        mAudioManager =
                (AudioManager) ContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The headset check runs only once, here; a headset plugged in or removed later does not
        // change whether the sensor listener is registered.
        if (!isHeadphonesPlugged(mAudioManager)) {
            sensorManager =
                    (SensorManager)
                            ContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                sensorManager.registerListener(
                        sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // The listener must be assigned before muteAudioFocus on the last line, because the focus
        // request passes this field and would otherwise pass null.
        afChangeListener =
                new AudioManager.OnAudioFocusChangeListener() {
                    public void onAudioFocusChange(int focusChange) {
                        synchronized (mLock) {
                            RLog.d(TAG, "OnAudioFocusChangeListener " + focusChange);
                            if (null != mAudioManager) {
                                switch (focusChange) {
                                    // Only a permanent loss stops playback. It also abandons focus
                                    // and clears the listener. Transient losses and regaining
                                    // focus are ignored, so playback continues through them.
                                    case AudioManager.AUDIOFOCUS_LOSS:
                                        //中断播放
                                        mAudioManager.abandonAudioFocus(afChangeListener);
                                        afChangeListener = null;
                                        stopPlay();
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    case AudioManager.AUDIOFOCUS_GAIN:
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                };
        muteAudioFocus(mAudioManager, true);
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener onProgressUpdateListener) {
        this.onProgressUpdateListener = onProgressUpdateListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Opens audioUri.getPath() as a file, so only file URIs work; a null URI is logged and returns
     * without any status change.
     */
    public void startPlay(final Uri audioUri) {
        if (audioUri == null) {
            RLog.e(TAG, "startPlay context or audioUri is null.");
            return;
        }
        FileInputStream fis = null;
        try {
            mUriPlaying = audioUri;
            // A fresh player is built for every call; it starts in media usage, meaning speaker
            // output until the sensor says otherwise.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(
                    mp -> {
                        synchronized (mLock) {
                            // COMPLETE is reported before reset(), so listeners see it, and
                            // reset() then cancels any progress tick still queued.
                            updateStatus(Status.COMPLETE);
                            reset();
                        }
                    });

            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlay();
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener as well; listeners get STOPPED, not COMPLETE.
                return true;
            });


            fis = new FileInputStream(audioUri.getPath());
            mMediaPlayer.setDataSource(fis.getFD());
            AudioAttributes attributes =
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
            mMediaPlayer.setAudioAttributes(attributes);
            mMediaPlayer.prepareAsync();
            // PLAY is reported while preparation is still running; PLAYING follows only once the
            // prepared callback starts the player.
            updateStatus(Status.PLAY);
            mMediaPlayer.setOnPreparedListener(
                    (mediaPlayer) -> {
                        mMediaPlayer.start();
                        updateStatus(Status.PLAYING);
                        startMonitorProgress(mMediaPlayer);
                    });
        } catch (Exception e) {
            RLog.e(TAG, "startPlay", e);
            stopPlay();
        } finally {
            // The stream is closed on both success and failure once setDataSource has taken its
            // descriptor.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    RLog.e(TAG, "startPlay", e);
                }
            }
        }
    }

    /**
     * Only schedules the first tick 100 ms ahead; progressRunnable reschedules itself after that.
     */
    private void startMonitorProgress(MediaPlayer mediaPlayer) {
        handler.postDelayed(progressRunnable, 100);
    }

    /** 停止播放 */
    public void stopPlay() {
        // Setting STOPPED first means a progress tick that runs before reset() removes it returns
        // without reading the player.
        updateStatus(Status.STOPPED);
        reset();
    }

    /** 暂停播放 */
    public void pause() {
        // PAUSED sorts below STOPPED, so progress polling keeps running while paused.
        updateStatus(Status.PAUSED);
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /** 恢复播放 */
    public void resume() {
        // Reports PLAY rather than PLAYING, and calls start only when the player is not already
        // playing, so calling it twice is harmless.
        updateStatus(Status.PLAY);
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /**
     * Listener runs synchronously on whichever thread changed the status: the caller's thread, a
     * MediaPlayer callback or the focus callback.
     */
    private void updateStatus(Status status) {
        currentStatus = status;
        if (onUpdateListener != null) {
            onUpdateListener.onUpdated(status);
        }
    }

    private void reset() {
        // Progress is cancelled first so no tick can read the player after it is released below.
        handler.removeCallbacks(progressRunnable);
        resetMediaPlayer();
        resetAudioPlayManager();
    }

    private void resetAudioPlayManager() {
        if (mAudioManager != null) {
            // Returns the audio mode to normal and gives up focus, undoing what the sensor
            // listener and constructor set.
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            muteAudioFocus(mAudioManager, false);
        }
        // sensorManager is non-null only if the listener was registered at construction; the wake
        // lock is released before unregistering.
        if (sensorManager != null) {
            setScreenOn();
            sensorManager.unregisterListener(sensorEventListener);
        }
        // Clearing these references makes later sensor events return early and stops setScreenOff
        // from creating a new wake lock.
        sensorManager = null;
        sensor = null;
        powerManager = null;
        mAudioManager = null;
        wakeLock = null;
        mUriPlaying = null;
    }

    private void resetMediaPlayer() {
        synchronized (mLock) {
            if (mMediaPlayer != null) {
                try {
                    // stop() throws IllegalStateException while the player is still preparing, idle
                    // or in error; reset and release still follow.
                    try {
                        mMediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        RLog.e(TAG, "resetMediaPlayer", e);
                    }
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } catch (IllegalStateException e) {
                    // Catches a failure from reset() or release(); in that case mMediaPlayer keeps
                    // its old value.
                    RLog.e(TAG, "resetMediaPlayer", e);
                }
            }
        }
    }

    Uri obtainPlayingUri() {
        return mUriPlaying;
    }

    /**
     * Moves the running file to earpiece output. It saves the position, resets the player to
     * voice-communication usage on the voice-call stream, reopens the file and prepares it
     * asynchronously. The prepared callback waits one second and then seeks; seek completion
     * starts playback. Example: a switch at 4200 ms resumes near 4200 ms, using closest-frame
     * seeking on API 26 and above.
     */
    private void replay() {
        synchronized (mLock) {
            if (mMediaPlayer != null) {
                FileInputStream fis = null;
                try {
                    final int position = mMediaPlayer.getCurrentPosition();
                    mMediaPlayer.reset();
                    AudioAttributes attributes =
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                    .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                                    .build();
                    mMediaPlayer.setAudioAttributes(attributes);
                    fis = new FileInputStream(mUriPlaying.getPath());
                    mMediaPlayer.setDataSource(fis.getFD());
                    mMediaPlayer.setOnPreparedListener(
                            new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        RLog.e(TAG, "replay", e);
                                        // Restores the interrupt flag after logging, then still
                                        // performs the seek.
                                        Thread.currentThread().interrupt();
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        mp.seekTo(position, MediaPlayer.SEEK_CLOSEST);
                                    } else {
                                        mp.seekTo(position);
                                    }
                                }
                            });
                    mMediaPlayer.setOnSeekCompleteListener(
                            mp -> {
                                mp.start();
                            });
                    mMediaPlayer.prepareAsync();

                    // Runs right after prepareAsync is queued; it sets full volume on both
                    // channels.
                    mMediaPlayer.setVolume(1f, 1f);
                } catch (IOException e) {
                    RLog.e(TAG, "replay", e);
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            RLog.e(TAG, "replay", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered only when no wired headset was attached at construction; it switches output
     * between earpiece and speaker while a file plays.
     */
    private final SensorEventListener sensorEventListener =
            new SensorEventListener() {
                public void onSensorChanged(SensorEvent sensorEvent) {
                    synchronized (mLock) {
                        FileInputStream fis = null;
                        try {
                            float distance = sensorEvent.values[0];
                            RLog.d(
                                    TAG,
                                    "onSensorChanged. range:"
                                            + distance
                                            + "; max range:"
                                            + sensorEvent.sensor.getMaximumRange());
                            // All three are null after reset(), so events that arrive after
                            // playback ends are ignored.
                            if (sensor == null || mMediaPlayer == null || mAudioManager == null) {
                                return;
                            }
                            // judgeCondition returns true when the reading is above its threshold,
                            // so a false result here means the reading is at or below it. With
                            // threshold 0, a reading of 0 takes the earpiece path and a reading of
                            // 5 takes the speaker path.
                            final boolean isNear = judgeCondition(sensorEvent, distance, 0);
                            if (mMediaPlayer.isPlaying()) {
                                if (!isNear) {
                                    // For one brand and model pair the screen-off wake lock is
                                    // skipped; the audio switch below still happens.
                                    if (!(Build.BRAND.equals("samsung") && Build.MODEL.equals("SM-N9200"))) {
                                        setScreenOff();
                                    }
                                    // Repeated readings at or below the threshold while already in
                                    // communication mode return here, so the player is not rebuilt
                                    // again.
                                    if (mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                                        return;
                                    }

                                    // The mode is switched before replay() rebuilds the player, so
                                    // the re-prepared player starts with the earpiece route.
                                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                    mAudioManager.setSpeakerphoneOn(false);
                                    replay();
                                    return;
                                }
                                // Symmetric guard: readings above the threshold while already in
                                // normal mode change nothing.
                                if (mAudioManager.getMode() == AudioManager.MODE_NORMAL) {
                                    return;
                                }
                                // Switches back to the speaker by rebuilding the player as
                                // replay() does, but with media usage and with no one-second wait
                                // before the seek.
                                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                                mAudioManager.setSpeakerphoneOn(true);
                                int position = mMediaPlayer.getCurrentPosition();
                                try {
                                    mMediaPlayer.reset();
                                    AudioAttributes attributes =
                                            new AudioAttributes.Builder()
                                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                                    .build();
                                    mMediaPlayer.setAudioAttributes(attributes);
                                    mMediaPlayer.setVolume(1, 1);
                                    fis = new FileInputStream(mUriPlaying.getPath());
                                    mMediaPlayer.setDataSource(fis.getFD());
                                    mMediaPlayer.setOnPreparedListener(
                                            new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mp) {
                                                    if (Build.VERSION.SDK_INT
                                                            >= Build.VERSION_CODES.O) {
                                                        mp.seekTo(
                                                                position, MediaPlayer.SEEK_CLOSEST);
                                                    } else {
                                                        mp.seekTo(position);
                                                    }
                                                }
                                            });
                                    mMediaPlayer.setOnSeekCompleteListener(mp -> mp.start());
                                    mMediaPlayer.prepareAsync();
                                } catch (IOException e) {
                                    RLog.e(TAG, "onSensorChanged", e);
                                } finally {
                                    if (fis != null) {
                                        try {
                                            fis.close();
                                        } catch (IOException e) {
                                            RLog.e(TAG, "startPlay", e);
                                        }
                                    }
                                }
                                // Releases the proximity wake lock once output is back on the
                                // speaker.
                                setScreenOn();

                            } else {
                                // When the player is not playing (paused or still preparing), it
                                // compares the raw reading with zero instead of calling
                                // judgeCondition, restores normal mode and the speaker, and does
                                // not rebuild the player.
                                if (distance > 0) {
                                    if (mAudioManager.getMode() == AudioManager.MODE_NORMAL) {
                                        return;
                                    }
                                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                                    mAudioManager.setSpeakerphoneOn(true);
                                    setScreenOn();
                                }
                            }
                        } catch (Exception e) {
                            // Catches anything the player or audio calls throw, such as
                            // IllegalStateException, so sensor delivery continues.
                            RLog.e(TAG, "onSensorChanged", e);
                        }
                    }
                }

                public void onAccuracyChanged(Sensor sensor, int acc) {}
            };

    /**
     * True only for wired headphones or a wired headset; other output types count as unplugged,
     * and a null manager gives false.
     */
    private boolean isHeadphonesPlugged(AudioManager audioManager) {
        synchronized (mLock) {
            if (audioManager != null) {
                AudioDeviceInfo[] audioDevices =
                        audioManager.getDevices(AudioManager.GET_DEVICES_ALL);

                for (AudioDeviceInfo deviceInfo : audioDevices) {
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                            || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * true requests transient focus on the music stream; false abandons focus and clears the
     * listener.
     */
    private void muteAudioFocus(AudioManager audioManager, boolean bMute) {
        synchronized (mLock) {
            if (audioManager != null) {
                if (bMute) {
                    audioManager.requestAudioFocus(
                            afChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                } else {
                    audioManager.abandonAudioFocus(afChangeListener);
                    afChangeListener = null;
                }
            }
        }
    }

    /**
     * Callers pass 0 as the threshold. For one brand string, the reading must reach the sensor's
     * maximum range; two other brand strings raise the threshold to 1 and 3; any other brand uses
     * the passed value. The comparison is strict: with threshold 3, a reading of 3 returns false
     * and a reading of 4 returns true.
     */
    private boolean judgeCondition(SensorEvent event, float range, double rangeJudgeValue) {
        synchronized (mLock) {
            if (Build.BRAND.equalsIgnoreCase("HUAWEI")) {
                if (range >= event.sensor.getMaximumRange()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (Build.BRAND.equalsIgnoreCase("ZTE")) {
                    rangeJudgeValue = 1;
                } else if (Build.BRAND.equalsIgnoreCase("nubia")) {
                    rangeJudgeValue = 3;
                }
                if (range > rangeJudgeValue) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    private void setScreenOff() {
        synchronized (mLock) {
            // The lock is created lazily and only while powerManager is still set, so nothing is
            // created after reset().
            if (wakeLock == null && powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                        "AudioPlayManager:wakelockTag");
            }

            // Acquiring only when it is not held keeps repeated sensor events from stacking
            // references; the ten-minute timeout bounds how long it can stay held.
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire(TEN_MIN);
            }
        }
    }

    private void setScreenOn() {
        synchronized (mLock) {
            if (wakeLock != null && wakeLock.isHeld()) {
                // Turning off reference counting lets one release free the lock however many times
                // it was acquired; clearing the field makes the next setScreenOff create a new
                // one.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
                wakeLock = null;
            }
        }
    }
}
