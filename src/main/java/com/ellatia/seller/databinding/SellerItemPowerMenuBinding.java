/*
 * Binds one entry of a pop-up menu: the entry's layout, which is the root view itself, and its
 * title text. Both inflate methods hand the inflated root to bind. bind casts the root for the
 * layout field and looks up only the title by id, throwing NullPointerException with the title's
 * resource name when it is missing.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_item_power_menu.xml.<p>
 * 弹出菜单项
 */
public final class SellerItemPowerMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** 菜单项布局 */
  @NonNull
  public final RelativeLayout itemPowerMenuLayout;

  /** 菜单说明控件 */
  @NonNull
  public final TextView itemPowerMenuTitle;

  private SellerItemPowerMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemPowerMenuLayout, @NonNull TextView itemPowerMenuTitle) {
    this.rootView = rootView;
    this.itemPowerMenuLayout = itemPowerMenuLayout;
    this.itemPowerMenuTitle = itemPowerMenuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the entry's own root rather than parent, which bind
    // needs for its cast; addView does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.seller_item_power_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemPowerMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The menu item layout is the root, so it cannot be missing as a looked-up child could; it
      // throws ClassCastException if the root is not a RelativeLayout. It runs before id is first
      // assigned, which works because no break can happen until the title lookup sets id.
      RelativeLayout itemPowerMenuLayout = (RelativeLayout) rootView;

      id = R.id.item_power_menu_title;
      TextView itemPowerMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPowerMenuTitle == null) {
        break missingId;
      }

      return new SellerItemPowerMenuBinding((RelativeLayout) rootView, itemPowerMenuLayout,
          itemPowerMenuTitle);
    }
    // Turns the title's numeric id into its resource name, giving a message ending in
    // id/item_power_menu_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
