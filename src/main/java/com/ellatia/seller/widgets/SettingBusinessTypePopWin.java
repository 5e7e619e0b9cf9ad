/*
 * Full-screen popup that lets the user pick one of two business types and reports the choice as an
 * index through OnItemClickListener: 0 for the manufacturer option, 1 for distribution and
 * wholesale. The content slides in on show and slides out on dismiss. The window itself closes
 * only when the out animation ends, and isDismiss keeps repeated dismiss calls from restarting
 * that animation. Tapping the surrounding content area closes the popup without a choice.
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

public class SettingBusinessTypePopWin extends PopupWindow implements View.OnClickListener {
    /**
     * True from the start of the out animation until onAnimationEnd resets it.
     */
    private boolean isDismiss = false;
    private LinearLayout llRoot;
    private FrameLayout flContent;
    private Animation animationIn;
    private Animation animationOut;
    private OnItemClickListener onItemClickListener;
    private TextView tvManufacturer,tvDistributionAndWholesale;

    public SettingBusinessTypePopWin(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.seller_setting_business_type, null);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        this.setContentView(contentView);

        animationIn = AnimationUtils.loadAnimation(context, R.anim.up_in);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.down_out);

        llRoot = contentView.findViewById(R.id.ll_root);
        flContent = contentView.findViewById(R.id.fl_content);
        tvManufacturer = contentView.findViewById(R.id.tv_manufacturer);
        tvDistributionAndWholesale = contentView.findViewById(R.id.tv_distribution_and_wholesale);
        tvManufacturer.setOnClickListener(this);
        tvDistributionAndWholesale.setOnClickListener(this);

        flContent.setOnClickListener(this);
    }

    @Override
    public void showAsDropDown(View view) {
        // On API 24 and later, the popup is placed with bottom gravity, offset by the anchor's
        // screen position plus its height. An anchor at (0, 200) with height 50 gives offsets (0,
        // 250). Older versions use no offset.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] a = new int[2];
                view.getLocationOnScreen(a);
                showAtLocation(view, Gravity.BOTTOM, a[0], a[1] + view.getHeight());
            } else {
                showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            // Cleared on every show so that the next dismiss plays its animation.
            isDismiss = false;
            llRoot.startAnimation(animationIn);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // A call made while the out animation is still running returns here. The window is closed
        // by super.dismiss in onAnimationEnd, which also resets the flag.
        if(isDismiss){
            return;
        }
        isDismiss=true;
        llRoot.startAnimation(animationOut);
        dismiss();
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismiss=false;
                SettingBusinessTypePopWin.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void dismiss4Pop() {
        // Posts the real close to the current thread's looper, so it runs after the event being
        // handled finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                SettingBusinessTypePopWin.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // With a listener set, picking an option reports its index and closes the window at once
        // through super.dismiss, skipping the animation. Without a listener, only the animated
        // dismiss below runs.
        if (vId == R.id.tv_manufacturer) {    //生产厂家
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(0);
                super.dismiss();
            }
        }
        if (vId == R.id.tv_distribution_and_wholesale) {    //分销与批发
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(1);
                super.dismiss();
            }
        }
        // Runs for every click, including clicks on the content area, which is how a tap away from
        // the options closes the popup.
        dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
