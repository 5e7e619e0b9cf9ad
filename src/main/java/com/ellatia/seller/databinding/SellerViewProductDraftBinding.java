/*
 * Binds the seller_view_product_draft layout, whose root is a LinearLayout, to its two TextViews.
 * inflate produces the root and passes it to bind. bind resolves the two children by id in order
 * and stops at the first that is missing. The exception for a missing child is a
 * NullPointerException naming its resource. A root of the wrong type fails with ClassCastException
 * only after both children are found.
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
public final class SellerViewProductDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id ll_product_draft_to_preservation, typed as TextView despite its ll prefix.
   */
  @NonNull
  public final TextView llProductDraftToPreservation;

  @NonNull
  public final TextView llProductDraftToPublic;

  private SellerViewProductDraftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView llProductDraftToPreservation, @NonNull TextView llProductDraftToPublic) {
    this.rootView = rootView;
    this.llProductDraftToPreservation = llProductDraftToPreservation;
    this.llProductDraftToPublic = llProductDraftToPublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerViewProductDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerViewProductDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root; when attachToParent
    // is true, it is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.seller_view_product_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerViewProductDraftBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so if the first child exists but the second
    // does not, the message names ll_product_draft_to_public.
    missingId: {
      id = R.id.ll_product_draft_to_preservation;
      TextView llProductDraftToPreservation = ViewBindings.findChildViewById(rootView, id);
      if (llProductDraftToPreservation == null) {
        break missingId;
      }

      id = R.id.ll_product_draft_to_public;
      TextView llProductDraftToPublic = ViewBindings.findChildViewById(rootView, id);
      if (llProductDraftToPublic == null) {
        break missingId;
      }

      // Both children are passed in lookup order, matching the constructor's parameter order.
      return new SellerViewProductDraftBinding((LinearLayout) rootView,
          llProductDraftToPreservation, llProductDraftToPublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
