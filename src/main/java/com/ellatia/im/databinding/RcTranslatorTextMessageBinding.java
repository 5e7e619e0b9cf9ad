/*
 * Binds the line, content text and translator text views of the rc_translator_text_message layout
 * to public fields on a LinearLayout root. inflate builds the tree and calls bind, which looks up
 * the three IDs in order. bind builds the binding only if all three are found; otherwise it
 * throws, naming the first missing one.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.im.R;

/**
 * Rc translator text message binding.
 *
 */
public final class RcTranslatorTextMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTranslator;

    /**
     * Private, so every instance comes from bind with all three views non-null.
     */
    private RcTranslatorTextMessageBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTranslator) {
        this.rootView = rootView;
        this.line = line;
        this.tvContent = tvContent;
        this.tvTranslator = tvTranslator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcTranslatorTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcTranslatorTextMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params. The view is added
        // to parent below only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.rc_translator_text_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcTranslatorTextMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this block with id left on that view's ID. For example, if
        // tv_content is absent, tv_translator is never searched and the message names tv_content.
        missingId: {
        id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line == null) {
            break missingId;
        }

        id = R.id.tv_content;
        AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            break missingId;
        }

        id = R.id.tv_translator;
        AppCompatTextView tvTranslator = ViewBindings.findChildViewById(rootView, id);
        if (tvTranslator == null) {
            break missingId;
        }

        // The root cast throws ClassCastException when bind receives a root that is not a
        // LinearLayout.
        return new RcTranslatorTextMessageBinding((LinearLayout) rootView, line, tvContent,
                tvTranslator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
