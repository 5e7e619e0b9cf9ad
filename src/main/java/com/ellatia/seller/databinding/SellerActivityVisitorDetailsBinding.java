/*
 * Binds the seller_activity_visitor_details layout, whose root is a RelativeLayout, to ten typed
 * child views. inflate builds the tree and passes it to bind. bind looks up each ID in a fixed
 * order and throws NullPointerException naming the first absent one; otherwise it hands all views
 * to the private constructor. Three fields are typed as the project's FlowTagLayout and one as
 * VisitorView, so the views with those IDs must be of exactly those classes or the assignment in
 * bind fails.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.common.ui.widgets.FlowTagLayout;
import com.ellatia.seller.R;
import com.ellatia.seller.widgets.VisitorView;

public final class SellerActivityVisitorDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the received root to RelativeLayout, so only a tree with
     * that root class can be bound.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FlowTagLayout fiBusinessType;

    @NonNull
    public final FlowTagLayout fiRecentlyLookingFor;

    @NonNull
    public final FlowTagLayout fiSourcingCategory;

    @NonNull
    public final LinearLayout llBusinessType;

    @NonNull
    public final LinearLayout llRecentlyLookingFor;

    @NonNull
    public final LinearLayout llSellerOnlineCommunication;

    @NonNull
    public final LinearLayout llSourcingCategory;

    /**
     * Looked up by the ID tool_bar, so a layout that uses a different toolbar ID fails at this
     * step.
     */
    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final TextView tvSellerOnlineCommunication;

    @NonNull
    public final VisitorView vvVisitorInfo;

    /**
     * Private, so bind is the only way to obtain an instance; it stores the arguments without
     * checking them.
     */
    private SellerActivityVisitorDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull FlowTagLayout fiBusinessType, @NonNull FlowTagLayout fiRecentlyLookingFor,
            @NonNull FlowTagLayout fiSourcingCategory, @NonNull LinearLayout llBusinessType,
            @NonNull LinearLayout llRecentlyLookingFor,
            @NonNull LinearLayout llSellerOnlineCommunication,
            @NonNull LinearLayout llSourcingCategory, @NonNull MaterialToolbar toolBar,
            @NonNull TextView tvSellerOnlineCommunication, @NonNull VisitorView vvVisitorInfo) {
        this.rootView = rootView;
        this.fiBusinessType = fiBusinessType;
        this.fiRecentlyLookingFor = fiRecentlyLookingFor;
        this.fiSourcingCategory = fiSourcingCategory;
        this.llBusinessType = llBusinessType;
        this.llRecentlyLookingFor = llRecentlyLookingFor;
        this.llSellerOnlineCommunication = llSellerOnlineCommunication;
        this.llSourcingCategory = llSourcingCategory;
        this.toolBar = toolBar;
        this.tvSellerOnlineCommunication = tvSellerOnlineCommunication;
        this.vvVisitorInfo = vvVisitorInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerActivityVisitorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerActivityVisitorDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the new root rather than parent, while a non-null
        // parent still supplies layout parameters. Attaching then happens in the next step.
        View root = inflater.inflate(R.layout.seller_activity_visitor_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerActivityVisitorDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block sends every failed lookup to the single throw below, leaving the
        // failing ID in id.
        missingId: {
            // id is set before each lookup. For example, if fi_business_type exists but
            // fi_recently_looking_for does not, the break happens on the second step and the
            // message names fi_recently_looking_for.
            id = R.id.fi_business_type;
            FlowTagLayout fiBusinessType = ViewBindings.findChildViewById(rootView, id);
            if (fiBusinessType == null) {
                break missingId;
            }

            id = R.id.fi_recently_looking_for;
            FlowTagLayout fiRecentlyLookingFor = ViewBindings.findChildViewById(rootView, id);
            if (fiRecentlyLookingFor == null) {
                break missingId;
            }

            id = R.id.fi_sourcing_category;
            FlowTagLayout fiSourcingCategory = ViewBindings.findChildViewById(rootView, id);
            if (fiSourcingCategory == null) {
                break missingId;
            }

            id = R.id.ll_business_type;
            LinearLayout llBusinessType = ViewBindings.findChildViewById(rootView, id);
            if (llBusinessType == null) {
                break missingId;
            }

            id = R.id.ll_recently_looking_for;
            LinearLayout llRecentlyLookingFor = ViewBindings.findChildViewById(rootView, id);
            if (llRecentlyLookingFor == null) {
                break missingId;
            }

            id = R.id.ll_seller_online_communication;
            LinearLayout llSellerOnlineCommunication = ViewBindings.findChildViewById(rootView, id);
            if (llSellerOnlineCommunication == null) {
                break missingId;
            }

            id = R.id.ll_sourcing_category;
            LinearLayout llSourcingCategory = ViewBindings.findChildViewById(rootView, id);
            if (llSourcingCategory == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_seller_online_communication;
            TextView tvSellerOnlineCommunication = ViewBindings.findChildViewById(rootView, id);
            if (tvSellerOnlineCommunication == null) {
                break missingId;
            }

            id = R.id.vv_visitor_info;
            VisitorView vvVisitorInfo = ViewBindings.findChildViewById(rootView, id);
            if (vvVisitorInfo == null) {
                break missingId;
            }

            // Reached only after all ten lookups pass. The cast is the only check on the root's
            // class.
            return new SellerActivityVisitorDetailsBinding((RelativeLayout) rootView,
                    fiBusinessType, fiRecentlyLookingFor, fiSourcingCategory, llBusinessType,
                    llRecentlyLookingFor, llSellerOnlineCommunication, llSourcingCategory, toolBar,
                    tvSellerOnlineCommunication, vvVisitorInfo);
        }
        // Converts the numeric id into its resource name, so the message names the missing layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
