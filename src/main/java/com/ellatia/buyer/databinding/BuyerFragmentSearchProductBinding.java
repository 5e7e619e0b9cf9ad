/*
 * Binds the product search layout to typed, final references for seven child views: two
 * FrameLayout containers, an ImageView, a FloatingUpButton, a RecyclerView, a SmartRefreshLayout
 * and an RfqFrameLayout. The inflate overloads build the tree from buyer_fragment_search_product
 * and pass it to bind. bind looks each view up by id and fails with a NullPointerException naming
 * the first one not found.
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
import com.ellatia.common.ui.widgets.RfqFrameLayout;

/**
 * Unlike the two main bindings, its root is a FrameLayout, so getRoot and the cast in bind use
 * that type.
 */
public final class BuyerFragmentSearchProductBinding implements ViewBinding {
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

  @NonNull
  public final RfqFrameLayout rfqFrameLayout;

  /**
   * Only bind calls this, after all seven lookups have returned views.
   */
  private BuyerFragmentSearchProductBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull FloatingUpButton floatUpButton,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RfqFrameLayout rfqFrameLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.floatUpButton = floatUpButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rfqFrameLayout = rfqFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root's layout parameters are then left to whichever container
   * adds it later.
   */
  @NonNull
  public static BuyerFragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails when addView is called below; otherwise the
    // parent only lets the inflater build layout parameters.
    View root = inflater.inflate(R.layout.buyer_fragment_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; any other root passes the lookups and then fails the final
   * cast.
   */
  @NonNull
  public static BuyerFragmentSearchProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id on the missing view; for example, with no rfq_frameLayout child, id is
    // R.id.rfq_frameLayout, the last check.
    missingId: {
      id = R.id.content_container;
      // findChildViewById searches below rootView and returns null for an unknown id; a view of
      // the wrong class throws ClassCastException at this assignment instead.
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

      id = R.id.rfq_frameLayout;
      RfqFrameLayout rfqFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfqFrameLayout == null) {
        break missingId;
      }

      return new BuyerFragmentSearchProductBinding((FrameLayout) rootView, contentContainer,
          emptyContainer, emptyImage, floatUpButton, recyclerView, refreshLayout, rfqFrameLayout);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
