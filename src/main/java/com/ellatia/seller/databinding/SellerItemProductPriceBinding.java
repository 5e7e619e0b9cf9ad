/*
 * Gives typed access to the views of one product price row, two of them editable inputs and five
 * of them text views. Both inflate methods end in bind, and a row inflated elsewhere can be passed
 * to bind directly. bind resolves the seven views in a fixed order and fails with
 * NullPointerException naming the first missing id, so a returned binding never holds a null view.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

/**
 * A view binding class for layout seller_item_product_price.xml.<p>
 * 产品报价条目
 */
public final class SellerItemProductPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** 价格 */
  @NonNull
  public final EditText etProductPriceAmount;

  /** 最小起订数量 */
  @NonNull
  public final EditText etProductPriceCount;

  /** 价格单位 */
  @NonNull
  public final TextView tvPriceUnit;

  /** 最小起订数量标题 */
  @NonNull
  public final TextView tvProductCountText;

  /** 删除控件 */
  @NonNull
  public final TextView tvProductPriceDelete;

  /** 提示 */
  @NonNull
  public final TextView tvProductPriceTip;

  /** 产品单位 */
  @NonNull
  public final TextView tvUnit;

  private SellerItemProductPriceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etProductPriceAmount, @NonNull EditText etProductPriceCount,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvProductCountText,
      @NonNull TextView tvProductPriceDelete, @NonNull TextView tvProductPriceTip,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etProductPriceAmount = etProductPriceAmount;
    this.etProductPriceCount = etProductPriceCount;
    this.tvPriceUnit = tvPriceUnit;
    this.tvProductCountText = tvProductCountText;
    this.tvProductPriceDelete = tvProductPriceDelete;
    this.tvProductPriceTip = tvProductPriceTip;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row's own LinearLayout root, which bind casts; attachment is
    // left to addView, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.seller_item_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemProductPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: amount, count, price unit, count title, delete, tip, unit. Each
    // stores its id before searching, so a break leaves id on the first missing view. Example: if
    // only tv_product_price_tip is absent, the first five lookups succeed, the sixth breaks,
    // tv_unit is never searched, and the message names tv_product_price_tip.
    missingId: {
      id = R.id.et_product_price_amount;
      EditText etProductPriceAmount = ViewBindings.findChildViewById(rootView, id);
      if (etProductPriceAmount == null) {
        break missingId;
      }

      id = R.id.et_product_price_count;
      EditText etProductPriceCount = ViewBindings.findChildViewById(rootView, id);
      if (etProductPriceCount == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_product_count_text;
      TextView tvProductCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCountText == null) {
        break missingId;
      }

      id = R.id.tv_product_price_delete;
      TextView tvProductPriceDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceDelete == null) {
        break missingId;
      }

      id = R.id.tv_product_price_tip;
      TextView tvProductPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups succeed, so a root of
      // another type with every child present throws ClassCastException rather than the
      // missing-view error.
      return new SellerItemProductPriceBinding((LinearLayout) rootView, etProductPriceAmount,
          etProductPriceCount, tvPriceUnit, tvProductCountText, tvProductPriceDelete, tvProductPriceTip,
          tvUnit);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
