/*
 * Binds the seller_dialog_store_contact_person layout to four typed children: two text inputs, a
 * back image and a confirm text view. Either inflate overload creates the view and calls bind,
 * which checks the children in order. bind either returns a complete binding or throws
 * NullPointerException naming the first absent ID.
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

public final class SellerDialogStoreContactPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChineseName;

  @NonNull
  public final EditText etEnglishName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private. bind is the only path here, and it supplies four already verified views.
   */
  private SellerDialogStoreContactPersonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChineseName, @NonNull EditText etEnglishName, @NonNull ImageView ivBack,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etChineseName = etChineseName;
    this.etEnglishName = etEnglishName;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerDialogStoreContactPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and default layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerDialogStoreContactPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never auto-attached. With attachToParent true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.seller_dialog_store_contact_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerDialogStoreContactPersonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labelled block turns any failed lookup into a jump to the error lines. If iv_back is
    // missing, id is R.id.iv_back at that point, and tv_confirm is never looked up.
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

      // Requires the inflated root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new SellerDialogStoreContactPersonBinding((LinearLayout) rootView, etChineseName,
          etEnglishName, ivBack, tvConfirm);
    }
    // Turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
