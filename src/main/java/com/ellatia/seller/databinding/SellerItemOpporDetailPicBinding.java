/*
 * Binds the seller_item_oppor_detail_pic layout, a LinearLayout root wrapping one rounded image,
 * to a single typed field. Both inflate overloads inflate the layout and hand its root to bind.
 * bind throws when the image view is missing.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.seller.R;

public final class SellerItemOpporDetailPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivOpportunityDetailPic;

  private SellerItemOpporDetailPicBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivOpportunityDetailPic) {
    this.rootView = rootView;
    this.ivOpportunityDetailPic = ivOpportunityDetailPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemOpporDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemOpporDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself, which bind
    // expects; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.seller_item_oppor_detail_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemOpporDetailPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_opportunity_detail_pic;
      // The lookup result is cast to RoundCornerImageView on assignment, so a plain ImageView
      // under this id throws ClassCastException rather than the missing-view error.
      RoundCornerImageView ivOpportunityDetailPic = ViewBindings.findChildViewById(rootView, id);
      if (ivOpportunityDetailPic == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout.
      return new SellerItemOpporDetailPicBinding((LinearLayout) rootView, ivOpportunityDetailPic);
    }
    // The message names iv_opportunity_detail_pic through its resolved resource name when that
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
