/*
 * Binds the seller_dialog_edit_unit layout to three typed fields: two Buttons and one EditText
 * under a LinearLayout root. A caller either inflates through one of the two inflate methods or
 * hands an already inflated view to bind. Both routes end in bind, which looks up the three
 * children and alone calls the private constructor. If any child ID is absent, no binding is
 * returned and a NullPointerException names that ID.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerDialogEditUnitBinding implements ViewBinding {
  /**
   * Same object getRoot returns. It must be a LinearLayout because bind casts the root to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editUnitCancel;

  @NonNull
  public final Button editUnitDetermine;

  @NonNull
  public final EditText editUnitInput;

  private SellerDialogEditUnitBinding(@NonNull LinearLayout rootView,
      @NonNull Button editUnitCancel, @NonNull Button editUnitDetermine,
      @NonNull EditText editUnitInput) {
    this.rootView = rootView;
    this.editUnitCancel = editUnitCancel;
    this.editUnitDetermine = editUnitDetermine;
    this.editUnitInput = editUnitInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogEditUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent LayoutParams, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogEditUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.seller_dialog_edit_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up edit_unit_cancel, edit_unit_determine, then edit_unit_input. The first one missing
   * stops the search, so later IDs are never tried.
   */
  @NonNull
  public static SellerDialogEditUnitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.edit_unit_cancel;
      Button editUnitCancel = ViewBindings.findChildViewById(rootView, id);
      if (editUnitCancel == null) {
        break missingId;
      }

      id = R.id.edit_unit_determine;
      Button editUnitDetermine = ViewBindings.findChildViewById(rootView, id);
      if (editUnitDetermine == null) {
        break missingId;
      }

      id = R.id.edit_unit_input;
      EditText editUnitInput = ViewBindings.findChildViewById(rootView, id);
      if (editUnitInput == null) {
        break missingId;
      }

      return new SellerDialogEditUnitBinding((LinearLayout) rootView, editUnitCancel,
          editUnitDetermine, editUnitInput);
    }
    // If only edit_unit_input is absent, the two buttons are found first, id equals
    // R.id.edit_unit_input here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
