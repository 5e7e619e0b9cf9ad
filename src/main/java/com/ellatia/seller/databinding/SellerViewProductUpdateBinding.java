/*
 * Binds the seller_view_product_update layout, whose root is a LinearLayout, to its single
 * TextView. inflate creates the root and passes it to bind. bind resolves the child by id and
 * throws a NullPointerException naming the resource if it is absent.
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
public final class SellerViewProductUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id ll_product_update_change, typed as TextView despite its ll prefix.
   */
  @NonNull
  public final TextView llProductUpdateChange;

  private SellerViewProductUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView llProductUpdateChange) {
    this.rootView = rootView;
    this.llProductUpdateChange = llProductUpdateChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewProductUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewProductUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root itself; it is then added
    // manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_view_product_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewProductUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_product_update_change;
      TextView llProductUpdateChange = ViewBindings.findChildViewById(rootView, id);
      if (llProductUpdateChange == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of the wrong type throws
      // ClassCastException here.
      return new SellerViewProductUpdateBinding((LinearLayout) rootView, llProductUpdateChange);
    }
    // Only a failed ll_product_update_change lookup leads here, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
