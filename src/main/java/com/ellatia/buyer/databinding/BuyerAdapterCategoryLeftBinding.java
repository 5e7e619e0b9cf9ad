/*
 * Binds a layout whose whole content is a single AppCompatTextView that is itself the root, so the
 * binding has no child fields and getRoot is the only way to reach the text view.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ellatia.buyer.R;

public final class BuyerAdapterCategoryLeftBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private BuyerAdapterCategoryLeftBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterCategoryLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterCategoryLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_adapter_category_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterCategoryLeftBinding bind(@NonNull View rootView) {
    // Without this guard, a null would pass the cast silently and produce a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException.
    return new BuyerAdapterCategoryLeftBinding((AppCompatTextView) rootView);
  }
}
