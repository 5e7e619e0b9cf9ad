/*
 * Binds the seller_item_label_empty layout, a LinearLayout root with one editable text field, to a
 * single EditText field. The field is found under the platform id android.R.id.edit. Both inflate
 * overloads end in bind, which throws if that view cannot be found.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerItemLabelEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  private SellerItemLabelEmptyBinding(@NonNull LinearLayout rootView, @NonNull EditText edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemLabelEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemLabelEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to shape layout params; attach false keeps the layout root as the
    // result, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_item_label_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemLabelEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A framework id, so the layout must declare the edit text with the android namespace edit
      // id.
      id = android.R.id.edit;
      // The lookup result is cast to EditText here, so a plain TextView under this id throws
      // ClassCastException.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new SellerItemLabelEmptyBinding((LinearLayout) rootView, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
