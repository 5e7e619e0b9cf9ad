/*
 * Binds the seller_dialog_shop_name layout, whose root is a LinearLayout, to seven child view
 * fields. inflate creates the view tree and delegates to bind. bind looks up each child by its
 * resource ID and passes all of them to the private constructor. The sequence aborts with
 * NullPointerException at the first absent child, so every public field of a returned binding
 * refers to a real view. The binding holds no state beyond these final references.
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

public final class SellerDialogShopNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChineseName;

  @NonNull
  public final EditText etEnglishName;

  @NonNull
  public final EditText etRussianName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvChina;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOneClickTranslation;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private SellerDialogShopNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChineseName, @NonNull EditText etEnglishName,
      @NonNull EditText etRussianName, @NonNull ImageView ivBack, @NonNull TextView tvChina,
      @NonNull TextView tvConfirm, @NonNull TextView tvOneClickTranslation) {
    this.rootView = rootView;
    this.etChineseName = etChineseName;
    this.etEnglishName = etEnglishName;
    this.etRussianName = etRussianName;
    this.ivBack = ivBack;
    this.tvChina = tvChina;
    this.tvConfirm = tvConfirm;
    this.tvOneClickTranslation = tvOneClickTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogShopNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogShopNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters. Attaching is done separately below,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seller_dialog_shop_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogShopNameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after a break it identifies exactly the child that
    // was not found. If tv_china is missing, the error names tv_china even though the four earlier
    // lookups succeeded.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_china;
      TextView tvChina = ViewBindings.findChildViewById(rootView, id);
      if (tvChina == null) {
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

      // Casting to LinearLayout ties this binding to a layout whose root is that class; any other
      // root type throws ClassCastException.
      return new SellerDialogShopNameBinding((LinearLayout) rootView, etChineseName, etEnglishName,
          etRussianName, ivBack, tvChina, tvConfirm, tvOneClickTranslation);
    }
    // Converts the failing ID into its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
