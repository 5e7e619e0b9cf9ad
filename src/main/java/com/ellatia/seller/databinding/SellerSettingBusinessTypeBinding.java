/*
 * Wraps seller_setting_business_type, a FrameLayout root holding a LinearLayout and two text
 * views, in typed fields. The inflate overloads build the tree and call bind. bind checks the
 * three children in order and throws on the first one absent, so a returned binding has every
 * field non-null.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerSettingBusinessTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDistributionAndWholesale;

  @NonNull
  public final TextView tvManufacturer;

  private SellerSettingBusinessTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDistributionAndWholesale, @NonNull TextView tvManufacturer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llRoot = llRoot;
    this.tvDistributionAndWholesale = tvDistributionAndWholesale;
    this.tvManufacturer = tvManufacturer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerSettingBusinessTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerSettingBusinessTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the root, once, when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.seller_setting_business_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerSettingBusinessTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a FrameLayout throws ClassCastException
      // before any child lookup runs.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // id is overwritten before each lookup so that the error path names the view that failed.
      // Here that is tv_distribution_and_wholesale, when ll_root was found but it was not.
      id = R.id.tv_distribution_and_wholesale;
      TextView tvDistributionAndWholesale = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionAndWholesale == null) {
        break missingId;
      }

      id = R.id.tv_manufacturer;
      TextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturer == null) {
        break missingId;
      }

      return new SellerSettingBusinessTypeBinding((FrameLayout) rootView, flContent, llRoot,
          tvDistributionAndWholesale, tvManufacturer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
