/*
 * Binds the productName, productPic (a RoundCornerImageView), productPrice and productSend views
 * of the rc_adapter_send_product layout under a RelativeLayout root. Inflate produces the view
 * tree and bind validates it. Bind looks up the four ids one after another and stops at the first
 * that has no matching view.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.im.R;

public final class RcAdapterSendProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RoundCornerImageView productPic;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productSend;

  private RcAdapterSendProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView productName, @NonNull RoundCornerImageView productPic,
      @NonNull TextView productPrice, @NonNull TextView productSend) {
    this.rootView = rootView;
    this.productName = productName;
    this.productPic = productPic;
    this.productPrice = productPrice;
    this.productSend = productSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcAdapterSendProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes of the XML root are dropped; callers that own a
    // container can use the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcAdapterSendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the returned view as the layout root, so
    // bind can cast it. Parent.addView then attaches it when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rc_adapter_send_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcAdapterSendProductBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's id.
    missingId: {
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_pic;
      RoundCornerImageView productPic = ViewBindings.findChildViewById(rootView, id);
      if (productPic == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_send;
      TextView productSend = ViewBindings.findChildViewById(rootView, id);
      if (productSend == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new RcAdapterSendProductBinding((RelativeLayout) rootView, productName, productPic,
          productPrice, productSend);
    }
    // For example, a layout with no product_price view gives a message naming id/product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
