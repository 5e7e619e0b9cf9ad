/*
 * Binds the views of the buyer_activity_follow_supplier layout, including a SmartRefreshLayout, a
 * RecyclerView, and separate content and empty FrameLayouts. inflate always inflates without
 * attaching, adds the root to the parent only on request, then calls bind. bind resolves seven
 * children in a fixed order. It returns a binding only when every one exists, and otherwise throws
 * a NullPointerException carrying the name of the first missing ID.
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

public final class BuyerActivityFollowSupplierBinding implements ViewBinding {
  /**
   * The LinearLayout root handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Required even though it is one of two containers: bind fails if either content_container or
   * empty_container is missing.
   */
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

  /**
   * Private; only bind constructs instances, after all seven lookups succeed.
   */
  private BuyerActivityFollowSupplierBinding(@NonNull LinearLayout rootView,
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

  /**
   * Shortcut with no parent and no attachment.
   */
  @NonNull
  public static BuyerActivityFollowSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityFollowSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflating detached, so bind gets the layout root rather
    // than the parent. A true attachToParent with a null parent cannot be added.
    View root = inflater.inflate(R.layout.buyer_activity_follow_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityFollowSupplierBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here, bypassing the constructor and reaching the exception.
    missingId: {
      // id is updated before every lookup; after a break it is the ID that was not found, e.g.
      // R.id.empty_image if back and both containers exist.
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

      // The requested type is inferred from the assignment, so a view of the wrong class under
      // this ID throws ClassCastException instead of returning null.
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

      // Reached only when all seven views are non-null. The root must be a LinearLayout for the
      // cast to succeed.
      return new BuyerActivityFollowSupplierBinding((LinearLayout) rootView, back, contentContainer,
          emptyContainer, emptyImage, recyclerView, refreshLayout, title);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
