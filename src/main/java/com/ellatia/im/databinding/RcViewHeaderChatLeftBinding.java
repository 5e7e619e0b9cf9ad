/*
 * Binds the back button, portrait image, left container and two title text views that the
 * rc_view_header_chat_left layout adds into a parent the caller supplies. inflate attaches the
 * layout's views straight into that parent and then binds the parent itself. The binding's root is
 * therefore the container passed in, not a view created from the layout. bind takes any View as
 * root with no cast, and throws naming the first of the five IDs it cannot find beneath it.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.im.R;

/**
 * Holds views found beneath a root it did not create; getRoot returns that same root.
 */
public final class RcViewHeaderChatLeftBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final ImageView imgPortrait;

    @NonNull
    public final LinearLayout llLeftContainer;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitleStatus;

    private RcViewHeaderChatLeftBinding(@NonNull View rootView, @NonNull AppCompatImageButton btnBack, @NonNull ImageView imgPortrait, @NonNull LinearLayout llLeftContainer, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleStatus) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgPortrait = imgPortrait;
        this.llLeftContainer = llLeftContainer;
        this.tvTitle = tvTitle;
        this.tvTitleStatus = tvTitleStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RcViewHeaderChatLeftBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull does not stop a null argument at run time, so the null case is rejected here
        // before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated content to parent.
        // bind then runs on parent, so its lookups also cover everything else parent already
        // contains.
        inflater.inflate(R.layout.rc_view_header_chat_left, parent);
        return bind(parent);
    }

    @NonNull
    public static RcViewHeaderChatLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out with id on that view's ID; reaching the constructor means
        // all five views were found.
        missingId: {
        id = R.id.btn_back;
        AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            break missingId;
        }

        id = R.id.img_portrait;
        ImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
        if (imgPortrait == null) {
            break missingId;
        }

        id = R.id.ll_left_container;
        LinearLayout llLeftContainer = ViewBindings.findChildViewById(rootView, id);
        if (llLeftContainer == null) {
            break missingId;
        }

        id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.tv_title_status;
        AppCompatTextView tvTitleStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleStatus == null) {
            break missingId;
        }

        // rootView is passed without a cast, so any View type is accepted as the root.
        return new RcViewHeaderChatLeftBinding(rootView, btnBack, imgPortrait, llLeftContainer,
                tvTitle, tvTitleStatus);
        }
        // Converts the failed ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
