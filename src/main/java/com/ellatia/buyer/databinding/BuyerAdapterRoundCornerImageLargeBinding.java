/*
 * Binds a layout whose root is itself a RoundCornerImageView, so there is no child to look up.
 * bind checks the root for null and casts it, and both fields end up holding the same view object.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.RoundCornerImageView;

public final class BuyerAdapterRoundCornerImageLargeBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  /**
   * Same object as rootView, set from the same cast in bind.
   */
  @NonNull
  public final RoundCornerImageView imageView;

  private BuyerAdapterRoundCornerImageLargeBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerAdapterRoundCornerImageLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerAdapterRoundCornerImageLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the image itself; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.buyer_adapter_round_corner_image_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerAdapterRoundCornerImageLargeBinding bind(@NonNull View rootView) {
    // A null argument gets a NullPointerException whose message is just rootView; the NonNull
    // annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view class.
    RoundCornerImageView imageView = (RoundCornerImageView) rootView;

    return new BuyerAdapterRoundCornerImageLargeBinding((RoundCornerImageView) rootView, imageView);
  }
}
