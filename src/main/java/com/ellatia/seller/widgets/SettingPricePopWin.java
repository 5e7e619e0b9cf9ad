/*
 * Shows a full-screen popup with three choice texts and a content area, sliding ll_root in when
 * shown and out before the window is removed. Taps on the choices report a flag to a registered
 * OnItemClickListener, while a tap on the content area only closes the popup. The isDismiss flag
 * links showAsDropDown and dismiss: showing clears it, dismiss sets it so repeated calls during
 * the exit animation are ignored, and the animation's end clears it again.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellatia.seller.R;

/**
 * 设置
 */

public class SettingPricePopWin extends PopupWindow implements View.OnClickListener {

    private FrameLayout flContent;
    private TextView tvPickPhoto;
    private TextView tvCancel;
    private TextView tvPickVideo;
    private OnItemClickListener onItemClickListener;
    private boolean isDismiss = false;
    private Animation animationIn;
    private Animation animationOut;
    private LinearLayout llRoot;

    public SettingPricePopWin(Context cxt) {
        super(cxt);
        LayoutInflater inflater = LayoutInflater.from(cxt);
        View view = inflater.inflate(R.layout.seller_setting_price, null);
        // Both dimensions fill the parent so the popup covers the whole window it is shown over;
        // only ll_root inside it animates.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable());
        setContentView(view);
        animationIn = AnimationUtils.loadAnimation(cxt, R.anim.up_in);
        animationOut = AnimationUtils.loadAnimation(cxt, R.anim.down_out);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        tvPickPhoto = (TextView) view.findViewById(R.id.tv_pick_photo);
        tvCancel = (TextView) view.findViewById(R.id.tv_pick_cancel);
        tvPickVideo = (TextView) view.findViewById(R.id.tv_pick_video);
        tvPickVideo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPickPhoto.setOnClickListener(this);
        flContent.setOnClickListener(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 and later the popup uses bottom gravity with the anchor's screen position
            // shifted down by its height, e.g. anchor at y 300 with height 100 gives y 400; older
            // versions pin it at offset 0,0.
            if (Build.VERSION.SDK_INT >= 24) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                showAtLocation(anchor, Gravity.BOTTOM, location[0], location[1] + anchor.getHeight());
            } else {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
            isDismiss = false;
            llRoot.startAnimation(animationIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (isDismiss){
            return;
        }
        isDismiss = true;
        // The exit animation plays while the window stays attached; the real removal happens in
        // onAnimationEnd through the PopupWindow implementation.
        llRoot.startAnimation(animationOut);
        dismiss();
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the flag before removal lets the next show and dismiss cycle run the
                // exit animation again.
                isDismiss = false;
                SettingPricePopWin.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void dismiss4Pop() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                SettingPricePopWin.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Flags are 0 for tv_pick_photo, 1 for tv_pick_video and 2 for tv_pick_cancel. With a
        // listener set, the window is removed at once without the exit animation.
        if (id == R.id.tv_pick_photo) {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(0);
                super.dismiss();
            }
        }
        if (id == R.id.tv_pick_video) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(1);
                super.dismiss();
            }
        }
        if (id == R.id.tv_pick_cancel) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(2);
                super.dismiss();
            }
        }
        // Reached for every click, including fl_content, which reports nothing and only closes the
        // popup with the exit animation.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int flag);
    }
}
