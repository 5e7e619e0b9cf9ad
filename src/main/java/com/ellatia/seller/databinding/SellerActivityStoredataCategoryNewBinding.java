/*
 * Binds the seller_activity_storedata_category_new layout, whose root is a LinearLayout, to typed
 * fields: a FlowTagLayout, a toolbar and two TextViews. inflate creates the layout and hands its
 * root to bind. bind checks ftl_labels_recommend, tool_bar, tv_go_upload and tv_save in that
 * order. It constructs the binding only if all four exist, and otherwise throws with the first
 * missing id's name.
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
import com.ellatia.common.ui.widgets.FlowTagLayout;
import com.ellatia.seller.R;

public final class SellerActivityStoredataCategoryNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowTagLayout ftlLabelsRecommend;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final TextView tvGoUpload;

    @NonNull
    public final TextView tvSave;

    /**
     * Only bind calls this, and only after every argument has been null-checked.
     */
    private SellerActivityStoredataCategoryNewBinding(@NonNull LinearLayout rootView,
            @NonNull FlowTagLayout ftlLabelsRecommend, @NonNull MaterialToolbar toolBar,
            @NonNull TextView tvGoUpload, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ftlLabelsRecommend = ftlLabelsRecommend;
        this.toolBar = toolBar;
        this.tvGoUpload = tvGoUpload;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is not attached and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static SellerActivityStoredataCategoryNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerActivityStoredataCategoryNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false so the inflater returns the layout's root rather than parent.
        // When attaching is requested, it is done by hand on the next line.
        View root = inflater.inflate(R.layout.seller_activity_storedata_category_new, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerActivityStoredataCategoryNewBinding bind(@NonNull View rootView) {
        // Updated before each lookup; when a check breaks out, this is the id reported.
        int id;
        missingId: {
            id = R.id.ftl_labels_recommend;
            FlowTagLayout ftlLabelsRecommend = ViewBindings.findChildViewById(rootView, id);
            if (ftlLabelsRecommend == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // For example, if the layout has tool_bar but lacks tv_go_upload, control breaks here
            // with id equal to R.id.tv_go_upload, and tv_save is never looked up.
            id = R.id.tv_go_upload;
            TextView tvGoUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvGoUpload == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new SellerActivityStoredataCategoryNewBinding((LinearLayout) rootView,
                    ftlLabelsRecommend, toolBar, tvGoUpload, tvSave);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
