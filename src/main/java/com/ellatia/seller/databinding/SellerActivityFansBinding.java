/*
 * Gives typed access to the two child views of the seller_activity_fans layout: a FrameLayout and
 * a MaterialToolbar, under a LinearLayout root. inflate hands its result to bind, which checks
 * both ids in order and throws a NullPointerException naming the first missing one.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellatia.seller.R;

public final class SellerActivityFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout storeMainFrame;

  @NonNull
  public final MaterialToolbar toolBar;

  private SellerActivityFansBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout storeMainFrame, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.storeMainFrame = storeMainFrame;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only after inflating, so bind always receives the layout root; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static SellerActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_activity_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityFansBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported below.
    int id;
    // store_main_frame is checked before tool_bar, so if both are absent the message names
    // store_main_frame.
    missingId: {
      id = R.id.store_main_frame;
      FrameLayout storeMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (storeMainFrame == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new SellerActivityFansBinding((LinearLayout) rootView, storeMainFrame, toolBar);
    }
    // Runs only after a break from the block above, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
