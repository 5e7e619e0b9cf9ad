/*
 * Binds the seller_view_product_putaway layout, whose root is a LinearLayout, to its single
 * TextView. Both inflate overloads create the root and hand it to bind. bind finds the child by id
 * and throws a NullPointerException naming the resource when it is missing.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

@SuppressWarnings("all")
public final class SellerViewProductPutawayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id ll_product_putaway, typed as TextView although named with ll.
   */
  @NonNull
  public final TextView llProductPutaway;

  private SellerViewProductPutawayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView llProductPutaway) {
    this.rootView = rootView;
    this.llProductPutaway = llProductPutaway;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewProductPutawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewProductPutawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind receives the layout root, not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_view_product_putaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewProductPutawayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_product_putaway;
      TextView llProductPutaway = ViewBindings.findChildViewById(rootView, id);
      if (llProductPutaway == null) {
        break missingId;
      }

      // The root cast follows the successful lookup, so a non-LinearLayout root fails with
      // ClassCastException.
      return new SellerViewProductPutawayBinding((LinearLayout) rootView, llProductPutaway);
    }
    // Reached only when ll_product_putaway was not found; the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
