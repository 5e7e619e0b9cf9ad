/*
 * Binds the views of the buyer_activity_currency layout. That layout has three LinearLayouts and
 * three image views named for dollar, ruble and yuan, plus back and title. inflate inflates the
 * layout and passes its root to bind. bind resolves all eight IDs in order and builds the binding
 * only if none is missing. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.ellatia.buyer.databinding;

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

import com.ellatia.buyer.R;

public final class BuyerActivityCurrencyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a LinearLayout for bind to
   * succeed.
   */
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
   * Private, so a binding exists only after bind has found every view.
   */
  private BuyerActivityCurrencyBinding(@NonNull LinearLayout rootView,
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

  /**
   * Parentless inflation; the result is not attached anywhere.
   */
  @NonNull
  public static BuyerActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyerActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand when requested, so bind receives the
    // layout root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.buyer_activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyerActivityCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw; falling through to the return happens
    // only on full success.
    missingId: {
      // id tracks the ID currently being looked up, so it names the missing view after a break,
      // e.g. R.id.iv_ruble when back, dollar and iv_dollar were found.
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

      // All eight views are non-null here. The cast fails with ClassCastException if the root is
      // not a LinearLayout.
      return new BuyerActivityCurrencyBinding((LinearLayout) rootView, back, dollar, ivDollar,
          ivRuble, ivYuan, ruble, title, yuan);
    }
    // Converts the failing ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
