/*
 * Binds the seller search layout to typed, final references for six child views. It uses the same
 * ids and types as the product search binding, minus the RfqFrameLayout. The inflate overloads
 * build the tree from buyer_fragment_search_seller and call bind, which looks each view up by id
 * and throws a NullPointerException naming the first absent one.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.FloatingUpButton;

/**
 * Its root is a FrameLayout, which getRoot returns and bind casts to.
 */
public final class BuyerFragmentSearchSellerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FloatingUpButton floatUpButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Reached only from bind once all six lookups succeeded.
   */
  private BuyerFragmentSearchSellerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull FloatingUpButton floatUpButton,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.floatUpButton = floatUpButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are left to the container that later adds
   * it.
   */
  @NonNull
  public static BuyerFragmentSearchSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentSearchSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, as addView is called on it; otherwise
    // it is used only for the root's layout parameters.
    View root = inflater.inflate(R.layout.buyer_fragment_search_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static BuyerFragmentSearchSellerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is set before every search; for example, a layout without float_up_button leaves id
    // at R.id.float_up_button, and the recycler_view and refresh_layout lookups are skipped.
    missingId: {
      id = R.id.content_container;
      // Returns null when no view below rootView has the id; a view of the wrong class throws
      // ClassCastException here.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.float_up_button;
      FloatingUpButton floatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (floatUpButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new BuyerFragmentSearchSellerBinding((FrameLayout) rootView, contentContainer,
          emptyContainer, emptyImage, floatUpButton, recyclerView, refreshLayout);
    }
    // Gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
