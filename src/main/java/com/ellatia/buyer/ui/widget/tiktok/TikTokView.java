/*
 * Draws a video overlay with a cover image, play button, loading indicator and seek bar, and
 * drives them from player state callbacks delivered through the ControlWrapper given in attach.
 * Touches on the view are split two ways. A short tap toggles playback, while touches near the
 * seek bar are rewritten into the bar's coordinates and handed to it. Once the player is prepared,
 * a background thread polls the position every 100 ms and pushes it into the seek bar until the
 * idle state clears its flag in sparseArray. The seek bar switches between three looks, tracked in
 * seekbar_style, as the user drags it, pauses or lets playback run.
 */
package com.ellatia.buyer.ui.widget.tiktok;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ellatia.buyer.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach and read by the tap handler, the seek listener and the polling thread; it is
     * null until then, which the polling loop checks for.
     */
    private ControlWrapper mControlWrapper;

    private final ImageView thumb;
    private final ImageView mPlayBtn;
    private final View loadingView;
    private final SeekBar seekBar;
    /**
     * System distance in pixels below which a down-to-up movement still counts as a tap.
     */
    private final int mScaledTouchSlop;
    /**
     * Position of the last ACTION_DOWN, compared against ACTION_UP to tell taps from swipes.
     */
    private int mStartX, mStartY;
    /**
     * Reused for every loading animation; cancelled before each restart and on stop.
     */
    private AnimatorSet animatorSet;

    private final int SEEKBAR_STYLE_NORMAL = 1;     //进度条正常状态
    private final int SEEKBAR_STYLE_TOUCH = 2;      //进度条触摸状态
    private final int SEEKBAR_STYLE_SEEKING = 3;    //进度条拖动状态
    /**
     * Which of the three drawable sets the seek bar currently shows, so repeated callbacks skip
     * reloading drawables that are already applied.
     */
    private int seekbar_style = SEEKBAR_STYLE_NORMAL;

    /**
     * Time in ms of the last drag release or the last return to the normal look; non-user progress
     * changes within 2000 ms of it keep the current look.
     */
    private long old_time = 0;

    /**
     * Run flags for polling threads, keyed by this view's hashCode; true keeps a thread looping,
     * while false (set on idle) ends it and the thread then removes the key.
     */
    SparseArray<Boolean> sparseArray = new SparseArray<>();

    private static final int SEEK_SCOPE = 200;      //SeekBar上下有效范围

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so findViewById below finds the children directly.
        LayoutInflater.from(getContext()).inflate(R.layout.buyer_view_tiktok_controller, this, true);

        thumb = findViewById(R.id.iv_thumb);
        mPlayBtn = findViewById(R.id.play_btn);
        loadingView = findViewById(R.id.loading_view);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());

        //触摸屏幕，暂停/播放视频
        setOnClickListener(new OnClickListener() {
            // Runs through performClick in onTouchEvent when a touch ends as a short tap.
            @Override
            public void onClick(View v) {
                //变换播放状态
                mControlWrapper.togglePlay();
            }
        });
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        animatorSet = new AnimatorSet();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Consumed here to record the start point; this event is not passed on to the seek
            // bar.
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                int disX = Math.abs(endX - mStartX);
                int disY = Math.abs(endY - mStartY);
                // Both axes must stay under the slop; with a slop of 16 px, a drift of 10 px
                // sideways and 20 px vertically is not a tap.
                if (disX < mScaledTouchSlop && disY < mScaledTouchSlop) {
                    performClick();
                }
                // After an UP, and for every move event, control falls through to the seek bar
                // forwarding below.
                break;
            default:
        }

        Rect seekBarRect = new Rect();
        seekBar.getHitRect(seekBarRect);
        // The vertical band is the bar's hit rect widened by SEEK_SCOPE each way: with top 1800
        // and bottom 1840, y from 1600 to 2040 is forwarded and y 1590 is rejected.
        if (event.getY() < seekBarRect.top - SEEK_SCOPE ||
                event.getY() > seekBarRect.bottom + SEEK_SCOPE) {
            return false;
        }
        // There is no horizontal margin; touches past either end of the bar are not handled.
        if (event.getX() < seekBarRect.left || event.getX() > seekBarRect.right) {
            return false;
        }
        // Copies the event with x shifted by the bar's left edge and y fixed at the middle of its
        // hit rect, so a touch above or below the thin bar still moves it.
        MotionEvent obtain = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                event.getAction(), event.getX() - seekBarRect.left,
                seekBarRect.top + seekBarRect.height() / 2f, event.getMetaState());
        return seekBar.onTouchEvent(obtain);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {

            case -1://播放错误
                stopLoadingAnimation();
                Toast.makeText(getContext(), "出了点小问题，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1://准备中
                startLoadingAnimation();
                break;
            case 2://准备播放
                // Max is the duration, so progress values are positions in the same units
                // getCurrentPosition returns; a negative position is clamped to 0.
                seekBar.setMax((int) mControlWrapper.getDuration());
                seekBar.setProgress((int) Math.max(mControlWrapper.getCurrentPosition(), 0));
                // Starts polling under this view's hashCode; it stops only when state 0 sets that
                // key to false.
                startProgressThread(hashCode());
                break;
            case 3://播放中
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                stopLoadingAnimation();
                break;
            case 4://暂停
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                // A paused video shows the highlighted touch look; after playback resumes, the
                // polling thread's non-user updates restore the normal look.
                if (seekBar != null && seekbar_style != SEEKBAR_STYLE_TOUCH) {
                    seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_bg_touch));
                    seekBar.setThumb(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_thumb_touch));
                    seekBar.setAlpha(0.8f);
                    seekbar_style = SEEKBAR_STYLE_TOUCH;
                }
                break;
            case 6://缓冲中
                startLoadingAnimation();
                break;
            case 7://缓冲结束
                stopLoadingAnimation();
                break;
            case 0://空闲
                thumb.setVisibility(VISIBLE);
                // Ends the polling loop for this view.
                sparseArray.put(hashCode(), false);
                stopLoadingAnimation();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * Left empty; the seek bar is advanced by the polling thread started on state 2 instead.
     */
    @Override
    public void setProgress(int duration, int position) {

    }

   @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * 设置SeekBar的进度
     */
    private void startProgressThread(final int hashCode) {
        sparseArray.put(hashCode, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Updates progress only while playing, until the flag for this key turns
                    // false, then removes the entry.
                    while (sparseArray.get(hashCode, false)) {
                        // Checks the player at most every 100 ms; any exception, interruption
                        // included, leaves the loop through the catch below.
                        Thread.sleep(100);
                        if (null != mControlWrapper) {
                            if (mControlWrapper.isPlaying()) {
                                int currentPosition = (int) mControlWrapper.getCurrentPosition();
                                // Reaches onProgressChanged with fromUser false, which may return
                                // the bar to its normal look.
                                seekBar.setProgress(currentPosition);
                            }
                        }
                    }
                    sparseArray.remove(hashCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //开启动画
    public void startLoadingAnimation() {
        loadingView.setVisibility(VISIBLE);
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // Each cycle lasts 800 ms: width scales from 0 to 200, height shrinks from 1 to 0.167 and
        // alpha fades from 1 to 0.2, then restarts, for up to 5000 repeats.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(loadingView, "scaleX", 0.f, 200f);
        animator1.setRepeatCount(5000);
        animator1.setRepeatMode(Animation.RESTART);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(loadingView, "scaleY", 1f, 0.167f);
        animator2.setRepeatCount(5000);
        animator2.setRepeatMode(Animation.RESTART);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(loadingView, "alpha", 1.f, 0.2f);
        animator3.setRepeatCount(5000);
        animator3.setRepeatMode(Animation.RESTART);
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    //关闭动画
    public void stopLoadingAnimation() {
        // Hides the indicator even when no animation is running, so the error, playing, buffered
        // and idle states all clear it.
        loadingView.setVisibility(GONE);
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * Switches the bar's drawables and alpha among the three styles and turns user drags into
     * seeks.
     */
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Zero or negative progress is ignored, so a reset to 0 neither seeks nor changes the
            // look.
            if (progress <= 0) {
                return;
            }
            if (fromUser) {
                // Dragging pauses playback and seeks on each step; onStopTrackingTouch resumes it.
                if (mControlWrapper.isPlaying()) {
                    mControlWrapper.pause();
                }
                mControlWrapper.seekTo(progress);
                if (seekBar != null && seekbar_style != SEEKBAR_STYLE_SEEKING) {
                    seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_bg_seeking));
                    seekBar.setThumb(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_thumb_seeking));
                    seekBar.setAlpha(1f);
                    seekbar_style = SEEKBAR_STYLE_SEEKING;
                }
            } else {
                if (seekbar_style == SEEKBAR_STYLE_NORMAL) {
                    return;
                }
                // Automatic updates restore the normal look only after 2000 ms since old_time:
                // released at 10000 ms, an update at 11000 ms is skipped and one at 12100 ms
                // reverts.
                if (System.currentTimeMillis() - old_time < 2000) {
                    return;
                }
                old_time = System.currentTimeMillis();
                seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_bg_normal));
                seekBar.setThumb(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_thumb_normal));
                seekBar.setAlpha(0.5f);
                seekbar_style = SEEKBAR_STYLE_NORMAL;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touching the bar switches to the highlighted look unless it is already shown.
            if (seekBar != null && seekbar_style != SEEKBAR_STYLE_TOUCH) {
                seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_bg_touch));
                seekBar.setThumb(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_thumb_touch));
                seekBar.setAlpha(0.8f);
                seekbar_style = SEEKBAR_STYLE_TOUCH;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar != null && seekbar_style != SEEKBAR_STYLE_TOUCH) {
                seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_bg_touch));
                seekBar.setThumb(getResources().getDrawable(R.drawable.buyer_tiktok_seekbar_thumb_touch));
                seekBar.setAlpha(0.8f);
                seekbar_style = SEEKBAR_STYLE_TOUCH;
            }

            // Starts the 2000 ms window before automatic updates may restore the normal look.
            old_time = System.currentTimeMillis();
            // Resumes only if not already playing, since togglePlay would otherwise pause.
            if (!mControlWrapper.isPlaying()) {
                //变换播放状态
                mControlWrapper.togglePlay();
            }
        }
    }
}
