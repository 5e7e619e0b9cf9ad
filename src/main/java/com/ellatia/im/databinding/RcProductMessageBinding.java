/*
 * Binds the four child views of the rc_product_message layout to public fields on a
 * ConstraintLayout root; one of them is a RoundCornerImageView from the shared widgets package.
 * Inflation and binding follow one path: the inflate overloads build the tree and pass its root to
 * bind. bind checks each ID in turn and throws on the first one that is absent.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.im.R;

/**
 * 商品咨询
 */
public final class RcProductMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView productMinOrder;

    @NonNull
    public final AppCompatTextView productName;

    @NonNull
    public final RoundCornerImageView productPic;

    @NonNull
    public final AppCompatTextView productPrice;

    /**
     * Only bind calls this constructor, after confirming all four views exist, so the fields never
     * hold null.
     */
    private RcProductMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView productMinOrder, @NonNull AppCompatTextView productName, @NonNull RoundCornerImageView productPic, @NonNull AppCompatTextView productPrice) {
        this.rootView = rootView;
        this.productMinOrder = productMinOrder;
        this.productName = productName;
        this.productPic = productPic;
        this.productPrice = productPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcProductMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RcProductMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. Attachment is done by
        // hand below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rc_product_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RcProductMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order min order, name, pic, price. The first null breaks out with id
        // still naming that view, so the exception reports only the first missing one.
        missingId: {
        id = R.id.product_min_order;
        AppCompatTextView productMinOrder = ViewBindings.findChildViewById(rootView, id);
        if (productMinOrder == null) {
            break missingId;
        }

        id = R.id.product_name;
        AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
        if (productName == null) {
            break missingId;
        }

        id = R.id.product_pic;
        RoundCornerImageView productPic = ViewBindings.findChildViewById(rootView, id);
        if (productPic == null) {
            break missingId;
        }

        id = R.id.product_price;
        AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
        if (productPrice == null) {
            break missingId;
        }

        // Casting the root fails with ClassCastException if bind was handed a root that is not a
        // ConstraintLayout.
        return new RcProductMessageBinding((ConstraintLayout) rootView, productMinOrder, productName,
                productPic, productPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
