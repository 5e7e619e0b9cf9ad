/*
 * Binds the seller_dialog_product_title layout to three EditTexts, an ImageView and two TextViews
 * under a LinearLayout root. Both inflate overloads inflate the layout, optionally add the root to
 * a parent, and call bind. bind looks up the six children by ID in order and stops at the first
 * one missing, throwing a NullPointerException with its resource name. Only when all six are found
 * does it call the private constructor, so every public field of a returned binding is non-null.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerDialogProductTitleBinding implements ViewBinding {
  /**
   * Same object getRoot returns. bind casts the root to LinearLayout, so another top-level type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields are separate views found by their own IDs; the binding holds
   * references only and reads or syncs no text.
   */
  @NonNull
  public final EditText etChineseName;

  @NonNull
  public final EditText etEnglishName;

  @NonNull
  public final EditText etRussianName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOneClickTranslation;

  private SellerDialogProductTitleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChineseName, @NonNull EditText etEnglishName,
      @NonNull EditText etRussianName, @NonNull ImageView ivBack, @NonNull TextView tvConfirm,
      @NonNull TextView tvOneClickTranslation) {
    this.rootView = rootView;
    this.etChineseName = etChineseName;
    this.etEnglishName = etEnglishName;
    this.etRussianName = etRussianName;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
    this.tvOneClickTranslation = tvOneClickTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogProductTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to its dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams, and the explicit addView below is the only attach;
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_dialog_product_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run et_chinese_name, et_english_name, et_russian_name, iv_back, tv_confirm,
   * tv_one_click_translation, and this order fixes which ID an error reports.
   */
  @NonNull
  public static SellerDialogProductTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.et_chinese_name;
      EditText etChineseName = ViewBindings.findChildViewById(rootView, id);
      if (etChineseName == null) {
        break missingId;
      }

      id = R.id.et_english_name;
      EditText etEnglishName = ViewBindings.findChildViewById(rootView, id);
      if (etEnglishName == null) {
        break missingId;
      }

      id = R.id.et_russian_name;
      EditText etRussianName = ViewBindings.findChildViewById(rootView, id);
      if (etRussianName == null) {
        break missingId;
      }

      // ivBack must be an ImageView or a subclass; another view type under iv_back throws
      // ClassCastException at this assignment.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_one_click_translation;
      TextView tvOneClickTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickTranslation == null) {
        break missingId;
      }

      return new SellerDialogProductTitleBinding((LinearLayout) rootView, etChineseName,
          etEnglishName, etRussianName, ivBack, tvConfirm, tvOneClickTranslation);
    }
    // If the three EditTexts and iv_back are found but tv_confirm is not, id is R.id.tv_confirm
    // here and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
