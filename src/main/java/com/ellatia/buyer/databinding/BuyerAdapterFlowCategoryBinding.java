/*
 * Binds a flow category item laid out as one AppCompatTextView, which is both the root and the
 * category field. inflate inflates the layout and delegates to bind, which only checks for null
 * and casts.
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

public final class BuyerAdapterFlowCategoryBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the root view itself, so changes made through category and through getRoot affect
   * the same view.
   */
  @NonNull
  public final AppCompatTextView category;

  private BuyerAdapterFlowCategoryBinding(@NonNull AppCompatTextView rootView,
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
  public static BuyerAdapterFlowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterFlowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the text view itself; attachToParent true then adds it to the
    // parent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.buyer_adapter_flow_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterFlowCategoryBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and produce a binding whose root and category are
    // both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from this one cast; a root of any other type fails here with
    // ClassCastException.
    AppCompatTextView category = (AppCompatTextView) rootView;

    return new BuyerAdapterFlowCategoryBinding((AppCompatTextView) rootView, category);
  }
}
