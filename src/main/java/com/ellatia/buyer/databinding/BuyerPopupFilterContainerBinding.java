/*
 * Gives typed access to 16 views of the buyer_popup_filter_container layout under a RelativeLayout
 * root. These include a TextView, an ImageView and a RelativeLayout each for category, min order
 * and price, along with the reset and showResult TextViews, two side containers, a
 * ConstraintLayout and a plain View. The inflate methods inflate the layout and hand its root to
 * bind, which resolves all 16 ids in a fixed order and throws at the first missing one. Instances
 * come only from bind, so every field is non-null and fixed for the life of the binding.
 */
package com.ellatia.buyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.buyer.R;

/**
 * Stores view references only; it sets no text, state or listeners on any of them.
 */
public final class BuyerPopupFilterContainerBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, a narrower type than the View that ViewBinding
   * declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivMinOrder;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView minOrder;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView reset;

  /**
   * rightContainer is a FrameLayout while leftContainer is a LinearLayout; the typed lookup in
   * bind enforces each class, so changing either tag in the layout needs the field type changed
   * too.
   */
  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final RelativeLayout rlCategory;

  @NonNull
  public final RelativeLayout rlMinOrder;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView showResult;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Typed as plain View, so any view class at view_trans satisfies bind; only its absence fails.
   */
  @NonNull
  public final View viewTrans;

  private BuyerPopupFilterContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView category,
      @NonNull ImageView ivCategory, @NonNull ImageView ivMinOrder, @NonNull ImageView ivPrice,
      @NonNull LinearLayout leftContainer, @NonNull TextView minOrder, @NonNull TextView price,
      @NonNull TextView reset, @NonNull FrameLayout rightContainer,
      @NonNull RelativeLayout rlCategory, @NonNull RelativeLayout rlMinOrder,
      @NonNull RelativeLayout rlPrice, @NonNull TextView showResult,
      @NonNull ConstraintLayout viewContent, @NonNull View viewTrans) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.category = category;
    this.ivCategory = ivCategory;
    this.ivMinOrder = ivMinOrder;
    this.ivPrice = ivPrice;
    this.leftContainer = leftContainer;
    this.minOrder = minOrder;
    this.price = price;
    this.reset = reset;
    this.rightContainer = rightContainer;
    this.rlCategory = rlCategory;
    this.rlMinOrder = rlMinOrder;
    this.rlPrice = rlPrice;
    this.showResult = showResult;
    this.viewContent = viewContent;
    this.viewTrans = viewTrans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerPopupFilterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and lacks parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerPopupFilterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the RelativeLayout root itself; passing true
    // would return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.buyer_popup_filter_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerPopupFilterContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, with id left at the view
    // that was missing.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_min_order;
      ImageView ivMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivMinOrder == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.min_order;
      TextView minOrder = ViewBindings.findChildViewById(rootView, id);
      if (minOrder == null) {
        break missingId;
      }

      // R.id.price is the same app-wide id that the product layout binding uses, but this lookup
      // searches only below this root, so the two do not interfere.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.right_container;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rl_category;
      RelativeLayout rlCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlCategory == null) {
        break missingId;
      }

      id = R.id.rl_min_order;
      RelativeLayout rlMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlMinOrder == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.show_result;
      TextView showResult = ViewBindings.findChildViewById(rootView, id);
      if (showResult == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_trans;
      // Assigned to View, so no cast can fail here; null is the only failure case.
      View viewTrans = ViewBindings.findChildViewById(rootView, id);
      if (viewTrans == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeed; the cast needs the layout's top element to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new BuyerPopupFilterContainerBinding((RelativeLayout) rootView, buttonContainer,
          category, ivCategory, ivMinOrder, ivPrice, leftContainer, minOrder, price, reset,
          rightContainer, rlCategory, rlMinOrder, rlPrice, showResult, viewContent, viewTrans);
    }
    // For example, if rl_price is missing, lookups 1 to 12 succeed, the 13th breaks out, and the
    // message names com.ellatia.buyer:id/rl_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
