/*
 * Binds the pop-up menu layout and exposes its list view. Both inflate methods end in bind. bind
 * finds power_menu_listView below the root, throws NullPointerException with its resource name if
 * it is absent, and otherwise casts the root to FrameLayout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_layout_power_menu.xml.<p>
 * 弹出菜单
 */
public final class SellerLayoutPowerMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** 弹出菜单列表控件 */
  @NonNull
  public final ListView powerMenuListView;

  private SellerLayoutPowerMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ListView powerMenuListView) {
    this.rootView = rootView;
    this.powerMenuListView = powerMenuListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerLayoutPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerLayoutPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the menu's own root for bind's cast; attaching goes through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.seller_layout_power_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerLayoutPowerMenuBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always reports power_menu_listView, whose id is already in id.
    missingId: {
      id = R.id.power_menu_listView;
      ListView powerMenuListView = ViewBindings.findChildViewById(rootView, id);
      if (powerMenuListView == null) {
        break missingId;
      }

      // The cast runs only after the list view is found, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new SellerLayoutPowerMenuBinding((FrameLayout) rootView, powerMenuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
