/*
 * Wraps the seller_choose_layout_empty layout, which binds no child views, so the binding holds
 * only its RelativeLayout root. inflate builds the tree and passes it to bind, which just checks
 * and casts that root.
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

public final class SellerChooseLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SellerChooseLayoutEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerChooseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerChooseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, and attaching happens separately below. A
    // true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_choose_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerChooseLayoutEmptyBinding bind(@NonNull View rootView) {
    // No child lookups can fail here. The only checks are this null test, which throws with the
    // message rootView, and the cast below, which throws ClassCastException for any root that is
    // not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SellerChooseLayoutEmptyBinding((RelativeLayout) rootView);
  }
}
