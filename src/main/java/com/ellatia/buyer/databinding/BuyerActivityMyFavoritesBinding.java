/*
 * Binds the seven required views of the favorites layout: back, title, a SmartRefreshLayout, a
 * RecyclerView, the content_container and empty_container FrameLayouts, and an empty_image
 * ImageView. inflate builds the tree from R.layout.buyer_activity_my_favorites and gives its root
 * to bind, which resolves all the ids or throws. The field set and lookup order match
 * BuyerActivityMyInquiriesBinding; only the layout resource differs.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;

public final class BuyerActivityMyFavoritesBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is read through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView title;

  private BuyerActivityMyFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout emptyContainer, @NonNull ImageView emptyImage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.contentContainer = contentContainer;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerActivityMyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, and because no parent is given, the layout_* attributes on the
    // root element produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityMyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_activity_my_favorites, parent, false);
    // Throws NullPointerException here when attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityMyFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups guard the return below; the first null ends the block and skips the rest.
    missingId: {
      // The order is alphabetical by id name: with only empty_image absent, the three lookups
      // before it succeed, id becomes R.id.empty_image, and that name ends up in the exception.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_container;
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root gives ClassCastException, not the
      // missing-view error.
      return new BuyerActivityMyFavoritesBinding((LinearLayout) rootView, back, contentContainer,
          emptyContainer, emptyImage, recyclerView, refreshLayout, title);
    }
    // getResourceName returns package:type/entry, so the message shows exactly which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
