/*
 * Binds the seller_view_product_add layout, whose root is a LinearLayout, to its single TextView.
 * Either inflate overload creates the root and passes it to bind. bind finds the child by id and
 * fails with a NullPointerException naming the resource if the child is absent.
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
public final class SellerViewProductAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView even though its name begins with ll; it holds the view with id
   * ll_product_add_public.
   */
  @NonNull
  public final TextView llProductAddPublic;

  private SellerViewProductAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView llProductAddPublic) {
    this.rootView = rootView;
    this.llProductAddPublic = llProductAddPublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind gets the layout root itself;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.seller_view_product_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewProductAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_product_add_public;
      TextView llProductAddPublic = ViewBindings.findChildViewById(rootView, id);
      if (llProductAddPublic == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout fails
      // with ClassCastException.
      return new SellerViewProductAddBinding((LinearLayout) rootView, llProductAddPublic);
    }
    // The only way to reach this line is a failed lookup of ll_product_add_public.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
