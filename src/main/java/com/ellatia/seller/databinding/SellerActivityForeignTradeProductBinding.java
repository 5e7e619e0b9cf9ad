/*
 * Gives typed access to the views of the seller_activity_foreign_trade_product layout, whose root
 * is a ConstraintLayout holding a FrameLayout, a TabLayout, a toolbar and several text views.
 * Calls pass from inflate to bind, which resolves seven children by id in a fixed order and then
 * constructs the binding. The first id that resolves to no view is reported through a
 * NullPointerException, so no partly filled instance is ever returned.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ellatia.seller.R;

public final class SellerActivityForeignTradeProductBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout rlProductButtonAll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvProductComplete;

  @NonNull
  public final TextView tvProductLaunchProducts;

  @NonNull
  public final TextView tvProductTypeManagerBatch;

  /**
   * Only bind calls this, after checking every argument against null.
   */
  private SellerActivityForeignTradeProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull RelativeLayout rlProductButtonAll,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvProductComplete, @NonNull TextView tvProductLaunchProducts,
      @NonNull TextView tvProductTypeManagerBatch) {
    this.rootView = rootView;
    this.frame = frame;
    this.rlProductButtonAll = rlProductButtonAll;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvProductComplete = tvProductComplete;
    this.tvProductLaunchProducts = tvProductLaunchProducts;
    this.tvProductTypeManagerBatch = tvProductTypeManagerBatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityForeignTradeProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView after inflating, so bind gets the layout root and not parent;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static SellerActivityForeignTradeProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_activity_foreign_trade_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityForeignTradeProductBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported below.
    int id;
    // A null result breaks out with id naming the failed lookup. If tab_layout and tool_bar are
    // both absent, the check on tab_layout runs first, so tab_layout is the id reported.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.rl_product_button_all;
      RelativeLayout rlProductButtonAll = ViewBindings.findChildViewById(rootView, id);
      if (rlProductButtonAll == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_product_complete;
      TextView tvProductComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvProductComplete == null) {
        break missingId;
      }

      id = R.id.tv_product_launch_products;
      TextView tvProductLaunchProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLaunchProducts == null) {
        break missingId;
      }

      id = R.id.tv_product_type_manager_batch;
      TextView tvProductTypeManagerBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTypeManagerBatch == null) {
        break missingId;
      }

      // Seven non-null children in constructor order; three are TextView, so their relative order
      // must be kept by hand.
      return new SellerActivityForeignTradeProductBinding((ConstraintLayout) rootView, frame,
          rlProductButtonAll, tabLayout, toolBar, tvProductComplete, tvProductLaunchProducts,
          tvProductTypeManagerBatch);
    }
    // The resource name of the failing id makes the message readable; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
