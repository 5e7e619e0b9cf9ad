/*
 * Binds six child views of the rc_translator_reference_message layout to public fields on a
 * LinearLayout root, among them a nested LinearLayout and a view typed only as View. The inflate
 * overloads inflate the layout and delegate to bind. bind finds each view by ID beneath the root
 * and passes them all to the private constructor, or throws naming the first ID it could not find.
 * Callers can also use bind alone on an already inflated tree whose root is a LinearLayout.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.im.R;

/**
 * Rc translator reference message binding.
 *
 */
public final class RcTranslatorReferenceMessageBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, matching the cast in bind, so getRoot hands back the root with its
     * layout type intact.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llReference;

    @NonNull
    public final ImageView rcMsgIvReference;

    @NonNull
    public final TextView rcMsgTvReferenceContent;

    @NonNull
    public final TextView rcMsgTvReplayContent;

    @NonNull
    public final AppCompatTextView tvTranslator;

    /**
     * Reachable only from bind, which supplies every argument after a successful lookup.
     */
    private RcTranslatorReferenceMessageBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull LinearLayout llReference, @NonNull ImageView rcMsgIvReference, @NonNull TextView rcMsgTvReferenceContent, @NonNull TextView rcMsgTvReplayContent, @NonNull AppCompatTextView tvTranslator) {
        this.rootView = rootView;
        this.line = line;
        this.llReference = llReference;
        this.rcMsgIvReference = rcMsgIvReference;
        this.rcMsgTvReferenceContent = rcMsgTvReferenceContent;
        this.rcMsgTvReplayContent = rcMsgTvReplayContent;
        this.tvTranslator = tvTranslator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcTranslatorReferenceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching, so the returned
        // root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcTranslatorReferenceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rc_translator_reference_message, parent, false);
        // addView is called only when requested, and in that case parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcTranslatorReferenceMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block is a single exit for all failures: each missing view breaks out,
        // leaving id at that view's ID for the message built after the block.
        missingId: {
        // R.id.line is also looked up by the translator text binding. Each binding searches only
        // beneath its own root, so the shared ID does not mix their views.
        id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line == null) {
            break missingId;
        }

        id = R.id.ll_reference;
        LinearLayout llReference = ViewBindings.findChildViewById(rootView, id);
        if (llReference == null) {
            break missingId;
        }

        id = R.id.rc_msg_iv_reference;
        ImageView rcMsgIvReference = ViewBindings.findChildViewById(rootView, id);
        if (rcMsgIvReference == null) {
            break missingId;
        }

        id = R.id.rc_msg_tv_reference_content;
        TextView rcMsgTvReferenceContent = ViewBindings.findChildViewById(rootView, id);
        if (rcMsgTvReferenceContent == null) {
            break missingId;
        }

        id = R.id.rc_msg_tv_replay_content;
        TextView rcMsgTvReplayContent = ViewBindings.findChildViewById(rootView, id);
        if (rcMsgTvReplayContent == null) {
            break missingId;
        }

        id = R.id.tv_translator;
        AppCompatTextView tvTranslator = ViewBindings.findChildViewById(rootView, id);
        if (tvTranslator == null) {
            break missingId;
        }

        // Throws ClassCastException if the root is not a LinearLayout, even though all six
        // children were found.
        return new RcTranslatorReferenceMessageBinding((LinearLayout) rootView, line, llReference,
                rcMsgIvReference, rcMsgTvReferenceContent, rcMsgTvReplayContent, tvTranslator);
        }
        // Resolves the failed ID to its resource name, so the message reads as package:id/entry
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
