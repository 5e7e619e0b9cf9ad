/*
 * Plays one video URL in full screen with a MediaPlayer drawn on a SurfaceView, with a control bar
 * that hides itself, a mute toggle, a seek bar and sizing that follows the screen orientation.
 * Playback begins in a chain: onStart registers the surface callback, surfaceCreated calls
 * playVideo, playVideo sets the data source with a Referer header and calls prepareAsync, and
 * onPrepared seeks, sizes the view, starts playback and launches the progress thread. The int
 * currentState tracks the player's lifecycle, and start, pause and stop check it before queuing
 * the player call on a single-thread executor, then refresh the icons on the UI thread. onStop
 * releases the player and unregisters the callback, so the next onStart rebuilds everything from
 * the surface callback.
 */
package com.ellatia.buyer.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.RefererUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class FullscreenPlayerActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
    private static final String TAG = "FullscreenPlayer";

    /**
     * These values follow the MediaPlayer lifecycle. currentState holds one of them, and start,
     * pause and stop check it first, because MediaPlayer throws IllegalStateException when a call
     * comes in the wrong state.
     */
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int STOPPED = 6;
    private static final int PLAYBACK_COMPLETED = 7;
    private static final int ERROR = 8;
    private static final int END = 9;

    /**
     * Keys for the saved instance state. onSaveInstanceState writes both of them only while the
     * video is playing.
     */
    private static final String KEY_CURRENT_POSITION = "currentPosition";
    //是否静音
    private static final String KEY_VOICE_QUITE = "voice_quite";

    /**
     * Intent extra keys that startActivity writes and getExtras reads back.
     */
    private static final String KEY_VIDEO_URL = "videoUrl";
    private static final String KEY_FIRST_FRAME = "firstFrame";

    private Context mContext;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;;

    private RelativeLayout rlControl;
    private ImageView ivPlay;
    private TextView tvPlayTime;
    private SeekBar seekBar;
    private TextView tvTotalTime;
    private RelativeLayout rlClose;
    private RelativeLayout rlVolume;
    private ImageView ivVolume;

    private LinearLayout llBottomPort;
    private ImageView ivPlayLand;
    private ProgressBar loading;

    /**
     * One worker thread runs the start, pause and stop player calls in the order they were
     * submitted, off the UI thread.
     */
    private ExecutorService singleExecutor;

    private int currentState = IDLE;

    private String videoUrl;
    private String firstFrame;

    /**
     * This flag is the loop condition of the progress thread. Clearing it in onStop, or when the
     * data source fails, lets that thread exit on its next 100 ms tick.
     */
    private boolean seekBarAutoFlag = false;//是否自动刷新进度条

    private boolean voiceQuite = false;

    /**
     * The progress thread hides rlControl once 5000 ms have passed since controlShowTime, the last
     * showControlView call. It does not hide the bar while isLoading is true, so the controls stay
     * visible during buffering.
     */
    private boolean controlShow = false;
    private boolean isLoading = true;
    private long controlShowTime = 0;

    /**
     * currentPosition is the point in milliseconds that onPrepared seeks to. surfaceWidth and
     * surfaceHeight are the display size in pixels, taken once in initViews.
     */
    int currentPosition = 0;
    int surfaceWidth = 0;
    int surfaceHeight = 0;


    /**
     * 启动本activity的静态方法
     *
     * @param context
     */
    public static void startActivity(Context context, String videoUrl, String firstFrame) {
        // getExtras reads both extras back under the same keys.
        Intent intent = new Intent(context, FullscreenPlayerActivity.class);
        intent.putExtra(KEY_VIDEO_URL, videoUrl);
        intent.putExtra(KEY_FIRST_FRAME, firstFrame);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.buyer_activity_fullscreen_player);

        initViews();

        // If the intent carries no extras, videoUrl stays null and playVideo reaches its catch
        // block with the "bad path" toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getExtras(bundle);
        }
        addListeners();
    }

    private void initViews() {
        surfaceView = findViewById(R.id.surface_view);
        rlControl = findViewById(R.id.rl_control);
        ivPlay = findViewById(R.id.iv_play);
        tvPlayTime = findViewById(R.id.tv_play_time);
        seekBar = findViewById(R.id.seek_bar);
        tvTotalTime = findViewById(R.id.tv_total_time);
        rlClose = findViewById(R.id.rl_close);
        rlVolume = findViewById(R.id.rl_volume);
        ivVolume = findViewById(R.id.iv_volume);

        llBottomPort = findViewById(R.id.ll_bottom_port);
        ivPlayLand = findViewById(R.id.iv_play_land);
        loading= findViewById(R.id.loading);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // These metrics are read once, in the orientation at creation time. changeVideoSize pairs
        // them the other way round for landscape instead of reading the display again.
        surfaceWidth = dm.widthPixels;
        surfaceHeight = dm.heightPixels;

        singleExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * 获取上个页面传递来的数据
     *
     * @param bundle
     */
    private void getExtras(Bundle bundle) {
        videoUrl = bundle.getString(KEY_VIDEO_URL, "");
        firstFrame = bundle.getString(KEY_FIRST_FRAME, "");

    }

    private void addListeners() {
        // Each click stream takes only the first click in any 500 ms, so a double tap cannot
        // toggle twice. Every handler first calls showControlView, which restarts the hide timer.
        RxView.clicks(rlClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        showControlView();
                        finish();
                    }
                });
        RxView.clicks(rlVolume)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        showControlView();
                        // Flips the flag and applies it right away. playVideo applies it again
                        // each time the player is rebuilt.
                        voiceQuite = !voiceQuite;
                        setVoliceQuite(voiceQuite);
                    }
                });
        RxView.clicks(ivPlay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        showControlView();
                        // mediaPlayer is null after onStop until the surface is created again; a
                        // click in that window goes to start, which the END state ignores.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pause();
                        } else {
                            start();
                        }
                    }
                });
        // Does the same as the ivPlay handler. onConfigurationChanged shows only one of the two
        // buttons, depending on orientation.
        RxView.clicks(ivPlayLand)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        showControlView();
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pause();
                        } else {
                            start();
                        }
                    }
                });
        RxView.clicks(surfaceView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        showControlView();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop removes the callback and sets the holder to null, so each onStart registers the
        // callback exactly once. surfaceCreated then starts playback on the first launch and again
        // after returning from the background.
        if (surfaceHolder == null)
            surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(callback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The position is captured only while the player is playing. When playback was paused, the
        // earlier currentPosition is kept for the next onPrepared.
        seekBarAutoFlag = false;
        if (mediaPlayer != null) {
            if(mediaPlayer.isPlaying()) {
                currentPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
                currentState = STOPPED;
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // END makes the state checks in start, pause and stop all fail until playVideo resets the
        // state to IDLE.
        currentState = END;
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(callback);
            surfaceHolder = null;
        }
    }

    private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // playVideo is only ever called from here, so playback cannot begin before the surface
            // exists.
            playVideo();
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {}
    };

    public void playVideo(){
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Reapplies the stored mute choice, for example one restored in onRestoreInstanceState,
        // before the new player starts.
        setVoliceQuite(voiceQuite);

        // reset puts a reused player back into Idle, which it must be in before setDataSource can
        // be called.
        mediaPlayer.reset();
        currentState = IDLE;

        //设置是否循环播放
        mediaPlayer.setLooping(true);
        //设置声音类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
        try {
            if (currentState == IDLE) {
                //带Header的加载视频
                Map<String, String> header = new HashMap<>();
                // The header goes with the media request. Its value comes from RefererUtils.
                header.put("Referer", RefererUtils.getReferer());
                Uri uri = Uri.parse(videoUrl);
                mediaPlayer.setDataSource(mContext, uri, header);
                currentState = INITIALIZED;
            }

            if (currentState == INITIALIZED || currentState == STOPPED) {
                mediaPlayer.prepareAsync();
                currentState = PREPARING;
            }
        } catch (Exception e) {
            seekBarAutoFlag = false;
            ToastUtils.showShortToast(mContext, "视频路径错误");
            e.printStackTrace();
        }

    }

    /**
     * Allowed only in STARTED or PAUSED. currentState is written on the executor thread before the
     * icon refresh is posted, so updateStartImage sees the new state.
     */
    public void pause() {
        if (currentState == STARTED || currentState == PAUSED) {
            singleExecutor.execute(() -> {
                mediaPlayer.pause();
                currentState = PAUSED;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateStartImage();
                    }
                });
            });
        }
    }

    /**
     * Allowed only in the states from which MediaPlayer.stop is valid here. It runs on the
     * executor like start and pause.
     */
    public void stop() {
        if (currentState == PAUSED || currentState == STARTED
                || currentState == PREPARED ||currentState == PLAYBACK_COMPLETED || currentState == STOPPED) {
            singleExecutor.execute(() -> {
                mediaPlayer.stop();
                currentState = STOPPED;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateStartImage();
                    }
                });
            });
        }
    }

    /**
     * Allowed from PREPARED, STARTED, PAUSED and PLAYBACK_COMPLETED. After starting it also shows
     * the controls, so the 5 s hide timer counts from the moment playback begins.
     */
    public void start() {
        if (currentState == PREPARED || currentState == STARTED
                || currentState == PAUSED ||currentState == PLAYBACK_COMPLETED) {
            singleExecutor.execute(() -> {
                mediaPlayer.start();
                currentState = STARTED;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateStartImage();
                        showControlView();
                    }
                });
            });
        }
    }

    /**
     * Shows the pause icon only while STARTED, the error icon for ERROR and the play icon in every
     * other state, on both buttons.
     */
    public void updateStartImage() {
        if (currentState == STARTED) {
            ivPlay.setImageResource(R.drawable.buyer_ic_player_pause);
            ivPlayLand.setImageResource(R.drawable.buyer_ic_player_pause);
        } else if (currentState == ERROR) {
            ivPlay.setImageResource(com.ellatia.common.R.drawable.jc_click_error_selector);
            ivPlayLand.setImageResource(com.ellatia.common.R.drawable.jc_click_error_selector);
        } else {
            ivPlay.setImageResource(R.drawable.buyer_ic_player_play);
            ivPlayLand.setImageResource(R.drawable.buyer_ic_player_play);
        }
    }

    /**
     * setStreamMute acts on the whole system music stream, not only this player, so other audio on
     * that stream is muted too.
     */
    public void setVoliceQuite(boolean quite) {
        AudioManager am = (AudioManager) mContext.getSystemService(AUDIO_SERVICE);
        am.setStreamMute(AudioManager.STREAM_MUSIC, quite);
        if(quite) {
            ivVolume.setImageResource(R.drawable.buyer_ic_video_mute);
        } else {
            ivVolume.setImageResource(R.drawable.buyer_ic_video_voice);
        }
    }

    /**
     * Fits the video inside the screen and keeps its aspect ratio by dividing both sides by the
     * larger ratio. For example, a 1920x1080 video on a portrait 1080x2340 screen gives scale
     * max(1.778, 0.462) = 1.778, about 1080x608. In landscape the same video gives max(1920/2340,
     * 1080/1080) = 1.0, so 1920x1080. A scale below 1 enlarges small videos.
     */
    public void changeVideoSize() {
        if (mediaPlayer != null) {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }
            float scale = 0;
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                scale = Math.max((float)videoWidth/surfaceWidth, (float)videoHeight/surfaceHeight);
            }else {
                scale = Math.max((float)videoWidth/surfaceHeight, (float)videoHeight/surfaceWidth);
            }
            // A video with no size yet returns above, since 0/0 would be NaN and the cast to int
            // would turn it into 0, collapsing the view.
            videoWidth = (int)Math.ceil(videoWidth / scale);
            videoHeight = (int)Math.ceil(videoHeight / scale);
            // New RelativeLayout params carry none of the layout rules set in XML for the surface
            // view.
            surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start and end toggle the spinner and isLoading. The progress thread reads
        // isLoading to hold off hiding the controls.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://视频开始渲染
                loading.setVisibility(View.INVISIBLE);
                isLoading = false;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START://缓冲开始
                loading.setVisibility(View.VISIBLE);
                isLoading = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
                loading.setVisibility(View.INVISIBLE);
                isLoading = false;
                break;
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {}

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentState = PLAYBACK_COMPLETED;
        updateStartImage();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentState = ERROR;
        updateStartImage();
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // and ERROR is kept.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // start only queues the player call on the executor. The display, seek bar and progress
        // thread set up below are usually in place before playback actually begins.
        currentState = PREPARED;
        updateStartImage();
        if (currentPosition >= 0) {
            mediaPlayer.seekTo(currentPosition);
        }
        changeVideoSize();
        start();
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setScreenOnWhilePlaying(true);
        surfaceHolder.setKeepScreenOn(true);

        // The seek bar works in milliseconds, with the maximum set to the duration, so progress
        // values go straight into getShowTime.
        seekBar.setProgress(Math.max(currentPosition, 0));
        seekBar.setMax(mediaPlayer.getDuration());
        String duration = getShowTime(mediaPlayer.getDuration());
        tvTotalTime.setText(duration);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
        startProgressThread();
    }

    /**
     * Polls every 100 ms on a plain background thread. It moves the seek bar while playing and
     * posts the auto-hide to the UI thread. For example, with controlShowTime at 10000 the bar
     * hides on the first tick at 15000 or later, unless loading.
     */
    private void startProgressThread() {
        seekBarAutoFlag = true;
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (seekBarAutoFlag) {
                        Thread.sleep(100);
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                        if (!isLoading) {
                            if (controlShow) {
                                if (System.currentTimeMillis() - controlShowTime >= 5000
                                        ) {
                                    runOnUiThread(() -> {
                                        rlControl.setVisibility(View.GONE);
                                        controlShow = false;
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //进度条滑动监听
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek the player, once there is one; progress set by the refresh
            // thread just updates the time label.
            if (progress >= 0) {
                if(fromUser && mediaPlayer != null){
                    mediaPlayer.seekTo(progress);
                }
                tvPlayTime.setText(getShowTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Dragging the bar restarts the hide timer both at the start and at the end of the
            // touch, so the controls stay visible while seeking.
            showControlView();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            showControlView();
        }
    }

    //-----控制条-----

    public String getShowTime(long time) {
        // For example, 754000 ms is under 60 minutes and shows "12:34". 3725000 ms is 62 minutes
        // and shows "01:02:05".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formatter;
        // From 60 minutes on the hour field is added. The formatter reads the time in UTC, so the
        // device's time zone does not shift the length shown.
        if ((time / 60000) >= 60) {
            formatter = new SimpleDateFormat("hh:mm:ss");
        } else {
            formatter = new SimpleDateFormat("mm:ss");
        }
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(calendar.getTime());
    }

    private void showControlView() {
        // Every user action comes through here. Updating the time on each call pushes the 5 s hide
        // back even when the bar is already visible.
        controlShowTime = System.currentTimeMillis();
        if(!controlShow) {
            rlControl.setVisibility(View.VISIBLE);
            controlShow = true;
        }
    }

    /**
     * 保存现场的时候调用
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the video is not playing, neither key is written, so onRestoreInstanceState reads
        // the defaults 0 and false.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            currentPosition = mediaPlayer.getCurrentPosition();
            outState.putInt(KEY_CURRENT_POSITION, currentPosition);
            outState.putBoolean(KEY_VOICE_QUITE, voiceQuite);
        }
    }

    /**
     * 在恢复的时候调用
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onStart but before the surface is created, so playVideo and onPrepared
        // pick up the restored position and mute state.
        currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION);
        voiceQuite = savedInstanceState.getBoolean(KEY_VOICE_QUITE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes against the same stored screen metrics, then shows only the play button that
        // belongs to the new orientation.
        changeVideoSize();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivPlayLand.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
        } else {
            ivPlayLand.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

}
