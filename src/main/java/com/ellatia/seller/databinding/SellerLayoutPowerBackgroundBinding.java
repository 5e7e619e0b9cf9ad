/*
 * Binds the pop-up menu background layout, whose root is the background layout itself. bind
 * therefore performs no child lookups and exposes one view as both the root and the field.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_layout_power_background.xml.<p>
 * 弹出菜单背景
 */
public final class SellerLayoutPowerBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** 弹出菜单背景控件 */
  @NonNull
  public final RelativeLayout powerBackground;

  private SellerLayoutPowerBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout powerBackground) {
    this.rootView = rootView;
    this.powerBackground = powerBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerLayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerLayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself; attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_layout_power_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerLayoutPowerBackgroundBinding bind(@NonNull View rootView) {
    // Since nothing is looked up, this is the only null check; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout powerBackground = (RelativeLayout) rootView;

    return new SellerLayoutPowerBackgroundBinding((RelativeLayout) rootView, powerBackground);
  }
}
