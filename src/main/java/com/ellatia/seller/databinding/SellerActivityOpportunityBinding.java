/*
 * Binds the seller_activity_opportunity layout, under a LinearLayout root, to three required child
 * views: a FrameLayout, a TextView and a MaterialToolbar. inflate builds the tree and calls bind.
 * bind looks up each id in order and either builds the binding through the private constructor or
 * throws a NullPointerException naming the first absent id.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityOpportunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FrameLayout, so the element under opportunity_frame must be that class or a
   * subclass.
   */
  @NonNull
  public final FrameLayout opportunityFrame;

  @NonNull
  public final TextView opportunityMyAccepted;

  @NonNull
  public final MaterialToolbar toolBar;

  private SellerActivityOpportunityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout opportunityFrame, @NonNull TextView opportunityMyAccepted,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.opportunityFrame = opportunityFrame;
    this.opportunityMyAccepted = opportunityMyAccepted;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; the attach happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_activity_opportunity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityOpportunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.opportunity_frame;
      FrameLayout opportunityFrame = ViewBindings.findChildViewById(rootView, id);
      if (opportunityFrame == null) {
        break missingId;
      }

      id = R.id.opportunity_my_accepted;
      TextView opportunityMyAccepted = ViewBindings.findChildViewById(rootView, id);
      if (opportunityMyAccepted == null) {
        break missingId;
      }

      // tool_bar is checked last, so the exception names it only when the two views before it were
      // found.
      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other class fails with
      // ClassCastException.
      return new SellerActivityOpportunityBinding((LinearLayout) rootView, opportunityFrame,
          opportunityMyAccepted, toolBar);
    }
    // id still holds the value set just before the failing break, so the message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
