/*
 * Holds typed references to the views of the seller_adapter_country_region layout, so callers need
 * no findViewById calls of their own. inflate builds the view tree from the layout and passes its
 * root to bind. bind looks up each of the five required children by ID and calls the private
 * constructor only when all of them exist. bind can also be called directly on a tree that was
 * inflated elsewhere. getRoot hands back the outer LinearLayout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerAdapterCountryRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView sortListCatalog;

  @NonNull
  public final ImageView sortListFlag;

  @NonNull
  public final TextView sortListTitle;

  @NonNull
  public final TextView tvCode;

  private SellerAdapterCountryRegionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView sortListCatalog,
      @NonNull ImageView sortListFlag, @NonNull TextView sortListTitle, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.sortListCatalog = sortListCatalog;
    this.sortListFlag = sortListFlag;
    this.sortListTitle = sortListTitle;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerAdapterCountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to create layout params from, so the root's
    // own layout_ attributes from the XML are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerAdapterCountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is always false here. That way bind always receives the layout's own root and
    // never the parent it may be added to.
    View root = inflater.inflate(R.layout.seller_adapter_country_region, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerAdapterCountryRegionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first view that was not found, and the code after the block reports that ID.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.sort_list_catalog;
      TextView sortListCatalog = ViewBindings.findChildViewById(rootView, id);
      if (sortListCatalog == null) {
        break missingId;
      }

      id = R.id.sort_list_flag;
      ImageView sortListFlag = ViewBindings.findChildViewById(rootView, id);
      if (sortListFlag == null) {
        break missingId;
      }

      id = R.id.sort_list_title;
      TextView sortListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortListTitle == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new SellerAdapterCountryRegionBinding((LinearLayout) rootView, ivSelected,
          sortListCatalog, sortListFlag, sortListTitle, tvCode);
    }
    // getResourceName gives the full resource name, in the form package:type/entry, so a missing
    // tv_code is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
