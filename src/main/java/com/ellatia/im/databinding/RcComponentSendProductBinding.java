/*
 * Gives typed access to the seven child views of the rc_component_send_product layout, whose root
 * is a ConstraintLayout. Both inflate methods funnel into bind, which looks each child up by ID in
 * a fixed order. It either returns a fully populated instance or throws naming the first ID not
 * found, and the instance keeps only these final references.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.im.R;

/**
 * ViewBinding for {@code rc_component_send_product}.
 */
public final class RcComponentSendProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a widget of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView productClose;

  @NonNull
  public final AppCompatTextView productName;

  /**
   * A view with this ID but of another class fails at its assignment in bind with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final RoundCornerImageView productPic;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productSend;

  @NonNull
  public final AppCompatTextView productTips;

  private RcComponentSendProductBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull AppCompatImageView productClose, @NonNull AppCompatTextView productName,
      @NonNull RoundCornerImageView productPic, @NonNull AppCompatTextView productPrice,
      @NonNull AppCompatTextView productSend, @NonNull AppCompatTextView productTips) {
    this.rootView = rootView;
    this.line = line;
    this.productClose = productClose;
    this.productName = productName;
    this.productPic = productPic;
    this.productPrice = productPrice;
    this.productSend = productSend;
    this.productTips = productTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcComponentSendProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and its XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcComponentSendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately below, so the value handed
    // to bind is the layout root itself.
    View root = inflater.inflate(R.layout.rc_component_send_product, parent, false);
    // Callers passing true must supply a parent, as it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcComponentSendProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; for example, a missing product_price
      // means line through product_pic were found, id holds R.id.product_price, and product_send
      // and product_tips are never searched.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.product_close;
      AppCompatImageView productClose = ViewBindings.findChildViewById(rootView, id);
      if (productClose == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_pic;
      RoundCornerImageView productPic = ViewBindings.findChildViewById(rootView, id);
      if (productPic == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_send;
      AppCompatTextView productSend = ViewBindings.findChildViewById(rootView, id);
      if (productSend == null) {
        break missingId;
      }

      id = R.id.product_tips;
      AppCompatTextView productTips = ViewBindings.findChildViewById(rootView, id);
      if (productTips == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new RcComponentSendProductBinding((ConstraintLayout) rootView, line, productClose,
          productName, productPic, productPrice, productSend, productTips);
    }
    // Formats the failing ID as its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
