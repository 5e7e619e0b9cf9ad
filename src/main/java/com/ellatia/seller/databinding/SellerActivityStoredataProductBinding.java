/*
 * Binds the seller_activity_storedata_product layout, whose root is a LinearLayout, to an
 * AddLabelsLayout, a toolbar and a TextView. inflate hands the inflated root to bind. bind checks
 * ll_store_product_labels, tool_bar and tv_save in that order, and throws naming the first missing
 * id instead of returning a partial binding.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.AddLabelsLayout;

public final class SellerActivityStoredataProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AddLabelsLayout llStoreProductLabels;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final TextView tvSave;

    /**
     * Private; only bind calls it, after all three lookups succeed.
     */
    private SellerActivityStoredataProductBinding(@NonNull LinearLayout rootView,
            @NonNull AddLabelsLayout llStoreProductLabels, @NonNull MaterialToolbar toolBar,
            @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.llStoreProductLabels = llStoreProductLabels;
        this.toolBar = toolBar;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static SellerActivityStoredataProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerActivityStoredataProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach set to false keeps the returned view as the layout's root instead of parent,
        // which bind requires.
        View root = inflater.inflate(R.layout.seller_activity_storedata_product, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerActivityStoredataProductBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves the missing id here for the message.
        int id;
        missingId: {
            id = R.id.ll_store_product_labels;
            AddLabelsLayout llStoreProductLabels = ViewBindings.findChildViewById(rootView, id);
            if (llStoreProductLabels == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Requires a LinearLayout root; other root types throw ClassCastException.
            return new SellerActivityStoredataProductBinding((LinearLayout) rootView,
                    llStoreProductLabels, toolBar, tvSave);
        }
        // Turns the missing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
