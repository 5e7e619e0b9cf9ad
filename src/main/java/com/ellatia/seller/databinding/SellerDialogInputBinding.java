/*
 * Exposes the views of the seller_dialog_input layout: two Buttons, a button panel, an EditText, a
 * title TextView and the LinearLayout root, which also serves as parentPanel. inflate creates the
 * view tree and optionally attaches it, then hands the root to bind. bind resolves the four
 * looked-up children and builds the binding only when all are present, otherwise it throws a
 * NullPointerException naming the missing ID. Four of the IDs come from the platform's
 * android.R.id and one from the seller R class.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerDialogInputBinding implements ViewBinding {
  /**
   * Shares its object with parentPanel; both come from the same cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final EditText edit;

  /**
   * Not looked up by ID. It is the root cast to LinearLayout, so parentPanel, rootView and
   * getRoot() are one view.
   */
  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final TextView title;

  private SellerDialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout buttonPanel, @NonNull EditText edit,
      @NonNull LinearLayout parentPanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonPanel = buttonPanel;
    this.edit = edit;
    this.parentPanel = parentPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the dialog content detached so the caller sets it on a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but never attaches inside inflate; a non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.seller_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // button1, button2, edit and title use platform IDs, while buttonPanel uses the seller R
      // class, so the layout must declare each in the matching namespace.
      id = android.R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = android.R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // parentPanel needs no lookup, so it cannot be missing and id is not changed here. A failure
      // on title next reports title's ID.
      LinearLayout parentPanel = (LinearLayout) rootView;

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SellerDialogInputBinding((LinearLayout) rootView, button1, button2, buttonPanel,
          edit, parentPanel, title);
    }
    // id names the first child not found; for example, with both buttons present and buttonPanel
    // missing, the message names buttonPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
