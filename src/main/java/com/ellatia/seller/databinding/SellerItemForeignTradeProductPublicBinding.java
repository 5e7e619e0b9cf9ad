/*
 * Binds the seller_item_foreign_trade_product_public layout, rooted at a RelativeLayout, to ten
 * typed view fields. These are three text buttons, three images, a nested RelativeLayout
 * container, name and price texts, and a divider. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves the ten ids in a fixed sequence and throws on the first absent
 * one, so a returned instance always has every field set.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.seller.R;

/**
 * Instances are built only by bind through the private constructor, after all ten views have been
 * found.
 */
public final class SellerItemForeignTradeProductPublicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnProductManagementEdit;

  @NonNull
  public final TextView btnProductManagementPreview;

  @NonNull
  public final TextView btnProductManagementShare;

  @NonNull
  public final ImageView ivProductManagementEditProduct;

  /**
   * Declared as the app's RoundCornerImageView, so the layout must place that class or a subclass
   * under this id.
   */
  @NonNull
  public final RoundCornerImageView ivProductManagementImage;

  @NonNull
  public final ImageView ivProductManagementSelector;

  /**
   * A RelativeLayout inside the root; it is found by id like any other child, separately from the
   * root field.
   */
  @NonNull
  public final RelativeLayout rlProductEditAll;

  @NonNull
  public final TextView tvProductManagementName;

  @NonNull
  public final TextView tvProductManagementPrice;

  @NonNull
  public final View viewLine;

  private SellerItemForeignTradeProductPublicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnProductManagementEdit, @NonNull TextView btnProductManagementPreview,
      @NonNull TextView btnProductManagementShare, @NonNull ImageView ivProductManagementEditProduct,
      @NonNull RoundCornerImageView ivProductManagementImage,
      @NonNull ImageView ivProductManagementSelector, @NonNull RelativeLayout rlProductEditAll,
      @NonNull TextView tvProductManagementName, @NonNull TextView tvProductManagementPrice,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnProductManagementEdit = btnProductManagementEdit;
    this.btnProductManagementPreview = btnProductManagementPreview;
    this.btnProductManagementShare = btnProductManagementShare;
    this.ivProductManagementEditProduct = ivProductManagementEditProduct;
    this.ivProductManagementImage = ivProductManagementImage;
    this.ivProductManagementSelector = ivProductManagementSelector;
    this.rlProductEditAll = rlProductEditAll;
    this.tvProductManagementName = tvProductManagementName;
    this.tvProductManagementPrice = tvProductManagementPrice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemForeignTradeProductPublicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemForeignTradeProductPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; false keeps the
    // layout root as the returned view, so bind sees the RelativeLayout root.
    View root = inflater.inflate(R.layout.seller_item_foreign_trade_product_public, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemForeignTradeProductPublicBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id at the value that failed, so the thrown message names the first missing
    // view in this order: for example, a layout lacking both preview and share reports only the
    // preview id.
    missingId: {
      id = R.id.btn_product_management_edit;
      // The generic lookup is cast to the declared field type on assignment, so a view of another
      // class under an expected id throws ClassCastException instead of the missing-view error.
      TextView btnProductManagementEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnProductManagementEdit == null) {
        break missingId;
      }

      id = R.id.btn_product_management_preview;
      TextView btnProductManagementPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnProductManagementPreview == null) {
        break missingId;
      }

      id = R.id.btn_product_management_share;
      TextView btnProductManagementShare = ViewBindings.findChildViewById(rootView, id);
      if (btnProductManagementShare == null) {
        break missingId;
      }

      id = R.id.iv_product_management_edit_product;
      ImageView ivProductManagementEditProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProductManagementEditProduct == null) {
        break missingId;
      }

      id = R.id.iv_product_management_image;
      RoundCornerImageView ivProductManagementImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductManagementImage == null) {
        break missingId;
      }

      id = R.id.iv_product_management_selector;
      ImageView ivProductManagementSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivProductManagementSelector == null) {
        break missingId;
      }

      // Looked up like the other children even though it is itself a container; its own children
      // are not bound here.
      id = R.id.rl_product_edit_all;
      RelativeLayout rlProductEditAll = ViewBindings.findChildViewById(rootView, id);
      if (rlProductEditAll == null) {
        break missingId;
      }

      id = R.id.tv_product_management_name;
      TextView tvProductManagementName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductManagementName == null) {
        break missingId;
      }

      id = R.id.tv_product_management_price;
      TextView tvProductManagementPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductManagementPrice == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; a view with another root class passed to bind
      // throws ClassCastException.
      return new SellerItemForeignTradeProductPublicBinding((RelativeLayout) rootView,
          btnProductManagementEdit, btnProductManagementPreview, btnProductManagementShare,
          ivProductManagementEditProduct, ivProductManagementImage, ivProductManagementSelector,
          rlProductEditAll, tvProductManagementName, tvProductManagementPrice, viewLine);
    }
    // Converts the stored numeric id into its package:type/entry name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
