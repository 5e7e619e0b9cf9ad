/*
 * Binds the views of the rc_item_message_list layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and hand
 * its root to bind. bind finds each of the fourteen child views by ID and only then calls the
 * private constructor, so a returned instance always has every field set. bind can also wrap a
 * tree inflated elsewhere, as long as its root is a ConstraintLayout and all fourteen IDs are
 * present below it. If any ID is missing, bind throws instead of returning a partial binding.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.im.R;

/**
 * Message list binding rc item message list binding.
 *
 */
public final class RcItemMessageListBinding implements ViewBinding {
    /**
     * Kept private and typed as the layout's root class. Callers reach it only through getRoot,
     * which returns the same object bind was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout rcContent;

    @NonNull
    public final FrameLayout rcFlSelected;

    @NonNull
    public final ImageView rcLeftPortrait;

    @NonNull
    public final LinearLayout rcLlContent;

    @NonNull
    public final LinearLayout rcLlContentContainer;

    @NonNull
    public final ProgressBar rcProgress;

    @NonNull
    public final ImageView rcReadReceipt;

    @NonNull
    public final ImageView rcRightPortrait;

    @NonNull
    public final ImageView rcSelected;

    @NonNull
    public final ImageView rcSucceed;

    @NonNull
    public final TextView rcTime;

    @NonNull
    public final TextView rcTitle;

    /**
     * Declared as plain View, so callers get no subclass methods on it without a cast.
     */
    @NonNull
    public final View rcVEdit;

    @NonNull
    public final ImageView rcWarning;

    /**
     * Private, so bind is the only way to build an instance. It stores the views as given and
     * checks nothing itself, relying on bind having already rejected nulls.
     */
    private RcItemMessageListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout rcContent, @NonNull FrameLayout rcFlSelected, @NonNull ImageView rcLeftPortrait, @NonNull LinearLayout rcLlContent, @NonNull LinearLayout rcLlContentContainer, @NonNull ProgressBar rcProgress, @NonNull ImageView rcReadReceipt, @NonNull ImageView rcRightPortrait, @NonNull ImageView rcSelected, @NonNull ImageView rcSucceed, @NonNull TextView rcTime, @NonNull TextView rcTitle, @NonNull View rcVEdit, @NonNull ImageView rcWarning) {
        this.rootView = rootView;
        this.rcContent = rcContent;
        this.rcFlSelected = rcFlSelected;
        this.rcLeftPortrait = rcLeftPortrait;
        this.rcLlContent = rcLlContent;
        this.rcLlContentContainer = rcLlContentContainer;
        this.rcProgress = rcProgress;
        this.rcReadReceipt = rcReadReceipt;
        this.rcRightPortrait = rcRightPortrait;
        this.rcSelected = rcSelected;
        this.rcSucceed = rcSucceed;
        this.rcTime = rcTime;
        this.rcTitle = rcTitle;
        this.rcVEdit = rcVEdit;
        this.rcWarning = rcWarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view. Attaching happens just below, and only when asked. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.rc_item_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root whether or not it was attached, so the same lookups apply in
        // both cases.
        return bind(root);
    }

    @NonNull
    public static RcItemMessageListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup that fails breaks out of this labeled block, skipping the constructor call
        // and falling through to the throw below. Reaching the end of the block means all fourteen
        // views were found.
        missingId: {
        // id is reassigned before each lookup, so after a break it still holds the ID that failed.
        // For example, if rc_content and rc_fl_selected are found but rc_left_portrait is not, the
        // block exits with id equal to R.id.rc_left_portrait, and the later IDs are never checked.
        id = R.id.rc_content;
        // findChildViewById searches beneath rootView for the ID and returns null when nothing
        // matches. The result is assigned to the declared view type, so a view of an unrelated
        // class with this ID would raise a ClassCastException.
        FrameLayout rcContent = ViewBindings.findChildViewById(rootView, id);
        if (rcContent == null) {
            break missingId;
        }

        id = R.id.rc_fl_selected;
        FrameLayout rcFlSelected = ViewBindings.findChildViewById(rootView, id);
        if (rcFlSelected == null) {
            break missingId;
        }

        id = R.id.rc_left_portrait;
        ImageView rcLeftPortrait = ViewBindings.findChildViewById(rootView, id);
        if (rcLeftPortrait == null) {
            break missingId;
        }

        id = R.id.rc_ll_content;
        LinearLayout rcLlContent = ViewBindings.findChildViewById(rootView, id);
        if (rcLlContent == null) {
            break missingId;
        }

        id = R.id.rc_ll_content_container;
        LinearLayout rcLlContentContainer = ViewBindings.findChildViewById(rootView, id);
        if (rcLlContentContainer == null) {
            break missingId;
        }

        id = R.id.rc_progress;
        ProgressBar rcProgress = ViewBindings.findChildViewById(rootView, id);
        if (rcProgress == null) {
            break missingId;
        }

        id = R.id.rc_read_receipt;
        ImageView rcReadReceipt = ViewBindings.findChildViewById(rootView, id);
        if (rcReadReceipt == null) {
            break missingId;
        }

        id = R.id.rc_right_portrait;
        ImageView rcRightPortrait = ViewBindings.findChildViewById(rootView, id);
        if (rcRightPortrait == null) {
            break missingId;
        }

        id = R.id.rc_selected;
        ImageView rcSelected = ViewBindings.findChildViewById(rootView, id);
        if (rcSelected == null) {
            break missingId;
        }

        id = R.id.rc_succeed;
        ImageView rcSucceed = ViewBindings.findChildViewById(rootView, id);
        if (rcSucceed == null) {
            break missingId;
        }

        id = R.id.rc_time;
        TextView rcTime = ViewBindings.findChildViewById(rootView, id);
        if (rcTime == null) {
            break missingId;
        }

        id = R.id.rc_title;
        TextView rcTitle = ViewBindings.findChildViewById(rootView, id);
        if (rcTitle == null) {
            break missingId;
        }

        id = R.id.rc_v_edit;
        View rcVEdit = ViewBindings.findChildViewById(rootView, id);
        if (rcVEdit == null) {
            break missingId;
        }

        id = R.id.rc_warning;
        ImageView rcWarning = ViewBindings.findChildViewById(rootView, id);
        if (rcWarning == null) {
            break missingId;
        }

        // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
        // throws ClassCastException here, after all lookups have succeeded.
        return new RcItemMessageListBinding((ConstraintLayout) rootView, rcContent, rcFlSelected,
                rcLeftPortrait, rcLlContent, rcLlContentContainer, rcProgress, rcReadReceipt,
                rcRightPortrait, rcSelected, rcSucceed, rcTime, rcTitle, rcVEdit, rcWarning);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // message names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
