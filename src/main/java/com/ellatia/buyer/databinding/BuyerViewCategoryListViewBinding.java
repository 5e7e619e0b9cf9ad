/*
 * Ties the buyer_view_category_list_view layout to a typed field. inflate builds the view tree
 * from the layout, may add it to a parent, and hands it to bind. bind looks up the one required
 * child and wraps it together with the root. A missing child is reported by its resource name
 * through a NullPointerException, so the field is never left null.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.FlowListView;

public final class BuyerViewCategoryListViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlowListView flowListView;

  private BuyerViewCategoryListViewBinding(@NonNull NestedScrollView rootView,
      @NonNull FlowListView flowListView) {
    this.rootView = rootView;
    this.flowListView = flowListView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerViewCategoryListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerViewCategoryListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // from that parent. Adding the root by hand afterwards means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.buyer_view_category_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerViewCategoryListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow_list_view;
      FlowListView flowListView = ViewBindings.findChildViewById(rootView, id);
      if (flowListView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new BuyerViewCategoryListViewBinding((NestedScrollView) rootView, flowListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
