/*
 * Gives typed access to the views of the seller_activity_storedata_start layout, whose root is a
 * LinearLayout. Callers either call inflate, which inflates the layout and hands the new tree to
 * bind, or call bind directly on a tree they already hold. bind looks up twenty-seven child views
 * by ID in a fixed order. At the first ID it cannot find, it throws with that ID's resource name;
 * otherwise it passes every view to the private constructor. As a result, each public field is
 * assigned once, is final, and is never null on a returned instance.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.common.ui.widgets.RoundImageView;
import com.ellatia.seller.R;

/**
 * Implements ViewBinding so that code working with any binding can reach the inflated tree through
 * getRoot. An instance cannot change after construction, because every field is final and the only
 * constructor is private.
 */
public final class SellerActivityStoredataStartBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it receives to
     * LinearLayout, so a tree whose root is any other class fails with ClassCastException rather
     * than producing a binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnOpenStore;

    @NonNull
    public final EditText etStoredataEmail;

    /**
     * Declared as TextView rather than EditText, so getText returns a CharSequence here; code that
     * needs EditText-only behaviour must cast.
     */
    @NonNull
    public final TextView etStoredataName;

    /**
     * Also a TextView despite the et prefix, so the same limits apply as for etStoredataName.
     */
    @NonNull
    public final TextView etStoredataUsername;

    @NonNull
    public final EditText etStoredataUserphone;

    @NonNull
    public final ImageView ivBusinessLicense;

    @NonNull
    public final ImageView ivBusinessLicenseClose;

    /**
     * Typed as the project's RoundImageView, so the view carrying iv_storedata_pic in the layout
     * must be of that class or bind fails on assignment.
     */
    @NonNull
    public final RoundImageView ivStoredataPic;

    @NonNull
    public final LinearLayout llStoredataUsername;

    @NonNull
    public final RelativeLayout rlOpenStoreFailed;

    @NonNull
    public final LinearLayout rlSotredataEmail;

    @NonNull
    public final LinearLayout rlSotredataUserphone;

    @NonNull
    public final LinearLayout rlStoredataName;

    @NonNull
    public final LinearLayout rlStoredataOpeningAgreement;

    @NonNull
    public final RelativeLayout rlStoredataPic;

    @NonNull
    public final RelativeLayout rlWaitOpenStore;

    @NonNull
    public final CheckBox storedataOpeningAgreement;

    @NonNull
    public final TextView storedataOpeningAgreementTip;

    /**
     * textView4 through textView7 are bound by IDs with exactly these names and are required like
     * every other field.
     */
    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvModifyInformation;

    @NonNull
    public final TextView tvMroe;

    @NonNull
    public final TextView tvOpenStoreFailedReason;

    /**
     * Private, so instances come only from bind. It stores each argument unchanged and checks
     * nothing itself, relying on bind to have rejected every missing view first.
     */
    private SellerActivityStoredataStartBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnOpenStore, @NonNull EditText etStoredataEmail,
            @NonNull TextView etStoredataName, @NonNull TextView etStoredataUsername,
            @NonNull EditText etStoredataUserphone, @NonNull ImageView ivBusinessLicense,
            @NonNull ImageView ivBusinessLicenseClose, @NonNull RoundImageView ivStoredataPic,
            @NonNull LinearLayout llStoredataUsername, @NonNull RelativeLayout rlOpenStoreFailed,
            @NonNull LinearLayout rlSotredataEmail, @NonNull LinearLayout rlSotredataUserphone,
            @NonNull LinearLayout rlStoredataName,
            @NonNull LinearLayout rlStoredataOpeningAgreement,
            @NonNull RelativeLayout rlStoredataPic, @NonNull RelativeLayout rlWaitOpenStore,
            @NonNull CheckBox storedataOpeningAgreement,
            @NonNull TextView storedataOpeningAgreementTip, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvCountryCode,
            @NonNull TextView tvModifyInformation, @NonNull TextView tvMroe,
            @NonNull TextView tvOpenStoreFailedReason) {
        this.rootView = rootView;
        this.btnOpenStore = btnOpenStore;
        this.etStoredataEmail = etStoredataEmail;
        this.etStoredataName = etStoredataName;
        this.etStoredataUsername = etStoredataUsername;
        this.etStoredataUserphone = etStoredataUserphone;
        this.ivBusinessLicense = ivBusinessLicense;
        this.ivBusinessLicenseClose = ivBusinessLicenseClose;
        this.ivStoredataPic = ivStoredataPic;
        this.llStoredataUsername = llStoredataUsername;
        this.rlOpenStoreFailed = rlOpenStoreFailed;
        this.rlSotredataEmail = rlSotredataEmail;
        this.rlSotredataUserphone = rlSotredataUserphone;
        this.rlStoredataName = rlStoredataName;
        this.rlStoredataOpeningAgreement = rlStoredataOpeningAgreement;
        this.rlStoredataPic = rlStoredataPic;
        this.rlWaitOpenStore = rlWaitOpenStore;
        this.storedataOpeningAgreement = storedataOpeningAgreement;
        this.storedataOpeningAgreementTip = storedataOpeningAgreementTip;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.toolbar = toolbar;
        this.tvCountryCode = tvCountryCode;
        this.tvModifyInformation = tvModifyInformation;
        this.tvMroe = tvMroe;
        this.tvOpenStoreFailedReason = tvOpenStoreFailedReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerActivityStoredataStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerActivityStoredataStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching makes inflate return the new layout root rather than
        // parent, which is the view bind needs. A non-null parent still supplies the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.seller_activity_storedata_start, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, after inflation and before binding.
            parent.addView(root);
        }
        // If bind throws, a root attached above is already a child of parent when the exception
        // leaves this method.
        return bind(root);
    }

    @NonNull
    public static SellerActivityStoredataStartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets every failed lookup leave through a single break to the shared
        // throw below, with id still holding the ID that was being searched for.
        missingId: {
            // Each step sets id before its lookup, so after a break, id names exactly the view
            // that was not found. Lookups run in field order and the first failure wins: a layout
            // lacking both et_storedata_email and toolbar reports et_storedata_email.
            id = R.id.btn_open_store;
            // findChildViewById searches below rootView. The result is cast to the declared type
            // on assignment, so a view with the right ID but another class raises
            // ClassCastException instead of reaching the throw below.
            LinearLayout btnOpenStore = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenStore == null) {
                break missingId;
            }

            id = R.id.et_storedata_email;
            EditText etStoredataEmail = ViewBindings.findChildViewById(rootView, id);
            if (etStoredataEmail == null) {
                break missingId;
            }

            id = R.id.et_storedata_name;
            TextView etStoredataName = ViewBindings.findChildViewById(rootView, id);
            if (etStoredataName == null) {
                break missingId;
            }

            id = R.id.et_storedata_username;
            TextView etStoredataUsername = ViewBindings.findChildViewById(rootView, id);
            if (etStoredataUsername == null) {
                break missingId;
            }

            id = R.id.et_storedata_userphone;
            EditText etStoredataUserphone = ViewBindings.findChildViewById(rootView, id);
            if (etStoredataUserphone == null) {
                break missingId;
            }

            id = R.id.iv_business_license;
            ImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
            if (ivBusinessLicense == null) {
                break missingId;
            }

            id = R.id.iv_business_license_close;
            ImageView ivBusinessLicenseClose = ViewBindings.findChildViewById(rootView, id);
            if (ivBusinessLicenseClose == null) {
                break missingId;
            }

            id = R.id.iv_storedata_pic;
            RoundImageView ivStoredataPic = ViewBindings.findChildViewById(rootView, id);
            if (ivStoredataPic == null) {
                break missingId;
            }

            id = R.id.ll_storedata_username;
            LinearLayout llStoredataUsername = ViewBindings.findChildViewById(rootView, id);
            if (llStoredataUsername == null) {
                break missingId;
            }

            id = R.id.rl_open_store_failed;
            RelativeLayout rlOpenStoreFailed = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenStoreFailed == null) {
                break missingId;
            }

            id = R.id.rl_sotredata_email;
            LinearLayout rlSotredataEmail = ViewBindings.findChildViewById(rootView, id);
            if (rlSotredataEmail == null) {
                break missingId;
            }

            id = R.id.rl_sotredata_userphone;
            LinearLayout rlSotredataUserphone = ViewBindings.findChildViewById(rootView, id);
            if (rlSotredataUserphone == null) {
                break missingId;
            }

            id = R.id.rl_storedata_name;
            LinearLayout rlStoredataName = ViewBindings.findChildViewById(rootView, id);
            if (rlStoredataName == null) {
                break missingId;
            }

            id = R.id.rl_storedata_opening_agreement;
            LinearLayout rlStoredataOpeningAgreement = ViewBindings.findChildViewById(rootView, id);
            if (rlStoredataOpeningAgreement == null) {
                break missingId;
            }

            id = R.id.rl_storedata_pic;
            RelativeLayout rlStoredataPic = ViewBindings.findChildViewById(rootView, id);
            if (rlStoredataPic == null) {
                break missingId;
            }

            id = R.id.rl_wait_open_store;
            RelativeLayout rlWaitOpenStore = ViewBindings.findChildViewById(rootView, id);
            if (rlWaitOpenStore == null) {
                break missingId;
            }

            id = R.id.storedata_opening_agreement;
            CheckBox storedataOpeningAgreement = ViewBindings.findChildViewById(rootView, id);
            if (storedataOpeningAgreement == null) {
                break missingId;
            }

            id = R.id.storedata_opening_agreement_tip;
            TextView storedataOpeningAgreementTip = ViewBindings.findChildViewById(rootView, id);
            if (storedataOpeningAgreementTip == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // The MaterialToolbar is looked up by the plain ID toolbar, like the other views, and
            // gets no special handling.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_country_code;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_modify_information;
            TextView tvModifyInformation = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyInformation == null) {
                break missingId;
            }

            id = R.id.tv_mroe;
            TextView tvMroe = ViewBindings.findChildViewById(rootView, id);
            if (tvMroe == null) {
                break missingId;
            }

            // The last required lookup; once it passes, only the root cast below can still fail.
            id = R.id.tv_open_store_failed_reason;
            TextView tvOpenStoreFailedReason = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenStoreFailedReason == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups succeeded. The root itself is checked
            // only by this LinearLayout cast, never by a lookup.
            return new SellerActivityStoredataStartBinding((LinearLayout) rootView, btnOpenStore,
                    etStoredataEmail, etStoredataName, etStoredataUsername, etStoredataUserphone,
                    ivBusinessLicense, ivBusinessLicenseClose, ivStoredataPic, llStoredataUsername,
                    rlOpenStoreFailed, rlSotredataEmail, rlSotredataUserphone, rlStoredataName,
                    rlStoredataOpeningAgreement, rlStoredataPic, rlWaitOpenStore,
                    storedataOpeningAgreement, storedataOpeningAgreementTip, textView4, textView5,
                    textView6, textView7, toolbar, tvCountryCode, tvModifyInformation, tvMroe,
                    tvOpenStoreFailedReason);
        }
        // Turns the numeric ID left in id into its full resource name, for example one ending in
        // id/tv_mroe when that lookup failed, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore surfaces at bind time as a NullPointerException, before any
        // field could be read as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
