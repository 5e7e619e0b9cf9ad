/*
 * Binds the seller_activity_opportunity_my_new layout's LinearLayout root to its single required
 * child, a MaterialToolbar under mt_toobar. With only one view to check, bind throws directly
 * instead of breaking out of a labelled block.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityOpportunityMyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference, and non-null in every binding that bind returns.
   */
  @NonNull
  public final MaterialToolbar mtToobar;

  private SellerActivityOpportunityMyNewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar mtToobar) {
    this.rootView = rootView;
    this.mtToobar = mtToobar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityOpportunityMyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityOpportunityMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent; parent
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.seller_activity_opportunity_my_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityOpportunityMyNewBinding bind(@NonNull View rootView) {
    int id = R.id.mt_toobar;
    MaterialToolbar mtToobar = ViewBindings.findChildViewById(rootView, id);
    if (mtToobar == null) {
      // The message appends the full resource name of mt_toobar.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires a LinearLayout root; any other class fails with ClassCastException.
    return new SellerActivityOpportunityMyNewBinding((LinearLayout) rootView, mtToobar);
  }
}
