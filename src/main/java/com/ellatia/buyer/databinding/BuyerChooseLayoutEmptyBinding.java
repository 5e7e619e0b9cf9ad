/*
 * Wraps a layout whose root RelativeLayout exposes no child views, so the binding holds only the
 * root. inflate builds the layout and passes it to bind, which does no child lookup and only
 * checks and casts the root.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.buyer.R;

public final class BuyerChooseLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BuyerChooseLayoutEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerChooseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerChooseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_choose_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerChooseLayoutEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path; a null root is the only failure reported,
    // by name rather than by resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BuyerChooseLayoutEmptyBinding((RelativeLayout) rootView);
  }
}
