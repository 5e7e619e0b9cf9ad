/*
 * Binds the seller_item_foreign_trade_inquiries_list layout, rooted at a ConstraintLayout, to nine
 * typed view fields. These are an icon, a product image, six text views and a divider view. Both
 * inflate overloads end in bind, which checks every id in declaration order and fails fast on the
 * first missing one. The resulting holder lets list code set each row's texts and images without
 * repeated lookups.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.common.ui.widgets.RoundImageView;
import com.ellatia.seller.R;

/**
 * Immutable after construction; the root and all nine children are fixed for the lifetime of the
 * instance.
 */
public final class SellerItemForeignTradeInquiriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's RoundImageView, so the view found under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final RoundImageView foreignTradeInquiriesIcon;

  @NonNull
  public final ImageView rivProduct;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReadingStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so any view class under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private SellerItemForeignTradeInquiriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView foreignTradeInquiriesIcon, @NonNull ImageView rivProduct,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvReadingStatus,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.foreignTradeInquiriesIcon = foreignTradeInquiriesIcon;
    this.rivProduct = rivProduct;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReadingStatus = tvReadingStatus;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerItemForeignTradeInquiriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, and therefore no parent-derived layout params on
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerItemForeignTradeInquiriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the returned view as the layout root rather
    // than the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.seller_item_foreign_trade_inquiries_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerItemForeignTradeInquiriesListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for all nine null checks; breaking out skips the
    // constructor and reaches the throw with id set to the failing lookup.
    missingId: {
      id = R.id.foreign_trade_inquiries_icon;
      // The lookup's result is cast to the declared type at this assignment, so a view of the
      // wrong class under this id throws ClassCastException rather than being reported as missing.
      RoundImageView foreignTradeInquiriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (foreignTradeInquiriesIcon == null) {
        break missingId;
      }

      id = R.id.riv_product;
      ImageView rivProduct = ViewBindings.findChildViewById(rootView, id);
      if (rivProduct == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reading_status;
      TextView tvReadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the supplied root to be a
      // ConstraintLayout.
      return new SellerItemForeignTradeInquiriesListBinding((ConstraintLayout) rootView,
          foreignTradeInquiriesIcon, rivProduct, tvName, tvPrice, tvReadingStatus, tvStatus, tvTime,
          tvTitle, vLine);
    }
    // Resolves the failing id to its resource name, for example the tv_price entry when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
