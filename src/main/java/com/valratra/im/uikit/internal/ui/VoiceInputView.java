/*
 * Voice-recording overlay that shows the elapsed recording time and a cancel hint. Every
 * constructor ends in the three-argument one, which inflates the content through the overridable
 * onCreateView and attaches the result. updateView switches the hint between the release-to-cancel
 * and slide-to-cancel strings, and notifyRecordTime formats a duration into the time label.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.utils.RongDateUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;

public class VoiceInputView extends FrameLayout {
    private AppCompatTextView tvVoiceTime;
    private FrameLayout flVoiceCancel;
    private AppCompatTextView tvVoiceCancel;

    public VoiceInputView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Whatever view onCreateView returns is added as a child here, so an override decides this
        // view's content.
        addView(onCreateView(context, attrs, this));
    }

    /**
     * Passing parent with attachToRoot false gives the layout root layout params from this
     * FrameLayout without attaching it, because the constructor does the attaching. An override
     * must assign the text fields itself, since the update methods read them.
     */
    protected View onCreateView(Context context, AttributeSet attrs, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.rc_input_voice_view, parent, false);
        tvVoiceTime = rootView.findViewById(R.id.tv_voice_time);
        flVoiceCancel = rootView.findViewById(R.id.fl_voice_cancel);
        tvVoiceCancel = rootView.findViewById(R.id.tv_voice_cancel);
        return rootView;
    }

    void updateView(boolean isCancel) {
        if (isCancel) {
            tvVoiceCancel.setText(StringUtil.getString(R.string.rc_release_cancel));
        } else {
            tvVoiceCancel.setText(StringUtil.getString(R.string.rc_slide_cancel));
        }
    }

    /**
     * The duration is passed unchanged to RongDateUtil.getSightDuration. The null check covers an
     * onCreateView override that never assigned the label.
     */
    void notifyRecordTime(int duration) {
        if (tvVoiceTime != null) {
            tvVoiceTime.setText(RongDateUtil.getSightDuration(duration));
        }
    }
}
