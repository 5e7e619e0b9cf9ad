/*
 * Wraps the buyer_view_empty_with_rfq layout, an image and a text view under a LinearLayout root,
 * in an object with one field per child. Both inflate overloads end in bind, which checks the
 * children in order and stops at the first one that is missing.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

public final class BuyerViewEmptyWithRfqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyRfq;

  private BuyerViewEmptyWithRfqBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyRfq) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyRfq = emptyRfq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerViewEmptyWithRfqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerViewEmptyWithRfqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buyer_view_empty_with_rfq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerViewEmptyWithRfqBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource looked up last, so breaking out of this block leaves it naming
    // the child that was not found. For example, if empty_image exists but empty_rfq does not, the
    // exception names empty_rfq.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_rfq;
      TextView emptyRfq = ViewBindings.findChildViewById(rootView, id);
      if (emptyRfq == null) {
        break missingId;
      }

      return new BuyerViewEmptyWithRfqBinding((LinearLayout) rootView, emptyImage, emptyRfq);
    }
    // getResourceName gives the id in its full package:type/entry form, which is readable in the
    // crash message where the raw int would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
