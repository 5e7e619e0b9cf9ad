/*
 * Binds a category row layout made of a LinearLayout root with a name TextView and a nested
 * RecyclerView. inflate delegates to bind, which checks both children in order and, if one is
 * missing, throws before any instance is built, naming that child's id.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerAdapterCategoryRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  /**
   * Nested list inside the row; its adapter and layout manager are not set here, so callers must
   * set them after binding.
   */
  @NonNull
  public final RecyclerView categorySub;

  private BuyerAdapterCategoryRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull RecyclerView categorySub) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.categorySub = categorySub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterCategoryRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterCategoryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root and a non-null parent only
    // supplies layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.buyer_adapter_category_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterCategoryRightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the exception below can name whichever child was null.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_sub;
      RecyclerView categorySub = ViewBindings.findChildViewById(rootView, id);
      if (categorySub == null) {
        break missingId;
      }

      return new BuyerAdapterCategoryRightBinding((LinearLayout) rootView, categoryName,
          categorySub);
    }
    // getResourceName converts the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
