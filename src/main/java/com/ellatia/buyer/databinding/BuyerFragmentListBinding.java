/*
 * Builds typed references to the views of the buyer_fragment_list layout: a RelativeLayout root
 * holding a refresh layout, a RecyclerView, content and empty containers and a floating up button.
 * Both inflate overloads end in bind, which looks up each child by id and constructs the binding
 * only once all five are found. Callers then reach the views through the public final fields and
 * hand getRoot to the fragment or parent. A layout that lacks one of these ids fails inside bind,
 * not later through a null field.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.FloatingUpButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;

public final class BuyerFragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FloatingUpButton floatUpButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private BuyerFragmentListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentContainer, @NonNull FrameLayout emptyContainer, @NonNull FloatingUpButton floatUpButton, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyContainer = emptyContainer;
    this.floatUpButton = floatUpButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so the parent only supplies layout
    // params; attaching is done by hand below, so the returned root is the inflated view and not
    // the parent.
    View root = inflater.inflate(R.layout.buyer_fragment_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws; the one-argument
    // overload passes null and false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerFragmentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the labelled block,
    // id holds the first id that was not found; the checks run in field order and stop at the
    // first miss.
    missingId: {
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

      // The root is cast to RelativeLayout, so a view whose root is another type throws
      // ClassCastException here.
      return new BuyerFragmentListBinding((RelativeLayout) rootView, contentContainer, emptyContainer, floatUpButton, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
