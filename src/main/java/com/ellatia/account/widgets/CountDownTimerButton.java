/*
 * Button for sending SMS codes that, once started, disables itself and counts down sixty seconds,
 * showing the remaining seconds on each tick and a resend label when done. stopCountDown cancels
 * early and restores the get-code label, while cantCount and readyCount set the color and enabled
 * state between countdowns.
 */
package com.ellatia.account.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ellatia.account.R;

/**
 * @Description:短信验证码倒计时的button
 */

public class CountDownTimerButton extends AppCompatButton{
    private static final long COUNT_DOWN_INTERVAL = 1000;  //1s
    /**
     * 60000 ms at 1000 ms ticks gives about sixty updates per run.
     */
    private static final long MILLIS_IN_FUTURE = 60000;//一分钟

    CountDownTimer countDownTimer;

    private Drawable mNormalBackground;
    private Drawable mDisableBackground;
    public CountDownTimerButton(Context context) {
        this(context, null);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CountDownTimerButton(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        if (this.isInEditMode()) {
            return;
        }
    }

    private void init(final Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerButton);

        mNormalBackground = a.getDrawable(R.styleable.CountDownTimerButton_normalBackground);
        mDisableBackground = a.getDrawable(R.styleable.CountDownTimerButton_disableBackground);

        a.recycle();
        this.setBackgroundDrawable(mNormalBackground);
        // One timer is built per button and reused by every startCountDown call.
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTextColor(getResources().getColor(R.color.sms_red));
                // Integer division floors the remaining time: 59500 ms shows "59s".
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                setTextColor(getResources().getColor(R.color.sms_red));
                setText(context.getResources().getString(R.string.account_resend));
                // Re-enabling on finish lets the user request another code.
                setEnabled(true);
            }
        };
    }

    /**
     * 开始计时
     */
    public void startCountDown() {
        // Disabling first blocks further taps while the countdown runs.
        this.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * 停止计时
     */
    public void stopCountDown(){
        // Cancelling stops pending ticks, so onFinish never overwrites the get-code label set
        // below.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        setTextColor(getResources().getColor(R.color.sms_red));
        setText(getContext().getResources().getString(R.string.account_get_code));
        setEnabled(true);
    }

    /**
     * 不可发送验证码
     */

    public void cantCount() {
        // Gray text and the disabled state mark the button as unable to send; this does not touch
        // a running timer.
        setTextColor(getResources().getColor(R.color.sms_gray));
        this.setEnabled(false);
    }

    /**
     * 可发送验证码
     */
    public void readyCount() {
        setTextColor(getResources().getColor(R.color.sms_red));
        this.setEnabled(true);
    }
}
