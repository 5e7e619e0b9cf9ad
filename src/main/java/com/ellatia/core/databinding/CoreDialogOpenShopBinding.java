/*
 * Typed holder for the core_dialog_open_shop layout. inflate always inflates without attaching,
 * attaches by hand if asked, and then calls bind. bind looks up each required child by id and
 * builds the holder, using the root itself as parentPanel. If any required child is absent, bind
 * throws a NullPointerException naming the resource.
 */
package com.ellatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.core.R;

public final class CoreDialogOpenShopBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The buttons and the title use framework ids (android.R.id), not ids from this module.
     */
    public final Button button1;

    public final Button button2;

    public final LinearLayout buttonPanel;

    public final LinearLayout parentPanel;

    public final TextView title;

    private CoreDialogOpenShopBinding(
        LinearLayout rootView,
        Button button1,
        Button button2,
        LinearLayout buttonPanel,
        LinearLayout parentPanel,
        TextView title) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.buttonPanel = buttonPanel;
        this.parentPanel = parentPanel;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CoreDialogOpenShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoreDialogOpenShopBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent) {
        // Passing false and calling addView afterwards makes the returned root the layout's own
        // root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.core_dialog_open_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoreDialogOpenShopBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break out of this labelled block reports
        // exactly which view was missing.
        missingId: {
            id = android.R.id.button1;
            Button button1 = (Button) ViewBindings.findChildViewById(rootView, android.R.id.button1);
            if (button1 == null) {
                break missingId;
            }

            id = android.R.id.button2;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, android.R.id.button2);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.buttonPanel;
            LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }

            // No lookup happens here: the root is cast directly, so the layout root must be a
            // LinearLayout.
            LinearLayout parentPanel = (LinearLayout) rootView;

            id = android.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title == null) {
                break missingId;
            }

            return new CoreDialogOpenShopBinding((LinearLayout) rootView, button1, button2,
                buttonPanel, parentPanel, title);
        }
        // Builds the error message from the resource name of the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
