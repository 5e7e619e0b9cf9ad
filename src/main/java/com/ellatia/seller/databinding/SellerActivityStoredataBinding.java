/*
 * Binds the seller_activity_storedata layout to typed fields, so callers reach its fourteen child
 * views without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also take a root inflated elsewhere. bind looks up each required id under the
 * root in a fixed order and builds an instance only when every view is found; otherwise it throws,
 * naming the first id that was absent. All fields are final and set once in the private
 * constructor, so an instance keeps pointing at the one view tree it was bound to.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.common.ui.widgets.IndustrialBeltBaseChooseImageAndVideoLayout;
import com.ellatia.seller.R;

public final class SellerActivityStoredataBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. bind casts the root to LinearLayout, so a root of
     * another type throws ClassCastException, and only after every child lookup has already
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final IndustrialBeltBaseChooseImageAndVideoLayout cilProductPhotos;

    @NonNull
    public final ImageView ivAddVideo;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivShopAvatar;

    /**
     * Held as a TextView despite the iv prefix, so only TextView members are available on it.
     * Changing its declared type means changing the matching lookup in bind too.
     */
    @NonNull
    public final TextView ivVideo;

    @NonNull
    public final MaterialToolbar mtToobar;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final TableRow trShopAvatar;

    @NonNull
    public final TableRow trShopIntro;

    @NonNull
    public final TableRow trShopName;

    @NonNull
    public final TextView tvShopAvatarEmpty;

    @NonNull
    public final TextView tvShopIntro;

    @NonNull
    public final TextView tvShopName;

    /**
     * Private, so bind is the only caller, and bind calls it only after every argument has been
     * checked for null.
     */
    private SellerActivityStoredataBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
            @NonNull IndustrialBeltBaseChooseImageAndVideoLayout cilProductPhotos,
            @NonNull ImageView ivAddVideo, @NonNull ImageView ivDelete,
            @NonNull ImageView ivShopAvatar, @NonNull TextView ivVideo,
            @NonNull MaterialToolbar mtToobar, @NonNull RelativeLayout rlLayout,
            @NonNull TableRow trShopAvatar, @NonNull TableRow trShopIntro,
            @NonNull TableRow trShopName, @NonNull TextView tvShopAvatarEmpty,
            @NonNull TextView tvShopIntro, @NonNull TextView tvShopName) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.cilProductPhotos = cilProductPhotos;
        this.ivAddVideo = ivAddVideo;
        this.ivDelete = ivDelete;
        this.ivShopAvatar = ivShopAvatar;
        this.ivVideo = ivVideo;
        this.mtToobar = mtToobar;
        this.rlLayout = rlLayout;
        this.trShopAvatar = trShopAvatar;
        this.trShopIntro = trShopIntro;
        this.trShopName = trShopName;
        this.tvShopAvatarEmpty = tvShopAvatarEmpty;
        this.tvShopIntro = tvShopIntro;
        this.tvShopName = tvShopName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is not attached anywhere and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static SellerActivityStoredataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerActivityStoredataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false so the parent only supplies layout parameters and the inflater
        // returns the layout's own root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.seller_activity_storedata, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Looks up every required child under rootView and returns a populated binding, or throws if
     * any is absent. It does no inflating, so it also works on a view tree created elsewhere.
     */
    @NonNull
    public static SellerActivityStoredataBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when a check breaks out, id still holds the id that was
        // not found and the message can name it.
        int id;
        // Every failed null check breaks out of this labeled block, skipping the return and
        // falling through to the throw. The return inside is reached only if all fourteen views
        // are found.
        missingId: {
            id = R.id.btn_save;
            // findChildViewById returns null when no view with the id exists under rootView.
            // Checks run in the order written, so if both btn_save and tv_shop_name are missing,
            // the message names btn_save.
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cil_product_photos;
            IndustrialBeltBaseChooseImageAndVideoLayout cilProductPhotos = ViewBindings.findChildViewById(rootView, id);
            if (cilProductPhotos == null) {
                break missingId;
            }

            id = R.id.iv_add_video;
            ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivAddVideo == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_shop_avatar;
            ImageView ivShopAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivShopAvatar == null) {
                break missingId;
            }

            id = R.id.iv_video;
            TextView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.mt_toobar;
            MaterialToolbar mtToobar = ViewBindings.findChildViewById(rootView, id);
            if (mtToobar == null) {
                break missingId;
            }

            id = R.id.rl_layout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.tr_shop_avatar;
            TableRow trShopAvatar = ViewBindings.findChildViewById(rootView, id);
            if (trShopAvatar == null) {
                break missingId;
            }

            id = R.id.tr_shop_intro;
            TableRow trShopIntro = ViewBindings.findChildViewById(rootView, id);
            if (trShopIntro == null) {
                break missingId;
            }

            id = R.id.tr_shop_name;
            TableRow trShopName = ViewBindings.findChildViewById(rootView, id);
            if (trShopName == null) {
                break missingId;
            }

            id = R.id.tv_shop_avatar_empty;
            TextView tvShopAvatarEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvShopAvatarEmpty == null) {
                break missingId;
            }

            id = R.id.tv_shop_intro;
            TextView tvShopIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvShopIntro == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            // The cast succeeds only for a LinearLayout root.
            return new SellerActivityStoredataBinding((LinearLayout) rootView, btnSave,
                    cilProductPhotos, ivAddVideo, ivDelete, ivShopAvatar, ivVideo, mtToobar,
                    rlLayout, trShopAvatar, trShopIntro, trShopName, tvShopAvatarEmpty, tvShopIntro,
                    tvShopName);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers need no throws clause, and a
        // layout missing any required view fails on its first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
