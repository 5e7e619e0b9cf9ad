/*
 * Binds a filter category item whose root is a single AppCompatTextView, exposed both through
 * getRoot and through the category field. bind needs no id lookups, only a non-null view of that
 * type.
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

public final class BuyerAdapterFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as the root, not a child; bind sets it from the root view.
   */
  @NonNull
  public final AppCompatTextView category;

  private BuyerAdapterFilterCategoryBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView category) {
    this.rootView = rootView;
    this.category = category;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_adapter_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterFilterCategoryBinding bind(@NonNull View rootView) {
    // Guards against null, since the casts below would accept null and yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as category; if it is not an AppCompatTextView, this cast throws
    // ClassCastException.
    AppCompatTextView category = (AppCompatTextView) rootView;

    return new BuyerAdapterFilterCategoryBinding((AppCompatTextView) rootView, category);
  }
}
