/*
 * The layout claims every touch and keeps one state that it reports to a listener on each change.
 * Screen x ranges set by the caller decide the cancel states. Every ending path goes through
 * finish, which reports the final state and then stop, which removes the GhostView and returns to
 * idle.
 */
package com.valratra.im.uikit.internal.widget.drag;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valratra.im.uikit.internal.utils.ScreenUtil;

/**
 * 按住说话: pressing starts (state 2), sliding left into the warning band marks it will cancel
 * (state 3), sliding into the cancel band or releasing there cancels (state 4), releasing
 * elsewhere stops (state 5); then the layout is idle again (state 0). While pressed a GhostView
 * over the window shows the ripple and follows the finger.
 */
public class DragLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_START = 2;
    public static final int STATE_WILL_CANCEL = 3;
    public static final int STATE_CANCEL = 4;
    public static final int STATE_STOP = 5;

    private OnStateChangeListener mOnStateChangeListener;
    /**
     * Inclusive screen x range, compared with getRawX, in which a move cancels at once; null
     * disables it.
     */
    private Pair<Integer, Integer> mSlideAutoCancelX;
    /**
     * Inclusive screen x range that marks a press as about to cancel; null disables it.
     */
    private Pair<Integer, Integer> mSlideWillCancelX;
    /**
     * Added to the activity's decor view on press and removed in stop, so it lives outside this
     * layout's bounds.
     */
    private GhostView mGhostView;
    private int mState = STATE_IDLE;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    public interface OnDragListener {
        void onUpdate(float rawX, float rawY);
    }

    public DragLayout(Context context) {
        super(context);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    /** x range (screen) in which sliding cancels at once */
    public void setSlideAutoCancelX(Pair<Integer, Integer> range) {
        mSlideAutoCancelX = range;
    }

    /** x range (screen) in which a release cancels */
    public void setSlideWillCancelX(Pair<Integer, Integer> range) {
        mSlideWillCancelX = range;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener hears STATE_START on each down.
                setState(STATE_START);
                if (mState == STATE_START) {
                    showGhost(event);
                }
                // Returning true on down makes this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // After a cancel during a move, the state is idle, so later moves of the same
                // gesture are ignored.
                if (mState == STATE_IDLE) {
                    return true;
                }
                int x = (int) event.getRawX();
                // Auto-cancel is tested first, so where the two ranges overlap the press cancels
                // instead of warning.
                if (inRange(mSlideAutoCancelX, x)) {
                    finish(STATE_CANCEL);
                } else {
                    if (mGhostView != null) {
                        // The ghost gets coordinates local to this layout, while the range checks
                        // use raw screen x.
                        mGhostView.updateOffset(event.getX(), event.getY());
                    }
                    // With a warning range of (0, 300), x = 250 gives state 3 and x = 500 returns
                    // to 2. Repeats are filtered by setState.
                    setState(inRange(mSlideWillCancelX, x) ? STATE_WILL_CANCEL : STATE_START);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState != STATE_IDLE) {
                    // A release while warned reports 4, otherwise 5, then 0. ACTION_CANCEL ends
                    // the press the same way as lifting the finger.
                    finish(mState == STATE_WILL_CANCEL ? STATE_CANCEL : STATE_STOP);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Ends the press without a result, e.g. when recording may not start.
     */
    public void stop() {
        // Reports 0 unless the layout is already idle.
        removeGhost();
        setState(STATE_IDLE);
    }

    private void finish(int state) {
        // The result state is reported before stop, so the listener always hears 4 or 5 before 0.
        setState(state);
        stop();
    }

    private void setState(int state) {
        // Reports only real changes, so moves within one band do not repeat events.
        if (mState == state) {
            return;
        }
        mState = state;
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onStateChange(state);
        }
    }

    private boolean inRange(Pair<Integer, Integer> range, int x) {
        // Both ends are inclusive; a null range matches nothing.
        return range != null && x >= range.first && x <= range.second;
    }

    private void showGhost(MotionEvent event) {
        Activity activity = ScreenUtil.context2Activity(getContext());
        // Without an Activity no ghost is shown, but the state machine still runs.
        if (activity == null) {
            return;
        }
        mGhostView = new GhostView(getContext());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mGhostView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The layout's screen position goes to the ghost with the down event.
        int[] location = new int[2];
        getLocationOnScreen(location);
        mGhostView.onDown(event, location);
    }

    private void removeGhost() {
        // The parent check skips removal when the ghost was never attached or is already gone.
        if (mGhostView != null && mGhostView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGhostView.getParent()).removeView(mGhostView);
        }
        mGhostView = null;
    }
}
