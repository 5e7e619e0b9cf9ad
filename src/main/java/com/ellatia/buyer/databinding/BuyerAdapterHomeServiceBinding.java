/*
 * Binds a layout whose root is itself the image view, so one ImageView serves as both getRoot and
 * serviceIcon. No child search is needed.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.buyer.R;

public final class BuyerAdapterHomeServiceBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView serviceIcon;

  private BuyerAdapterHomeServiceBinding(@NonNull ImageView rootView,
      @NonNull ImageView serviceIcon) {
    this.rootView = rootView;
    this.serviceIcon = serviceIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterHomeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the image itself; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.buyer_adapter_home_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterHomeServiceBinding bind(@NonNull View rootView) {
    // Only checks that a view was passed at all; there are no children to look up, so the only
    // failure is a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView; afterwards serviceIcon and
    // rootView refer to the same object.
    ImageView serviceIcon = (ImageView) rootView;

    return new BuyerAdapterHomeServiceBinding((ImageView) rootView, serviceIcon);
  }
}
