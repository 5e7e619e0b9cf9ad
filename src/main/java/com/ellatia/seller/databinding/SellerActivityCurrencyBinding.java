/*
 * Binds layout seller_activity_currency to eight typed child views plus its root LinearLayout. The
 * children are image view back, text view title, three LinearLayouts dollar, ruble and yuan, and
 * three image views iv_dollar, iv_ruble and iv_yuan. inflate always routes through bind, which
 * requires all eight IDs to resolve before the private constructor assigns the final fields. As a
 * result, every child field of a returned instance is non-null.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerActivityCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout dollar;

  @NonNull
  public final AppCompatImageView ivDollar;

  @NonNull
  public final AppCompatImageView ivRuble;

  @NonNull
  public final AppCompatImageView ivYuan;

  @NonNull
  public final LinearLayout ruble;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout yuan;

  /**
   * Parameters arrive in alphabetical field order, matching the argument list built at the end of
   * bind. Reordering one side without the other would swap views of the same type, such as
   * ivDollar and ivRuble, without any compile error.
   */
  private SellerActivityCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull LinearLayout dollar,
      @NonNull AppCompatImageView ivDollar, @NonNull AppCompatImageView ivRuble,
      @NonNull AppCompatImageView ivYuan, @NonNull LinearLayout ruble,
      @NonNull AppCompatTextView title, @NonNull LinearLayout yuan) {
    this.rootView = rootView;
    this.back = back;
    this.dollar = dollar;
    this.ivDollar = ivDollar;
    this.ivRuble = ivRuble;
    this.ivYuan = ivYuan;
    this.ruble = ruble;
    this.title = title;
    this.yuan = yuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back detached, and the caller places it in a view
    // hierarchy itself.
    View root = inflater.inflate(R.layout.seller_activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerActivityCurrencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in declaration order, and whichever is first to return null ends the
    // block. For example, with iv_ruble and title both absent, the message names iv_ruble only.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dollar;
      LinearLayout dollar = ViewBindings.findChildViewById(rootView, id);
      if (dollar == null) {
        break missingId;
      }

      id = R.id.iv_dollar;
      AppCompatImageView ivDollar = ViewBindings.findChildViewById(rootView, id);
      if (ivDollar == null) {
        break missingId;
      }

      id = R.id.iv_ruble;
      AppCompatImageView ivRuble = ViewBindings.findChildViewById(rootView, id);
      if (ivRuble == null) {
        break missingId;
      }

      id = R.id.iv_yuan;
      AppCompatImageView ivYuan = ViewBindings.findChildViewById(rootView, id);
      if (ivYuan == null) {
        break missingId;
      }

      id = R.id.ruble;
      LinearLayout ruble = ViewBindings.findChildViewById(rootView, id);
      if (ruble == null) {
        break missingId;
      }

      // The view with ID title must be an AppCompatTextView or a subclass; otherwise the
      // assignment fails with ClassCastException.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yuan;
      LinearLayout yuan = ViewBindings.findChildViewById(rootView, id);
      if (yuan == null) {
        break missingId;
      }

      return new SellerActivityCurrencyBinding((LinearLayout) rootView, back, dollar, ivDollar,
          ivRuble, ivYuan, ruble, title, yuan);
    }
    // Reached only through a break, when id holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
