/*
 * Binds the seller_activity_storedata_message layout, whose root is a FrameLayout, to twenty-one
 * typed child views. These include text fields, row layouts, a radio group, two radio buttons, a
 * toolbar and a save button. Both inflate overloads inflate the layout and pass its root to bind,
 * and bind also accepts a root inflated elsewhere. bind looks up each required id in a fixed
 * order, stops at the first one not found and throws an exception naming it. Only when every view
 * is found does it call the private constructor.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityStoredataMessageBinding implements ViewBinding {
    /**
     * Typed as FrameLayout. If the layout's root is changed to another type without updating this
     * class, bind throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView bottomAcceptSpot;

    @NonNull
    public final Button btnSave;

    /**
     * An EditText, so its text can be read and changed directly.
     */
    @NonNull
    public final EditText etTotalNumber;

    @NonNull
    public final LinearLayout llSelectTime;

    @NonNull
    public final LinearLayout llStoreCategory;

    @NonNull
    public final LinearLayout llStoreProduct;

    @NonNull
    public final LinearLayout llStoredataBrand;

    @NonNull
    public final LinearLayout llStoredataMode;

    @NonNull
    public final MaterialToolbar mtToobar;

    /**
     * bind checks only that each id exists somewhere under the root. Whether rbNotSupported and
     * rbSupport sit inside rgOemProcessing is decided by the layout alone.
     */
    @NonNull
    public final RadioButton rbNotSupported;

    @NonNull
    public final RadioButton rbSupport;

    @NonNull
    public final RadioGroup rgOemProcessing;

    @NonNull
    public final RelativeLayout rlOemProcessing;

    @NonNull
    public final RelativeLayout rlStoredataMode;

    /**
     * Bound under the plain id textView2 and required like every other field, so removing or
     * renaming that id in the layout makes bind throw.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tvAcceptSpot;

    @NonNull
    public final TextView tvOemProcessing;

    /**
     * Typed as EditText despite the tv prefix, so it takes input and exposes EditText members.
     * bind looks it up with the same type, and the two must change together.
     */
    @NonNull
    public final EditText tvStartTime;

    @NonNull
    public final TextView tvStoreBrand;

    @NonNull
    public final TextView tvStoreCategory;

    @NonNull
    public final TextView tvStoreProduct;

    /**
     * Private; reached only from bind after all twenty-one lookups succeed, so no field is null.
     */
    private SellerActivityStoredataMessageBinding(@NonNull FrameLayout rootView,
            @NonNull TextView bottomAcceptSpot, @NonNull Button btnSave,
            @NonNull EditText etTotalNumber, @NonNull LinearLayout llSelectTime,
            @NonNull LinearLayout llStoreCategory, @NonNull LinearLayout llStoreProduct,
            @NonNull LinearLayout llStoredataBrand, @NonNull LinearLayout llStoredataMode,
            @NonNull MaterialToolbar mtToobar, @NonNull RadioButton rbNotSupported,
            @NonNull RadioButton rbSupport, @NonNull RadioGroup rgOemProcessing,
            @NonNull RelativeLayout rlOemProcessing, @NonNull RelativeLayout rlStoredataMode,
            @NonNull TextView textView2, @NonNull TextView tvAcceptSpot,
            @NonNull TextView tvOemProcessing, @NonNull EditText tvStartTime,
            @NonNull TextView tvStoreBrand, @NonNull TextView tvStoreCategory,
            @NonNull TextView tvStoreProduct) {
        this.rootView = rootView;
        this.bottomAcceptSpot = bottomAcceptSpot;
        this.btnSave = btnSave;
        this.etTotalNumber = etTotalNumber;
        this.llSelectTime = llSelectTime;
        this.llStoreCategory = llStoreCategory;
        this.llStoreProduct = llStoreProduct;
        this.llStoredataBrand = llStoredataBrand;
        this.llStoredataMode = llStoredataMode;
        this.mtToobar = mtToobar;
        this.rbNotSupported = rbNotSupported;
        this.rbSupport = rbSupport;
        this.rgOemProcessing = rgOemProcessing;
        this.rlOemProcessing = rlOemProcessing;
        this.rlStoredataMode = rlStoredataMode;
        this.textView2 = textView2;
        this.tvAcceptSpot = tvAcceptSpot;
        this.tvOemProcessing = tvOemProcessing;
        this.tvStartTime = tvStartTime;
        this.tvStoreBrand = tvStoreBrand;
        this.tvStoreCategory = tvStoreCategory;
        this.tvStoreProduct = tvStoreProduct;
    }

    /**
     * Returns the FrameLayout root, the view to place on screen. Children are reached through the
     * public fields.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment.
     */
    @NonNull
    public static SellerActivityStoredataMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerActivityStoredataMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root even when parent is
        // given. The FrameLayout cast in bind relies on this, because with attach set to true the
        // inflater would return parent instead.
        View root = inflater.inflate(R.layout.seller_activity_storedata_message, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing id throws with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static SellerActivityStoredataMessageBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it holds the missing id.
        int id;
        // Every failed check breaks out of this labeled block to the throw below. The return
        // inside is reached only if all lookups succeed.
        missingId: {
            id = R.id.bottom_accept_spot;
            // Lookups run in the order written. With both bottom_accept_spot and tv_store_product
            // absent, the exception names bottom_accept_spot, the first one checked.
            TextView bottomAcceptSpot = ViewBindings.findChildViewById(rootView, id);
            if (bottomAcceptSpot == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_total_number;
            EditText etTotalNumber = ViewBindings.findChildViewById(rootView, id);
            if (etTotalNumber == null) {
                break missingId;
            }

            id = R.id.ll_select_time;
            LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
            if (llSelectTime == null) {
                break missingId;
            }

            id = R.id.ll_store_category;
            LinearLayout llStoreCategory = ViewBindings.findChildViewById(rootView, id);
            if (llStoreCategory == null) {
                break missingId;
            }

            id = R.id.ll_store_product;
            LinearLayout llStoreProduct = ViewBindings.findChildViewById(rootView, id);
            if (llStoreProduct == null) {
                break missingId;
            }

            id = R.id.ll_storedata_brand;
            LinearLayout llStoredataBrand = ViewBindings.findChildViewById(rootView, id);
            if (llStoredataBrand == null) {
                break missingId;
            }

            id = R.id.ll_storedata_mode;
            LinearLayout llStoredataMode = ViewBindings.findChildViewById(rootView, id);
            if (llStoredataMode == null) {
                break missingId;
            }

            id = R.id.mt_toobar;
            MaterialToolbar mtToobar = ViewBindings.findChildViewById(rootView, id);
            if (mtToobar == null) {
                break missingId;
            }

            id = R.id.rb_not_supported;
            RadioButton rbNotSupported = ViewBindings.findChildViewById(rootView, id);
            if (rbNotSupported == null) {
                break missingId;
            }

            id = R.id.rb_support;
            RadioButton rbSupport = ViewBindings.findChildViewById(rootView, id);
            if (rbSupport == null) {
                break missingId;
            }

            id = R.id.rg_oem_processing;
            RadioGroup rgOemProcessing = ViewBindings.findChildViewById(rootView, id);
            if (rgOemProcessing == null) {
                break missingId;
            }

            id = R.id.rl_oem_processing;
            RelativeLayout rlOemProcessing = ViewBindings.findChildViewById(rootView, id);
            if (rlOemProcessing == null) {
                break missingId;
            }

            id = R.id.rl_storedata_mode;
            RelativeLayout rlStoredataMode = ViewBindings.findChildViewById(rootView, id);
            if (rlStoredataMode == null) {
                break missingId;
            }

            // textView2 is matched by exactly that id name, so the layout must keep the id
            // textView2.
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tv_accept_spot;
            TextView tvAcceptSpot = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptSpot == null) {
                break missingId;
            }

            id = R.id.tv_oem_processing;
            TextView tvOemProcessing = ViewBindings.findChildViewById(rootView, id);
            if (tvOemProcessing == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            EditText tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_store_brand;
            TextView tvStoreBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreBrand == null) {
                break missingId;
            }

            id = R.id.tv_store_category;
            TextView tvStoreCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreCategory == null) {
                break missingId;
            }

            id = R.id.tv_store_product;
            TextView tvStoreProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreProduct == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, which can happen only
            // after all lookups have succeeded.
            return new SellerActivityStoredataMessageBinding((FrameLayout) rootView,
                    bottomAcceptSpot, btnSave, etTotalNumber, llSelectTime, llStoreCategory,
                    llStoreProduct, llStoredataBrand, llStoredataMode, mtToobar, rbNotSupported,
                    rbSupport, rgOemProcessing, rlOemProcessing, rlStoredataMode, textView2, tvAcceptSpot,
                    tvOemProcessing, tvStartTime, tvStoreBrand, tvStoreCategory, tvStoreProduct);
        }
        // getResourceName yields the id's readable name; the message is the fixed prefix followed
        // by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no throws clause, and a layout missing any required view
        // fails on its first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
