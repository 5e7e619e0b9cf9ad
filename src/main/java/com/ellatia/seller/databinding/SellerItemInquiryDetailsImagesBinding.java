/*
 * Binds the seller_item_inquiry_details_images layout, a LinearLayout root holding a rounded image
 * and a name text, to two typed fields. The inflate overloads inflate and delegate to bind. bind
 * checks both ids and throws if either is absent.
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

import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.seller.R;

public final class SellerItemInquiryDetailsImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivimage;

  @NonNull
  public final TextView tvName;

  private SellerItemInquiryDetailsImagesBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivimage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivimage = ivimage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemInquiryDetailsImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemInquiryDetailsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root; a true
    // attachToParent then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.seller_item_inquiry_details_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemInquiryDetailsImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivimage;
      // Assigning to RoundCornerImageView casts the lookup result, so a different view class under
      // ivimage throws ClassCastException.
      RoundCornerImageView ivimage = ViewBindings.findChildViewById(rootView, id);
      if (ivimage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout for the cast.
      return new SellerItemInquiryDetailsImagesBinding((LinearLayout) rootView, ivimage, tvName);
    }
    // id still holds the lookup that failed, so the message names ivimage when both views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
