/*
 * Binds the seller_adapter_choose_layout_moved layout, rooted in a FrameLayout, to five typed
 * child views. It looks up iv_delete, iv_image and rl_layout like the choose layout binding, and
 * tv_duration and tv_main_pic in place of tv_desc. inflate passes the new tree to bind. bind
 * checks the five IDs in order and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerAdapterChooseLayoutMovedBinding implements ViewBinding {
    /**
     * bind casts the received root to FrameLayout, so only a tree with a FrameLayout root can be
     * bound here.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvMainPic;

    private SellerAdapterChooseLayoutMovedBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivDelete, @NonNull ImageView ivImage,
            @NonNull RelativeLayout rlLayout, @NonNull TextView tvDuration,
            @NonNull TextView tvMainPic) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.rlLayout = rlLayout;
        this.tvDuration = tvDuration;
        this.tvMainPic = tvMainPic;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerAdapterChooseLayoutMovedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerAdapterChooseLayoutMovedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root instead of parent, which bind needs. A
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.seller_adapter_choose_layout_moved, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerAdapterChooseLayoutMovedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block routes every failed lookup to the throw below. For example, if only
        // tv_main_pic is absent, the four earlier lookups pass and the message names tv_main_pic.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.rl_layout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_main_pic;
            TextView tvMainPic = ViewBindings.findChildViewById(rootView, id);
            if (tvMainPic == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast is the only check on the
            // root's class.
            return new SellerAdapterChooseLayoutMovedBinding((FrameLayout) rootView, ivDelete,
                    ivImage, rlLayout, tvDuration, tvMainPic);
        }
        // Converts the numeric id left by the failed step into its resource name, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
