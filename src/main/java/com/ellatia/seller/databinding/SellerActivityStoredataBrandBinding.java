/*
 * Binds the seller_activity_storedata_brand layout, whose root is a LinearLayout, to three typed
 * child fields: an AddLabelsLayout, a toolbar and a TextView. Both inflate overloads end in bind.
 * bind looks up ll_storebrand_labels, tool_bar and tv_save in that order and throws, naming the
 * first one missing, instead of returning a partial binding.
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

public final class SellerActivityStoredataBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AddLabelsLayout llStorebrandLabels;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final TextView tvSave;

    /**
     * Private; bind calls it only after all three lookups succeed, so no field of an instance is
     * null.
     */
    private SellerActivityStoredataBrandBinding(@NonNull LinearLayout rootView,
            @NonNull AddLabelsLayout llStorebrandLabels, @NonNull MaterialToolbar toolBar,
            @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.llStorebrandLabels = llStorebrandLabels;
        this.toolBar = toolBar;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerActivityStoredataBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerActivityStoredataBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply layout parameters while the
        // returned view stays the layout's own root, which bind casts.
        View root = inflater.inflate(R.layout.seller_activity_storedata_brand, parent, false);
        // parent must be non-null when this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerActivityStoredataBrandBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.ll_storebrand_labels;
            AddLabelsLayout llStorebrandLabels = ViewBindings.findChildViewById(rootView, id);
            if (llStorebrandLabels == null) {
                break missingId;
            }

            // The lookup searches only under rootView, so an id reused by another layout cannot
            // match a view outside this tree.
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

            // Requires a LinearLayout root; any other root type throws ClassCastException.
            return new SellerActivityStoredataBrandBinding((LinearLayout) rootView,
                    llStorebrandLabels, toolBar, tvSave);
        }
        // getResourceName gives the readable name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
