/*
 * Gives typed access to the views of the buyer_fragment_shop_detail_category layout, a
 * LinearLayout root holding two RecyclerViews and a SmartRefreshLayout. Both inflate methods
 * inflate the layout and pass its root to bind, which can also take a view inflated elsewhere.
 * bind resolves each child by id in a fixed order and throws at the first missing one, so a
 * returned instance always holds all three views.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellatia.buyer.R;

public final class BuyerFragmentShopDetailCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView leftCategory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rightProduct;

  private BuyerFragmentShopDetailCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView leftCategory, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rightProduct) {
    this.rootView = rootView;
    this.leftCategory = leftCategory;
    this.refreshLayout = refreshLayout;
    this.rightProduct = rightProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerFragmentShopDetailCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a parent, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerFragmentShopDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps root as the layout's own top view;
    // attaching during inflate would return parent instead.
    View root = inflater.inflate(R.layout.buyer_fragment_shop_detail_category, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerFragmentShopDetailCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left_category;
      RecyclerView leftCategory = ViewBindings.findChildViewById(rootView, id);
      if (leftCategory == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.right_product;
      RecyclerView rightProduct = ViewBindings.findChildViewById(rootView, id);
      if (rightProduct == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new BuyerFragmentShopDetailCategoryBinding((LinearLayout) rootView, leftCategory,
          refreshLayout, rightProduct);
    }
    // id still holds the id of the failed lookup, so a missing R.id.right_product yields
    // com.ellatia.buyer:id/right_product in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
