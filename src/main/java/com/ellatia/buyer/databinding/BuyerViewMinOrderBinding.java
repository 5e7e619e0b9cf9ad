/*
 * Binds buyer_view_min_order, whose LinearLayout root holds one required AppCompatEditText exposed
 * as quantity. The constructor is private, so an instance comes only from inflate or bind, and
 * quantity is never null once a binding exists.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerViewMinOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText quantity;

  private BuyerViewMinOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText quantity) {
    this.rootView = rootView;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout given to bind, so callers add this view, not quantity, to a
    // container.
    return rootView;
  }

  @NonNull
  public static BuyerViewMinOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerViewMinOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_view_min_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerViewMinOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quantity;
      // Searches the descendants of rootView for the id. A view with this id but of another type
      // fails with ClassCastException at this assignment rather than taking the null branch.
      AppCompatEditText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      return new BuyerViewMinOrderBinding((LinearLayout) rootView, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
