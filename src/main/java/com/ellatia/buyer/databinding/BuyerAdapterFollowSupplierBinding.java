/*
 * Wraps the supplier row layout and exposes its product list, avatar and two text views as typed
 * fields, so callers avoid repeated lookups. Both inflate overloads build the view tree and pass
 * the root to bind. bind finds each required child and builds the holder, or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundImageView;

public final class BuyerAdapterFollowSupplierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RoundImageView sellerAvatar;

  @NonNull
  public final AppCompatTextView sellerMain;

  @NonNull
  public final AppCompatTextView sellerName;

  private BuyerAdapterFollowSupplierBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProduct, @NonNull RoundImageView sellerAvatar,
      @NonNull AppCompatTextView sellerMain, @NonNull AppCompatTextView sellerName) {
    this.rootView = rootView;
    this.rvProduct = rvProduct;
    this.sellerAvatar = sellerAvatar;
    this.sellerMain = sellerMain;
    this.sellerName = sellerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterFollowSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterFollowSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent still
    // supplies layout params while bind receives the new row root rather than the parent; any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.buyer_adapter_follow_supplier, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterFollowSupplierBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup can break out of this labeled block to the error path; id is assigned
    // before each lookup, so after a break it holds the id that was missing.
    missingId: {
      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.seller_avatar;
      RoundImageView sellerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sellerAvatar == null) {
        break missingId;
      }

      id = R.id.seller_main;
      AppCompatTextView sellerMain = ViewBindings.findChildViewById(rootView, id);
      if (sellerMain == null) {
        break missingId;
      }

      id = R.id.seller_name;
      AppCompatTextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      // Reaching here means all four children were found; the cast requires the layout root to be
      // a ConstraintLayout, and another root type throws ClassCastException.
      return new BuyerAdapterFollowSupplierBinding((ConstraintLayout) rootView, rvProduct,
          sellerAvatar, sellerMain, sellerName);
    }
    // For example, if rv_product is found but seller_avatar is not, id still equals
    // R.id.seller_avatar and the message names that resource; only the first missing view is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
