/*
 * Wraps the root of layout seller_activity_choice_unit_head, which exposes no child views. inflate
 * loads the layout and passes its root to bind, which only checks for null and casts.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.seller.R;

public final class SellerActivityChoiceUnitHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SellerActivityChoiceUnitHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityChoiceUnitHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityChoiceUnitHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seller_activity_choice_unit_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityChoiceUnitHeadBinding bind(@NonNull View rootView) {
    // No child IDs are looked up, so this check is the only guard. Casting null succeeds, so
    // without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new SellerActivityChoiceUnitHeadBinding((LinearLayout) rootView);
  }
}
