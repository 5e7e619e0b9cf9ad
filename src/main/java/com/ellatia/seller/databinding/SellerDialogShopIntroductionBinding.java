/*
 * Binds the seller_dialog_shop_introduction layout to seven typed fields: three text inputs, a
 * back image, a RelativeLayout container and two text views. Control runs from either inflate
 * overload to bind. bind resolves the children in a fixed order and only then calls the private
 * constructor, which stores them. A failed lookup ends in an exception naming the first missing
 * ID, so a partly filled binding is never returned. The root is kept privately and exposed through
 * getRoot as a RelativeLayout.
 */
package com.ellatia.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellatia.seller.R;

public final class SellerDialogShopIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etChineseName;

  @NonNull
  public final EditText etEnglishName;

  @NonNull
  public final EditText etRussianName;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a RelativeLayout, so the view found under tab_layout must be of that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOneClickTranslation;

  /**
   * Only bind calls this constructor, after confirming that each of the seven children exists.
   */
  private SellerDialogShopIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etChineseName, @NonNull EditText etEnglishName,
      @NonNull EditText etRussianName, @NonNull ImageView ivBack,
      @NonNull RelativeLayout tabLayout, @NonNull TextView tvConfirm,
      @NonNull TextView tvOneClickTranslation) {
    this.rootView = rootView;
    this.etChineseName = etChineseName;
    this.etEnglishName = etEnglishName;
    this.etRussianName = etRussianName;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tvConfirm = tvConfirm;
    this.tvOneClickTranslation = tvOneClickTranslation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogShopIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root gets default layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogShopIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here. When attachToParent is true, the root is added by hand
    // afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.seller_dialog_shop_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogShopIntroductionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The checks run in the order listed. If both et_english_name and tv_confirm are absent, only
    // et_english_name is reported, because the first break leaves the block.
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

      id = R.id.tab_layout;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException instead of returning a binding.
      return new SellerDialogShopIntroductionBinding((RelativeLayout) rootView, etChineseName,
          etEnglishName, etRussianName, ivBack, tabLayout, tvConfirm, tvOneClickTranslation);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
