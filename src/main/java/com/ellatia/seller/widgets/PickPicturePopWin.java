/*
 * Full-screen pop-up shown at the bottom of the anchor's window. Every tap inside it, on an option
 * or on the content frame, dismisses it, and only the three option views report a position to the
 * listener. With no listener set, taps just close the pop-up.
 */
package com.ellatia.seller.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ellatia.seller.databinding.SellerAppStorePopWinPickPictureBinding;

/**
 * Bottom pop-up to pick a photo (0) or a video (1), or cancel (2).
 */
public class PickPicturePopWin extends PopupWindow implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    public PickPicturePopWin(Context cxt) {
        super(cxt);
        SellerAppStorePopWinPickPictureBinding binding = SellerAppStorePopWinPickPictureBinding.inflate(LayoutInflater.from(cxt));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, together with setOutsideTouchable, lets touches outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        binding.tvPickPhoto.setOnClickListener(this);
        binding.tvPickVideo.setOnClickListener(this);
        binding.tvPickCancel.setOnClickListener(this);
        binding.flContent.setOnClickListener(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // showAsDropDown is redirected, so callers that use it still get the bottom placement with
        // no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (onItemClickListener != null) {
            if (id == com.ellatia.seller.R.id.tv_pick_photo) {
                onItemClickListener.onItemClick(0);
            } else if (id == com.ellatia.seller.R.id.tv_pick_video) {
                onItemClickListener.onItemClick(1);
            } else if (id == com.ellatia.seller.R.id.tv_pick_cancel) {
                onItemClickListener.onItemClick(2);
            }
        }
        // Runs after the callback for every click, including a tap on the content frame that
        // reports nothing.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
